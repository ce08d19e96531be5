/*
 * Runs a keyword search for emojis and pages through the results on one list screen. The three
 * start methods differ only in the extras they set, and onCreate reads those extras once. A new
 * keyword goes through searchKeyword, which resets paging and calls search(0). Refresh repeats
 * that path, while load-more calls search(offset). Every answer reaches showResult, which either
 * rebuilds the list or appends to the shared results bean that hotItem draws. The activity is
 * registered on EventBus from onCreate until onDestroy, so a SearchFinshEvent posted anywhere in
 * that span closes it.
 */
package com.valberex.tomato.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.R;
import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.bean.event.SearchFinshEvent;
import com.valberex.tomato.bean.home.HomeHotListBean;
import com.valberex.tomato.bean.search.SearchResponse;
import com.valberex.tomato.bean.search.SearchTopBean;
import com.valberex.tomato.callback.ResultCallback;
import com.valberex.tomato.http.ApiClient;
import com.valberex.tomato.ui.search.item.SearchHotItem;
import com.valberex.tomato.ui.search.item.SearchKeyWordsItem;
import com.valberex.tomato.ui.search.item.SearchTopItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.wenld.multitypeadapter.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji search: the disclaimer on top, the recommended keywords, then the matching emojis, paged
 * by load-more. In chat mode (MMKV "isDoutu" > 0) a tapped result goes back to the chat and the
 * screen closes on SearchFinshEvent; with the "fromDetail" extra it goes back to the maker.
 */
public class SearchActivity extends BaseActivity {
    /**
     * Holds the text that searchKeyword reads from and writes back to, so a tapped keyword also
     * shows up in the box.
     */
    private EditText searchEdit;
    private SmartRefreshLayout refreshLayout;
    /**
     * Draws items: the disclaimer, then the keyword row, then one cell for all results.
     */
    private MultiTypeAdapter adapter;
    /**
     * Kept as a field so that load-more can redraw only the results cell through refreshHotList,
     * without resetting the whole adapter.
     */
    private SearchHotItem hotItem;
    /**
     * The adapter's own list object. showResult clears and refills it on page 0 only.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * A single object kept for the activity's lifetime. Page 0 replaces its list and later pages
     * append to that list, so hotItem always sees every record loaded so far.
     */
    private final HomeHotListBean results = new HomeHotListBean();
    /**
     * The keyword that refresh and load-more repeat. Only searchKeyword changes it.
     */
    private String keyword = "";
    /**
     * Counts the records loaded for the current keyword, which is also the offset sent for the
     * next page.
     */
    private int offset = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    public static void startWithKeyword(Context context, String keyword) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    public static void startWithDoutuFlag(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("isDoutu", true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Writes 1 or 0 on every start, so a plain start clears a flag left behind by an earlier
        // chat-mode visit.
        MMKV.defaultMMKV().putInt("isDoutu", getIntent().getBooleanExtra("isDoutu", false) ? 1 : 0);
        searchEdit = findViewById(R.id.text_edit);
        refreshLayout = findViewById(R.id.smart);
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_search).setOnClickListener(v -> searchKeyword(searchEdit.getText().toString()));
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Any other editor action returns false, which leaves the default handling in place.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            searchKeyword(searchEdit.getText().toString());
            return true;
        });
        adapter = new MultiTypeAdapter();
        hotItem = new SearchHotItem(this, getIntent().getBooleanExtra("fromDetail", false));
        adapter.register(SearchTopBean.class, new SearchTopItem(this));
        // A tapped recommended keyword comes back through searchKeyword and starts a new search
        // from offset 0.
        adapter.register(SearchResponse.RecommendBean.class, new SearchKeyWordsItem(this, this::searchKeyword));
        adapter.register(HomeHotListBean.class, hotItem);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh repeats the current keyword from the first page. Load-more continues
        // from offset, which showResult set after the last answer.
        refreshLayout.setOnRefreshListener(layout -> searchKeyword(keyword));
        refreshLayout.setOnLoadMoreListener(layout -> search(offset));
        EventBus.getDefault().register(this);
        // Comes from startWithKeyword. When it is missing or empty, the list stays blank until the
        // user searches.
        String start = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(start)) {
            searchKeyword(start);
        }
    }

    private void searchKeyword(String text) {
        keyword = text;
        // Calls setText only when the text differs, because setText would also reset the cursor in
        // text the user just typed.
        if (!TextUtils.equals(searchEdit.getText(), text)) {
            searchEdit.setText(text);
        }
        // Load-more may have been closed by an earlier keyword that ran out of results, so it is
        // opened again.
        refreshLayout.setNoMoreData(false);
        search(0);
    }

    private void search(int pageOffset) {
        // One call serves both refresh and load-more. Because of that, complete() finishes
        // whichever indicator is running.
        ApiClient.getInstance().search(keyword, pageOffset, new ResultCallback<CommonResponse<SearchResponse>>() {
            @Override
            public void complete() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Throwable t) {
                showToast(t.getMessage());
            }

            @Override
            public void onSuccess(CommonResponse<SearchResponse> response) {
                // An answer with no data leaves the list as it was.
                if (response.getData() != null) {
                    showResult(response.getData(), pageOffset);
                }
            }
        });
    }

    /**
     * pageOffset 0 rebuilds the list and any other value appends. When the server sends no
     * AllEmojsBean or no records, records stays an empty list, so the code below never has to
     * handle null.
     */
    private void showResult(SearchResponse data, int pageOffset) {
        List<HomePageResponse.HotEmojsBean> records = new ArrayList<>();
        SearchResponse.AllEmojsBean allEmojs = data.getAllEmojs();
        if (allEmojs != null && allEmojs.getRecords() != null) {
            records = allEmojs.getRecords();
        }
        if (pageOffset == 0) {
            items.clear();
            if (!TextUtils.isEmpty(data.getDisclaimer())) {
                items.add(new SearchTopBean(data.getDisclaimer()));
            }
            if (data.getRecommend() != null && data.getRecommend().getKeywords() != null
                    && data.getRecommend().getKeywords().size() > 0) {
                items.add(data.getRecommend());
            }
            // Copies the records into a new list, so that later appends go into this list and not
            // into the list the response holds.
            results.setHotEmojsBeanList(new ArrayList<>(records));
            items.add(results);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        } else {
            // Appends to the same list hotItem is showing and then redraws only that cell.
            results.getHotEmojsBeanList().addAll(records);
            hotItem.refreshHotList();
        }
        // Example: page 0 returns 20 records, so offset becomes 20. The next page, sent with 20,
        // returns 15, so offset becomes 35.
        offset = pageOffset + records.size();
        // records can only be non-empty when allEmojs is non-null, so the short-circuit keeps
        // getTotal from being reached on null. In the example, a total of 35 is ≤ 35 after the
        // second page, so load-more closes.
        if (records.isEmpty() || (allEmojs.getTotal() != null && allEmojs.getTotal() <= offset)) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * MAIN thread mode runs finish on the main thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchFinish(SearchFinshEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no event reaches the activity while it is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
