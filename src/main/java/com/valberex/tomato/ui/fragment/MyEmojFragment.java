/*
 * Shows the user's local emojs in a four-column grid inside DouTuActivity. Tapping the first cell,
 * a placeholder, asks the activity to add an emoj. Tapping any other cell sends that emoj through
 * the activity, as a remote URL or a local file path. reload builds the list on the background
 * executor, pruning type-1 entries whose file is missing as the home feed does, and swaps it into
 * the adapter on the UI thread. AllEmojEvent and Emoj events both trigger reload.
 */
package com.valberex.tomato.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.R;
import com.valberex.tomato.base.BasePermissionFragment;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.bean.emoj.Emoj;
import com.valberex.tomato.bean.event.AllEmojEvent;
import com.valberex.tomato.db.dao.EmojDao;
import com.valberex.tomato.ui.DouTuActivity;
import com.valberex.tomato.ui.fragment.adapter.LocalEmojAdapter;
import com.valberex.tomato.utils.ExecutorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyEmojFragment
        extends BasePermissionFragment {
    private RecyclerView recyclerView;
    private LocalEmojAdapter emojAdapter;
    /**
     * Host activity, cast once in initData; the fragment must be attached to a DouTuActivity, or
     * that cast fails.
     */
    private DouTuActivity douTuActivity;
    private HomePageResponse.HotEmojsBean hotEmojsBean;
    private SmartRefreshLayout refreshLayout;
    private List<Emoj> emojList;
    private long pendingId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_emoj_my;
    }

    private void refreshEmojAdapter() {
        // The adapter takes emojList as its data, with the placeholder at position 0.
        emojAdapter.setNewInstance(emojList);
    }

    /**
     * Runs on the executor thread via reload; without a host activity it returns before pruning
     * and before updating the adapter.
     */
    private void loadEmojs() {
        emojList = EmojDao.getInstance().queryAll();
        // Newest first, with an empty placeholder entry at the head
        if (emojList != null) {
            Collections.reverse(emojList);
            emojList.add(0, new Emoj());
        } else {
            emojList = new ArrayList<>();
            emojList.add(new Emoj());
        }
        Activity host = getActivity();
        if (host == null) return;
        // Drop uploaded emojs whose file is gone
        Iterator<Emoj> iterator = emojList.iterator();
        while (iterator.hasNext()) {
            Emoj next = iterator.next();
            if (
                    next.getType() == 1
                            && !TextUtils.isEmpty(next.getFilePath())
            ) {
                File file = new File(next.getFilePath());
                if (!file.exists()) {
                    EmojDao.getInstance().deleteById(next.getId());
                    iterator.remove();
                }
                continue;
            }
            if (
                    next.getType() == 1
                            && TextUtils.isEmpty(next.getFilePath())
            ) {
                EmojDao.getInstance().deleteById(next.getId());
                iterator.remove();
            }
        }
        host
                .runOnUiThread(this::refreshEmojAdapter);
    }

    /**
     * Reads from the adapter's data rather than emojList, so the position matches what is on
     * screen. Type 0 entries send their image URL, and all others send their file path.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (getActivity() != null) {
            if (position == 0) {
                douTuActivity.onAddEmojClick();
            } else {
                String filePath =
                        emojAdapter.getData().get(position).getType()
                                == 0
                                ? emojAdapter.getData().get(position).getImageUrl()
                                : emojAdapter.getData().get(position).getFilePath();
                douTuActivity.sendMedia(filePath);
            }
        }
    }

    /**
     * The adapter starts with an empty list, so the grid is ready before the background load
     * finishes.
     */
    @Override
    protected void initData(Bundle savedInstanceState, boolean created) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = rootView.findViewById(R.id.recycle_view);
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        GridLayoutManager linearLayoutManager =
                new GridLayoutManager(getActivity(), 4);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        emojAdapter = new LocalEmojAdapter(new ArrayList<>());
        recyclerView.setAdapter(emojAdapter);
        emojAdapter.setOnItemChildClickListener(MyEmojFragment.this::onItemClick);
        if (douTuActivity == null) {
            douTuActivity = (DouTuActivity) getActivity();
        }
        reload();
        setupPlaceholder();
    }

    /**
     * Public, so other code can force a reload after changing emojs; each call queues a full
     * database read.
     */
    public void reload() {
        ExecutorUtils.getExecutor().execute(MyEmojFragment.this::loadEmojs);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAllEmojEvent(AllEmojEvent allEmojEvent) {
        reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEmoj(Emoj emoj) {
        reload();
    }

    private void setupPlaceholder() {
    }
}
