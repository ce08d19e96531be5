/*
 * Encodes one bitmap into a single-frame GIF file on a background thread and reports the resulting
 * path. doInBackground takes the first bitmap passed to execute. saveBitmap deletes any existing
 * file and writes the GIF through GifEncoder. onPostExecute calls onSuccess on the UI thread only
 * when a path came back. Failures are reported through onFailure from inside saveBitmap, so that
 * call runs on the worker thread, and onSuccess is then skipped because null is returned.
 */
package com.valberex.tomato.callback;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.valberex.tomato.utils.gif.GifEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaveTask extends AsyncTask<Bitmap, Integer, String> {
    private File file;
    private SaveListener listener;
    Bitmap bitmap;


    public BitmapSaveTask(File file, SaveListener listener) {
        this.listener = listener;
        this.file = file;
    }


    /**
     * Returns the file path on success and null on any exception.
     */
    private String saveBitmap(Bitmap bm) {
        if (this.file.exists()) {
            this.file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(this.file);
            // The encoder writes into fos, which this method owns and closes in finally whether
            // encoding succeeds or throws.
            GifEncoder encoder = new GifEncoder();
            encoder.start(fos);
            encoder.addFrame(bm);
            encoder.setDelay(0);
            encoder.setRepeat(0);
            encoder.finish();

            // The path is returned even though finally closes the stream afterwards; an error on
            // close is only printed and does not change the result.
            return this.file.toString();
        } catch (IOException e) {
            e.printStackTrace();
            this.listener.onFailure(e);
        } catch (Exception e) {
            this.listener.onFailure(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

        }

        return null;
    }

    @Override
    protected String doInBackground(Bitmap... params) {
        /* DoInBackground是一个异步任务，其中params为可变参数，是一个数组。*/
        if (this.file == null) {
            // With no target file neither callback is made, so the listener is never told.
            return null;
        } else {
            // Only the first bitmap is used; calling execute with no bitmaps throws
            // ArrayIndexOutOfBoundsException here.
            return saveBitmap(params[0]);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // A null result means either no file was set or saveBitmap has already reported the
        // failure.
        if (result != null) {
            this.listener.onSuccess(result);
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public interface SaveListener {
        void onFailure(Exception e);

        void onSuccess(String path);
    }
}
