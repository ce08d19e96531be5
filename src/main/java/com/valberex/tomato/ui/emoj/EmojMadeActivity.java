/*
 * Builds an emoji on a canvas. A base picture is loaded through Glide into main_image and the
 * bitmap field, and props and text are layered on the sticker view. generate() renders the whole
 * rl_emoj_bg layout into a bitmap, saves it as a gallery file and records it as a stored Emoj.
 * Choices come back through the public onPropSelected, showEmoj and showDefaultEmojs, through
 * onActivityResult for the list and eraser screens, and through EventEmojDetails for search. Each
 * page fetches and shows its course on its first visit, and leaving with content on the canvas
 * asks to save first.
 */
package com.valberex.tomato.ui.emoj;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valberex.tomato.R;
import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.bean.course.CourseResponse;
import com.valberex.tomato.bean.emoj.Emoj;
import com.valberex.tomato.bean.emoj.EmojDetailsResponse;
import com.valberex.tomato.bean.emoj.EmojMakeResponse;
import com.valberex.tomato.bean.event.EventEmojDetails;
import com.valberex.tomato.callback.BitmapSaveTask;
import com.valberex.tomato.callback.ResultCallback;
import com.valberex.tomato.db.dao.EmojDao;
import com.valberex.tomato.dialog.ShareChannelDialog;
import com.valberex.tomato.dialog.ShareDialog;
import com.valberex.tomato.http.ApiClient;
import com.valberex.tomato.ui.DouTuActivity;
import com.valberex.tomato.ui.emoj.fragment.EmojListFragment;
import com.valberex.tomato.ui.emoj.fragment.EmojWordFragment;
import com.valberex.tomato.ui.emoj.fragment.MyEmojFragment;
import com.valberex.tomato.ui.search.SearchActivity;
import com.valberex.tomato.ui.task.UploadTaskActivity;
import com.valberex.tomato.utils.DialogUtils;
import com.valberex.tomato.utils.FileSaveHelper;
import com.valberex.tomato.utils.PreferenceStore;
import com.valberex.tomato.utils.ReportManager;
import com.valberex.tomato.utils.ShareHelper;
import com.xinlan.imageeditlibrary.editimage.view.Sticker;
import com.xinlan.imageeditlibrary.editimage.view.TextStickerView;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import app.binding.ActivityEmojMadeBinding;

/**
 * The emoji maker: a base picture (main_image) under the sticker view, and below it a pager with the
 * server's faces, expressions and props (types 1, 2, 3), the text tool and the stored emojis.
 */
public class EmojMadeActivity extends BaseActivity {
    /**
     * Request code whose OK result carries AllListActivity.EXTRA_TYPE and EXTRA_RECORD;
     * onActivityResult passes them to onPropSelected, with the type defaulting to 1.
     */
    public static final int REQUEST_ALL_LIST = 101;
    /**
     * Request code for EmojMatActivity; on OK the erased picture is read back from
     * EmojMatActivity.matFile and becomes the base.
     */
    private static final int REQUEST_MAT = 102;
    /**
     * Pager indexes of the text tool and the stored emojis; they must match the order of the
     * fragments built in initPager and of TITLES.
     */
    private static final int PAGE_WORD = 3;
    private static final int PAGE_MY = 4;
    /**
     * Tab labels, one per pager page in the same order; the navigator's count uses this length, so
     * it must equal the fragment count.
     */
    private static final String[] TITLES = {"形象", "表情", "道具", "文字", "我的"};

    public ActivityEmojMadeBinding binding;
    /**
     * The base picture, null until one is chosen.
     */
    public Bitmap bitmap;
    /**
     * Size of the canvas (rl_emoj_bg), known once it is laid out.
     */
    public int width;
    public int height;
    /**
     * Text editor overlay added into rl_emoj_bg; a tap on a text sticker switches to the text page
     * and hands that sticker to it for editing.
     */
    public TextStickerView textStickerView;
    /**
     * Emoji passed by launchWithDetail, null after a plain launch; it is also given to the three
     * list fragments.
     */
    private HomePageResponse.HotEmojsBean emojsBean;
    /**
     * Saves the generated picture into a gallery entry; created in onCreate, before any generate
     * call can run.
     */
    private FileSaveHelper fileSaveHelper;

    /**
     * Opens an empty maker; emojsBean stays null, so no base is loaded.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, EmojMadeActivity.class));
    }

    /**
     * Opens the maker with a preset emoji; the bean travels as a Serializable extra and is read
     * back in onCreate.
     */
    public static void launchWithDetail(Context context, HomePageResponse.HotEmojsBean emojsBean) {
        Intent intent = new Intent(context, EmojMadeActivity.class);
        intent.putExtra("emojsBean", emojsBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmojMadeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered before any load starts and unregistered in onDestroy, so onEmojDetails only
        // runs while the activity exists.
        EventBus.getDefault().register(this);
        fileSaveHelper = new FileSaveHelper(this);
        emojsBean = (HomePageResponse.HotEmojsBean) getIntent().getSerializableExtra("emojsBean");
        textStickerView = new TextStickerView(this, binding.sticker);
        binding.rlEmojBg.addView(textStickerView);
        // The layout has no size until it is laid out, so width and height are read in a posted
        // runnable; until it runs, both stay 0.
        binding.rlEmojBg.post(() -> {
            width = binding.rlEmojBg.getWidth();
            height = binding.rlEmojBg.getHeight();
        });
        initPager();
        // The faces page (type 1) shows first, and onPageSelected only fires on a change, so its
        // course is checked here.
        showCourseFirstTime(1);
        // A tap on a text sticker moves to the text page and loads that sticker's id and colour
        // into the editor.
        binding.sticker.setOnClickTextStickerListener((sticker, stickerId, color) -> {
            binding.viewpager.setCurrentItem(PAGE_WORD);
            textStickerView.edit(sticker, stickerId, color);
        });
        binding.tvPre.setOnClickListener(v -> binding.sticker.undo());
        binding.tvNext.setOnClickListener(v -> binding.sticker.redo());
        binding.tvSticker.setOnClickListener(v -> binding.viewpager.setCurrentItem(0));
        binding.tvWord.setOnClickListener(v -> binding.viewpager.setCurrentItem(PAGE_WORD));
        binding.tvMy.setOnClickListener(v -> binding.viewpager.setCurrentItem(PAGE_MY));
        binding.tvSearch.setOnClickListener(v ->
                startActivity(new Intent(this, SearchActivity.class).putExtra("fromDetail", true)));
        // Passes the current base, which may be null; EmojMatActivity then asks the user to pick a
        // picture instead.
        binding.tvMat.setOnClickListener(v -> EmojMatActivity.start(this, bitmap, REQUEST_MAT));
        binding.tvExpand.setOnClickListener(v -> binding.expandableLayout.toggle());
        binding.tvClose.setOnClickListener(v -> onBackPressed());
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        // Course types are the page index + 1; for example, the props page (index 2) asks for
        // course 3, and the stored-emoji page (index 4) asks for type 5.
        binding.tvCourse.setOnClickListener(v -> showCourse(binding.viewpager.getCurrentItem() + 1));
        binding.tvJiaocheng.setOnClickListener(v -> DialogUtils.showUsageGuide(this));
        // The preset base is loaded only after the pager and the listeners are ready.
        if (emojsBean != null) {
            loadDetail(emojsBean);
        }
    }

    private void initPager() {
        // All five fragments are made up front and kept in a fixed list, so getItem always returns
        // the same instances; the first three differ only by type (1 faces, 2 expressions, 3
        // props).
        List<Fragment> fragments = Arrays.asList(EmojListFragment.newInstance(1, emojsBean),
                EmojListFragment.newInstance(2, emojsBean), EmojListFragment.newInstance(3, emojsBean),
                new EmojWordFragment(), new MyEmojFragment());
        // A limit equal to the page count keeps every page attached once created, so switching
        // tabs does not rebuild them.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(TITLES[index]);
                titleView.setNormalColor(getResources().getColor(R.color.text_color_999));
                titleView.setSelectedColor(getResources().getColor(R.color.app_color_theme_3));
                titleView.setOnClickListener(v -> binding.viewpager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn under the titles; only the title colours mark the
                // selection.
                return null;
            }
        });
        binding.tabLayout.setNavigator(navigator);
        binding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions map to course types 1 to 5; showCourseFirstTime ignores type 5, the
                // stored-emoji page.
                showCourseFirstTime(position + 1);
            }
        });
        // Keeps the title strip's scroll and selection in step with the pager's swipes.
        ViewPagerHelper.bind(binding.tabLayout, binding.viewpager);
    }

    /**
     * An emoji from the server (id > 0) is looked up and its picture becomes the base; a local one
     * carries its file path as imageUrl.
     */
    private void loadDetail(HomePageResponse.HotEmojsBean emoj) {
        // An id of 0 or below has no server record, so the imageUrl, whether a URL or a file path,
        // is loaded directly.
        if (emoj.getId() <= 0) {
            loadBitmap(emoj.getImageUrl(), this::showBase);
            return;
        }
        // Reported for every server emoji opened, before the details request and whatever its
        // outcome.
        ReportManager.getInstance().reportProgress(emoj.getId());
        ApiClient.getInstance().getEmojDetails(emoj.getId(), new ResultCallback<CommonResponse<EmojDetailsResponse>>() {
            @Override
            public void complete() {
            }

            @Override
            public void onError(Throwable t) {
                showToast(t.getMessage());
            }

            @Override
            public void onSuccess(CommonResponse<EmojDetailsResponse> response) {
                // The base comes from the image in the details response, not from the URL in the
                // passed bean.
                loadBitmap(response.getData().getEmoj().getImageUrl(), EmojMadeActivity.this::showBase);
            }
        });
    }

    /**
     * Loads url as a bitmap through Glide and hands it to consumer; a failed load calls nothing,
     * and the target keeps no reference, so onLoadCleared has nothing to release.
     */
    private void loadBitmap(String url, Consumer<Bitmap> consumer) {
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                consumer.accept(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * The bitmap is kept in the field as well as displayed, because the eraser button and the back
     * check read the field.
     */
    private void showBase(Bitmap picture) {
        bitmap = picture;
        binding.mainImage.setImageBitmap(picture);
    }

    /**
     * A face (1) or expression (2) becomes the base picture, a prop (3) is added as a sticker.
     */
    public void onPropSelected(int type, EmojMakeResponse.PropsBean.RecordsBean record) {
        // Props are added to the sticker view through addBitmapSticker; any other type replaces
        // the base, so type 2 goes to showBase.
        loadBitmap(record.getImageUrl(), type == 3 ? binding.sticker::addBitmapSticker : this::showBase);
    }

    /**
     * Back to the server's default set, the first tab.
     */
    public void showDefaultEmojs() {
        binding.viewpager.setCurrentItem(0);
    }

    /**
     * Type 0 emojis are remote and use imageUrl; others, such as the type 1 emojis that generate()
     * stores, use the local file path.
     */
    public void showEmoj(Emoj emoj) {
        loadBitmap(emoj.getType() == 0 ? emoj.getImageUrl() : emoj.getFilePath(), this::showBase);
    }

    /**
     * Generation writes to shared storage, so it only runs inside withStoragePermission.
     */
    public void checkPermissionsAndGenerate() {
        withStoragePermission(this::generate);
    }

    /**
     * Draws the canvas (base picture and stickers, without their handles), writes it as a GIF into
     * a new gallery entry, stores it as an emoji and offers the next steps.
     */
    private void generate() {
        // Selection is cleared first so that the selection frame and handles stay out of the
        // rendered image.
        for (Sticker sticker : binding.sticker.getBank().values()) {
            sticker.selected = false;
        }
        // The size is read at save time rather than from width and height, so it matches the
        // current layout.
        Bitmap result = Bitmap.createBitmap(binding.rlEmojBg.getWidth(), binding.rlEmojBg.getHeight(), Bitmap.Config.ARGB_8888);
        binding.rlEmojBg.draw(new Canvas(result));
        // The timestamp gives each save a distinct name; the callback reports whether the entry
        // was created, its file path in entry, and a message on failure.
        fileSaveHelper.saveImage("emoj_" + System.currentTimeMillis() + ".gif", (success, entry, msg, uri) -> {
            if (!success) {
                showToast(msg);
                return;
            }
            // BitmapSaveTask writes the bitmap to that path; only on success is the entry
            // published and the emoji recorded.
            new BitmapSaveTask(new File(entry), new BitmapSaveTask.SaveListener() {
                @Override
                public void onFailure(Exception e) {
                    e.printStackTrace();
                }

                @Override
                public void onSuccess(String path) {
                    // The gallery entry is published only after its file has been written.
                    fileSaveHelper.publishPending(getContentResolver());
                    Emoj emoj = new Emoj();
                    emoj.setFilePath(path);
                    // Type 1 marks a local file emoji, which showEmoj loads by file path.
                    emoj.setType(1);
                    EmojDao.getInstance().add(emoj);
                    // The in-memory result is passed on for the dialog preview, and the path for
                    // any later sending or sharing.
                    showNext(result, path);
                }
            }).execute(result);
        });
    }

    /**
     * The next-step sheet: post the saved emoji to the community, send it to the chat, or share it
     * to QQ or WeChat.
     */
    private void showNext(Bitmap result, String path) {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setListener((option, sheet) -> {
            if (option == ShareDialog.OPTION_SEND_TASK) {
                startActivity(new Intent(this, UploadTaskActivity.class).putExtra("image", path));
            } else if (option == ShareDialog.OPTION_SEND_IM) {
                startActivity(new Intent(this, DouTuActivity.class).putExtra("image", path));
            } else {
                // Every other option is a share: QQ maps to PLATFORM_QQ, and anything else goes to
                // WeChat.
                new ShareChannelDialog(this, new File(path), shareListener)
                        .share(option == ShareDialog.OPTION_SHARE_QQ ? ShareHelper.PLATFORM_QQ : ShareHelper.PLATFORM_WEIXIN);
            }
        });
        // The preview is set only when showSafely actually showed the dialog.
        DialogUtils.showSafely(dialog);
        if (dialog.isShowing()) {
            dialog.setImage(result);
        }
    }

    /**
     * Shared by every share dialog opened from showNext; success opens the success dialog and
     * failure shows a toast.
     */
    private final ShareChannelDialog.ShareListener shareListener = new ShareChannelDialog.ShareListener() {
        @Override
        public void onShareSuccess(int shareType) {
            DialogUtils.showShareSuccessDialog(EmojMadeActivity.this);
        }

        @Override
        public void onShareFailure(int shareType) {
            showToast("分享失败");
        }
    };

    /**
     * The course of a type (page + 1: faces, expressions, props, text) shows by itself until
     * CourseDialog has shown it once.
     */
    private void showCourseFirstTime(int type) {
        // Only types 1 to 4 qualify, so the stored-emoji page never shows a course on its own; the
        // flag key is the base key plus the type, so type 2 reads KEY_EMOJ_MADE_FIRST_SHOW_COURSE
        // + 2, defaulting to true.
        if (type <= PAGE_WORD + 1 && PreferenceStore.getBoolean(PreferenceStore.KEY_EMOJ_MADE_FIRST_SHOW_COURSE + type, true)) {
            showCourse(type);
        }
    }

    /**
     * Fetches the course from the server every time, so each tap on tvCourse makes a new request.
     */
    private void showCourse(int type) {
        ApiClient.getInstance().getCourse(type, new ResultCallback<CommonResponse<CourseResponse>>() {
            @Override
            public void complete() {
            }

            @Override
            public void onError(Throwable t) {
                showToast(t.getMessage());
            }

            @Override
            public void onSuccess(CommonResponse<CourseResponse> response) {
                DialogUtils.showCourseDialog(EmojMadeActivity.this, response.getData(), type);
            }
        });
    }

    /**
     * With a picture or stickers on the canvas, asks whether to save before leaving.
     */
    @Override
    public void onBackPressed() {
        // An empty canvas, with no base and no stickers, leaves at once without asking.
        if (bitmap == null && binding.sticker.getBank().isEmpty()) {
            super.onBackPressed();
            return;
        }
        // Confirming saves through the permission-guarded generate and does not finish here;
        // declining finishes without saving.
        DialogUtils.showConfirmDialog(this, confirmed -> {
            if (confirmed) {
                checkPermissionsAndGenerate();
            } else {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to ShareHelper first, whatever its code, so share results arrive even
        // when the code is not OK.
        ShareHelper.onActivityResult(requestCode, resultCode, data, this);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ALL_LIST) {
            onPropSelected(data.getIntExtra(AllListActivity.EXTRA_TYPE, 1),
                    (EmojMakeResponse.PropsBean.RecordsBean) data.getSerializableExtra(AllListActivity.EXTRA_RECORD));
        } else if (requestCode == REQUEST_MAT) {
            // EmojMatActivity wrote the erased picture to matFile before returning OK, so it is
            // decoded from there.
            showBase(BitmapFactory.decodeFile(EmojMatActivity.matFile(this).getPath()));
        }
    }

    /**
     * An emoji picked in the search opened from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmojDetails(EventEmojDetails event) {
        // Takes the same path as a preset bean from launchWithDetail; the new base replaces the
        // current one, and the stickers stay.
        loadDetail(event.getEmojsBean());
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
