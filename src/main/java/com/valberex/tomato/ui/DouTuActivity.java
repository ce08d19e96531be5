/*
 * Runs a group emoji chat over the shared ChatWebSocketClient: onCreate registers on EventBus and
 * then joins, and the socket's replies arrive as events. ListEvent replaces the whole message
 * list, PhotoEvent appends new messages, StatusEvent bumps a message's counters and SendEvent
 * reports a lost connection. msgs is the one list MsgAdapter draws behind a fixed head row, so
 * every adapter position is a msgs index plus one. Emojis from the album, both pickers,
 * SearchEvent or the launching intent all go out through sendMedia. Nothing is added to msgs
 * locally: a sent emoji or a tapped count shows only once the socket echoes it back.
 */
package com.valberex.tomato.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.AnalyticsHelper;
import com.valberex.tomato.R;
import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.bean.IMBean;
import com.valberex.tomato.bean.SendStatus;
import com.valberex.tomato.bean.emoj.Emoj;
import com.valberex.tomato.bean.event.ListEvent;
import com.valberex.tomato.bean.event.PhotoEvent;
import com.valberex.tomato.bean.event.SearchEvent;
import com.valberex.tomato.bean.event.SendEvent;
import com.valberex.tomato.bean.event.StatusEvent;
import com.valberex.tomato.bean.um.UmEventId;
import com.valberex.tomato.bean.user.UserInfoManager;
import com.valberex.tomato.callback.ResultCallback;
import com.valberex.tomato.db.dao.EmojDao;
import com.valberex.tomato.http.ApiClient;
import com.valberex.tomato.socket.ChatWebSocketClient;
import com.valberex.tomato.ui.fragment.ImMyFragment2;
import com.valberex.tomato.ui.fragment.MyEmojFragment;
import com.valberex.tomato.utils.ImageEngineProvider;
import com.valberex.tomato.utils.GlideImageLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.enums.ReadyState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.binding.ImViewBinding;
import app.binding.ItemHeadViewDoutuBinding;
import app.binding.LeftViewBinding;
import app.binding.RightViewItemBinding;

/**
 * 斗图群聊: the group of ChatWebSocketClient, others' emojis on the left and the user's on the
 * right, each with like/step/collect counts. The bottom bar opens the emoji pickers and the album;
 * a picked emoji is sent to the group (a local file is uploaded first).
 */
public class DouTuActivity extends BaseActivity {

    /** The op of a 1003 status message. */
    public static final int OP_LIKE = 1;
    public static final int OP_STEP = 2;
    public static final int OP_COLLECT = 3;

    public ImViewBinding binding;
    /**
     * Messages in display order; adapter position i shows msgs.get(i - 1) because row 0 is the
     * group head.
     */
    private final List<IMBean.MsgsBean> msgs = new ArrayList<>();
    private final MsgAdapter adapter = new MsgAdapter();
    /**
     * Both pickers are created once per activity, so showPicker swaps the same two instances back
     * and forth.
     */
    private final MyEmojFragment myEmojFragment = new MyEmojFragment();
    private final ImMyFragment2 imMyFragment2 = new ImMyFragment2();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsHelper.getInstance().trackEvent(UmEventId.battle_show);
        binding.ivBack.setOnClickListener(v -> finish());
        // Read once here; the coin count is not refreshed while the screen stays open.
        binding.tvJf.setText("积分 " + UserInfoManager.getInstance().getCoin());
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(adapter);
        // Pull-to-refresh rejoins the group; the spinner is stopped by onListEvent or by a closed
        // SendEvent.
        binding.nvScroll.setOnRefreshListener(layout -> connect());
        binding.tvEmoj.setOnClickListener(v -> {
            AnalyticsHelper.getInstance().trackEvent(UmEventId.battle_myemojiclick);
            showPicker(myEmojFragment);
        });
        binding.tvCai.setOnClickListener(v -> showPicker(imMyFragment2));
        binding.tvAlbum.setOnClickListener(v -> {
            AnalyticsHelper.getInstance().trackEvent(UmEventId.battle_albumclick);
            // An album picture goes straight to the group as a local path; onAddEmojClick stores
            // one instead.
            openGallery(this::sendMedia);
        });
        // The arrow only shows or hides the picker area; the fragment inside stays.
        binding.ivIsOpen.setOnClickListener(v -> binding.flEmoji.setVisibility(
                binding.flEmoji.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // The user's own emojis are the picker shown first.
        showPicker(myEmojFragment);
        // Registering before connect() means the ListEvent answering the first registration cannot
        // arrive while nobody is subscribed.
        eventBus.register(this);
        connect();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps socket events from reaching this destroyed activity; closing
        // the shared client means the next visit takes the reconnect branch of connect().
        eventBus.unregister(this);
        ChatWebSocketClient.getInstance().close();
        super.onDestroy();
    }

    /**
     * Joins the group: registers again on an open socket, otherwise (re)connects, and onOpen
     * registers.
     */
    private void connect() {
        ChatWebSocketClient client = ChatWebSocketClient.getInstance();
        if (client.isOpen()) {
            client.registerIM();
        } else if (client.getReadyState() == ReadyState.NOT_YET_CONNECTED) {
            client.connect();
        } else {
            client.reconnect();
        }
    }

    private void showPicker(Fragment fragment) {
        binding.flEmoji.setVisibility(View.VISIBLE);
        // replace() removes whichever picker was in fl_emoji, so only one is attached at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_emoji, fragment).commit();
    }

    private void openGallery(Picked picked) {
        // The compressed copy is preferred; the real path is used when the picker produced no
        // compressed path.
        ImageEngineProvider.pickOne(this, media ->
                picked.onPicked(TextUtils.isEmpty(media.getCompressPath()) ? media.getRealPath() : media.getCompressPath()));
    }

    private interface Picked {
        void onPicked(String path);
    }

    /**
     * MyEmojFragment's first cell: a picture from the album becomes a stored emoji (EmojDao posts
     * it, so the pickers reload).
     */
    public void onAddEmojClick() {
        openGallery(path -> {
            Emoj emoj = new Emoj();
            emoj.setFilePath(path);
            // Type 1 marks the row as a gallery picture read from filePath.
            emoj.setType(1);
            EmojDao.getInstance().add(emoj);
        });
    }

    /**
     * Sends an emoji to the group: an image URL as it is, a local file once "upload" answered its
     * URL. The socket skips the send while it is closed.
     */
    public void sendMedia(String urlOrPath) {
        AnalyticsHelper.getInstance().trackEvent(UmEventId.battle_sendclick);
        if (URLUtil.isNetworkUrl(urlOrPath)) {
            sendPhoto(urlOrPath);
            return;
        }
        // The upload answers the file's URL in getData(), and that URL is what the group receives.
        ApiClient.getInstance().uploadFile(new File(urlOrPath), new ResultCallback<CommonResponse<String>>() {
            @Override
            public void onSuccess(CommonResponse<String> result) {
                sendPhoto(result.getData());
            }

            // Both callbacks are empty: after a failed upload nothing is sent and no message is
            // shown.
            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void complete() {
            }
        });
    }

    private void sendPhoto(String url) {
        // Each send passes a fresh random UUID string as the second argument.
        ChatWebSocketClient.getInstance().sendPhotoMessage(url, UUID.randomUUID().toString());
    }

    private void showGroup(IMBean.DataBean data) {
        // The title joins name and member count, so groupName "斗图群" with groupNum 120 shows
        // "斗图群(120)".
        binding.tvTitle.setText(data.getGroupName() + "(" + data.getGroupNum() + ")");
        binding.tvNumber.setText("在线 " + data.getGroupOnLineNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListEvent(ListEvent event) {
        // Stopped before the null check so the spinner ends on an error answer as well.
        binding.nvScroll.finishRefresh();
        IMBean.DataBean data = event.getWebSocketGetListBean().getData();
        // A null data is the server's refusal; its state's error text is shown and the list stays
        // as it was.
        if (data == null) {
            showToast(event.getWebSocketGetListBean().getState().getErrorMsg());
            return;
        }
        showGroup(data);
        // Replacing rather than appending lets a pull-to-refresh registration resend the whole
        // history without doubling any message.
        msgs.clear();
        if (data.getMsgs() != null) msgs.addAll(data.getMsgs());
        adapter.notifyDataSetChanged();
        // The count includes the head row, so this is the last message, or the head itself
        // (position 0) when the group has no messages.
        binding.rvList.scrollToPosition(adapter.getItemCount() - 1);
        // an emoji handed over by the maker's next-step sheet goes out once the group is joined
        String image = getIntent().getStringExtra("image");
        // The extra is removed before sending, so a later ListEvent from a pull-to-refresh does
        // not send the same emoji again.
        if (image != null) {
            getIntent().removeExtra("image");
            sendMedia(image);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoEvent(PhotoEvent event) {
        IMBean.DataBean data = event.getWebSocketSendPhotoBean().getData();
        if (data == null) {
            showToast(event.getWebSocketSendPhotoBean().getState().getErrorMsg());
            return;
        }
        showGroup(data);
        msgs.addAll(data.getMsgs());
        // Positions are counted after addAll: with 5 messages and 1 new, getItemCount() is 7, so
        // the insert starts at 7 - 1 = 6, the row of msgs index 5.
        adapter.notifyItemRangeInserted(adapter.getItemCount() - data.getMsgs().size(), data.getMsgs().size());
        binding.rvList.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Somebody's like, step or collect: the message's count goes up by one, and the user's own
     * collect marks it collected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusEvent(StatusEvent event) {
        SendStatus.DataBean data = event.getWebSocketStatus().getData();
        // A status with no data changes nothing.
        if (data == null) return;
        // The loop does not stop at the first match, so every message with that msgId is counted.
        for (int i = 0; i < msgs.size(); i++) {
            IMBean.MsgsBean msg = msgs.get(i);
            if (!TextUtils.equals(msg.getMsgId(), data.getMsgId())) continue;
            if (data.getOp() == OP_LIKE) {
                msg.setLikeCount(msg.getLikeCount() + 1);
            } else if (data.getOp() == OP_STEP) {
                msg.setStepCount(msg.getStepCount() + 1);
            } else if (data.getOp() == OP_COLLECT) {
                msg.setCollectCount(msg.getCollectCount() + 1);
                // Every collect raises the count, but only one whose sender uid is the user's own
                // id marks the message collected.
                if (event.getWebSocketStatus().getUid() == UserInfoManager.getInstance().getId()) {
                    msg.setCollect(true);
                }
            }
            // Plus one because row 0 is the head: msgs index 3 is drawn at position 4.
            adapter.notifyItemChanged(i + 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendEvent(SendEvent event) {
        // Only a close needs handling here; after an open the socket's own registration brings a
        // ListEvent.
        if (!event.isOpen()) {
            binding.nvScroll.finishRefresh();
            binding.tvNumber.setText("未连接");
            showToast("聊天已断开，下拉重新连接");
        }
    }

    /**
     * An emoji tapped in SearchActivity opened from ImMyFragment2's search cell.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event) {
        // The tapped emoji's URL is a network URL, so sendMedia sends it without uploading.
        sendMedia(event.getHotEmojsBean().getImageUrl());
    }

    /**
     * The group head, then the messages: the user's own on the right, the others' on the left.
     */
    private class MsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int HEAD = 0;
        private static final int LEFT = 1;
        private static final int RIGHT = 2;

        @Override
        public int getItemCount() {
            // One more than msgs for the head, so an empty group still shows the head row.
            return msgs.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return HEAD;
            IMBean.UserBean user = msgs.get(position - 1).getUser();
            // A message without a user, or from another uid, goes on the left; RIGHT therefore
            // always has a user, which bindings of that type rely on.
            return user != null && user.getUid() == UserInfoManager.getInstance().getId() ? RIGHT : LEFT;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view;
            if (viewType == HEAD) {
                view = ItemHeadViewDoutuBinding.inflate(inflater, parent, false).getRoot();
            } else if (viewType == LEFT) {
                view = LeftViewBinding.inflate(inflater, parent, false).getRoot();
            } else {
                view = RightViewItemBinding.inflate(inflater, parent, false).getRoot();
            }
            // An empty anonymous holder is enough because each bind calls the binding's bind() on
            // itemView again.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            // The head row has nothing to bind; the group text is set on the activity's own views
            // by showGroup.
            if (type == HEAD) return;
            IMBean.MsgsBean msg = msgs.get(position - 1);
            if (type == LEFT) {
                LeftViewBinding row = LeftViewBinding.bind(holder.itemView);
                // Left rows can have no user (see getItemViewType), so name and head are skipped
                // then and the emoji still shows.
                if (msg.getUser() != null) {
                    row.tvName.setText(msg.getUser().getNickName());
                    loadHead(msg.getUser(), row.ivHead);
                }
                bindMsg(msg, row.ivMessageLeft, row.tvZanLeft, row.tvCaiLeft, row.tvShoucangLeft);
            } else {
                RightViewItemBinding row = RightViewItemBinding.bind(holder.itemView);
                // Right rows always have a user, so loadHead gets a non-null one here.
                loadHead(msg.getUser(), row.head);
                bindMsg(msg, row.messageRight, row.zan, row.cai, row.shoucang);
            }
        }

        private void loadHead(IMBean.UserBean user, ImageView head) {
            // An empty head url leaves the view untouched instead of loading.
            if (!TextUtils.isEmpty(user.getHeadImageUrl())) {
                GlideImageLoader.load(DouTuActivity.this, user.getHeadImageUrl(), 20, head);
            }
        }

        private void bindMsg(IMBean.MsgsBean msg, ImageView image, TextView zan, TextView cai, TextView shoucang) {
            GlideImageLoader.load(DouTuActivity.this, msg.getContent(), 6, image);
            zan.setText("赞 " + msg.getLikeCount());
            cai.setText("踩 " + msg.getStepCount());
            // With isCollect true and 3 collects the text reads "已收藏 3"; otherwise "收藏 3".
            shoucang.setText((msg.isCollect() ? "已收藏 " : "收藏 ") + msg.getCollectCount());
            // Listeners are set on every bind so a recycled view acts on the message it now shows;
            // taps only send to the socket, and the counts change when the 1003 echo reaches
            // onStatusEvent.
            zan.setOnClickListener(v -> {
                AnalyticsHelper.getInstance().trackEvent(UmEventId.battle_praiseclick);
                // Only likes are reported to analytics; step and collect just send.
                ChatWebSocketClient.getInstance().sendMessageStatus(OP_LIKE, msg);
            });
            cai.setOnClickListener(v -> ChatWebSocketClient.getInstance().sendMessageStatus(OP_STEP, msg));
            shoucang.setOnClickListener(v -> ChatWebSocketClient.getInstance().sendMessageStatus(OP_COLLECT, msg));
        }
    }
}
