/*
 * Paged grid of every item of one maker type. onCreate maps the label to a numeric type and loads
 * the first page; each load-more asks for the next page starting after the items already shown.
 * Results from the template endpoint are turned into RecordsBean objects marked "default", the
 * same class the maker's list uses. A tapped item finishes the screen with RESULT_OK, its type and
 * the record.
 */
package com.valberex.tomato.ui.emoj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.bean.emoj.EmojMakeResponse;
import com.valberex.tomato.bean.emoj.EmojMoreResponse;
import com.valberex.tomato.callback.ResultCallback;
import com.valberex.tomato.http.ApiClient;
import com.valberex.tomato.ui.emoj.adapter.EmojRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import app.binding.LayoutRefreshListBinding;

/**
 * The whole list of one maker type (tomemoj/emoj/make-template), opened from the label cell of the
 * maker's list; the picked record goes back to the maker with its type.
 */
public class AllListActivity extends BaseActivity {
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_RECORD = "record";
    /**
     * Records asked for per request; a page shorter than this does not by itself end loading, only
     * the total check does.
     */
    private static final int PAGE_SIZE = 20;
    private LayoutRefreshListBinding binding;
    private EmojRecordAdapter adapter;
    private int type;

    /**
     * @param label the label cell's type: "全部形象", "全部表情" or "全部道具"
     */
    public static void start(Context context, String label) {
        Intent intent = new Intent(context, AllListActivity.class);
        intent.putExtra(EXTRA_TYPE, label);
        ((Activity) context).startActivityForResult(intent, EmojMadeActivity.REQUEST_ALL_LIST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutRefreshListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String label = getIntent().getStringExtra(EXTRA_TYPE);
        setTitle(label);
        // "全部表情" gives 2, "全部道具" gives 3, and "全部形象" or any other or missing label gives 1.
        type = "全部表情".equals(label) ? 2 : ("全部道具".equals(label) ? 3 : 1);
        binding.recycleView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new EmojRecordAdapter(new ArrayList<>());
        binding.recycleView.setAdapter(adapter);
        // Picks come from child clicks, so only the views the adapter registers as clickable
        // children open a record.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> onPick(position));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadPage());
        loadPage();
    }

    private void loadPage() {
        // The second argument is the count already shown: 0 for the first call, 40 after two full
        // pages of 20.
        ApiClient.getInstance().getEmojList(type, adapter.getData().size(), PAGE_SIZE, new ResultCallback<CommonResponse<EmojMoreResponse>>() {
            @Override
            public void complete() {
                // Runs on success and on error, so the load-more spinner always stops.
                binding.refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Throwable t) {
                showToast(t.getMessage());
            }

            @Override
            public void onSuccess(CommonResponse<EmojMoreResponse> response) {
                EmojMoreResponse page = response.getData();
                List<EmojMakeResponse.PropsBean.RecordsBean> records = new ArrayList<>();
                for (HomePageResponse.HotEmojsBean emoj : page.getRecords()) {
                    EmojMakeResponse.PropsBean.RecordsBean record = new EmojMakeResponse.PropsBean.RecordsBean();
                    // Every record is marked "default" so the maker treats it as a pickable record
                    // and not as a label.
                    record.setType("default");
                    record.setImageUrl(emoj.getImageUrl());
                    records.add(record);
                }
                adapter.addData(records);
                // Loading stops once the count shown reaches total: with total 45, pages of 20, 20
                // and 5 bring it to 45. A null total leaves load-more on.
                if (page.getTotal() != null && adapter.getData().size() >= page.getTotal()) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void onPick(int position) {
        Intent data = new Intent();
        // The result carries the numeric type (1, 2 or 3) under the same key the request used for
        // the label text.
        data.putExtra(EXTRA_TYPE, type);
        // RecordsBean is Serializable, so the record travels in the Intent as it is.
        data.putExtra(EXTRA_RECORD, adapter.getItem(position));
        setResult(RESULT_OK, data);
        finish();
    }
}
