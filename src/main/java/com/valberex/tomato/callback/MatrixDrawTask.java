/*
 * Draws onto a mutable copy of a bitmap by inverting the matrix that EmojMatActivity's image view
 * currently applies. doInBackground reads that matrix from the activity's binding, builds its
 * inverse through Matrix3, and hands the canvas and inverse to the subclass's drawWithMatrix. The
 * finished copy goes to deliverResult on the UI thread, which receives null instead when the
 * activity or its binding is missing.
 */
package com.valberex.tomato.callback;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;

import app.binding.ActivityEmojMatBinding;

import com.valberex.tomato.ui.emoj.EmojMatActivity;

import math.Matrix3;

public abstract class MatrixDrawTask extends AsyncTask<Bitmap, Void, Bitmap> {
    private EmojMatActivity activity;

    public abstract void drawWithMatrix(Canvas canvas, Matrix matrix);

    public abstract void deliverResult(Bitmap bitmap);

    public MatrixDrawTask(EmojMatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(Bitmap... bitmaps) {
        if (activity == null) {
            return null;
        }
        ActivityEmojMatBinding binding = activity.binding;
        if (binding == null) {
            return null;
        }
        Matrix imageMatrix = binding.image.getImageMatrix();
        // createBitmap(source) can return an immutable bitmap, so copy with mutable set to true
        // gives a writable ARGB_8888 bitmap that a Canvas can draw on, leaving the input
        // untouched.
        Bitmap copy = Bitmap.createBitmap(bitmaps[0]).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(copy);
        // getValues fills nine floats for the 3x3 matrix, and the inverse comes back in the same
        // nine-value layout through setValues.
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // Draw with the inverse of the image view's matrix
        Matrix3 inverse = new Matrix3(values).inverse();
        Matrix matrix = new Matrix();
        matrix.setValues(inverse.toArray());
        canvas.save();
        // Subclasses draw with this matrix to map view coordinates back onto bitmap pixels; if the
        // view scales by 2, the inverse scales by 0.5, so a point at view x=100 lands at bitmap
        // x=50.
        drawWithMatrix(canvas, matrix);
        return copy;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.isFinishing();
    }

    @Override
    @TargetApi(11)
    protected void onCancelled(Bitmap bitmap) {
        super.onCancelled(bitmap);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        // Runs on the UI thread; result is null when doInBackground returned early.
        deliverResult(result);
    }
}
