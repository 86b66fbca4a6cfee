package com.belrafen.cinema.pad.activity.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.belrafen.vclog.VCLogGlobal;

import com.bumptech.glide.Glide;
import com.common.view.library.circleimage.CircleImageView;
import com.common.view.library.croping.UtilMethod;
import com.common.view.library.precyclerview.LuRecyclerViewAdapter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.videoplay.LiveActivityNewPlayer;
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * A row of circular channel images. Each item view is itself a CircleImageView with no child
 * layout, and tapping one opens the live player for that channel.
 */
public class RenewHeaderAdapter extends ListBaseAdapter<ChannelOnlineListEntity.ContentBean> {
    private Context mContext;
    private boolean hasEdgeMargin;
    public RenewHeaderAdapter(Context context, boolean hasEdgeMargin) {
        this.mContext = context;
        this.hasEdgeMargin = hasEdgeMargin;
    }
    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at
     * the given position.
     * <p>
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //在Adapter上对 item view 的 leftMargin rightMargin 进行修改
        View itemView = holder.itemView;
        // The cast requires the item's layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // Both margins are set on every bind because holders are recycled. A holder first bound at
        // position 0 would otherwise carry its 7dp left margin to other positions.
        if (position == 0 && hasEdgeMargin) { //如果是第一个，并且 recyclerView 需要有 两边空白
            //第一个leftMargin 设置成7dp
            lp.leftMargin = UtilMethod.dp2px(itemView.getContext(), 7);
        } else {
            lp.leftMargin = UtilMethod.dp2px(itemView.getContext(), 0);
        }

        // With hasEdgeMargin, every item gets a 7dp right margin and the first also gets 7dp on
        // the left, so both ends of the row have space. Without it, 7dp goes only between items
        // and the last item's right margin is 0.
        if (position == getDataList().size() - 1 && !hasEdgeMargin) { //如果是最后一个，并且 recyclerView 不需要两边的空白
            //最后一个rightMargin 设置成0dp
            lp.rightMargin = UtilMethod.dp2px(itemView.getContext(), 0);
        } else {
            lp.rightMargin = UtilMethod.dp2px(itemView.getContext(), 7);
        }
        //设置设置好的 margin 参数
        itemView.setLayoutParams(lp);
        final ChannelOnlineListEntity.ContentBean viewData = getDataList().get(position);
        // The cast matches the CircleImageView created in onCreateViewHolder.
        final ImageView imageView = (CircleImageView) holder.itemView;

        // The image is requested at 100dp in pixels for both sides, the same square size the view
        // is given in onCreateViewHolder.
        int widthPixel = UtilMethod.dp2px(imageView.getContext(), 100);

        String url = AppUtil.getHandleWHUrl(viewData.getChannel_img(), widthPixel, widthPixel);
        Glide.with(mContext).load(url).into(imageView);
        // Connectivity is checked when the click happens. With no network, only a toast is shown
        // and the channel is not opened.
        imageView.setOnClickListener(v -> {
            if (!isNetworkAvailable()) {
                ToastUtil.showToast(R.string.text_no_network, 2000);
            } else{
                playChannel(viewData);
            }
        });
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to
     * represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(RecyclerView.ViewHolder, int)}. Since it will be re-used to display different
     * items in the data set, it is a good idea to cache references to sub views of the View to
     * avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each item is a 100dp square. With hasEdgeMargin it gets 12dp above and below; otherwise
        // it gets only 14dp above.
        ImageView imageView = new CircleImageView(parent.getContext());
        int widthPixel = UtilMethod.dp2px(parent.getContext(), 100);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(widthPixel, widthPixel);
        if (hasEdgeMargin) {
            lp.topMargin = UtilMethod.dp2px(parent.getContext(), 12);
            lp.bottomMargin = UtilMethod.dp2px(parent.getContext(), 12);
        } else {
            lp.topMargin = UtilMethod.dp2px(parent.getContext(), 14);
        }
        imageView.setLayoutParams(lp);
        return new LuRecyclerViewAdapter.ViewHolder(imageView);
    }
    //播放频道
    private void playChannel(ChannelOnlineListEntity.ContentBean contentBean) {
        String channelId = contentBean.getChannel_id();
        // The action is logged first. Then the floating player is stopped, and only after that is
        // the live player started.
        reportChannelAction(channelId);

        FloatPlayerService.stopPlayService(mContext);

        Intent intent = new Intent(mContext, LiveActivityNewPlayer.class);
        intent.putExtra("CHANNEL_ID", channelId);
        intent.putExtra("CATEGORY_ID", "-67");
        mContext.startActivity(intent);
    }
    private boolean isNetworkAvailable() {
        return NetworkUtil.isConnectNetwork(mContext);
    }
    private void reportChannelAction(String channelId) {
        VCLogGlobal.getInstance().setActionLog("Q29", channelId);
    }
}
