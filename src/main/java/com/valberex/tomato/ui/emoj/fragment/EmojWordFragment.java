/*
 * Drives the text-sticker panel of the host EmojMadeActivity by binding an input field, a
 * horizontal color strip and bold/italic buttons to the activity's TextStickerView. initData reads
 * and configures activity.textStickerView directly, so that view must already exist when it runs.
 * Confirm copies the typed text onto the sticker. When the activity has no bitmap yet, confirm
 * first builds a white canvas of the activity's width and height on a background executor, shows
 * it in the main image on the UI thread, and applies the text 500 ms later. The activity's bitmap,
 * width, height and binding fields are shared with this fragment.
 */
package com.valberex.tomato.ui.emoj.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.R;
import com.valberex.tomato.base.BasePermissionFragment;
import com.valberex.tomato.ui.emoj.EmojMadeActivity;
import com.valberex.tomato.ui.emoj.adapter.ColorAdapter;
import com.valberex.tomato.utils.ExecutorUtils;
import com.valberex.tomato.utils.GlideImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class EmojWordFragment extends BasePermissionFragment {

    private EmojMadeActivity activity;
    private TextView boldButton;
    private TextView italicButton;
    private RecyclerView colorRecycler;
    private List<Integer> colors;
    private ColorAdapter colorAdapter;
    private EditText textInput;
    private InputMethodManager inputMethodManager;
    private TextView confirmButton;
    private boolean initializing = true;
    /**
     * The activity's sticker view; this fragment only styles it and sets its text, and does not
     * create it.
     */
    private com.xinlan.imageeditlibrary.editimage.view.TextStickerView textEditView;


    /**
     * Hides the keyboard, clears the input and then hands off to the activity's permission check
     * and generation step.
     */
    private void resetInput() {
        hideKeyboard();
        textInput.setText("");
        activity.checkPermissionsAndGenerate();
    }


    private void onColorSelected(BaseQuickAdapter adapter, View view, int position) {
        if (activity != null) {
            // Items are color resource ids, not color values, so they are resolved through the
            // activity's resources before use.
            Integer color = (Integer) adapter.getItem(position);
            textEditView.setTextColor(activity.getResources().getColor(color));
        }
    }


    private void applyText() {
        textEditView.setText(textInput.getText().toString());
        hideKeyboard();
        textInput.setText("");
        textInput.clearFocus();
    }

    private void saveBitmap() {
        GlideImageLoader.showBitmap(activity, activity.bitmap, activity.binding.mainImage);
        // Runs on the UI thread, so this Handler is bound to the main looper; applyText follows
        // 500 ms after the image load is requested.
        new Handler().postDelayed(this::applyText, 500);
    }

    private void prepareBitmap() {
        // Runs on the executor thread; the bitmap is stored on the activity, so later confirms see
        // it as non-null and skip this path.
        activity.bitmap = Bitmap.createBitmap(activity.width, activity.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(activity.bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(activity.bitmap, 0, 0, null);
        canvas.save();
        // The image must be shown on the UI thread, so the rest of the flow is posted back there;
        // getActivity() is read on the worker thread at this point.
        getActivity().runOnUiThread(this::saveBitmap);
    }

    private void onConfirm(View view) {
        // With a null activity the condition fails and the text is applied directly, the same as
        // every confirm after the bitmap exists.
        if (activity != null && activity.bitmap == null) {
            textEditView.setVisibility(View.VISIBLE);
            ExecutorUtils.getExecutor().execute(this::prepareBitmap);
        } else {
            textEditView.setText(textInput.getText().toString());
            hideKeyboard();
            textInput.setText("");
            textInput.clearFocus();
        }
    }


    private void toggleItalic(View view) {
        // Each style button builds a fresh sans-serif typeface with a single style, so choosing
        // bold after italic replaces italic rather than combining the two.
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC);
        textEditView.setTypeface(typeface);
    }

    private void toggleBold(View view) {
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        textEditView.setTypeface(typeface);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_emoj_word;
    }

    @Override
    protected void initData(Bundle savedInstanceState, boolean created) {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        italicButton = rootView.findViewById(R.id.tv_italic);
        boldButton = rootView.findViewById(R.id.tv_bold);
        confirmButton = rootView.findViewById(R.id.tv_confirm);
        colorRecycler = rootView.findViewById(R.id.recycle_view);
        textInput = rootView.findViewById(R.id.text_input);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        colorRecycler.setLayoutManager(linearLayoutManager);
        // Ten color resource ids in display order; the first matches the initial sticker color set
        // below.
        colors = new ArrayList<>();
        colors.add(R.color.color_text_1);
        colors.add(R.color.color_text_2);
        colors.add(R.color.color_text_3);
        colors.add(R.color.color_text_4);
        colors.add(R.color.color_text_5);
        colors.add(R.color.color_text_6);
        colors.add(R.color.color_text_7);
        colors.add(R.color.color_text_8);
        colors.add(R.color.color_text_9);
        colors.add(R.color.color_text_10);
        activity = (EmojMadeActivity) getActivity();
        textEditView = activity.textStickerView;
        textEditView.setVisibility(View.VISIBLE);
        textEditView.setEditText(textInput);
        colorAdapter = new ColorAdapter(colors);
        colorRecycler.setAdapter(colorAdapter);
        colorAdapter.setOnItemChildClickListener(this::onColorSelected);
        textEditView.setTextColor(getResources().getColor(R.color.color_text_1));
        initializing = false;

        confirmButton.setOnClickListener(this::onConfirm);
        italicButton.setOnClickListener(this::toggleItalic);
        boldButton.setOnClickListener(this::toggleBold);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // Needs both a host activity and a focused view, because the window token is taken from
        // the focused view.
        if (getActivity() != null &&
                getActivity().getCurrentFocus() != null) {
            if (isKeyboardShown()) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 输入法是否处于活动状态
     */
    public boolean isKeyboardShown() {
        // isActive() without a view argument reports whether the input method is active for any
        // view, not specifically for this fragment's field.
        return inputMethodManager.isActive();
    }
}
