/*
 * Turns a photo into a cartoon: pickPhoto hands the picked file to convert, which posts it to the
 * converter on OkHttp's thread and comes back to the UI thread with the answer. A decodable answer
 * is kept as raw bytes for saving and as a Bitmap for sharing, and the sample frame gives way to
 * the result frame. Both upload buttons lead into the same path, so picking again replaces the
 * previous result. result and resultBitmap stay null until the first successful conversion.
 */
package com.valberex.tomato.ui.cartoonize;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valberex.tomato.AnalyticsHelper;
import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.dialog.CountDownDialog;
import com.valberex.tomato.dialog.ShareChannelDialog;
import com.valberex.tomato.http.ApiClient;
import com.valberex.tomato.utils.DialogUtils;
import com.valberex.tomato.utils.FileSaveHelper;
import com.valberex.tomato.utils.ImageEngineProvider;
import com.valberex.tomato.utils.ShareHelper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import app.binding.CartoonizeActivityBinding;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Cartoonize: the sample pair until a photo is picked; the photo goes to the converter
 * (ApiClient.CONVERT_URL, multipart part "file") and the picture it answers is shown, to be saved
 * to the gallery or shared.
 */
public class CartoonizeActivity extends BaseActivity {
    public CartoonizeActivityBinding binding;
    /**
     * The converter's answer as it came (an image file), and decoded.
     */
    public byte[] result;
    public Bitmap resultBitmap;
    /**
     * A plain OkHttpClient with no interceptors, so the converter call carries no added headers,
     * only the multipart body.
     */
    private final OkHttpClient client = new OkHttpClient();
    private FileSaveHelper fileSaveHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CartoonizeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fileSaveHelper = new FileSaveHelper(this);
        // Hidden until showResult has something to show.
        binding.resultFrame.setVisibility(View.GONE);
        binding.back.setOnClickListener(v -> {
            AnalyticsHelper.getInstance().trackEvent("cartoonize_back_click");
            finish();
        });
        binding.uploadImage.setOnClickListener(v -> {
            AnalyticsHelper.getInstance().trackEvent("cartoon_uploadclick");
            pickPhoto();
        });
        // Same flow as uploadImage; the two buttons differ only in the analytics event.
        binding.uploadOtherImage.setOnClickListener(v -> {
            AnalyticsHelper.getInstance().trackEvent("cartoon_uploadotherclick");
            pickPhoto();
        });
        // Saving goes through withStoragePermission before writing to the gallery.
        binding.saveImage.setOnClickListener(v -> withStoragePermission(this::save));
        binding.shareImage.setOnClickListener(v -> share());
        AnalyticsHelper.getInstance().trackEvent("cartoon_show");
    }

    private void pickPhoto() {
        // Uses the compressed copy the picker produced.
        ImageEngineProvider.pickOne(this, media -> convert(new File(media.getCompressPath())));
    }

    private void convert(File photo) {
        // Shown before the request and closed on every outcome: failure, an unusable answer or
        // success.
        CountDownDialog progress = new CountDownDialog(this, "正在生成漫画脸…");
        DialogUtils.showSafely(progress);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", photo.getName(), RequestBody.create(MediaType.parse("image/*"), photo))
                .build();
        // enqueue runs the call on OkHttp's thread, so every callback posts its view work through
        // runOnUiThread.
        client.newCall(new Request.Builder().url(ApiClient.CONVERT_URL).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> {
                    progress.dismiss();
                    showToast("生成失败，请稍后再试");
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read completely here, off the UI thread, before any decoding.
                byte[] bytes = response.body().bytes();
                // A non-2xx answer and bytes BitmapFactory cannot decode both end as a null
                // bitmap, which takes the failure branch below.
                Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
                runOnUiThread(() -> {
                    if (bitmap == null) {
                        progress.dismiss();
                        showToast("生成失败，请稍后再试");
                        return;
                    }
                    // Success ends the dialog with finishProgress rather than dismiss.
                    progress.finishProgress();
                    showResult(bytes, bitmap);
                });
            }
        });
    }

    private void showResult(byte[] bytes, Bitmap bitmap) {
        // Both forms are kept: the bytes for save, the bitmap for share.
        result = bytes;
        resultBitmap = bitmap;
        binding.resultImage.setImageBitmap(bitmap);
        binding.sampleFrame.setVisibility(View.GONE);
        binding.resultFrame.setVisibility(View.VISIBLE);
    }

    /**
     * FileSaveHelper makes the gallery entry; the converter's picture is written into it and the
     * entry published.
     */
    private void save() {
        // The name is "cartoon_" plus the current milliseconds and ".png"; the converter's bytes
        // are written unchanged rather than re-encoded from resultBitmap.
        fileSaveHelper.saveImage("cartoon_" + System.currentTimeMillis() + ".png", (success, path, msg, uri) -> {
            if (!success) {
                showToast(msg);
                return;
            }
            // try-with-resources closes the stream before the entry is published, so the gallery
            // only sees a fully written file.
            try (OutputStream out = getContentResolver().openOutputStream(uri)) {
                out.write(result);
            } catch (IOException e) {
                showToast(e.getMessage());
                return;
            }
            // Publishing comes after the write; on a write error the method returns before
            // reaching it.
            fileSaveHelper.publishPending(getContentResolver());
            showToast("已保存到相册");
        });
    }

    private void share() {
        // Shares the decoded bitmap, not the saved file.
        DialogUtils.showBitmapDialog(this, resultBitmap, new ShareChannelDialog.ShareListener() {
            @Override
            public void onShareSuccess(int shareType) {
                DialogUtils.showShareSuccessDialog(CartoonizeActivity.this);
            }

            @Override
            public void onShareFailure(int shareType) {
                showToast("分享失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so share channels that answer through activity results reach ShareHelper.
        ShareHelper.onActivityResult(requestCode, resultCode, data, this);
    }
}
