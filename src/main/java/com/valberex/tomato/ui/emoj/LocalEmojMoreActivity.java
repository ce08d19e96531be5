/*
 * Lists stored emojis from EmojDao in a four-column grid, treating position 0 as an import cell.
 * Taps arrive as child clicks: position 0 adds a gallery picture to the database, and any other
 * position builds a detail bean from the emoji's file path or URL and opens the maker. Any Emoj
 * posted on the EventBus reloads the whole list.
 */
package com.valberex.tomato.ui.emoj;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.bean.emoj.Emoj;
import com.valberex.tomato.db.dao.EmojDao;
import com.valberex.tomato.ui.fragment.adapter.LocalEmojAdapter;
import com.valberex.tomato.utils.ImageEngineProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.binding.LayoutRefreshListBinding;

/**
 * All stored emojis in a grid. The first cell imports a picture from the gallery, like the home
 * row's; any other cell opens the maker with that emoji. Reloads whenever an Emoj is added.
 */
public class LocalEmojMoreActivity extends BaseActivity {
    private LayoutRefreshListBinding binding;
    private LocalEmojAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutRefreshListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new LocalEmojAdapter(new ArrayList<>());
        binding.recycleView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recycleView.setAdapter(adapter);
        // Clicks come from the adapter's child views, and their position counts the import cell as
        // 0.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> onItemClick(position));
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadEmojs();
            // The reload returns its list immediately, so the refresh spinner stops right after
            // it.
            binding.refreshLayout.finishRefresh();
        });
        EventBus.getDefault().register(this);
        loadEmojs();
    }

    private void loadEmojs() {
        // Replaces the whole list each time; position 0 of the result is handled as the import
        // cell.
        adapter.setNewInstance(EmojDao.getInstance().getEmojsWithDefault(false));
    }

    private void onItemClick(int position) {
        if (position == 0) {
            openGallery();
            return;
        }
        Emoj emoj = adapter.getData().get(position);
        HomePageResponse.HotEmojsBean detailBean = new HomePageResponse.HotEmojsBean();
        // Only imageUrl is set on the bean, and a local file path is preferred over the remote
        // URL.
        detailBean.setImageUrl(TextUtils.isEmpty(emoj.getFilePath()) ? emoj.getImageUrl() : emoj.getFilePath());
        EmojMadeActivity.launchWithDetail(this, detailBean);
    }

    private void openGallery() {
        ImageEngineProvider.pickOne(this, media -> {
            Emoj emoj = new Emoj();
            // The path of the compressed copy is stored, as a type 1 (local file) emoji.
            emoj.setFilePath(media.getCompressPath());
            emoj.setType(1);
            EmojDao.getInstance().add(emoj);
        });
    }

    /**
     * The event's content is ignored; any Emoj posted triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEmoj(Emoj emoj) {
        loadEmojs();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
