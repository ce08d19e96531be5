/*
 * Shows a paged four-column grid of server records of one kind, chosen by the type argument and
 * optionally scoped to a hot emoji id. initData reads the arguments and seeds the adapter with a
 * single label record. It then requests page 0 and wires up pull-to-refresh and load-more. Refresh
 * resets the offset and pageSize fields and reloads from 0, while load-more requests at the stored
 * offset. The loadPage callback advances the offset, decides when the end is reached, and either
 * replaces or appends the list; item taps go either to the host EmojMadeActivity or to
 * AllListActivity.
 */
package com.valberex.tomato.ui.emoj.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.R;
import com.valberex.tomato.base.BasePermissionFragment;
import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.bean.emoj.EmojMakeResponse;
import com.valberex.tomato.callback.ResultCallback;
import com.valberex.tomato.http.ApiClient;
import com.valberex.tomato.ui.emoj.AllListActivity;
import com.valberex.tomato.ui.emoj.EmojMadeActivity;
import com.valberex.tomato.ui.emoj.adapter.EmojRecordAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class EmojListFragment extends BasePermissionFragment {
    /**
     * Set only when the arguments carry a serialized bean, and its id then becomes emojId.
     */
    private HomePageResponse.HotEmojsBean hotEmojsBean;
    private int type = 1;
    private EmojRecordAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private EmojMadeActivity activity;
    /**
     * Stays -1 when no bean was passed, and that value is sent to the server as it is.
     */
    private long emojId = -1;
    /**
     * Offset of the next page to request; it only advances when the server reports records beyond
     * the current page.
     */
    private int offset = 0;
    private int pageSize = 0;

    /**
     * The parameter shadows the offset field: the parameter decides replace versus append, while
     * the callback advances the field.
     */
    private void loadPage(int offset) {
        ApiClient.getInstance().makeEmoj(emojId, type, offset, new ResultCallback<CommonResponse<EmojMakeResponse>>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showToast(e.getMessage());
            }

            @Override
            public void onSuccess(CommonResponse<EmojMakeResponse> models) {
                if (models.getData() != null && models.getData().getProps() != null) {
                    EmojMakeResponse.PropsBean propsBean = models.getData().getProps();
                    pageSize = propsBean.getSize();
                    Integer total = propsBean.getTotal();
                    // Example with total 30 and size 12: the first response gives 0+12<30, so the
                    // field moves to 12, then to 24; the third gives 24+12=36>=30, so load-more is
                    // closed and the field stays at 24. A null total never ends paging.
                    if (total != null && total <= EmojListFragment.this.offset + pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setNoMoreData(true);
                    } else {
                        EmojListFragment.this.offset += pageSize;
                    }
                    // A first page clears the list and re-adds the label record, so it always sits
                    // at position 0 ahead of the server records.
                    if (offset == 0) {
                        adapter.getData().clear();
                        adapter.addData(buildDefaultRecords());
                        adapter.addData(propsBean.getRecords());
                    } else {
                        adapter.addData(propsBean.getRecords());
                    }

                } else {
                    showToast("服务器异常");
                }
            }

            @Override
            public void complete() {
                // Runs after either outcome, so both the refresh and load-more indicators stop,
                // whichever one started the call.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        // Re-enables the load-more that a previous last page disabled, before reloading from
        // offset 0.
        refreshLayout.setNoMoreData(false);
        offset = 0;
        pageSize = 0;
        loadPage(offset);
    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        loadPage(offset);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The leading label record from buildDefaultRecords has a type other than "default", so
        // tapping it takes the else branch and opens AllListActivity with that label string.
        if (this.adapter.getData().get(position).getType().equals("default")) {
            if (getActivity() != null) {
                ((EmojMadeActivity) getActivity()).onPropSelected(this.type, this.adapter.getData().get(position));
            }
        } else {
            AllListActivity.start(getActivity(), this.adapter.getData().get(position).getType());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_emoj_recycle;
    }


    public static EmojListFragment newInstance(int type, HomePageResponse.HotEmojsBean emojsBean) {
        EmojListFragment emojFragment = new EmojListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        if (emojsBean != null) {
            bundle.putSerializable("emojsBean", emojsBean);
        }
        emojFragment.setArguments(bundle);
        return emojFragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState, boolean created) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            emojId = -1;
            type = getArguments().getInt("type");
            Serializable serializable = bundle.getSerializable("emojsBean");
            if (serializable != null) {
                hotEmojsBean = (HomePageResponse.HotEmojsBean) serializable;
                emojId = hotEmojsBean.getId();
            }
        }
        offset = 0;
        pageSize = 0;
        recyclerView = rootView.findViewById(R.id.recycle_view);
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        // Four columns with vertical scrolling.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 4);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        refreshLayout.setRefreshHeader(new ClassicsHeader(requireActivity()));
        recyclerView.setLayoutManager(linearLayoutManager);
        // The label record is visible before the first response arrives; page 0 later clears it
        // and adds a fresh one.
        adapter = new EmojRecordAdapter(buildDefaultRecords());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onItemClick);
        if (activity == null) {
            activity = (EmojMadeActivity) getActivity();
        }
        loadPage(offset);
        bindListeners();
    }

    public List<EmojMakeResponse.PropsBean.RecordsBean> buildDefaultRecords() {
        List<EmojMakeResponse.PropsBean.RecordsBean> defaultRecords = new ArrayList<>();
        EmojMakeResponse.PropsBean.RecordsBean labelRecord = new EmojMakeResponse.PropsBean.RecordsBean();
        // Types 2 and 3 each pick their own label; any other type, including the initial 1, gets
        // the third.
        labelRecord.setType(type == 2 ? "全部表情" : (type == 3 ? "全部道具" : "全部形象"));
        defaultRecords.add(labelRecord);
        return defaultRecords;
    }
}
