/*
 * Sends web links, bitmaps, image files, image URLs and image lists to social platforms through
 * the Umeng share SDK. Each share method builds a ShareAction carrying the media, picks the target
 * platform from an int code using the PLATFORM_ constants, and then calls share(). The image
 * shares attach a UMShareListener that forwards the SDK's result, error and cancel events to the
 * caller's ShareCallback. shareLink attaches no listener, so its callback is used only by the
 * copy-link branch. Separate helpers open the installed QQ or WeChat app by package name and pass
 * activity results back to the SDK.
 */
package com.valberex.tomato.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.List;

/**
 * 分享相关
 */
@SuppressWarnings("ALL")
public class ShareHelper {

    /**
     * Platform codes 0 to 4 are mapped to SHARE_MEDIA values in every share switch; code 5 is
     * handled only in shareLink and is ignored by the media share methods.
     */
    public static final int PLATFORM_WEIXIN_CIRCLE = 0;
    public static final int PLATFORM_WEIXIN = 1;
    public static final int PLATFORM_QQ = 2;
    public static final int PLATFORM_QZONE = 3;
    public static final int PLATFORM_SINA = 4;
    public static final int PLATFORM_COPY_LINK = 5;

    /**
     * Outcome hooks. The copy-link path of shareLink uses only onSuccess and onFailure. The media
     * shares map the SDK's result, error and cancel onto onComplete, onFailure and onCancel.
     */
    public interface ShareCallback {
        void onSuccess();

        void onComplete();

        void onFailure();

        void onCancel();
    }

    /**
     * The result is delivered through callback only for PLATFORM_COPY_LINK; for the other codes,
     * nothing is attached to the action, so callback is never invoked.
     */
    public static void shareLink(int shareType, Activity context, String url,
                                 String title, String thumbUrl, String description, int resId,
                                 final ShareCallback callback) {
        // The web action is built before the switch, so the thumbnail and link media are prepared
        // even on the copy-link branch, where the action is discarded.
        ShareAction share = buildWebAction(context, url, title, description, thumbUrl, resId);
        switch (shareType) {
            case PLATFORM_WEIXIN_CIRCLE:
                setPlatformWeixinCircle(share);
                break;
            case PLATFORM_WEIXIN:
                setPlatformWeixin(share);
                break;
            case PLATFORM_QQ:
                setPlatformQq(share);
                break;
            case PLATFORM_QZONE:
                setPlatformQzone(share);
                break;
            case PLATFORM_SINA:
                setPlatformSina(share);
                break;
            // Calls ignore and then reports onSuccess without starting an SDK share; onFailure
            // fires only if that call throws. The early return skips share() below.
            case PLATFORM_COPY_LINK:
                try {
                    ignore(title, url);
                    callback.onSuccess();
                } catch (Exception ex) {
                    callback.onFailure();
                }
                return;
        }
        // A code outside 0 to 5, for example 9, matches no case, so share() runs with no platform
        // chosen.
        share.share();
    }


    /**
     * Wraps url, title and description in a UMWeb and returns the action without a platform or
     * listener; callers choose those before share().
     */
    public static ShareAction buildWebAction(Activity activity,
                                             String url,
                                             String title,
                                             String description,
                                             String thumbUrl,
                                             int resId) {
        ShareAction action = new ShareAction(activity);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // An empty or null thumbUrl falls back to the drawable resId; otherwise the remote image
        // is used. Example: thumbUrl "" with resId R.drawable.x gives a UMImage built from that
        // resource.
        web.setThumb(TextUtils.isEmpty(thumbUrl) ? new UMImage(activity, resId) : new UMImage(activity, thumbUrl));
        action.withMedia(web);
        return action;
    }

    /**
     * Builds the title in brackets, followed by url and a fixed phrase. The content phrase is
     * added only when content is non-empty. A null title or url is concatenated as the text
     * "null".
     */
    private static String buildShareText(String title, String content, String url) {
        String shareText = "【" + title + "】" + url + "点击链接，再选择浏览器咑\u959e；";
        if (!TextUtils.isEmpty(content)) {
            shareText += "或復·制这段描述" + content + "后到👉淘♂寳♀👈";
        }
        return shareText;
    }

    /**
     * The same bitmap serves as both the shared image and its thumbnail. Results reach callback
     * through the listener below.
     */
    public static void shareBitmap(int shareType, Activity activity, Bitmap bitmap, final ShareCallback callback) {
        ShareAction share = new ShareAction(activity);
        UMImage image = new UMImage(activity, bitmap);
        image.setThumb(new UMImage(activity, bitmap));
        share.withMedia(image);
        // onStart is left empty, so the caller hears nothing when the share begins, only its
        // outcome.
        share.setCallback(new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                callback.onComplete();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                callback.onFailure();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                callback.onCancel();
            }

        });
        // Code 5 or any unknown code falls through without choosing a platform, and share() is
        // still called.
        switch (shareType) {
            case PLATFORM_WEIXIN_CIRCLE:
                setPlatformWeixinCircle(share);
                break;
            case PLATFORM_WEIXIN:
                setPlatformWeixin(share);
                break;
            case PLATFORM_QQ:
                setPlatformQq(share);
                break;
            case PLATFORM_QZONE:
                setPlatformQzone(share);
                break;
            case PLATFORM_SINA:
                setPlatformSina(share);
                break;
        }
        share.share();
    }


    /**
     * Same flow as shareBitmap, with the image and its thumbnail both read from file.
     */
    public static void shareFile(int shareType, Activity activity, File file, final ShareCallback callback) {
        ShareAction share = new ShareAction(activity);
        UMImage image = new UMImage(activity, file);
        image.setThumb(new UMImage(activity, file));
        share.withMedia(image);
        share.setCallback(new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                callback.onComplete();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                callback.onFailure();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                callback.onCancel();
            }

        });
        switch (shareType) {
            case PLATFORM_WEIXIN_CIRCLE:
                setPlatformWeixinCircle(share);
                break;
            case PLATFORM_WEIXIN:
                setPlatformWeixin(share);
                break;
            case PLATFORM_QQ:
                setPlatformQq(share);
                break;
            case PLATFORM_QZONE:
                setPlatformQzone(share);
                break;
            case PLATFORM_SINA:
                setPlatformSina(share);
                break;
        }
        share.share();
    }


    /**
     * Same flow as shareBitmap, with the image and thumbnail both built from imageUrl.
     */
    public static void shareImageUrl(int shareType, Activity activity, String imageUrl, final ShareCallback callback) {
        ShareAction share = new ShareAction(activity);
        UMImage image = new UMImage(activity, imageUrl);
        image.setThumb(new UMImage(activity, imageUrl));
        share.withMedia(image);
        share.setCallback(new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                callback.onComplete();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                callback.onFailure();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                callback.onCancel();
            }

        });
        switch (shareType) {
            case PLATFORM_WEIXIN_CIRCLE:
                setPlatformWeixinCircle(share);
                break;
            case PLATFORM_WEIXIN:
                setPlatformWeixin(share);
                break;
            case PLATFORM_QQ:
                setPlatformQq(share);
                break;
            case PLATFORM_QZONE:
                setPlatformQzone(share);
                break;
            case PLATFORM_SINA:
                setPlatformSina(share);
                break;
        }
        share.share();
    }

    /**
     * Builds one UMImage per bitmap, in list order, each using its own bitmap as the thumbnail,
     * and sends them all in one action.
     */
    public static void shareImages(int shareType, Activity activity, List<Bitmap> bitmaps, final ShareCallback callback) {
        ShareAction share = new ShareAction(activity);
        // An empty list yields a zero-length array passed to withMedias; a null list throws
        // NullPointerException here.
        UMImage[] images = new UMImage[bitmaps.size()];
        for (int i = 0; i < bitmaps.size(); i++) {
            UMImage image = new UMImage(activity, bitmaps.get(i));
            image.setThumb(new UMImage(activity, bitmaps.get(i)));
            images[i] = image;
        }
        share.withMedias(images);
        share.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                callback.onComplete();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                callback.onFailure();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                callback.onCancel();
            }
        });
        switch (shareType) {
            case PLATFORM_WEIXIN_CIRCLE:
                setPlatformWeixinCircle(share);
                break;
            case PLATFORM_WEIXIN:
                setPlatformWeixin(share);
                break;
            case PLATFORM_QQ:
                setPlatformQq(share);
                break;
            case PLATFORM_QZONE:
                setPlatformQzone(share);
                break;
            case PLATFORM_SINA:
                setPlatformSina(share);
                break;
        }
        share.share();
    }

    /**
     * Hands the host activity's result to the SDK's share API, which is built for the given
     * context.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, Context context) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    public static void shareWithListener(Activity context, String shareText, String title, String content,
                                         String imageUrl, int type, UMShareListener listener) {
    }

    /**
     * Opens the launcher activity of the package below in a new task. When that app is not
     * installed getLaunchIntentForPackage returns null, and nothing is opened.
     */
    public static void launchQq(Activity activity) {
        Intent mqq = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
        if (mqq == null) {
            return;
        }
        // Only the component is taken from the package manager's launch intent. A fresh
        // MAIN/LAUNCHER intent with FLAG_ACTIVITY_NEW_TASK is built around it, so none of that
        // intent's own flags or extras are carried over.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName cn = mqq.getComponent();
        intent.setComponent(cn);
        activity.startActivity(intent);
    }

    /**
     * Same as launchQq for the package below. Without that app nothing is opened either.
     */
    public static void launchWeChat(Activity activity) {
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (launchIntent == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName cn = launchIntent.getComponent();
        intent.setComponent(cn);
        activity.startActivity(intent);
    }

    /**
     * Each platform setter only marks the target on the action; nothing is sent until share() is
     * called.
     */
    public static void setPlatformQq(ShareAction share) {
        share.setPlatform(SHARE_MEDIA.QQ);
    }

    private static void setPlatformQzone(ShareAction share) {
        share.setPlatform(SHARE_MEDIA.QZONE);
    }

    public static void setPlatformWeixin(ShareAction share) {
        share.setPlatform(SHARE_MEDIA.WEIXIN);
    }

    public static void setPlatformWeixinCircle(ShareAction share) {
        share.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    private static void setPlatformSina(ShareAction share) {
        share.setPlatform(SHARE_MEDIA.SINA);
    }

    private static void ignore(String title, String url) {
    }

}
