/*
 * Shows a server list of emojis in a three-column grid with pull to refresh and load more. Paging
 * works by item offset: loadPage(0) replaces the list, loadPage(offset) appends to it, and each
 * success moves offset to the number of items loaded so far. Once the reported total is reached,
 * load more is switched off until the next refresh turns it back on.
 */
package com.valberex.tomato.ui.emoj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.bean.emoj.EmojMoreResponse;
import com.valberex.tomato.callback.ResultCallback;
import com.valberex.tomato.http.ApiClient;
import com.valberex.tomato.ui.fragment.adapter.RecommendAdapter;

import java.util.ArrayList;

import app.binding.LayoutRefreshListBinding;

/**
 * The full, paged list behind a home section's "more" link: type -1 recommended, 1 hot, 2 stars,
 * otherwise a scene theme's type. A tap opens the maker with that emoji (RecommendAdapter).
 */
public class EmojMoreActivity extends BaseActivity {
    private LayoutRefreshListBinding binding;
    private RecommendAdapter adapter;
    /**
     * The list type from the intent, or -1 when none is given.
     */
    private int type;
    /**
     * The number of items loaded so far, which is also the offset of the next page.
     */
    private int offset = 0;

    public static void start(Context context, int type) {
        startWithTitle(context, type, null);
    }

    public static void startWithTitle(Context context, int type, String title) {
        Intent intent = new Intent(context, EmojMoreActivity.class);
        intent.putExtra("type", type);
        // A null title is allowed; onCreate then keeps the default title.
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutRefreshListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        type = getIntent().getIntExtra("type", -1);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        adapter = new RecommendAdapter(new ArrayList<>());
        binding.recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recycleView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Turns load more back on after finishLoadMoreWithNoMoreData switched it off.
            binding.refreshLayout.setNoMoreData(false);
            loadPage(0);
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadPage(offset));
        loadPage(0);
    }

    private void loadPage(int pageOffset) {
        ApiClient.getInstance().getEmojMore(type, pageOffset, new ResultCallback<CommonResponse<EmojMoreResponse>>() {
            @Override
            public void complete() {
                // Both finish calls run whichever request ended, so the refresh and load-more
                // spinners stop on success or error.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Throwable t) {
                showToast(t.getMessage());
            }

            @Override
            public void onSuccess(CommonResponse<EmojMoreResponse> response) {
                EmojMoreResponse data = response.getData();
                // A missing body or record list leaves both the list and the offset unchanged.
                if (data == null || data.getRecords() == null) {
                    return;
                }
                if (pageOffset == 0) {
                    adapter.setNewInstance(data.getRecords());
                } else {
                    adapter.addData(data.getRecords());
                }
                // For example, a page fetched at offset 20 with 20 records sets offset to 40.
                offset = pageOffset + data.getRecords().size();
                // With a total of 35 and an offset of 40, no more pages are requested; a null
                // total never ends paging.
                if (data.getTotal() != null && data.getTotal() <= offset) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
}
