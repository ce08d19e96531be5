/*
 * Hosts the home screen, made of a bottom tab row whose buttons come from the server and a content
 * area where tab fragments stay added and are toggled with hide and show. onCreate restores the
 * cached user profile into UserInfoManager, requests permissions and then fetches the buttons, and
 * the response picks a default tab. switchTab is the single path for every selection, whether it
 * comes from the server default, a tap or a HomeInterestTasksBean event on EventBus. It either
 * launches a separate activity for the bqzz, doutu and mht routes or swaps fragments tagged by tab
 * index. selectedIndex and firstLoad carry state between these calls.
 */
package com.valberex.tomato;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.valberex.tomato.adapter.HomeBottomBtnAdapter;
import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.bean.event.EventNotch;
import com.valberex.tomato.bean.home.HomeBottomBtn;
import com.valberex.tomato.bean.home.HomeInterestTasksBean;
import com.valberex.tomato.bean.user.UserInfoManager;
import com.valberex.tomato.callback.ResultCallback;
import com.valberex.tomato.http.ApiClient;
import com.valberex.tomato.ui.DouTuActivity;
import com.valberex.tomato.ui.cartoonize.CartoonizeActivity;
import com.valberex.tomato.ui.emoj.EmojMadeActivity;
import com.valberex.tomato.ui.fragment.HomeFragment;
import com.valberex.tomato.ui.fragment.MyFragment;
import com.valberex.tomato.ui.task.TaskFragment;
import com.valberex.tomato.utils.LogUtils;
import com.valberex.tomato.utils.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityMainBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    private SharedPreferences prefs;

    private ActivityMainBinding binding;

    private HomeBottomBtnAdapter adapter;

    private ArrayList<HomeBottomBtn> bottomBtns;

    /**
     * Index of the visible tab, where -1 means none yet. It also names the fragment tag to hide on
     * the next switch, so it changes only after a commit.
     */
    private int selectedIndex = -1;

    /**
     * Starts true and turns false once the adapter already has a selection, which keeps the
     * automatic first selection out of the tab-click analytics. Nothing sets it back to true.
     */
    private boolean firstLoad=true;
    /**
     * The bqzz, doutu and mht routes start their own activities and return before touching the
     * adapter or selectedIndex, so the previous tab stays highlighted. Other routes map to
     * fragments tagged by index.
     */
    private void switchTab(int index, String route) {

        // Re-selecting the shown tab does nothing, so its fragment is not re-added and no event is
        // logged.
        if (selectedIndex == index) {
            return;
        }

        if (TextUtils.isEmpty(route)) {
            return;
        }

        if (TextUtils.equals(route, "bqzz")) {
            AnalyticsHelper.getInstance().trackEvent("home_diytabclick");
            EmojMadeActivity.launch(context);
            return;
        }

        if (TextUtils.equals(route, "doutu")) {
            AnalyticsHelper.getInstance().trackEvent("home_battleclick");
             startActivity(new Intent(this, DouTuActivity.class));
            return;
        }

        if (TextUtils.equals(route, "mht")) {
            AnalyticsHelper.getInstance().trackEvent("home_cartoonclick");
            startActivity(new Intent(this, CartoonizeActivity.class));
            return;
        }
        // Once the adapter reports a position other than -1, an earlier selection exists, so this
        // and later fragment-tab switches log click events.
        if(adapter.getSelectedPosition()!=-1){
            firstLoad=false;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Fragments are tagged with the string form of the tab index, so tab 2 is tag "2".
        // Returning to a tab therefore reuses the existing instance and keeps its state.
        Fragment newFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(index));

        // There is no default branch, so for any other route newFragment stays as whatever the tag
        // lookup found, possibly null.
        switch (route) {
            case "shouye":
                if (newFragment == null) {
                    newFragment = new HomeFragment();
                }
                if(!firstLoad){
                    AnalyticsHelper.getInstance().trackEvent("home_hometabclick");
                }

                break;
            case "pb":
                if(!firstLoad){
                    AnalyticsHelper.getInstance().trackEvent("home_comclick");
                }
                if (newFragment == null) {
                    newFragment = new TaskFragment();
                }
                break;
            case "wd":
                if(!firstLoad){
                    AnalyticsHelper.getInstance().trackEvent("home_myclick");
                }

                if (newFragment == null) {
                    newFragment = new MyFragment();
                }
                break;
        }

        adapter.setSelectedPosition(index);

        // The isAdded check prevents adding the same fragment twice. An existing instance is only
        // shown.
        if (newFragment != null && !newFragment.isAdded()) {
            fragmentTransaction.add(R.id.main_content, newFragment, String.valueOf(index));
        }

        // The status bar is black for wd and the theme colour for pb and shouye. Any other route
        // keeps the current colour.
        if (TextUtils.equals(route, "wd")) {
            com.jaeger.library.StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black), 1);
        } else if (TextUtils.equals(route, "pb") || TextUtils.equals(route, "shouye")) {
            com.jaeger.library.StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_color_theme_3), 1);
        }

        // While selectedIndex is still -1, tag "-1" matches nothing, so the first switch hides no
        // fragment.
        Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(selectedIndex));
        if (oldFragment != null) {
            fragmentTransaction.hide(oldFragment);
        }

        // With no fragment there is nothing to show, so the transaction is not committed and
        // selectedIndex keeps its old value.
        if (newFragment == null) return;

        fragmentTransaction.show(newFragment);

        fragmentTransaction.commit();

        // This is recorded only after the commit, so the next call hides this tab's fragment.
        selectedIndex = index;

    }

    /**
     * Fetches the tab buttons asynchronously. The grid gets one column per button, so all buttons
     * sit in a single row.
     */
    private void loadBottomBtns() {

        ApiClient.getInstance().getBottomButtons(new ResultCallback<CommonResponse<ArrayList<HomeBottomBtn>>>() {
            @Override
            public void onSuccess(CommonResponse<ArrayList<HomeBottomBtn>> response) {
                if (response.isSuccess() && response.getData() != null) {

                    bottomBtns = response.getData();
                    binding.rvTab.setLayoutManager(new GridLayoutManager(MainActivity.this, bottomBtns.size()));
                    adapter.setData(bottomBtns);
                    adapter.notifyDataSetChanged();

                    // 解析 bottomBtns 的 route
                    String route="";
                    // Picks the first button flagged isDefault. If none is flagged, route stays
                    // empty, and since an empty route is not native the fallback below is skipped
                    // and no tab is shown.
                    for (int i = 0; i < bottomBtns.size(); i++) {
                        if (bottomBtns.get(i).isDefault) {
                            route=bottomBtns.get(i).route;
                            switchTab(i, bottomBtns.get(i).route);
                            break;
                        }
                    }

                    // the default route opens a separate page, so select the first real tab instead
                    if (isNativeRoute(route)) {
                        // For example, with buttons [mht (default), shouye, wd], switchTab(0,
                        // "mht") opens CartoonizeActivity, and this loop then selects index 1,
                        // shouye, as the visible tab.
                        for (int i = 0; i < bottomBtns.size(); i++) {
                            if (!isNativeRoute(bottomBtns.get(i).route)) {
                                switchTab(i, bottomBtns.get(i).route);
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                // On failure only the message is shown, the tab row stays empty and the fetch is
                // not retried.
                showToast(e.getMessage());
            }

            @Override
            public void complete() {

            }
        });
    }

    // routes that open their own activity instead of a tab fragment
    private boolean isNativeRoute(String route) {
        return TextUtils.equals(route, "bqzz") || TextUtils.equals(route, "doutu") || TextUtils.equals(route, "mht");
    }
    @Override
    protected void showPermissionDenied() {
        super.showPermissionDenied();
        LogUtils.log("拒绝了权限");
    }
    @Override
    public void showNotch() {
        super.showNotch();
        // Posts EventNotch(true) so other EventBus subscribers can react to the notch.
        EventBus.getDefault().post(new EventNotch(true));
    }

    @Override
    public void onPermissionRejected(int requestCode, List<String> deniedPermissions, boolean permanentlyRejected) {

    }
    /**
     * Runs on the main thread and switches to the first tab whose route is pb. If that tab is
     * already shown, switchTab returns early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(HomeInterestTasksBean bean) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (TextUtils.equals(adapter.getData().get(i).route, "pb")) {
                switchTab(i,"pb");
                break;
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindow();
        // Registration is checked first because EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The adapter starts empty and is filled when loadBottomBtns succeeds. It must exist
        // before that callback and before any event reads adapter.getData().
        adapter = new HomeBottomBtnAdapter(this, new ArrayList<>());
        binding.rvTab.setAdapter(adapter);

        // Profile values cached in PreferenceStore seed UserInfoManager before any fragment is
        // created. Missing numbers default to 0 and missing flags to false.
        UserInfoManager.getInstance().setAvator(PreferenceStore.getString("avator"));
        UserInfoManager.getInstance().setNickName(PreferenceStore.getString("nickname"));
        UserInfoManager.getInstance().setCoin(PreferenceStore.getInt("coin",0));
        UserInfoManager.getInstance().setCointHint(PreferenceStore.getString("coinHit"));

        UserInfoManager.getInstance().setId(PreferenceStore.getInt("id", 0));
        UserInfoManager.getInstance().setVip(PreferenceStore.getBoolean("vip",false));
        UserInfoManager.getInstance().setVipHint(PreferenceStore.getString("vipHint"));

        UserInfoManager.getInstance().setYouthModel(PreferenceStore.getBoolean("youthModel",false));

        // Requests every permission listed in permissionMap in one call.
        requestPermission(true,permissionMap.keySet().toArray(new String[0]));
        loadBottomBtns();

        ApiClient.getInstance().loadUsageGuide();

        // Taps can only arrive once the adapter has buttons, which happens after the fetch
        // responds, so setting the listener here is early enough.
        adapter.setOnItemClickListener(new HomeBottomBtnAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull HomeBottomBtn homeBottomBtn, int position) {

                switchTab(position, homeBottomBtn.route);
            }
        });
    }

    @Override
    protected void onDestroy() {
         // MobclickAgent is told the process is ending before the activity goes. Unregistering
         // stops EventBus from delivering to a destroyed activity.
         MobclickAgent.onKillProcess(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
