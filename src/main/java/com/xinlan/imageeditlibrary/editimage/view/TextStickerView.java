/*
 * Lets the user type a text sticker, shows it live, and commits it to a Sticker2View. setEditText
 * hooks the EditText so each change redraws the preview, and setTextColor and setTypeface style
 * that preview. setText hands the final string and colour to the sticker view, either replacing
 * the sticker picked by edit or adding a new one. editingId carries that choice from edit to
 * setText and is cleared after each commit.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;
import android.view.View;

/**
 * The text editing view over the image: it shows the text being typed in its EditText in the chosen
 * colour and typeface, and setText puts the text on the sticker view as a text sticker, or changes
 * the text sticker that was opened for editing.
 */
public class TextStickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Sticker2View stickerView;
    private EditText editText;
    /**
     * Id of the text sticker opened by edit, -1 while a new one is typed.
     */
    private int editingId = -1;

    public TextStickerView(Context context, Sticker2View stickerView) {
        super(context);
        this.stickerView = stickerView;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28,
                context.getResources().getDisplayMetrics()));
        // Centre alignment makes drawText's x the middle of the string, so the preview stays
        // centred at any length.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the finished change matters; onDraw reads the EditText again anyway.
                invalidate();
            }
        });
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setText(String text) {
        // Empty or null text commits nothing and leaves editingId as it was.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (editingId != -1) {
            stickerView.updateTextSticker(text, editingId, paint.getColor());
        } else {
            stickerView.addTextSticker(text, paint.getColor());
        }
        // Unless the edited sticker is still there, the sticker view added a new one last.
        Sticker sticker = stickerView.getBank().get(editingId);
        // If the id doesn't lead to a text sticker, walking all values leaves sticker on the last
        // one the bank's iteration gives.
        if (!(sticker instanceof TextSticker)) {
            for (Sticker item : stickerView.getBank().values()) {
                sticker = item;
            }
        }
        ((TextSticker) sticker).textPaint.setTypeface(paint.getTypeface());
        ((TextSticker) sticker).setText(text);
        // Back to new-sticker mode, so the next commit adds a sticker instead of replacing one.
        editingId = -1;
        stickerView.invalidate();
    }

    /**
     * Opens a text sticker for editing: its text goes back into the EditText.
     */
    public void edit(TextSticker sticker, int stickerId, int color) {
        editingId = stickerId;
        // The preview takes the sticker's colour and typeface, so committing again without changes
        // keeps its look.
        paint.setColor(color);
        paint.setTypeface(sticker.textPaint.getTypeface());
        // Setting the text fires the watcher, which redraws the preview.
        editText.setText(sticker.getText());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No preview is shown before an EditText is set or while it is empty.
        if (editText == null || editText.length() == 0) {
            return;
        }
        // Drawn at the view's centre; y is the baseline, so the text sits just above the middle.
        canvas.drawText(editText.getText().toString(), getWidth() / 2f, getHeight() / 2f, paint);
    }
}
