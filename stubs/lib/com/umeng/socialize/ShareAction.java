// Stand-in for Umeng share (com.umeng.socialize.ShareAction), which no registry serves.
// Hands the media to the platform's app (or the system chooser when no platform is set) with an
// ordinary share Intent; images go through a FileProvider with the authority "<package>.fileProvider"
// that covers the cache directory.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMImage[] images = new UMImage[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.images = new UMImage[]{image};
        return this;
    }

    public ShareAction withMedias(UMImage... images) {
        this.images = images;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** onStart, then onResult once the app took the Intent, or onError when it can't be handed over. */
    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        try {
            Intent intent = buildIntent();
            if (platform != null) {
                intent.setPackage(packageOf(platform));
            } else {
                intent = Intent.createChooser(intent, null);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
            return;
        }
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    private Intent buildIntent() throws Exception {
        if (web != null) {
            String text = TextUtils.isEmpty(web.getDescription()) ? web.toUrl() : web.getDescription() + "\n" + web.toUrl();
            return new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                    .putExtra(Intent.EXTRA_TEXT, text);
        }
        ArrayList<Uri> uris = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (UMImage image : images) {
            File file = image.asFile();
            if (file != null) {
                uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file));
            } else {
                urls.add(image.asUrl());
            }
        }
        if (uris.isEmpty() && urls.isEmpty()) {
            throw new IllegalStateException("Nothing to share");
        }
        Intent intent;
        if (uris.isEmpty()) {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        } else if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        if (!urls.isEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, TextUtils.join("\n", urls));
        }
        return intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case SINA:
                return "com.sina.weibo";
            default:
                return "com.tencent.mobileqq";
        }
    }
}
