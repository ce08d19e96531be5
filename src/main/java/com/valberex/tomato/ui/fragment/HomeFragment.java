/*
 * Builds the home feed: a two-column grid whose row list `items` is rebuilt from the home-page
 * response on first load and on pull-to-refresh, then extended with recommendation pages on
 * load-more. loadHomePage also refreshes the user profile into UserInfoManager and preferences,
 * reloads local emojs from EmojDao, and hands the response to handleHomePage on the UI thread.
 * loadRecommend uses recordOffset and pageSize to request the next page and merges its records
 * into the single recommendation row. The local emoj row follows the database through emojList and
 * localEmojBean and is rebuilt when an Emoj event arrives; gallery picks reach it through
 * onInvoke's permission check. An update dialog is offered at most once per fragment instance,
 * when the server reports a higher version code.
 */
package com.valberex.tomato.ui.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.AnalyticsHelper;
import com.valberex.tomato.BuildConfig;
import com.valberex.tomato.R;
import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.base.BasePermissionFragment;
import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.bean.HomeRecommondResponse;
import com.valberex.tomato.bean.emoj.Emoj;
import com.valberex.tomato.bean.event.EventNotch;
import com.valberex.tomato.bean.home.HomeBannerBean;
import com.valberex.tomato.bean.home.HomeHotListBean;
import com.valberex.tomato.bean.home.HomeInterestTasksBean;
import com.valberex.tomato.bean.home.HomeKeyWordsListBean;
import com.valberex.tomato.bean.home.HomeLocalEmojBean;
import com.valberex.tomato.bean.home.HomeStarListBean;
import com.valberex.tomato.bean.user.User;
import com.valberex.tomato.bean.user.UserInfoManager;
import com.valberex.tomato.callback.ResultCallback;
import com.valberex.tomato.callback.VoidCallback;
import com.valberex.tomato.db.dao.EmojDao;
import com.valberex.tomato.http.ApiClient;
import com.valberex.tomato.http.OkGoUpdateHttpUtil;
import com.valberex.tomato.ui.fragment.item.HotEmojItem;
import com.valberex.tomato.ui.fragment.item.KeyWordsItem;
import com.valberex.tomato.ui.fragment.item.LocalEmojItem;
import com.valberex.tomato.ui.fragment.item.RecommondItem;
import com.valberex.tomato.ui.fragment.item.SceneThemeItem;
import com.valberex.tomato.ui.fragment.item.StarListItem;
import com.valberex.tomato.ui.fragment.item.StarTaskItem;
import com.valberex.tomato.ui.fragment.item.VajraItem;
import com.valberex.tomato.ui.search.SearchActivity;
import com.valberex.tomato.utils.DialogUtils;
import com.valberex.tomato.utils.DisplayUtils;
import com.valberex.tomato.utils.ExecutorUtils;
import com.valberex.tomato.utils.ImageEngineProvider;
import com.valberex.tomato.utils.AppLauncher;
import com.valberex.tomato.utils.PreferenceStore;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.vector.update_app.UpdateAppBean;
import com.wenld.multitypeadapter.MultiTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.vector.update_app.listener.IUpdateDialogFragmentListener;

public class HomeFragment
        extends BasePermissionFragment
        implements VoidCallback {
    private LinearLayout searchLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    /**
     * Adapter row list; null until the first home page or recommendation response. The span lookup
     * indexes it by adapter position, so it must always be the same list last passed to
     * adapter.setItems.
     */
    List<Object> items;
    /**
     * Kept so loadRecommend can redraw the recommendation row after changing its records in place.
     */
    private RecommondItem recommendItem;
    private ImageView topImage;
    private Button searchButton;
    private LocalEmojItem localEmojItem;
    /**
     * Local emojs for the local row, with a placeholder at index 0; replaced whole by
     * loadLocalEmojs and by loadHomePage's success path.
     */
    private List<Emoj> emojList;
    /**
     * The local row currently in items; handleHomePage creates a new one on every rebuild.
     */
    private HomeLocalEmojBean localEmojBean;
    /**
     * Offset for the next recommendation request; advances by pageSize after each page until the
     * total is reached, and onRefresh resets it to 0.
     */
    int recordOffset = 0;
    int pageSize = 0;
    /**
     * Set once checkUpdate has run, so later refreshes in the same instance never show the dialog
     * again.
     */
    private boolean updateChecked = false;
    // Themes that are shown after all other themes
    ArrayList<HomePageResponse.SceneThemeEmojsBean> foldedThemes =
            new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Rebuilds emojList from the database, prunes type-1 entries whose file is gone or whose path
     * is empty (deleting them from the database too), then posts updateLocalEmoj to the UI thread.
     * The query and file checks run on the caller's thread.
     */
    private void loadLocalEmojs() {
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
        // Without a host activity, emojList keeps its placeholder and unpruned entries, and the
        // row is not refreshed.
        if (host == null) return;
        // Drop uploaded emojs whose file is gone
        Iterator<Emoj> iterator = emojList.iterator();
        while (iterator.hasNext()) {
            Emoj next = iterator.next();
            // A type-1 entry with a path survives only if the file exists; continue skips the
            // second check, which could not match a non-empty path anyway.
            if (
                    next.getType() == 1
                            && !TextUtils.isEmpty(next.getFilePath())
            ) {
                File file = new File(next.getFilePath());
                if (!file.exists()) {
                    EmojDao.getInstance().deleteById(next.getId());
                    // Removing through the iterator is what allows deleting while looping without
                    // a ConcurrentModificationException.
                    iterator.remove();
                }
                continue;
            }
            // A type-1 entry without a path has nothing to show, so it leaves both the database
            // and the list.
            if (
                    next.getType() == 1
                            && TextUtils.isEmpty(next.getFilePath())
            ) {
                EmojDao.getInstance().deleteById(next.getId());
                iterator.remove();
            }
        }
        host
                .runOnUiThread(this::updateLocalEmoj);
    }

    /**
     * Requests one page of recommendations starting at offset. Offset 0 replaces the records of an
     * existing recommendation row and any other offset appends to it. If no such row exists, the
     * response data becomes a new row at the end of items. complete ends the load-more indicator.
     */
    private void loadRecommend(int offset) {
        ApiClient.getInstance()
                .getRecommend(
                        offset,
                        new ResultCallback<CommonResponse<HomeRecommondResponse>>() {
                            @Override
                            public void complete() {
                                refreshLayout.finishLoadMore();
                            }

                            @Override
                            public void onError(Throwable th) {
                                showToast(th.getMessage());
                            }

                            @Override
                            public void onSuccess(
                                    CommonResponse<HomeRecommondResponse> commonResponse
                            ) {
                                if (commonResponse.getData() != null) {
                                    if (items == null) {
                                        items = new ArrayList();
                                    }
                                    // The page size is read from every response, so the offset
                                    // step follows whatever the server last returned.
                                    pageSize = commonResponse.getData().getSize();
                                    Integer total = commonResponse.getData().getTotal();
                                    if (total != null) {
                                        // Example: total 45, size 20, recordOffset 20 gives 45 <=
                                        // 40, false, so the offset moves to 40; on the next page
                                        // 45 <= 60 holds, so the list is marked as having no more
                                        // data and the offset stays at 40. With a null total, the
                                        // offset always advances and no-more-data is never set.
                                        if (total <= pageSize + recordOffset) {
                                            refreshLayout.finishLoadMoreWithNoMoreData();
                                            refreshLayout.setNoMoreData(true);
                                        } else {
                                            recordOffset = pageSize + recordOffset;
                                        }
                                    } else {
                                        recordOffset = pageSize + recordOffset;
                                    }
                                    // The first recommendation row found is updated in place, and
                                    // the method returns before adapter.setItems;
                                    // recommendItem.refreshData does the redraw instead.
                                    for (
                                            int i = 0;
                                            i < items.size();
                                            i++
                                    ) {
                                        Object obj = items.get(i);
                                        if (obj instanceof HomeRecommondResponse) {
                                            if (offset == 0) {
                                                ((HomeRecommondResponse) obj).setRecords(
                                                        commonResponse.getData().getRecords()
                                                );
                                            } else {
                                                ((HomeRecommondResponse) obj).addAll(
                                                        commonResponse.getData().getRecords()
                                                );
                                            }
                                            recommendItem.refreshData();
                                            return;
                                        }
                                    }
                                    HomeRecommondResponse homeRecommondResponse =
                                            new HomeRecommondResponse();
                                    homeRecommondResponse.setRecords(
                                            commonResponse.getData().getRecords()
                                    );
                                    // The response data object itself becomes the row, since
                                    // HomeRecommondResponse is the class registered to
                                    // recommendItem.
                                    items.add(commonResponse.getData());
                                }
                                // Reached when a new row was appended or the data was null; the
                                // adapter is pointed at items again and fully redrawn.
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                            }
                        }
                );
    }

    /**
     * Fetches the profile. On success it copies the fields into the UserInfoManager singleton on
     * the callback thread, then writes the same fields to PreferenceStore on the background
     * executor. An unsuccessful response or missing data leaves both untouched.
     */
    private void loadUserInfo() {
        ApiClient.getInstance()
                .getUser(
                        new ResultCallback<CommonResponse<User>>() {
                            // Preference keys are spelled as they stand; other code reading these
                            // values must use the same keys.
                            private static void saveUserPrefs(User user) {
                                PreferenceStore.putString("avator", user.getHeadimageurl());
                                PreferenceStore.putString("nickname", user.getNickname());
                                PreferenceStore.putInt("coin", user.getCoin());
                                PreferenceStore.putString("coinHit", user.getCoinHit());
                                PreferenceStore.putInt("id", user.getId());
                                PreferenceStore.putBoolean("vip", user.getVip());
                                PreferenceStore.putString("vipHint", user.getVipHint());
                                PreferenceStore.putBoolean("youthModel", user.getYouthModel());
                            }

                            @Override
                            public void complete() {
                            }

                            @Override
                            public void onError(Throwable th) {
                                th.printStackTrace();
                                showToast(th.getMessage());
                            }

                            @Override
                            public void onSuccess(CommonResponse<User> commonResponse) {
                                if (!commonResponse.isSuccess()) {
                                    return;
                                }
                                User data = commonResponse.getData();
                                if (data == null) {
                                    return;
                                }
                                Log.d("====", new Gson().toJson(commonResponse));
                                UserInfoManager.getInstance().setAvator(data.getHeadimageurl());
                                UserInfoManager.getInstance().setCoin(data.getCoin());
                                UserInfoManager.getInstance().setCointHint(data.getCoinHit());
                                UserInfoManager.getInstance().setId(data.getId());
                                UserInfoManager.getInstance().setVip(data.getVip());
                                UserInfoManager.getInstance().setVipHint(data.getVipHint());
                                UserInfoManager.getInstance().setYouthModel(data.getYouthModel());
                                UserInfoManager.getInstance().setNickName(data.getNickname());
                                ExecutorUtils
                                        .getExecutor()
                                        .execute(() -> saveUserPrefs(data));
                            }
                        }
                );
    }

    /**
     * The type goes to the home-page API: 0 from initData, 1 from onRefresh. Every call also
     * refetches the user profile. On success, emojList is reloaded with defaults before
     * handleHomePage is posted to the UI thread, so the new local row is built from fresh data.
     * complete ends the refresh indicator.
     */
    private void loadHomePage(int type) {
        loadUserInfo();
        ApiClient.getInstance()
                .getHomePage(
                        type,
                        new ResultCallback<CommonResponse<HomePageResponse>>() {
                            // handleHomePage replaces items with a new list, so the adapter has to
                            // be given that list and fully redrawn.
                            private void dispatch(CommonResponse commonResponse) {
                                handleHomePage(commonResponse);
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void complete() {
                                refreshLayout.finishRefresh();
                            }

                            @Override
                            public void onError(Throwable th) {
                                showToast(th.getMessage());
                            }

                            @Override
                            public void onSuccess(CommonResponse<HomePageResponse> commonResponse) {
                                // A response that arrives after the fragment is detached is
                                // dropped, and items stays as it was.
                                if (getActivity() != null) {
                                    emojList =
                                            EmojDao
                                                    .getInstance()
                                                    .getEmojsWithDefault(true);
                                    getActivity()
                                            .runOnUiThread(
                                                    () -> dispatch(commonResponse)
                                            );
                                }
                            }
                        }
                );
    }

    /**
     * Wires the search, refresh and load-more listeners, and registers one item binder per row
     * bean class. Every class that handleHomePage or loadRecommend puts into items must be
     * registered here. localEmojItem gets this fragment as its VoidCallback, which leads to
     * onInvoke.
     */
    private void setupViews() {
        searchButton.setOnClickListener(
                HomeFragment.this::onSearchClick
        );
        searchLayout.setOnClickListener(
                HomeFragment.this::onSearchLayoutClick
        );
        refreshLayout.setOnRefreshListener(
                HomeFragment.this::onRefresh
        );
        refreshLayout.setOnLoadMoreListener(
                HomeFragment.this::onLoadMore
        );
        adapter = new MultiTypeAdapter();
        TextView textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12.0f);
        textView.setPadding(0, 100, 0, 100);
        recommendItem = new RecommondItem(getActivity());
        localEmojItem = new LocalEmojItem(getActivity(), this);
        adapter.register(
                HomeKeyWordsListBean.class,
                new KeyWordsItem(getActivity())
        );
        adapter.register(
                HomeBannerBean.class,
                new VajraItem(getActivity())
        );
        adapter.register(
                HomeHotListBean.class,
                new HotEmojItem(getActivity())
        );
        adapter.register(
                HomeStarListBean.class,
                new StarListItem(getActivity())
        );
        adapter.register(
                HomeRecommondResponse.class,
                recommendItem
        );
        adapter.register(
                HomePageResponse.SceneThemeEmojsBean.class,
                new SceneThemeItem(getActivity())
        );
        adapter.register(
                HomeInterestTasksBean.class,
                new StarTaskItem(getActivity())
        );
        adapter.register(
                HomeLocalEmojBean.class,
                localEmojItem
        );
        // Two columns, but the lookup returns 2 for every row class, so each row spans the full
        // width.
        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(getActivity(), 2);
        // Every known item spans the full width
        gridLayoutManager.setSpanSizeLookup(
                new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Relies on items holding exactly what the adapter shows at this position.
                        Object obj = items.get(position);
                        if (obj instanceof HomeKeyWordsListBean) {
                            return 2;
                        }
                        if (obj instanceof HomeBannerBean) {
                            return 2;
                        }
                        if (obj instanceof HomeHotListBean) {
                            return 2;
                        }
                        if (obj instanceof HomeInterestTasksBean) {
                            return 2;
                        }
                        if (obj instanceof HomePageResponse.SceneThemeEmojsBean) {
                            return 2;
                        }
                        if (obj instanceof HomeStarListBean) {
                            return 2;
                        }
                        if (obj instanceof HomeRecommondResponse) {
                            return 2;
                        }
                        if (obj instanceof HomeLocalEmojBean) {
                            return 2;
                        }
                        return 0;
                    }
                }
        );
        recyclerView.setLayoutManager(
                gridLayoutManager
        );
        recyclerView.setAdapter(adapter);
    }

    /**
     * The binder is updated directly even when no home page has produced a bean yet.
     */
    private void updateLocalEmoj() {
        // The local row's bean exists only once a home page has been shown.
        if (localEmojBean != null) {
            localEmojBean.setEmojList(emojList);
        }
        localEmojItem.setEmojs(emojList);
    }

    private void onSearchClick(View view) {
        AnalyticsHelper.getInstance().trackEvent("home_searchclick");
        SearchActivity.start(getActivity());
    }

    private void onSearchLayoutClick(View view) {
        AnalyticsHelper.getInstance().trackEvent("home_searchclick");
        SearchActivity.start(getActivity());
    }

    /**
     * Clears the paging state and the no-more-data flag set by loadRecommend, then reloads the
     * home page. The rebuilt items has no recommendation row, so the next load-more at offset 0
     * appends a new one.
     */
    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        this.recordOffset = 0;
        this.pageSize = 0;
        this.refreshLayout.setNoMoreData(false);
        loadHomePage(1);
    }

    private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // Uses the offset left by the previous recommendation response.
        loadRecommend(recordOffset);
    }

    /**
     * Exception handler for the update manager; it only prints the stack trace.
     */
    private static void printError(Exception exc) {
        exc.printStackTrace();
    }

    /**
     * Rebuilds items in a fixed order: banner if present, the local emoj row always, hot search
     * keywords if present, scene themes in server order with two special cases, the folded themes,
     * and hot emojs last. It then may start the update check. A null response or null data returns
     * early and leaves items unchanged. It must run on the UI thread, because the adapter is reset
     * right after.
     */
    private void handleHomePage(CommonResponse<HomePageResponse> commonResponse) {
        if (commonResponse == null) return;
        if (commonResponse.getData() == null) return;
        HomePageResponse homeBeanResponse = commonResponse.getData();
        items = new ArrayList<Object>();
        if (
                homeBeanResponse.getBanner() != null
                        && homeBeanResponse.getBanner().size() > 0
        ) {
            HomeBannerBean homeBannerBean = new HomeBannerBean();
            homeBannerBean.setBanner(homeBeanResponse.getBanner());
            items.add(homeBannerBean);
        }
        // The local row is always added, even when emojList is empty.
        localEmojBean = new HomeLocalEmojBean();
        localEmojBean.setEmojList(emojList);
        items.add(localEmojBean);
        if (
                homeBeanResponse.getHotSearchWords() != null
                        && homeBeanResponse.getHotSearchWords().size() > 0
        ) {
            HomeKeyWordsListBean homeKeyWordsListBean = new HomeKeyWordsListBean();
            homeKeyWordsListBean.setKeywords(homeBeanResponse.getHotSearchWords());
            items.add(homeKeyWordsListBean);
        }
        // Cleared on every rebuild so a refresh does not append folded themes twice.
        foldedThemes.clear();
        if (
                homeBeanResponse.getSceneThemeEmojs() != null
                        && homeBeanResponse.getSceneThemeEmojs().size() > 0
        ) {
            for (
                    int i = 0;
                    i < homeBeanResponse.getSceneThemeEmojs().size();
                    i++
            ) {
                HomePageResponse.SceneThemeEmojsBean data = homeBeanResponse.getSceneThemeEmojs().get(i);
                // Themes without any emoj items get no row at all.
                if (
                        data.getEmojItems() != null
                                && data.getEmojItems().size() > 0
                ) {
                    // A theme with this one title is followed directly by the star list row when
                    // star emojs exist. The star list appears nowhere else.
                    if (TextUtils.equals(data.getTitle(), "\u603c\u4eba")) {
                        items.add(data);
                        if (
                                homeBeanResponse.getStarEmojs() != null
                                        && homeBeanResponse.getStarEmojs().size() > 0
                        ) {
                            HomeStarListBean homeStarListBean = new HomeStarListBean();
                            homeStarListBean.setStarEmojsBeanList(homeBeanResponse.getStarEmojs());
                            items.add(homeStarListBean);
                        }
                    } else if (
                            TextUtils.equals(data.getTitle(), "\u5047\u7b11\u7537\u5b69")
                                    || TextUtils.equals(data.getTitle(), "\u5c0f\u732a\u4f69\u5947")
                                    || TextUtils.equals(data.getTitle(), "\u6743\u5f8b")
                                    || TextUtils.equals(data.getTitle(), "\u7f57\u7199")
                    ) {
                        foldedThemes.add(data);
                    } else {
                        items.add(data);
                    }
                }
            }
        }
        Iterator<HomePageResponse.SceneThemeEmojsBean> it = foldedThemes.iterator();
        while (it.hasNext()) {
            HomePageResponse.SceneThemeEmojsBean theme = it.next();
            items.add(theme);
        }
        if (
                homeBeanResponse.getHotEmojs() != null
                        && homeBeanResponse.getHotEmojs().size() > 0
        ) {
            HomeHotListBean homeHotBean = new HomeHotListBean();
            homeHotBean.setHotEmojsBeanList(homeBeanResponse.getHotEmojs());
            items.add(homeHotBean);
        }
        // Example: a build with version code 12 and a server versionCode of 13 shows the update
        // dialog once; a later refresh skips it because updateChecked is now true.
        HomePageResponse.UpdateBean updateBean = homeBeanResponse.getUpdate();
        if (
                !updateChecked
                        && updateBean != null
                        && BuildConfig.VERSION_CODE < updateBean.getVersionCode()
        ) {
            checkUpdate(updateBean);
            updateChecked = true;
        }
    }

    /**
     * Builds an UpdateAppManager with a GET request to the download URL, or to a fixed fallback
     * address when that URL is empty. parseJson ignores the fetched text and builds the dialog
     * data from the updateBean already received with the home page. hasNewApp then shows the
     * dialog.
     */
    private void checkUpdate(HomePageResponse.UpdateBean updateBean) {
        new com.vector.update_app.UpdateAppManager.Builder()
                .setActivity(getActivity())
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl(
                        TextUtils.isEmpty(
                                updateBean.getApkDownloadUrl()
                        ) ? "http://update.example/" : updateBean.getApkDownloadUrl()
                )
                .handleException(
                        HomeFragment::printError
                )
                .setPost(false)
                .setThemeColor(getResources().getColor(R.color.colorPrimaryDark))
                .setUpdateDialogFragmentListener(
                        new IUpdateDialogFragmentListener() {
                            @Override
                            public void onCancel(UpdateAppBean updateAppBean) {
                            }

                            @Override
                            public void onOpenMarket() {
                                // Opens the store listing for the app's package.
                                AppLauncher.getInstance().openMarket(getActivity(), "com.valberex.tomato");
                            }
                        }
                )
                .build()
                .checkNewApp(
                        new com.vector.update_app.UpdateCallback() {
                            @Override
                            public void onAfter() {
                                // Closes whichever dialog DialogUtils is currently tracking, once
                                // the check finishes.
                                DialogUtils.dismissCurrentDialog();
                            }

                            @Override
                            public void onBefore() {
                            }

                            @Override
                            protected UpdateAppBean parseJson(String str) {
                                UpdateAppBean updateAppBean = new UpdateAppBean();
                                StringBuffer stringBuffer = new StringBuffer();
                                // Joins the content lines with newlines and no trailing newline:
                                // ["a", "b", "c"] gives "a\nb\nc", and an empty list gives an
                                // empty log.
                                for (
                                        int i = 0;
                                        i < updateBean.getContents().size();
                                        i++
                                ) {
                                    if (i != updateBean.getContents().size() - 1) {
                                        stringBuffer.append(updateBean.getContents().get(i) + "\n");
                                    } else {
                                        stringBuffer.append(updateBean.getContents().get(i));
                                    }
                                }
                                Log.v("", "解析成功");
                                // The title is shown as the new version, the joined contents as
                                // the update log, and the server's force flag is passed as the
                                // constraint.
                                updateAppBean.setUpdate("Yes").setNewVersion(updateBean.getTitle()).setApkFileUrl(updateBean.getApkDownloadUrl()).setUpdateLog(stringBuffer.toString())
                                        .setConstraint(updateBean.getForce());
                                Log.v("", "有新版本");
                                return updateAppBean;
                            }

                            @Override
                            protected void hasNewApp(UpdateAppBean updateAppBean, com.vector.update_app.UpdateAppManager manager) {
                                manager.showDialogFragment();
                            }
                        }
                );
    }

    /**
     * Finds the views and sets the refresh header. setupViews must run before loadHomePage,
     * because the response callbacks use adapter and refreshLayout. The isRegistered guard
     * prevents a second EventBus registration if this runs again while still registered.
     */
    @Override
    protected void initData(Bundle savedInstanceState, boolean created) {
        searchLayout = rootView.findViewById(R.id.search_ly);
        refreshLayout = rootView.findViewById(R.id.smart);
        recyclerView = rootView.findViewById(R.id.recycle_view);
        topImage = rootView.findViewById(R.id.iv_top_item);
        searchButton = rootView.findViewById(R.id.btn_search);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        setupViews();
        loadHomePage(0);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AnalyticsHelper.getInstance().trackEvent("home_show");
    }

    /**
     * Opens a single-image picker with compression and no cropping. The compressed path is stored
     * as a type-1 Emoj; a null or empty result stores nothing. The local row is not refreshed
     * here. It changes only when an Emoj event reaches refreshEmoj.
     */
    public void openGallery() {
        PictureSelector
                .create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineProvider.getEngine())
                .maxSelectNum(1)
                .isCompress(true)
                .isEnableCrop(false)
                .circleDimmedLayer(false)
                .isCropDragSmoothToCenter(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .forResult(
                        new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onResult(List<LocalMedia> list) {
                                if (
                                        list != null
                                                && list.size() > 0
                                ) {
                                    String compressPath = list.get(0).getCompressPath();
                                    Emoj emoj = new Emoj();
                                    emoj.setFilePath(compressPath);
                                    emoj.setType(1);
                                    EmojDao.getInstance().add(emoj);
                                }
                            }
                        }
                );
    }

    /**
     * Called through the VoidCallback given to localEmojItem. On API 23 and above, the permission
     * map is filled once (only while it is empty) with camera and storage permissions and their
     * explanation strings. The gallery then opens only when checkAndRequestPermissions returns
     * true. Older versions grant permissions at install, so the gallery opens directly.
     */
    @Override
    public void onInvoke() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (
                    permissionNames.size()
                            < 1
            ) {
                permissionNames.put(
                        "android.permission.CAMERA",
                        R.string.permission_photo
                );
                permissionNames.put(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        R.string.permission_storage
                );
                permissionNames.put(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        R.string.permission_storage
                );
            }
            if (
                    checkAndRequestPermissions(
                            false,
                            permissionNames.keySet().toArray(new String[0])
                    )
            ) {
                openGallery();
            }
        } else openGallery();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initData, which registers again the next time the view is
        // set up.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void refreshEmoj(Emoj emoj) {
        loadLocalEmojs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setHasNotch(EventNotch eventNotch) {
        if (
                eventNotch.isHasNotch()
                        && getActivity() instanceof BaseActivity
                        && ((BaseActivity) getActivity()).immersive
        ) {
            ConstraintLayout.LayoutParams topImageParams = (ConstraintLayout.LayoutParams) topImage.getLayoutParams();
            topImageParams.height = DisplayUtils.dp2px(getActivity(), 121.0f);
            ConstraintLayout.LayoutParams searchLayoutParams = (ConstraintLayout.LayoutParams) searchLayout.getLayoutParams();
            searchLayoutParams.topMargin = DisplayUtils.dp2px(getActivity(), 48.0f);
            topImage.setLayoutParams(topImageParams);
            searchLayout.setLayoutParams(searchLayoutParams);
        }
    }
}
