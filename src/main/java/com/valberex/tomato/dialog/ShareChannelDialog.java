/*
 * Shows a bottom sheet of share targets for one image, passes the chosen platform to ShareHelper,
 * and reports the outcome to a ShareListener. The image comes from whichever constructor was used:
 * a file, a bitmap or a path string. onCreate sets the layout, logs a show event and binds the
 * four clickable views. onClick logs the chosen target, calls share and dismisses. share records
 * the platform in shareType, so the shared callback can name it when ShareHelper reports
 * completion or failure.
 */
package com.valberex.tomato.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valberex.tomato.AnalyticsHelper;
import com.valberex.tomato.R;
import com.valberex.tomato.utils.ShareHelper;

import java.io.File;

public class ShareChannelDialog extends Dialog implements View.OnClickListener{


    /**
     * shareType is the platform constant passed to share, so the listener learns which target a
     * result belongs to.
     */
    public interface ShareListener{
        void onShareSuccess(int shareType);
        void onShareFailure(int shareType);
    }
    Activity mActivity;
    ShareListener listener;
    String imagePath;
    private Bitmap bitmap;
    private File imageFile;
    private int shareType;


    /**
     * Each constructor sets only its own image source and leaves the other two null, so share
     * picks that one.
     */
    public ShareChannelDialog(@NonNull Activity context, String path,ShareListener listener) {
        super(context, R.style.BottomDialog);
        mActivity = context;
        this.listener = listener;
        imagePath = path;
    }

    public ShareChannelDialog(@NonNull Activity context, Bitmap bitmap, ShareListener listener) {
        super(context, R.style.BottomDialog);
        mActivity = context;
        this.listener = listener;
        this.bitmap = bitmap;
    }

    public ShareChannelDialog(@NonNull Activity context, File file, ShareListener listener) {
        super(context, R.style.BottomDialog);
        mActivity = context;
        this.listener = listener;
        imageFile = file;
    }



    LinearLayout wxItem;
    LinearLayout wxCircleItem;
    LinearLayout qqItem;
    TextView cancelView;

    /**
     * Called from onCreate after setContentView, because findViewById finds nothing before the
     * layout is set. All four views, cancel included, route to onClick.
     */
    private void bindViews(){
        wxItem = findViewById(R.id.ll_wx_item);
        wxCircleItem = findViewById(R.id.ll_wxcircle_item);
        qqItem = findViewById(R.id.ll_qq_item);
        cancelView = findViewById(R.id.tv_cancel);

        wxItem.setOnClickListener(this);
        qqItem.setOnClickListener(this);
        wxCircleItem.setOnClickListener(this);
        cancelView.setOnClickListener(this);

    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }


    /**
     * Only onComplete is reported as success and only onFailure as failure; onSuccess and onCancel
     * reach no listener. The callback reads shareType when it fires, so it reports the platform of
     * the latest share call.
     */
    private ShareHelper.ShareCallback shareCallback = new ShareHelper.ShareCallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailure() {
            if(listener != null){
                listener.onShareFailure(shareType);
            }
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onComplete() {
            if(listener != null){
                listener.onShareSuccess(shareType);
            }
        }
    };

    /*
    * sharetype : 0 朋友圈，1 微信好友，2为QQ
    *
    * */
    public void share(int sharetype){
        if (shareCallback == null) {
            shareCallback = new ShareHelper.ShareCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure() {
                    if(listener != null){
                        listener.onShareFailure(sharetype);
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onComplete() {
                    if(listener != null){
                        listener.onShareSuccess(sharetype);
                    }
                }
            };
        }
        // Stored before the ShareHelper call, so a callback that fires during that call already
        // reports this platform.
        this.shareType = sharetype;
        // The source is chosen in this order: file, then bitmap, then a non-empty path. If none is
        // set, nothing is shared and no listener method is called.
        if(imageFile != null){
            ShareHelper.shareFile(sharetype,mActivity,imageFile,shareCallback);
        }else if(!(bitmap == null)){
            ShareHelper.shareBitmap(sharetype,mActivity,bitmap,shareCallback);
        }else if(!TextUtils.isEmpty(imagePath)){
            ShareHelper.shareImageUrl(sharetype,mActivity,imagePath,shareCallback);
        }


    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored entirely and the dialog stays open, even for
        // cancel.
        if(listener != null){
            // The cancel view matches no case, so it only reaches dismiss. Example: tapping the QQ
            // row logs share_qqclick, calls share(PLATFORM_QQ) and closes the dialog. The result
            // arrives later through shareCallback, and dismissing does not clear the listener it
            // reports to.
            switch (v.getId()){
                case R.id.ll_wx_item:
                    AnalyticsHelper.getInstance().trackEvent("share_wechatclick");
                    share(ShareHelper.PLATFORM_WEIXIN);
                    break;

                case R.id.ll_wxcircle_item:
                    AnalyticsHelper.getInstance().trackEvent("share_zoneclick");
                    share(ShareHelper.PLATFORM_WEIXIN_CIRCLE);
                    break;

                case R.id.ll_qq_item:
                    AnalyticsHelper.getInstance().trackEvent("share_qqclick");
                    share(ShareHelper.PLATFORM_QQ);
                    break;

            }

            dismiss();
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width, wrap height and bottom gravity make a bottom sheet. The show event is logged
        // each time onCreate runs.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        AnalyticsHelper.getInstance().trackEvent("share_show");
        bindViews();
    }
}
