/*
 * Erases parts of a picture for the emoji maker, passing the picture in and out through one cache
 * file, matFile. start() writes the caller's picture there, or leaves no file so the user picks
 * one; onCreate decodes it into original, and a completed erase writes the result back before
 * returning RESULT_OK. original is the picture a reset returns to, while bitmap is the one
 * currently shown and erased. Strokes build up on customPaintView and are cleared every time a
 * picture is shown.
 */
package com.valberex.tomato.ui.emoj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.widget.SeekBar;

import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.callback.MatrixDrawTask;
import com.valberex.tomato.utils.ImageEngineProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.binding.ActivityEmojMatBinding;

/**
 * Matting: the eraser rubs parts of the picture out. Strokes are painted on the CustomPaintView laid
 * over the image; "ok" cuts them out of the picture (MatrixDrawTask maps them through the inverse of
 * the image's matrix), "complete" does the same and hands the picture back to the maker, "reset"
 * brings back the picture as it was opened or picked. The picture goes both ways through matFile.
 */
public class EmojMatActivity extends BaseActivity {
    public ActivityEmojMatBinding binding;
    /**
     * The picture a reset returns to; only opening or picking replaces it, never erasing.
     */
    private Bitmap original;
    /**
     * The picture currently shown; each erase works on it and replaces it with the result.
     */
    private Bitmap bitmap;

    /**
     * One fixed cache path serves both directions, so one run's output can be the next run's
     * input.
     */
    public static File matFile(Context context) {
        return new File(context.getCacheDir(), "mat.png");
    }

    /**
     * Opens the eraser on picture; without one the user picks a picture first.
     */
    public static void start(Activity activity, Bitmap picture, int requestCode) {
        File file = matFile(activity);
        // Deleting first means a null picture leaves no file, and onCreate then shows nothing
        // until a picture is picked.
        file.delete();
        if (picture != null) {
            writePng(picture, file);
        }
        activity.startActivityForResult(new Intent(activity, EmojMatActivity.class), requestCode);
    }

    private static void writePng(Bitmap picture, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the alpha channel, so erased areas stay transparent across the hand-off;
            // PNG ignores the quality value.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmojMatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        File file = matFile(this);
        // No file means start() had no picture; original and bitmap stay null, and erase does
        // nothing.
        if (file.exists()) {
            original = BitmapFactory.decodeFile(file.getPath());
            showPicture(original);
        }
        binding.eraserProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setEraserWidth(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Applies the seek bar's starting value, since the listener only fires on changes.
        setEraserWidth(binding.eraserProgress.getProgress());
        binding.back.setOnClickListener(v -> finish());
        binding.tvReset.setOnClickListener(v -> showPicture(original));
        binding.tvOk.setOnClickListener(v -> erase(false));
        binding.tvComplete.setOnClickListener(v -> erase(true));
        binding.tvSelPic.setOnClickListener(v -> pickPicture());
    }

    /**
     * The brush width and the eraser's preview stroke are set together, so the preview matches
     * what gets painted.
     */
    private void setEraserWidth(int width) {
        binding.customPaintView.setWidth(width);
        binding.paintEraser.setPaintStrokeWidth(width);
    }

    private void showPicture(Bitmap picture) {
        bitmap = picture;
        binding.image.setImageBitmap(picture);
        // Clearing strokes for every new picture keeps old strokes from being cut into the next
        // erase.
        binding.customPaintView.reset();
    }

    /**
     * Cuts the painted strokes out of the picture; with finish, returns the result to the maker.
     */
    private void erase(boolean finish) {
        if (bitmap == null) {
            return;
        }
        Paint erasePaint = new Paint();
        // DST_OUT removes picture pixels wherever the stroke layer is opaque, leaving transparency
        // behind.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        new MatrixDrawTask(this) {
            @Override
            public void drawWithMatrix(Canvas canvas, Matrix matrix) {
                // The matrix supplied by MatrixDrawTask maps the screen-space stroke layer onto
                // the picture's own pixels.
                canvas.drawBitmap(binding.customPaintView.getPaintBit(), matrix, erasePaint);
            }

            @Override
            public void deliverResult(Bitmap result) {
                // The result becomes the new picture for further erasing, and showPicture clears
                // the strokes.
                showPicture(result);
                if (finish) {
                    writePng(result, matFile(EmojMatActivity.this));
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }.execute(bitmap);
    }

    private void pickPicture() {
        ImageEngineProvider.pickOne(this, media -> {
            // A picked picture also becomes the reset target.
            original = BitmapFactory.decodeFile(media.getCompressPath());
            showPicture(original);
        });
    }
}
