/*
 * Shows the usage guide as a full-screen dialog fragment: a horizontal row of titles sits above a
 * vertical list of tutorial entries, and both are built from the data list held in the app-wide
 * usageGuide. onViewCreated calls loadData. That builds the lists at once when the data is
 * present, and otherwise fetches it first and builds them on success. Tapping a title scrolls the
 * lower list to the same index. A scroll listener keeps the first type-2 entry's show flag in step
 * with whether the list is idle. Either close button stops each fragment in pages and dismisses
 * the dialog.
 */
package com.valberex.tomato.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.valberex.tomato.APP;
import com.valberex.tomato.adapter.TitleAdapter;
import com.valberex.tomato.adapter.TutorialAdapter;
import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.bean.UsageGuideResponse;
import com.valberex.tomato.callback.ResultCallback;
import com.valberex.tomato.http.ApiClient;
import com.valberex.tomato.ui.jiaocheng.TutorialFragment;
import com.valberex.tomato.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.binding.JiaochengView2Binding;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GuideListDialog extends DialogFragment {
    private JiaochengView2Binding binding;
    boolean enabled = true;
    List<String> titles=new ArrayList<>();
    private FragmentStateAdapter pagerAdapter;
    private TutorialAdapter tutorialAdapter;
    private TitleAdapter titleAdapter;
    ArrayList<TutorialFragment> pages=new ArrayList<>();
    public GuideListDialog(AppCompatActivity activity){
        // The activity is kept as the context for the adapters and layout managers built in
        // setupLists.
        this.activity=activity;
    }
    AppCompatActivity activity;
    @SuppressLint("ClickableViewAccessibility")
    private void setupLists() {
        List<String> titles = new ArrayList<>();
        // Every value here comes from APP.getInstance().usageGuide, so it and its data list must
        // be non-null when this runs. loadData only calls this directly after checking both.
        for (int i=0;i<APP.getInstance().usageGuide.getData().size();i++){
            titles.add(APP.getInstance().usageGuide.getData().get(i).getName());
        }
        // Both adapters receive the same list, so index i in the title row and in the tutorial
        // list refer to the same guide entry. That lets a title tap map straight to a scroll
        // position.
        tutorialAdapter=new TutorialAdapter(APP.getInstance().usageGuide.getData(),activity);
        titleAdapter=new TitleAdapter(APP.getInstance().usageGuide.getData());
        // The tutorial list uses the default vertical layout. The title row gets its own manager
        // set to horizontal, since one layout manager cannot be attached to two RecyclerViews.
        binding.rvBottom.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvBottom.setAdapter(tutorialAdapter);
        LinearLayoutManager layoutManager=new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvTop.setLayoutManager(layoutManager);
        binding.rvTop.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // scrollToPosition jumps without animation and scrolls only as far as needed to
                // bring the item into view; it does not align it to the top.
                binding.rvBottom.scrollToPosition(position);
            }
        });
        binding.rvBottom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // No scroll callback follows once a fling settles, so the idle state is applied here.
                onScrolled(recyclerView, 0, 0);
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                {
                    // On every scroll callback and state change only the first entry of file type 2
                    // is updated. Its show flag is true only while the list is idle, and only that
                    // row is redrawn. Later type-2 entries are left unchanged.
                    for(int i=0;i<tutorialAdapter.getData().size();i++){
                        if (tutorialAdapter.getData().get(i).getFileType()==2){
                            // Example: during a drag the state is DRAGGING, so the flag becomes
                            // false and the row redraws. When the list stops, onScrollStateChanged
                            // sees IDLE and the flag goes back to true.
                            tutorialAdapter.getData().get(i).setShow(recyclerView.getScrollState()==RecyclerView.SCROLL_STATE_IDLE);
                            tutorialAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned root becomes the dialog's content.
        binding = JiaochengView2Binding.inflate(getLayoutInflater());
        Window window = getDialog().getWindow();
        // The transparent background and zero decor padding let the layout reach the window edges,
        // and MATCH_PARENT in both directions below makes the dialog fill the screen.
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
    public void onStart() {
        super.onStart();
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
            }
        });
        // A second close view with the same steps as the first, so either one stops the pages and
        // closes the dialog.
        binding.ivClose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TutorialFragment f : pages) {
                    f.onStop();
                }
                dismiss();
            }
        });
    }

    public void loadData() {
       // The lists are built at once only when both the usageGuide object and its data list pass
       // StringUtils.isBlankOrNull. Otherwise the guide is requested through ApiClient.
       if (!StringUtils.isBlankOrNull(APP.getInstance().usageGuide)&&!StringUtils.isBlankOrNull(APP.getInstance().usageGuide.getData())){
           setupLists();
       }else{
           ApiClient.getInstance().fetchUsageGuide(new ResultCallback<CommonResponse<List<UsageGuideResponse.DataDTO>>>() {
               @Override
               public void onError(Throwable throwable) {
                   // On failure only a toast with the error message appears. The lists stay empty
                   // and no retry is made.
                   ToastUtils.show(throwable.getMessage());
               }

               @Override
               public void onSuccess(CommonResponse<List<UsageGuideResponse.DataDTO>> response) {
                   // setupLists ignores the response and reads APP.getInstance().usageGuide again,
                   // so that field must hold the fetched data by the time this runs.
                   setupLists();
               }
               @Override
               public void complete() {

               }
           });
       }

    }
}
