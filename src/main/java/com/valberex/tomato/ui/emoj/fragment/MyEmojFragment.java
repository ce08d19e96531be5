/*
 * Lists the emoji records stored locally in a four-column grid inside EmojMadeActivity. Every load
 * runs the database query on the background executor and posts the result back to the UI thread,
 * where it replaces the adapter's list and ends the refresh indicator. Loads are triggered at
 * setup, by pull-to-refresh, and by any Emoj posted on the default EventBus while the fragment is
 * registered. Taps are forwarded to the host activity.
 */
package com.valberex.tomato.ui.emoj.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.R;
import com.valberex.tomato.base.BasePermissionFragment;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.bean.emoj.Emoj;
import com.valberex.tomato.db.dao.EmojDao;
import com.valberex.tomato.ui.emoj.EmojMadeActivity;
import com.valberex.tomato.ui.fragment.adapter.LocalEmojAdapter;
import com.valberex.tomato.utils.ExecutorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyEmojFragment extends BasePermissionFragment {
    private HomePageResponse.HotEmojsBean hotEmojsBean;
    /**
     * Written on the worker thread and read on the UI thread by showEmojs after the post.
     */
    private List<Emoj> emojs;
    private RecyclerView recyclerView;
    private LocalEmojAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private EmojMadeActivity activity;
    private long emojId = -1;


    private void loadEmojs() {
        ExecutorUtils.getExecutor().execute(this::queryEmojs);
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }


    private void showEmojs() {
        // Replaces the whole list rather than appending, so repeated refreshes never duplicate
        // entries.
        adapter.setNewInstance(emojs);
        refreshLayout.finishRefresh();
    }

    private void queryEmojs() {
        // When the fragment is no longer attached, the query is skipped and nothing is posted, so
        // the adapter keeps its previous list.
        Activity host = getActivity();
        if (host != null) {
            emojs = EmojDao.getInstance().getEmojsWithDefault(false);
            host.runOnUiThread(this::showEmojs);
        }
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        // Clears the no-more-data flag even though no load-more listener is bound in this
        // fragment.
        refreshLayout.setNoMoreData(false);
        loadEmojs();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (getActivity() != null) {
            // Position 0 is routed to showDefaultEmojs and never read from the adapter data. Every
            // other position is read from the adapter's current list.
            if (position == 0) {
                activity.showDefaultEmojs();
            } else {
                activity.showEmoj(this.adapter.getData().get(position));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_emoj_my;
    }

    @Override
    protected void initData(Bundle savedInstanceState, boolean created) {
        // The check prevents a second registration when initData runs again; onDestroyView
        // unregisters the fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = rootView.findViewById(R.id.recycle_view);
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 4);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts empty; the first query result replaces this list.
        adapter = new LocalEmojAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onItemClick);
        refreshLayout.setRefreshHeader(new ClassicsHeader(requireActivity()));
        if (activity == null) {
            activity = (EmojMadeActivity) getActivity();
        }
        loadEmojs();
        bindListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEmoj(Emoj emoj) {
        loadEmojs();
    }
}
