/*
 * Creates an empty image entry in MediaStore on a single background thread and reports its uri and
 * file path to a callback on the main thread. saveImage stores the callback and queues saveFile.
 * saveFile picks the collection, inserts the entry, creates its empty file and looks up its path,
 * then posts a SaveResult to the LiveData, whose observer hands it to the callback. On Android Q
 * and later the entry starts as pending, and publishPending later clears that flag for the last
 * posted result. The executor is shut down when a bound lifecycle reaches ON_DESTROY.
 */
package com.valberex.tomato.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.lifecycle.Lifecycle;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileSaveHelper implements androidx.lifecycle.LifecycleObserver {
    /**
     * LiveData calls this observer on the main thread, and only while the bound owner is at least
     * started.
     */
    private final androidx.lifecycle.Observer<SaveResult> resultObserver = result -> dispatchResult(result);
    private final ContentResolver contentResolver;
    private final ExecutorService executor;
    private final androidx.lifecycle.MutableLiveData<SaveResult> resultLiveData;
    private SaveCallback callback;

    /**
     * Built this way, no lifecycle is bound: results are posted but never reach the callback, and
     * the executor is not shut down automatically.
     */
    public FileSaveHelper(ContentResolver contentResolver) {
        super();
        this.contentResolver = contentResolver;
        this.executor = Executors.newSingleThreadExecutor();
        resultLiveData = new androidx.lifecycle.MutableLiveData<>();
    }

    public FileSaveHelper(androidx.appcompat.app.AppCompatActivity activity) {
        this(activity.getContentResolver());
        bindLifecycle(activity);
    }

    private void bindLifecycle(androidx.lifecycle.LifecycleOwner owner) {
        resultLiveData.observe(owner, resultObserver);
        owner.getLifecycle().addObserver(this);
    }

    @SuppressLint("InlinedApi")
    private Uri createImageUri(ContentValues values) {
        Uri contentUri;
        if (isScopedStorageSupported()) {
            // 比 MediaStore.Images.Media.EXTERNAL_CONTENT_URI 先去掉了 /external/
            // 再将 external 替换成 external_primary
            contentUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            // With scoped storage the entry is inserted as pending; it stays that way until
            // publishPending sets the flag back to 0.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        } else {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        return contentUri;
    }

    // 在 MediaStore 中插入要保存的文件，此时具体操作已经与使用分区存储还是传统存储分开了
    private Uri insertFile(String displayName, ContentValues values, Uri contentUri) throws IOException {

        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        Uri uri = contentResolver.insert(contentUri, values);
        //填充uri所指向的空字节文件
        contentResolver.openOutputStream(uri).close();
        return uri;
    }

    // 查询 MediaStore 中文件的路径
    private String getFilePath(Cursor cursor, Uri fileUri) {
        String filePath = null;
        String[] projection = {MediaStore.Images.ImageColumns.DATA};
        // Queries the DATA column of the new entry and returns the file path from its first row.
        Cursor cursor2 = contentResolver.query(fileUri, projection, null, null, null);
        int dataIdx = cursor2.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
        cursor2.moveToFirst();
        filePath = cursor2.getString(dataIdx);
        cursor2.close();
        return filePath;
    }

    public static boolean isScopedStorageSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Any exception thrown in these steps, including an IOException from insertFile, becomes a
     * failed result that carries the exception's message.
     */
    private void saveFile(String displayName) {
        try {
            ContentValues values = new ContentValues();
            //获取存储图片的uri地址
            Uri contentUri = createImageUri(values);
            //向媒体库中插入文件 insertFile方法会返回文件保存到的uri地址
            Uri fileUri = insertFile(displayName, values, contentUri);
            String filePath = getFilePath(null, fileUri);
            postResult(true, filePath, null, fileUri, values);
        } catch (Exception e) {
            e.printStackTrace();
            postResult(false, null, e.getMessage(), null, null);
        }
    }

    private void dispatchResult(SaveResult result) {
        if (callback != null) {
            callback.onResult(result.success, result.path, result.message, result.uri);
        }
    }

    /**
     * Reuses the ContentValues kept in the result, cleared so that only IS_PENDING = 0 is sent in
     * the update.
     */
    private void clearPendingFlag(ContentResolver contentResolver) {
        SaveResult rs = resultLiveData.getValue();
        // A failed save left no entry to publish.
        if (rs != null && rs.success) {
            // 将 is_pending 清空
            rs.values.clear();
            rs.values.put(MediaStore.Images.Media.IS_PENDING, 0);
            contentResolver.update(rs.uri, rs.values, null, null);
        }
    }

    private void postResult(boolean success, String path, String msg, Uri uri, ContentValues values) {
        // postValue can be called from the executor thread; the value then reaches the observer on
        // the main thread.
        resultLiveData.postValue(new SaveResult(success, path, uri, msg, values));
    }

    public void saveImage(String displayName, SaveCallback callback) {
        // Only one callback is held, so each call replaces the callback of any save still queued.
        this.callback = callback;
        executor.submit(() -> saveFile(displayName));
    }

    @SuppressLint("InlinedApi")
    public void publishPending(ContentResolver contentResolver) {
        if (isScopedStorageSupported()) {
            // It runs on the same single-thread executor, so a save queued earlier finishes before
            // the flag is cleared.
            executor.submit(() -> clearPendingFlag(contentResolver));
        }
    }

    @androidx.lifecycle.OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void release() {
        if (executor != null) executor.shutdownNow();
    }

    /**
     * Holds the ContentValues used for the insert as well, so that clearPendingFlag can update the
     * same entry.
     */
    private static class SaveResult {
        public Uri uri;
        public String message;
        public boolean success;
        public String path;
        public ContentValues values;

        public SaveResult(boolean success, String path, Uri uri, String msg,
                          ContentValues values) {
            this.success = success;
            this.path = path;
            this.uri = uri;
            this.message = msg;
            this.values = values;
        }
    }

    /**
     * path is the DATA column of the new entry; on failure success is false, path and uri are null
     * and msg holds the error.
     */
    public interface SaveCallback {
        /**
         * 回调相应的方法
         *
         * @param success 是否成功
         * @param uri     创建的文件的 uri 路径，以便写入字节流
         * @param msg     描述信息
         */
        void onResult(boolean success, String path, String msg, android.net.Uri uri);
    }
}
