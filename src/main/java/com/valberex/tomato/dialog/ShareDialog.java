/*
 * Shows a bottom sheet with an image preview and four actions, and reports the tapped action to an
 * OptionListener as one of the OPTION_ codes, together with the dialog itself. onCreate inflates
 * the binding and binds the clicks. setImage and onClick both use that binding, so both need
 * onCreate to have run first.
 */
package com.valberex.tomato.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.valberex.tomato.R;

import app.binding.NextDialogBinding;

public class ShareDialog extends Dialog implements View.OnClickListener {
  /**
   * The option codes 1 to 4 that onClick passes to onOption, one per action view.
   */
  public   static  int OPTION_SEND_TASK=1;
  public static int OPTION_SEND_IM=2;
  public static int OPTION_SHARE_QQ=3;
    public static int OPTION_SHARE_WX=4;
    private OptionListener listener;
    private NextDialogBinding binding;
    Activity activity;
    /**
     * This constructor applies the BottomDialog style but sets no listener. The other one uses the
     * default theme and takes the listener.
     */
    public ShareDialog(@NonNull Activity activity) {
        super(activity,R.style.BottomDialog);
        this.activity = activity;
    }
    private void bindClicks() {
       binding.ivClose.setOnClickListener(this);
       binding.rvSendIm.setOnClickListener(this);
       binding.rvSendTask.setOnClickListener(this);
        binding.tvShareQq.setOnClickListener(this);
        binding.tvShareWx.setOnClickListener(this);
    }

    public void setImage(Bitmap bitmap){
        // binding is created in onCreate, so this must run after the dialog has been created;
        // before that, binding is null.
        binding.ivImg.setImageBitmap(bitmap);
    }


    public interface OptionListener {
        void onOption(int option,ShareDialog dialog);
    }
    public ShareDialog(@NonNull Context context, OptionListener listener) {
        super(context);
        this.listener = listener;
    }
    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first on any tap. The close icon matches no branch, so it only
        // closes; each action branch skips the listener when it is null.
        dismiss();
        if (v==binding.rvSendTask){
            if (listener != null) {
                listener.onOption(ShareDialog.OPTION_SEND_TASK,this);
            }
        }else if(v==binding.rvSendIm){
            if (listener != null) {
                listener.onOption(ShareDialog.OPTION_SEND_IM,this);
            }
        }else  if(v==binding.tvShareQq){
            if (listener != null) {
                listener.onOption(OPTION_SHARE_QQ,this);
            }
        }else  if(v==binding.tvShareWx){
            if (listener != null) {
                listener.onOption(OPTION_SHARE_WX,this);
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =NextDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        bindClicks();
    }
}
