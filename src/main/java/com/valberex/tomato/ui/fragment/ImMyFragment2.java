/*
 * Shows the user's emoji in a four-column grid and sends the tapped one through the hosting
 * DouTuActivity, except that position 0 opens search. The list is read from EmojDao on a
 * background executor and handed to the adapter on the UI thread. An AllEmojEvent or Emoj posted
 * on EventBus runs the same reload, so the grid follows changes made elsewhere.
 */
package com.valberex.tomato.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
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
import com.valberex.tomato.ui.emoj.adapter.EmojAdapter2;
import com.valberex.tomato.ui.search.SearchActivity;
import com.valberex.tomato.utils.ExecutorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImMyFragment2 extends BasePermissionFragment {

    private RecyclerView recyclerView;
    private EmojAdapter2 adapter;
    private List<Emoj> emojs;
    private long emojSourceId = -1;

    private HomePageResponse.HotEmojsBean hotEmojsBean;
    private DouTuActivity activity;
    private SmartRefreshLayout refreshLayout;

    /**
     * Replaces the adapter's data with the list that loadEmojsFromDb just read; it is only called
     * through runOnUiThread.
     */
    private void refreshAdapter() {
        adapter.setNewInstance(emojs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_emoj_my2;
    }

    @Override
    protected void initData(Bundle savedInstanceState, boolean created) {
        // initData can run again for the same instance, and EventBus throws if a subscriber
        // registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        recyclerView = rootView.findViewById(R.id.recycle_view);
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 4);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and is filled when the background load posts its result.
        adapter = new EmojAdapter2(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        // The host is cached once and cast, so this fragment only works inside a DouTuActivity.
        if (activity == null) {
            activity = (DouTuActivity) getActivity();
        }
        loadEmojs();

        init();
    }

    /**
     * Runs on an executor thread so the database read stays off the main thread; a detached
     * fragment has no host to post to, so it returns without loading.
     */
    private void loadEmojsFromDb() {
        Activity host = getActivity();
        if (host == null) {
            return;
        }
        emojs = EmojDao.getInstance().getEmojsWithDefault(false);
        host.runOnUiThread(() -> refreshAdapter());
    }

    public void loadEmojs() {
        ExecutorUtils.getExecutor().execute(() -> loadEmojsFromDb());
    }


    /**
     * Reads the item from the fragment's own adapter field, not from the listener's parameter.
     * Type 0 sends the remote image URL; any other type sends the local file path.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (getActivity() == null) {
            return;
        }
        if (position == 0) {
            SearchActivity.startWithDoutuFlag(getActivity(),1000);
        } else {
            String url;
            if (this.adapter.getData().get(position).getType() == 0) {
                url = this.adapter.getData().get(position).getImageUrl();
            } else {
                url = this.adapter.getData().get(position).getFilePath();

            }
            activity.sendMedia(url);
        }

    }

    /**
     * Although delivered on the main thread, the reload itself moves to the executor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAllEmojEvent(AllEmojEvent emojEvent) {

        loadEmojs();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the guarded registration in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEmoj(Emoj emojEvent) {
        loadEmojs();
    }

    private void init() {

    }
}
