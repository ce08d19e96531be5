/*
 * Collects post text and pictures, then publishes them. images holds local paths in display and
 * upload order, and ImageAdapter shows them with an add cell after them. publish starts a chain in
 * which uploadNext sends one file at a time. Each success callback stores the returned URL and
 * calls uploadNext again until every image has a URL, and then addTask sends the post. Either
 * failure stops the chain and gives the button back through failed.
 */
package com.valberex.tomato.ui.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.bean.task.TaskUploadSuccessResponse;
import com.valberex.tomato.callback.ResultCallback;
import com.valberex.tomato.http.ApiClient;
import com.valberex.tomato.utils.DialogUtils;
import com.valberex.tomato.utils.ImageEngineProvider;
import com.valberex.tomato.utils.GlideImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.binding.PostActivityItemBinding;
import app.binding.UploadTaskBinding;

/**
 * 发帖: text plus up to four pictures. The pictures go to "upload" one after another, then the
 * post goes to tomemoj/interestTask/add with their URLs; RESULT_OK tells TaskFragment to reload.
 */
public class UploadTaskActivity extends BaseActivity {

    /**
     * Caps both the grid's column count and the total number of pictures.
     */
    private static final int MAX_IMAGES = 4;

    private UploadTaskBinding binding;

    private final List<String> images = new ArrayList<>();

    /**
     * Filled in the same order as images. Its size is the index of the next image to upload.
     */
    private final List<String> imageUrls = new ArrayList<>();

    private final ImageAdapter adapter = new ImageAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UploadTaskBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvBack.setOnClickListener(v -> finish());
        // Four columns put every cell, at most four, on a single row.
        binding.rcvImg.setLayoutManager(new GridLayoutManager(this, MAX_IMAGES));
        // an emoji handed over by the maker's next-step sheet
        if (getIntent().hasExtra("image")) {
            // This picture counts toward MAX_IMAGES, so the gallery then offers at most three
            // more.
            images.add(getIntent().getStringExtra("image"));
        }
        binding.rcvImg.setAdapter(adapter);
        binding.tvUpload.setOnClickListener(v -> publish());
    }

    private void openGallery() {
        PictureSelector
                .create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineProvider.getEngine())
                .maxSelectNum(MAX_IMAGES - images.size())
                .isCompress(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            // Uses the compressed file when there is one and falls back to the
                            // original path when compression left none.
                            images.add(TextUtils.isEmpty(media.getCompressPath()) ? media.getRealPath() : media.getCompressPath());
                        }
                        // A full refresh is needed because the number of cells changes, and the
                        // add cell disappears once four pictures are picked.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void publish() {
        String content = binding.textEdit.getText().toString().trim();
        // Disabled so a second tap cannot start a second chain. Only failed enables it again,
        // since on success the screen closes.
        binding.tvUpload.setEnabled(false);
        DialogUtils.showPleaseWait(this);
        // Cleared so that a retry after a failure uploads every image again, starting with the
        // first.
        imageUrls.clear();
        uploadNext(content);
    }

    /**
     * Uploads images[imageUrls.size()]; once every image has its URL the post is sent.
     */
    private void uploadNext(String content) {
        // Example with 2 images: sizes 0 and 1 each upload one file, and size 2 sends the post.
        // With no images, the post goes at once with an empty URL list.
        if (imageUrls.size() == images.size()) {
            addTask(content);
            return;
        }
        ApiClient.getInstance().uploadFile(new File(images.get(imageUrls.size())), new ResultCallback<CommonResponse<String>>() {
            @Override
            public void onSuccess(CommonResponse<String> result) {
                imageUrls.add(result.getData());
                // Each next upload starts only after the previous one has succeeded, which keeps
                // imageUrls in the same order as images.
                uploadNext(content);
            }

            @Override
            public void onError(Throwable t) {
                // Stops the chain. The URLs gathered so far stay until the next publish clears
                // them.
                failed(t);
            }

            @Override
            public void complete() {
            }
        });
    }

    private void addTask(String content) {
        ApiClient.getInstance().uploadTask(content, imageUrls, 0, 0, new ResultCallback<CommonResponse<TaskUploadSuccessResponse>>() {
            @Override
            public void onSuccess(CommonResponse<TaskUploadSuccessResponse> result) {
                DialogUtils.dismissCurrentDialog();
                showToast("发布成功");
                // Lets the screen that opened this one know a post was added.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable t) {
                failed(t);
            }

            @Override
            public void complete() {
            }
        });
    }

    /**
     * Shared by both steps of the chain: it closes the wait dialog, gives the button back and
     * shows the error text.
     */
    private void failed(Throwable t) {
        DialogUtils.dismissCurrentDialog();
        binding.tvUpload.setEnabled(true);
        showToast(t.getMessage());
    }

    /**
     * The picked pictures, then one "add" cell while fewer than MAX_IMAGES are picked.
     */
    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final PostActivityItemBinding item;

            Holder(PostActivityItemBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(PostActivityItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Positions below images.size show pictures. The listener is cleared because a
            // recycled holder may earlier have been the add cell.
            if (position < images.size()) {
                GlideImageLoader.loadImage(UploadTaskActivity.this, images.get(position), 0, holder.item.image);
                holder.item.image.setOnClickListener(null);
            } else {
                holder.item.image.setImageResource(android.R.drawable.ic_input_add);
                holder.item.image.setOnClickListener(v -> openGallery());
            }
        }

        @Override
        public int getItemCount() {
            // Example: 2 pictures give 3 cells, and 4 pictures give 4 cells with no add cell.
            return images.size() < MAX_IMAGES ? images.size() + 1 : images.size();
        }
    }
}
