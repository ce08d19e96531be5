/*
 * Tutorial dialog that shows course images in a ViewPager: one page per URL, each with the image
 * loaded by GlideImageLoader and the course title. Opening it clears a first-show flag stored per
 * course type. courseType decides which page is shown first. The close icon dismisses the dialog.
 */
package com.valberex.tomato.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valberex.tomato.R;
import com.valberex.tomato.bean.course.CourseResponse;
import com.valberex.tomato.utils.DisplayUtils;
import com.valberex.tomato.utils.GlideImageLoader;
import com.valberex.tomato.utils.PreferenceStore;

public class CourseDialog extends Dialog {

    private Activity activity;
    private ViewPager viewPager;
    private CourseResponse course;

    /**
     * Chooses the first page and forms the suffix of the preference key.
     */
    private int courseType = 0;

    public CourseDialog(@NonNull Activity context,
                        CourseResponse course,
                        int courseType) {
        super(context, R.style.BottomDialog);
        this.activity = context;
        this.course = course;
        this.courseType = courseType;
    }

    private void initViews() {
        viewPager = findViewById(R.id.viewpager);
        findViewById(R.id.iv_dismiss).setOnClickListener(this::onDismissClick);
        viewPager.setAdapter(new CoursePagerAdapter());
        // The key is the constant with courseType appended, so each type has its own flag; it is
        // set false on every open.
        PreferenceStore.putBoolean(PreferenceStore.KEY_EMOJ_MADE_FIRST_SHOW_COURSE + courseType, false);
        // Types 0 and 1 open on page 0. Type 3 opens on page 2 only when there are more than 3
        // URLs, and type 4 on page 3 only when there are more than 4; otherwise, and for any other
        // type, the pager stays on page 0. For example, type 3 with 3 URLs opens on page 0.
        switch (courseType) {
            case 0:
                viewPager.setCurrentItem(0);
                break;
            case 3:
                if (course.getUrls().size() > 3) {
                    viewPager.setCurrentItem(2);
                }
                break;
            case 4:
                if (course.getUrls().size() > 4) {
                    viewPager.setCurrentItem(3);
                }
                break;
            case 1:
                viewPager.setCurrentItem(0);
                break;
        }

    }

    private void onDismissClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DisplayUtils.getRealScreenWidth() - DisplayUtils.dp2px(getContext(), 40);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        this.getWindow().setGravity(Gravity.CENTER);
        initViews();
    }


    /**
     * Page count comes from course.getUrls(), so course and its list must be non-null once the
     * adapter is set.
     */
    public class CoursePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return course.getUrls().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * The page is inflated without a parent and added to the container by hand. It is returned
         * as the key object, which isViewFromObject compares by identity and destroyItem removes.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_course, null);
            ImageView imageView = itemView.findViewById(R.id.iv_course);
            TextView titleView = itemView.findViewById(R.id.tv_title);
            GlideImageLoader.load(getContext(), course.getUrls().get(position), 0, imageView);
            titleView.setText(course.getTitle());
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
