/*
 * Drives a RecyclerView chat list from one list of DataEntity wrappers, each holding one kind of
 * row: welcome, warning, voice, text chat, or nothing for the say-hi row. getItemViewType picks
 * the row type from which wrapper field is set. onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it and passes taps to the AdapterActionCallback. The methods that change
 * on-screen rows directly (hiding long-press panels, stopping voice animations, showing recalls
 * and check results) reach views only after setLinearLayoutManager has been called. The owner id,
 * the logged-in user id and the channel id decide owner badges, own-or-other layouts and withdraw
 * requests.
 */
package com.belrafen.cinema.pad.activity.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.glide.GlideApp;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.common.view.library.circleimage.CircleImageView;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.live.GetWaringResultContent;
import com.belrafen.cinema.pad.entity.livevoice.CheckSoundResultEntity;
import com.belrafen.cinema.pad.entity.livevoice.CheckSoundStatusEntity;
import com.belrafen.cinema.pad.entity.livevoice.VoiceMessageInfo;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.view.livechat.VoiceMessageMyselfItemView;
import com.belrafen.cinema.pad.view.livechat.VoiceMessageOtherItemView;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.entity.BulletDetail;
import com.belrafen.vcinemalibrary.entity.WelcomeMsg;
import com.belrafen.vcinemalibrary.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class PvtLiveChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes returned by getItemViewType and matched in onCreateViewHolder, where any code
     * not handled above falls through to the welcome layout.
     */
    private static final int TYPE_MY_CHAT = 1;
    private static final int TYPE_OTHER_CHAT = 2;
    private static final int TYPE_WELCOME = 3;
    private static final int TYPE_SAY_HI = 4;
    private static final int TYPE_WARNING = 5;
    private static final int TYPE_MY_VOICE = 6;
    private static final int TYPE_OTHER_VOICE = 7;


    /**
     * Taken from the parent on each onCreateViewHolder call. The warning branch of
     * onBindViewHolder uses it for dp conversion, so it stays null until a holder has been
     * created.
     */
    private Context context;

    /**
     * Package-visible so the diff callbacks can read it; every adapter position is an index into
     * this list.
     */
    List<DataEntity> msgs = new ArrayList<>();

    // 主播ID
    private String ownerId = "";

    /**
     * Position of the say-hi row, recorded as a side effect of getItemViewType; -1 means none is
     * known. removeSayHiItem removes the entry at this index.
     */
    private int sayHiPosition = -1;

    /**
     * Read once when the adapter is built, so the logged-in user info must already exist then.
     * Text messages whose user id equals this value get the own-message layout.
     */
    private final int userId = LoginUserManager.getInstance().getUserInfo().user_id;

    AdapterActionCallback actionCallback;

    /**
     * Avatar edge in pixels, passed twice to AppUtil.getHandleWHUrl as both width and height of
     * the requested head image.
     */
    private int avatarSize = (int) BaseApplication.getContext().getResources().getDimension(R.dimen.base_dimen_92);

    /**
     * The only source of visible positions and row views for the in-place update methods; stays
     * null until setLinearLayoutManager is called.
     */
    private LinearLayoutManager layoutManager; // 列表

    public void clearData() {
        msgs.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends one entry and lets AddDataDiffCallback work out the change, so RecyclerView sees an
     * insert at the end rather than a full refresh. The size must be read before the add: with 3
     * entries, oldSize is 3 and the callback reports 4 new items.
     */
    public void addData(DataEntity data) {
        int oldSize = msgs.size();
        msgs.add(data);
        DiffUtil.DiffResult diffResult =
                DiffUtil.calculateDiff(new AddDataDiffCallback(this, oldSize));
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Replaces all entries with the contents of datas; msgs stays its own list, so later adds or
     * removes on datas do not reach the adapter.
     */
    public void setData(List<DataEntity> datas) {
        msgs.clear();
        msgs.addAll(datas);
        notifyDataSetChanged();
    }

    public void setActionCallback(AdapterActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Refreshed on every call; the warning binding also reads this field for dp conversion.
        context = parent.getContext();
        if (viewType == TYPE_MY_CHAT) {
            View view =
                    LayoutInflater.from(context).inflate(R.layout.item_live_chat_msg_myself_layout, null, false);
            TextChatViewHolder chatViewHolder = new TextChatViewHolder(view);
            chatViewHolder.isMyself = true;
            return chatViewHolder;
        }
        if (viewType == TYPE_MY_VOICE) {
            VoiceMessageMyselfItemView voiceMessageMyselfItemView = new VoiceMessageMyselfItemView(context);
            // Voice rows are built in code rather than inflated, so they get full-width,
            // wrap-height params here.
            voiceMessageMyselfItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyVoiceViewHolder(voiceMessageMyselfItemView);
        }
        if (viewType == TYPE_OTHER_VOICE) {
            VoiceMessageOtherItemView voiceMessageOtherItemView = new VoiceMessageOtherItemView(context);
            voiceMessageOtherItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new OtherVoiceViewHolder(voiceMessageOtherItemView);
        }
        if (viewType == TYPE_OTHER_CHAT) {
            View view =
                    LayoutInflater.from(context).inflate(R.layout.item_live_chat_layout, null, false);
            TextChatViewHolder chatViewHolder = new TextChatViewHolder(view);
            chatViewHolder.isMyself = false;
            return chatViewHolder;
        }
        if (viewType == TYPE_SAY_HI) {
            View view =
                    LayoutInflater.from(context).inflate(R.layout.item_view_type_chat_say_hi, parent, false);
            SayHiViewHolder holder = new SayHiViewHolder(view);
            return holder;
        }
        if (viewType == TYPE_WARNING) {
            View view =
                    LayoutInflater.from(context).inflate(R.layout.item_view_type_live_chat_waring, parent, false);
            WarningViewHolder holder = new WarningViewHolder(view);
            return holder;
        }

        // Reached for TYPE_WELCOME and for any type code not matched above.
        View view =
                LayoutInflater.from(context).inflate(R.layout.item_view_type_live_chat_welcome, parent, false);
        WelcomeViewHolder welcomeViewHolder = new WelcomeViewHolder(view);
        return welcomeViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int realPosition) {
        if (holder instanceof WelcomeViewHolder) {
            WelcomeMsg welcomeMsg = msgs.get(realPosition).welcomeMsg;
            WelcomeViewHolder welcomeViewHolder = (WelcomeViewHolder) holder;
            String say = welcomeMsg.startContent;
            String name = welcomeMsg.nickname;
            String end = welcomeMsg.endContent;
            // Welcome entries show the three parts as plain text and show the action button. Other
            // entries are rendered as HTML, with the name in its own colour, and the trailing part
            // is added only when end is non-empty.
            if (welcomeMsg.isWelcome) {
                welcomeViewHolder.messageView.setText(say + name + end);
            } else {
                Spanned text = TextUtils.isEmpty(end) ? Html.fromHtml("<font color='#757575'>" + say + "</font>" +
                        "<font color='#db9b38'>" + name + "</font>") : Html.fromHtml("<font color='#757575'>" + say + "</font>" +
                        "<font color='#db9b38'>" + name + "</font><font color='#757575'>" + end + "</font>");

                welcomeViewHolder.messageView.setText(text);
            }

            welcomeViewHolder.actionView.setVisibility(welcomeMsg.isWelcome ? View.VISIBLE : View.GONE);
            // actionCallback is used without a null check here and for the say-hi image, so
            // setActionCallback must be called before these rows can be tapped.
            welcomeViewHolder.actionView.setOnClickListener(v -> {
                actionCallback.clickedWelcomeUserAction(welcomeMsg, realPosition);
            });
        } else if (holder instanceof SayHiViewHolder) {
            ((SayHiViewHolder) holder).hiImage.setOnClickListener(v -> {
                actionCallback.clickedHiToAll();
            });
        } else if (holder instanceof TextChatViewHolder) {
            TextChatViewHolder textChatViewHolder = (TextChatViewHolder) holder;

            final BulletDetail.BulletMessage entity = msgs.get(realPosition).chatMsg;
            ((TextChatViewHolder) holder).contentView.setText(entity.getContent());
            // White stays the colour when the message colour is missing or Color.parseColor cannot
            // parse it.
            int color = Color.WHITE;
            try {
                color = Color.parseColor(entity.getColor());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Context context = ((TextChatViewHolder) holder).itemView.getContext();

            // The head image is requested at avatarSize by avatarSize and cropped to a circle; a
            // failed load shows the default user photo.
            GlideApp.with(context)
                    .load(AppUtil.getHandleWHUrl(entity.getHeadPortrait(), avatarSize, avatarSize))
                    .circleCrop()
                    .error(R.mipmap.userphoto_login)
                    .dontAnimate()
                    .into(((TextChatViewHolder) holder).headView);
            ((TextChatViewHolder) holder).levelView.setText("Lv" + entity.getUserLevel());

            ((TextChatViewHolder) holder).nameView.setText(entity.getName());
            ((TextChatViewHolder) holder).contentView.setTextColor(color);

            ((TextChatViewHolder) holder).headView.setOnClickListener(v -> {
                actionCallback.clickedUserHead(entity);
            });
            // Only layouts that contain the long-press panel have this view. Tapping the panel
            // hides it and asks the server to withdraw the message in channelId, and
            // WithdrawMessageCallback handles the reply with this adapter, holder and message.
            if (((TextChatViewHolder) holder).longClickLayout != null) {
                ((TextChatViewHolder) holder).longClickLayout.setOnClickListener((v) -> {
                    TextChatViewHolder viewHolder = (TextChatViewHolder) holder;
                    viewHolder.longClickLayout.setVisibility(View.GONE);
                    RequestManager.withDrawMessage(entity.getMessageId(), channelId, new WithdrawMessageCallback(this, viewHolder, entity));
                });

            }

            // The sender's numeric id is turned into a string for the compare, so the owner badge
            // appears only after setupOwnerId supplies a matching value.
            if (ownerId.equals("" + entity.getUserId())) {// 是主播标签
                ((TextChatViewHolder) holder).ownerView.setVisibility(View.VISIBLE);
            } else {
                ((TextChatViewHolder) holder).ownerView.setVisibility(View.GONE);
            }
            // 处理 性别图标
            int gender = entity.getGender();
            ((TextChatViewHolder) holder).headView.handleGender("" + gender);

            ((TextChatViewHolder) holder).contentView.setOnLongClickListener((v -> {
                // The panel opens only within two minutes of sending: 2 * 60 * 1000 = 120000 ms
                // against the current epoch time. An empty sendTime counts as 0, so the gap is far
                // over the limit and the panel stays hidden.
                String sendTime = entity.getSendTime();
                long sendTimeLong = TextUtils.isEmpty(sendTime) ? 0 : Long.parseLong(sendTime);
                long currentTime = System.currentTimeMillis();
                long dValue = currentTime - sendTimeLong;
                if (dValue > 2 * 60 * 1000) return false;
                ((TextChatViewHolder) holder).longClickLayout.setVisibility(View.VISIBLE);
                // Closes the long-press panels of the other visible rows so that only this one
                // stays open.
                clearOtherItemStatus(realPosition);

                // Returning false leaves the long click unconsumed, so the view's own long-click
                // handling can still run.
                return false;
            }));
            ((TextChatViewHolder) holder).headView.setOnLongClickListener((v -> {
                // A long press on the head does nothing when no callback has been set.
                if (actionCallback != null) {
                    actionCallback.onLongClick(entity);
                }
                return false;
            }));

        } else if (holder instanceof WarningViewHolder) {
            GetWaringResultContent getWaringResult = msgs.get(realPosition).getWaringResult;
            // With no warning result, or an empty description, the plain waringContent is shown at
            // 12dp with 20dp padding. Otherwise the server description is shown at 13dp with 5dp
            // padding in its own colour, and grey is used when that colour fails to parse.
            if (getWaringResult == null || TextUtils.isEmpty(getWaringResult.getWarning_desc())) {
                WarningViewHolder warningViewHolder = (WarningViewHolder) holder;
                warningViewHolder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                // dp2px uses the context field set in onCreateViewHolder, not the holder's own
                // context.
                int padding = cn.tortetec.exoplayer.utils.AppUtil.dp2px(context, 20);
                warningViewHolder.contentView.setPadding(padding, padding, padding, padding);
                warningViewHolder.contentView.setText(msgs.get(realPosition).waringContent);
            } else {
                ((WarningViewHolder) holder).contentView.setText(getWaringResult.getWarning_desc());
                try {
                    ((WarningViewHolder) holder).contentView.setTextColor(Color.parseColor(getWaringResult.getWarning_desc_color()));
                } catch (Exception e) {
                    ((WarningViewHolder) holder).contentView.setTextColor(Color.parseColor("#757575"));
                }
                int padding = cn.tortetec.exoplayer.utils.AppUtil.dp2px(context, 5);
                ((WarningViewHolder) holder).contentView.setPadding(padding, padding, padding, padding);
                ((WarningViewHolder) holder).contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
            }

        } else if (holder instanceof MyVoiceViewHolder) {
            // Voice rows are filled by their own views; the two helpers below differ only in the
            // view class and the listener type.
            bindMyVoice(((MyVoiceViewHolder) holder).voiceView, realPosition);
        } else if (holder instanceof OtherVoiceViewHolder) {
            bindOtherVoice(((OtherVoiceViewHolder) holder).voiceView, realPosition);
        }
    }

    private void bindMyVoice(VoiceMessageMyselfItemView holderItem, int realPosition) {
        // The listener gets the adapter, entry, position and view, so it can later act on the list
        // and on this row.
        VoiceMessageInfo voiceMessageInfo = msgs.get(realPosition).voiceMessageInfo;
        holderItem.bindData(voiceMessageInfo);
        holderItem.setListener(new MyVoiceListener(this, voiceMessageInfo, realPosition, holderItem));
    }

    private void bindOtherVoice(VoiceMessageOtherItemView holderItem, int realPosition) {
        VoiceMessageInfo voiceMessageInfo = msgs.get(realPosition).voiceMessageInfo;
        holderItem.bindData(voiceMessageInfo);
        holderItem.setListener(new OtherVoiceListener(this, voiceMessageInfo, realPosition));
    }

    /**
     * 清除 已经点击状态的
     *
     * @param clickedPosition 当前点击的位置
     */
    public void clearOtherItemStatus(int clickedPosition) {
        // Only rows from the first to the last visible position are touched; rows off screen keep
        // whatever panel state their views hold.
        if (layoutManager != null) {
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                if (clickedPosition == i) continue;// 当前点击的不处理
                // Also records sayHiPosition if row i is the say-hi row, because getItemViewType
                // does that as a side effect.
                int itemViewType = getItemViewType(i);
                if (itemViewType == TYPE_MY_VOICE) {
                    View item = layoutManager.findViewByPosition(i);
                    if (item instanceof VoiceMessageMyselfItemView) {
                        ((VoiceMessageMyselfItemView) item).hideTopRemind();
                    }
                } else if (itemViewType == TYPE_OTHER_VOICE) {
                    View item = layoutManager.findViewByPosition(i);
                    if (item instanceof VoiceMessageOtherItemView) {
                        ((VoiceMessageOtherItemView) item).hideTopRemind();
                    }
                } else if (itemViewType == TYPE_OTHER_CHAT || itemViewType == TYPE_MY_CHAT) {
                    View item = layoutManager.findViewByPosition(i);
                    if (item != null) {
                        // Text rows have no view class of their own, so the panel is looked up by
                        // id inside the row view.
                        View linearLayout = item.findViewById(R.id.ll_long_cllick_layout);
                        if (linearLayout != null) {
                            linearLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        DataEntity dataEntity = msgs.get(position);
        if (dataEntity.welcomeMsg != null) return TYPE_WELCOME;
        if (!TextUtils.isEmpty(dataEntity.waringContent) || dataEntity.getWaringResult != null)
            return TYPE_WARNING;
        if (dataEntity.voiceMessageInfo != null) {
            // For voice entries, own or other comes from the entry's isMySelf flag, not from
            // comparing user ids.
            if (dataEntity.voiceMessageInfo.isMySelf()) return TYPE_MY_VOICE;
            return TYPE_OTHER_VOICE;
        }
        BulletDetail.BulletMessage chatMsg = dataEntity.chatMsg;
        if (chatMsg == null) {
            sayHiPosition = position;
            return TYPE_SAY_HI;
        }
        // For text entries, own or other is decided by comparing the sender id with the user id
        // read when the adapter was built.
        if (chatMsg.getUserId() == userId) {
            return TYPE_MY_CHAT;
        }
        return TYPE_OTHER_CHAT;
    }

    @Override
    public int getItemCount() {
        return msgs.size();
    }

    /**
     * Returns the live list itself; changes made through it send no notify calls to the
     * RecyclerView.
     */
    public List<DataEntity> getMsgs() {
        return msgs;
    }

    /**
     * Rebinds every row, since any text row may gain or lose the owner badge.
     */
    public void setupOwnerId(String ownerId) {
        this.ownerId = ownerId;
        notifyDataSetChanged();
    }

    /**
     * Does nothing while sayHiPosition is -1. After the diff is dispatched, a full refresh also
     * runs, and the stored position is reset, so a second call does nothing until getItemViewType
     * finds another say-hi row.
     */
    public void removeSayHiItem() {
        if (sayHiPosition >= 0) {
            // The copy has to be taken before the removal so that DataDiffCallback can compare the
            // old list with the new one.
            List<DataEntity> oldData = new ArrayList<>(msgs);
            msgs.remove(sayHiPosition);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DataDiffCallback(this, oldData));
            diffResult.dispatchUpdatesTo(this);
            sayHiPosition = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the entry at realPosition and ignores negative values. Like removeSayHiItem, it
     * takes a copy before removing, dispatches a DataDiffCallbackAlt diff and then runs a full
     * refresh.
     */
    public void removeWelcomeItem(int realPosition) {
        if (realPosition >= 0) {
            List<DataEntity> oldData = new ArrayList<>(msgs);
            msgs.remove(realPosition);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DataDiffCallbackAlt(this, oldData));
            diffResult.dispatchUpdatesTo(this);
            notifyDataSetChanged();
        }
    }

    /**
     * 消息撤回
     */
    public void recallMessage(String messageId) {
        if (layoutManager != null) {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // Math.max keeps the loop start at 0 when findFirstVisibleItemPosition returns -1.
            for (int i = Math.max(firstVisibleItemPosition, 0); i <= lastVisibleItemPosition; i++) {
                int itemViewType = getItemViewType(i);
                if (itemViewType == TYPE_MY_VOICE) {
                    View item = layoutManager.findViewByPosition(i);
                    if (item instanceof VoiceMessageMyselfItemView) {
                        if (
                                msgs.get(i).voiceMessageInfo != null
                                        && !TextUtils.isEmpty(msgs.get(i).voiceMessageInfo.getMessage_id())
                                        && messageId.equals(msgs.get(i).voiceMessageInfo.getMessage_id())) {
                            // The data is marked here as well as the view, so the row still shows
                            // the recall if it is bound again.
                            msgs.get(i).voiceMessageInfo.setMessageStatus("1");
                            ((VoiceMessageMyselfItemView) item).showRecallSuccess();
                        }
                    }
                } else if (itemViewType == TYPE_OTHER_VOICE) {
                    View item = layoutManager.findViewByPosition(i);
                    if (item instanceof VoiceMessageOtherItemView) {
                        if (
                                msgs.get(i).voiceMessageInfo != null
                                        && !TextUtils.isEmpty(msgs.get(i).voiceMessageInfo.getMessage_id())
                                        && messageId.equals(msgs.get(i).voiceMessageInfo.getMessage_id())) {
                            msgs.get(i).voiceMessageInfo.setMessageStatus("1");
                            ((VoiceMessageOtherItemView) item).showRecallSuccess();
                        }
                    }
                }
            }
        }

        // 全量 更新数据
        for (int i = 0; i < msgs.size(); i++) {
            // This full pass writes the same status to own and others' voice messages. No notify
            // follows, so the data change shows on the next bind.
            if (
                    msgs.get(i).voiceMessageInfo != null
                            && messageId.equals(msgs.get(i).voiceMessageInfo.getMessage_id())) {
                msgs.get(i).voiceMessageInfo.setMessageStatus("1");
            }
        }
    }

    /**
     * 停止其他所有在播放的项目
     *
     * @param positionClicked 当前点击的位置
     */
    public void stopOtherItemAnim(int positionClicked) {
        if (layoutManager != null) {
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                if (i == positionClicked) continue;
                int itemViewType = getItemViewType(i);
                if (itemViewType == TYPE_MY_VOICE) {
                    View item = layoutManager.findViewByPosition(i);
                    if (item instanceof VoiceMessageMyselfItemView) {
                        ((VoiceMessageMyselfItemView) item).stopVoicePlayAnim();
                    }
                } else if (itemViewType == TYPE_OTHER_VOICE) {
                    View item = layoutManager.findViewByPosition(i);
                    if (item instanceof VoiceMessageOtherItemView) {
                        ((VoiceMessageOtherItemView) item).stopVoicePlayAnim();
                    }
                }
            }
        }
    }

    /**
     * 更新语音检测结果
     *
     * @param entity 检测结果列表
     */
    public void updateMessageStatus(List<CheckSoundResultEntity.ContentBean> entity) {
        // Applies check results by message id. Visible own-voice rows get the status on their view
        // first, then every own-voice entry in the list gets it in its data, and a full refresh
        // rebinds all rows at the end.
        if (layoutManager != null) {
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            for (int i = Math.max(firstVisiblePosition, 0); i <= lastVisiblePosition; i++) {
                int itemViewType = getItemViewType(i);
                if (itemViewType == TYPE_MY_VOICE) {
                    View item = layoutManager.findViewByPosition(i);
                    if (item instanceof VoiceMessageMyselfItemView) {
                        if (
                                msgs.get(i).voiceMessageInfo != null
                                        && !TextUtils.isEmpty(msgs.get(i).voiceMessageInfo.getMessage_id())) {
                            // Each row is compared with every result, so if two results share one
                            // message id, the later result's status is the one that stays.
                            for (int j = 0; j < entity.size(); j++) {
                                if (entity.get(j).getMessage_id().equals(msgs.get(i).voiceMessageInfo.getMessage_id())) {
                                    ((VoiceMessageMyselfItemView) item).setMessageStatus(entity.get(j).getCheck_status());
                                }
                            }
                        }
                    }
                }
            }
        }
        // 全量 更新数据
        for (int i = 0; i < msgs.size(); i++) {
            // Only own voice entries take check results; the ids on the results must be non-null,
            // because equals is called on them.
            if (
                    msgs.get(i).voiceMessageInfo != null
                            && msgs.get(i).voiceMessageInfo.isMySelf()) {
                for (int j = 0; j < entity.size(); j++) {
                    if (entity.get(j).getMessage_id().equals(msgs.get(i).voiceMessageInfo.getMessage_id())) {
                        msgs.get(i).voiceMessageInfo.setMessageStatus(entity.get(j).getCheck_status());
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Finds own voice entries by matching their phonetics URL to the payload's message URL, then
     * copies the server message id and task id onto them. Recall and status updates match by
     * message id and so depend on this step. No notify follows, since nothing shown changes.
     */
    public void updateLocalMessage(CheckSoundStatusEntity payload) {
        for (int i = 0; i < msgs.size(); i++) {
            if (
                    msgs.get(i).voiceMessageInfo != null
                            && msgs.get(i).voiceMessageInfo.isMySelf()) {
                if (payload.getMessage_url().equals(msgs.get(i).voiceMessageInfo.getPhonetics_url())) {
                    BelrafenLogUtil.d("nihao_zmq_adapter", "本地消息更新message_id  ：  " + payload.getMessage_id() + "    task_id   :   " + payload.getTask_id());
                    msgs.get(i).voiceMessageInfo.setMessage_id(payload.getMessage_id());
                    msgs.get(i).voiceMessageInfo.setTask_id(payload.getTask_id());
                }
            }
        }

    }

    /**
     * Must be called before the in-place update methods can reach any row views.
     */
    public void setLinearLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;

    }

    /**
     * One chat row. Each constructor sets a single field, and getItemViewType picks the row type
     * from whichever field is non-null. The no-argument constructor leaves all fields null, which
     * gives the say-hi row.
     */
    public static class DataEntity {
        public BulletDetail.BulletMessage chatMsg;
        public WelcomeMsg welcomeMsg;
        public String waringContent;
        public GetWaringResultContent getWaringResult;
        public VoiceMessageInfo voiceMessageInfo;

        public DataEntity() {

        }

        public DataEntity(BulletDetail.BulletMessage chatMsg) {
            this.chatMsg = chatMsg;
        }

        public DataEntity(WelcomeMsg welcomeMsg) {
            this.welcomeMsg = welcomeMsg;
        }

        /**
         * Any String argument picks this constructor, so plain text always becomes a warning row.
         */
        public DataEntity(String warningContent) {
            this.waringContent = warningContent;
        }

        public DataEntity(GetWaringResultContent content) {
            this.getWaringResult = content;
        }

        public DataEntity(VoiceMessageInfo voiceMessageInfo) {
            this.voiceMessageInfo = voiceMessageInfo;
        }
    }

    /**
     * Every holder type extends this one, so a tap anywhere on any row goes to
     * ClearStatusClickListener with this holder and the adapter.
     */
    class BaseChatViewHolder extends RecyclerView.ViewHolder {
        public BaseChatViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new ClearStatusClickListener(this, PvtLiveChatAdapter.this));
        }
    }

    class WelcomeViewHolder extends BaseChatViewHolder {
        TextView messageView;
        TextView actionView;

        public WelcomeViewHolder(@NonNull View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.item_live_chat_welcome_tv_message);
            actionView = itemView.findViewById(R.id.item_live_chat_welcome_tv_action);
        }

    }

    class WarningViewHolder extends BaseChatViewHolder {
        TextView contentView;

        public WarningViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.item_view_type_live_chat_content);
        }
    }

    class SayHiViewHolder extends BaseChatViewHolder {
        ImageView hiImage;

        public SayHiViewHolder(@NonNull View itemView) {
            super(itemView);
            hiImage = itemView.findViewById(R.id.item_live_chat_img_hi);
        }
    }

    /**
     * Shared by the own and other text layouts. Ids missing from a layout leave their field null,
     * and only longClickLayout is checked for null before use.
     */
    class TextChatViewHolder extends BaseChatViewHolder {
        TextView levelView;
        TextView nameView;
        TextView contentView;
        CircleImageView headView;
        LinearLayout myInfoLayout;
        LinearLayout longClickLayout;
        TextView recallRemindView;
        TextView ownerView; // 主播标签
        boolean isMyself;

        public TextChatViewHolder(View itemView) {
            super(itemView);
            recallRemindView = itemView.findViewById(R.id.tv_recall_remind);
            myInfoLayout = itemView.findViewById(R.id.item_live_chat_my_info);
            longClickLayout = itemView.findViewById(R.id.ll_long_cllick_layout);
            levelView = itemView.findViewById(R.id.item_live_chat_my_tv_level);
            nameView = itemView.findViewById(R.id.item_live_chat_my_tv_name);
            contentView = itemView.findViewById(R.id.item_live_chat_my_tv_content);
            headView = itemView.findViewById(R.id.item_live_chat_my_img_heads);
            ownerView = itemView.findViewById(R.id.item_live_chat_tv_owner);

        }
    }

    class MyVoiceViewHolder extends BaseChatViewHolder {
        VoiceMessageMyselfItemView voiceView;

        public MyVoiceViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder builds this holder only around a
            // VoiceMessageMyselfItemView.
            voiceView = (VoiceMessageMyselfItemView) itemView;
        }
    }

    class OtherVoiceViewHolder extends BaseChatViewHolder {
        VoiceMessageOtherItemView voiceView;

        public OtherVoiceViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder builds this holder only around a
            // VoiceMessageOtherItemView.
            voiceView = (VoiceMessageOtherItemView) itemView;
        }
    }

    /**
     * Host actions that rows forward. In this adapter, four of them are called: clickedUserHead
     * with a message, clickedWelcomeUserAction, clickedHiToAll and onLongClick.
     */
    public interface AdapterActionCallback {
        // 点击用户头像
        void clickedUserHead(BulletDetail.BulletMessage message);

        // 点击欢迎用户
        void clickedWelcomeUserAction(WelcomeMsg message, int realPosition);

        // 点击全员打招呼
        void clickedHiToAll();

        void clickedUserHead(String userId);

        void onLongClick(BulletDetail.BulletMessage message);

        void scrollBottom();
    }

    /**
     * Channel sent with withdraw requests from the long-press panel; it stays empty until
     * setChannelId is called.
     */
    String channelId = "";

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

}
