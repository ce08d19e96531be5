/*
 * Shows the usage guide as a full-screen dialog fragment that pages through one TutorialFragment
 * per guide entry, with a tab strip of entry names, and hands out one shared instance from
 * getInstance. onViewCreated loads the guide data, from the app-wide usageGuide when present or
 * through ApiClient otherwise, and then builds the pager. Page scrolls pause type-2 pages and stop
 * all pages. Closing stops all pages and reports onToggle(false). A translucent overlay, hidden
 * when the stored isFirst value is 1, hides itself and reports onToggle(true) when touched while a
 * listener is set.
 */
package com.valberex.tomato.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.valberex.tomato.APP;
import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.bean.UsageGuideResponse;
import com.valberex.tomato.callback.ResultCallback;
import com.valberex.tomato.http.ApiClient;
import com.valberex.tomato.ui.jiaocheng.TutorialFragment;
import com.valberex.tomato.utils.StringUtils;
import com.hjq.toast.ToastUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.binding.JiaochengViewBinding;

public class UsageGuideDialog extends DialogFragment {

    private static volatile UsageGuideDialog instance;

    private JiaochengViewBinding binding;

    /**
     * Set through setListener and read by both close buttons and the overlay touch, each of which
     * checks it for null.
     */
    public UsageGuideListener listener;
    boolean enabled = true;

    /**
     * Double-checked lazy singleton. The volatile field makes sure other threads see a fully built
     * instance. All callers share one dialog until it is destroyed; the next call then builds a new
     * one, so the listener must be set again.
     */
    public static UsageGuideDialog getInstance() {
        if (instance == null) {
            synchronized (UsageGuideDialog.class) {
                if (instance == null) {
                    instance = new UsageGuideDialog();
                }
            }
        }
        return instance;
    }

    List<String> titles=new ArrayList<>();
    private FragmentStateAdapter pagerAdapter;
    ArrayList<TutorialFragment> pages=new ArrayList<>();
    /**
     * APP.getInstance().usageGuide and its data list must be non-null here. The page count,
     * titles, fragments and offscreen limit all come from that one list.
     */
    private void setupPages() {
        List<String> titles = new ArrayList<>();
        for (int i=0;i<APP.getInstance().usageGuide.getData().size();i++){
            titles.add(APP.getInstance().usageGuide.getData().get(i).getName());
        }
        // Pages of an earlier show went with its view.
        pages.clear();
        // The adapter is bound to this fragment, so the page fragments live in its child fragment
        // manager and follow its lifecycle.
        pagerAdapter = new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return titles.size();
            }
            @Override
            @NonNull
            public Fragment createFragment(int position) {
                TutorialFragment fragment=TutorialFragment.newInstance(APP.getInstance().usageGuide.getData().get(position));
                // Each created fragment is recorded in pages so the scroll callback and the close
                // buttons can reach it.
                pages.add(fragment);
                return fragment;
            }
        };
        // With saving off, the pager saves and restores no view state of its own.
        binding.viewPager.setSaveEnabled(false);
        binding.viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the number of entries, so every page stays in range and is
        // created and kept. For 5 entries the limit is 5, more than the 4 neighbours any page has.
        binding.viewPager.setOffscreenPageLimit(APP.getInstance().usageGuide.getData().size());
        // The tab strip receives the local titles list. Its order matches the pages because both
        // come from the same data list.
        binding.tabSearch.setViewPager(binding.viewPager,titles);
        // new Handler() is bound to the looper of the thread running setupPages. The page callback
        // is registered one second later, so page scrolls before then neither pause nor stop any
        // page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        // On every scroll step every recorded page is stopped, and type-2 pages
                        // are paused first. The pages are called directly, not through the
                        // fragment manager.
                        for (TutorialFragment f : pages) {
                            if (f.guideData.getFileType()==2){
                                f.onPause();
                            }
                            f.onStop();
                        }
                    }
                });
            }
        },1000);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = JiaochengViewBinding.inflate(getLayoutInflater());
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获取对应屏幕的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //设置生效
        window.setAttributes(lp);
        return binding.getRoot();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroyed dialog no longer holds its views, pages and listener through the singleton.
        if (instance == this) {
            instance = null;
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TutorialFragment f : pages) {
                    f.onStop();
                }
                dismiss();
                // After stopping the pages and closing, the listener is told the guide is hidden.
                // It is copied to a local first, so the value that is checked is the one that is
                // called.
                UsageGuideListener l=listener;
                if (l!=null){
                    l.onToggle(false);
                }
            }
        });
        // Same steps as the first close button.
        binding.ivClose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TutorialFragment f : pages) {
                    f.onStop();
                }
                dismiss();
                UsageGuideListener l=listener;
                if (l!=null){
                    l.onToggle(false);
                }
            }
        });
        // getInt returns -1 when isFirst was never stored, so the overlay is hidden only when the
        // stored value is exactly 1.
        if (MMKV.defaultMMKV().getInt("isFirst",-1)==1){
            binding.rvTranslucent.setVisibility(View.GONE);
        }
        binding.rvTranslucent.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without a listener the touch leaves the overlay visible. Returning false means
                // this listener does not consume the event.
                if (listener!=null){
                    binding.rvTranslucent.setVisibility(View.GONE);
                    listener.onToggle(true);
                }
                return false;
            }
        });
    }

    public interface UsageGuideListener{
        void onToggle(boolean show);
    }

    public void setListener(UsageGuideListener listener){
        this.listener=listener;
    }

    public void loadData() {
        // The pager is built at once only when both the usageGuide object and its data list pass
        // StringUtils.isBlankOrNull. Otherwise the guide is requested first.
        if (!StringUtils.isBlankOrNull(APP.getInstance().usageGuide)&&!StringUtils.isBlankOrNull(APP.getInstance().usageGuide.getData())){
            setupPages();
        }else{
            ApiClient.getInstance().fetchUsageGuide(new ResultCallback<CommonResponse<List<UsageGuideResponse.DataDTO>>>() {
                @Override
                public void onError(Throwable throwable) {
                    // On failure only a toast with the error message appears, and no pages are
                    // built.
                    ToastUtils.show(throwable.getMessage());
                }

                @Override
                public void onSuccess(CommonResponse<List<UsageGuideResponse.DataDTO>> response) {
                    // setupPages reads APP.getInstance().usageGuide, not the response, so the
                    // fetched data must already be stored there.
                    setupPages();
                }

                @Override
                public void complete() {

                }
            });
        }

    }
}
