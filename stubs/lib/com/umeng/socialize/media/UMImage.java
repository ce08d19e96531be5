// Stand-in for Umeng share (com.umeng.socialize.media.UMImage), which no registry serves.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** An image to share: a drawable resource, a URL, a bitmap or a file. */
public class UMImage {
    private final Context context;
    private final Object source;
    private UMImage thumb;

    public UMImage(Context context, int resId) {
        this(context, (Object) resId);
    }

    public UMImage(Context context, String url) {
        this(context, (Object) url);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(context, (Object) bitmap);
    }

    public UMImage(Context context, File file) {
        this(context, (Object) file);
    }

    private UMImage(Context context, Object source) {
        this.context = context;
        this.source = source;
    }

    /** Kept with the media; an ordinary share Intent carries no thumbnail. */
    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The URL of an image given by URL, else null. */
    public String asUrl() {
        return source instanceof String ? (String) source : null;
    }

    /** A copy of the image in the cache's share directory (where a FileProvider can serve it); null for a URL. */
    public File asFile() throws IOException {
        if (source instanceof String) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "share");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        if (source instanceof File) {
            File copy = new File(dir, ((File) source).getName());
            try (InputStream in = new FileInputStream((File) source); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
            }
            return copy;
        }
        Bitmap bitmap = source instanceof Bitmap ? (Bitmap) source
                : BitmapFactory.decodeResource(context.getResources(), (Integer) source);
        File file = new File(dir, "share_" + System.nanoTime() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
