// Stand-in for OkGo 3.x (com.lzy.okgo.callback.FileCallback), which no registry serves.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/** Saves the body as destFileDir/destFileName, reporting each new percent on the main thread. */
public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // A null name fails here, while OkGo takes the name from the response headers or the URL.
        File file = new File(dir, destFileName);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        ResponseBody body = response.body();
        long totalSize = body.contentLength();
        long currentSize = 0;
        int reportedPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
                currentSize += read;
                int percent = totalSize > 0 ? (int) (currentSize * 100 / totalSize) : -1;
                // Reports each new percent, while OkGo limits progress reports by time.
                if (percent == reportedPercent && currentSize != totalSize) {
                    continue;
                }
                reportedPercent = percent;
                Progress progress = new Progress();
                progress.totalSize = totalSize;
                progress.currentSize = currentSize;
                progress.fraction = totalSize > 0 ? currentSize * 1f / totalSize : 0;
                mainHandler.post(() -> downloadProgress(progress));
            }
        }
        return file;
    }
}
