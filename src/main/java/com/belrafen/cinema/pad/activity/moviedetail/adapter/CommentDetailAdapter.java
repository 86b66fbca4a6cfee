/*
 * Lists the replies to a comment from ListBaseAdapter's mDataList, using two row types. An entry
 * whose isDataEmpty is 1 becomes a placeholder row with a no-comment image and message. Every
 * other entry becomes a reply row showing a gender-colored ring around the avatar, the avatar (or
 * a default image for accounts that are not active), the name, the date, content limited to five
 * lines, and the like count and icon. Clicks on the avatar and on the like area go to
 * CommentHeadClickListener and CommentPraiseClickListener, each built with this adapter. The
 * OnCommentDetailClickListener set here is held in a package-visible field.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.moviedetailcomment.CommentDetailEntity;
import com.belrafen.cinema.pad.imagecache.GlideCircleTransform;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.LimitLineTextView;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;

/**
 * 评论回复的Adapter
 */
public class CommentDetailAdapter extends ListBaseAdapter<CommentDetailEntity> {
    private LayoutInflater inflater;
    Context mContext;

    /*
    * 定义Cell类型
    * */
    private static final int TYPE_ITEM = 0; //正常里面的视图
    private static final int TYPE_EMPTY = 1;//空的里面的视图

    public CommentDetailAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Only clears the data and does not notify the RecyclerView, so the caller must call a notify
     * method afterwards.
     */
    public void cleanData(){
        mDataList.clear();
    }
    /*
    * 定义哪一个地方使用哪个Type类型
    * */
    @Override
    public int getItemViewType(int position) {
        //默认返回TYPE_ITEM,如果isDataEmpty为1则是显示空布局
        if (mDataList.get(position).isDataEmpty == 1) {
            // Reads isDataEmpty directly, so every entry in mDataList must be non-null when its
            // view type is asked for.
            return TYPE_EMPTY;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check keeps a mismatched holder from being cast, in which case the row is
        // left as it is.
        if (getItemViewType(position) == TYPE_EMPTY) {
            if (holder instanceof EmptyViewHolder) {
                EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
                emptyHolder.emptyImage.setImageResource(R.drawable.no_comment);
                emptyHolder.emptyText.setText(mContext.getResources().getString(R.string.no_movie_comments_response_text));
            }

        } else {
            CommentDetailEntity entity = mDataList.get(position);
            if (entity != null) {
                CommentDetailAdapter.ResponseViewHolder responseViewHolder = (CommentDetailAdapter.ResponseViewHolder) holder;
                responseViewHolder.contentText.requestLayout();
                responseViewHolder.contentText.setTextColor("#cccccc");
                //性别为空那就隐藏边框
                if (!TextUtils.isEmpty(entity.userGender) && !"0".equals(entity.userGender)) {
                    // The cast requires the response_user_head background to be a
                    // GradientDrawable, or this throws ClassCastException.
                    GradientDrawable sexBg = (GradientDrawable) responseViewHolder.headView.getBackground();
                    responseViewHolder.headView.setVisibility(View.VISIBLE);
                    if (entity.userGender.equals("1")) {//男
                        // The stroke width is 4 pixels.
                        sexBg.setStroke(4, Color.parseColor("#7dbeff"));//边框粗细 ,边框色值
                    } else {//女
                        sexBg.setStroke(4, Color.parseColor("#ff64a2"));//边框粗细 ,边框色值
                    }
                } else {
                    responseViewHolder.headView.setVisibility(View.GONE);
                }
                // Only status 1 is treated as a normal user. Any other value shows the default
                // avatar and the written-off label.
                if (entity.status == 1) {//正常用户
                    responseViewHolder.userName.setText(entity.userNameStr);
                    //头像
                    String url = "";
                    if (!TextUtils.isEmpty(entity.userPic)) {
                        // Fills the size placeholders in the avatar URL template. For example,
                        // ".../<width>x<height>" becomes ".../80x80". An empty userPic leaves url
                        // as "", so Glide shows the error image.
                        url = entity.userPic.replace("<width>", String.valueOf(80)).replace("<height>", String.valueOf(80));
                    }
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.userphoto_login);
                    options.error(R.mipmap.userphoto_login);
                    options.priority(com.bumptech.glide.Priority.HIGH);
                    // With memory caching and disk caching both off, the avatar is fetched again
                    // each time the row is bound.
                    options.skipMemoryCache(true);
                    options.diskCacheStrategy(DiskCacheStrategy.NONE);
                    options.transform(new GlideCircleTransform(mContext));//圆形
                    Glide.with(PumpkinGlobal.getInstance().mContext).load(url).apply(options)
                            .transition(new DrawableTransitionOptions().crossFade())
                            .into(responseViewHolder.headImage);
                } else {//注销用户
                    responseViewHolder.headImage.setImageResource(R.mipmap.userphoto_login);
                    responseViewHolder.userName.setText(mContext.getResources().getString(R.string.have_written_off));
                }
                //设置点击
                responseViewHolder.headImage.setOnClickListener(new CommentHeadClickListener(this,entity));
                responseViewHolder.dateText.setText(entity.createDateStr);//时间
                responseViewHolder.contentText.setContent(entity.responseContent);//内容
                // The content is collapsed on every bind, so a recycled row never stays expanded
                // from an earlier reply.
                responseViewHolder.contentText.setTextOpenStatus(false);//收缩
                //处理赞
                if (!TextUtils.isEmpty(entity.praiseCount)) {
                    responseViewHolder.supportCount.setText(entity.praiseCount);
                } else {
                    responseViewHolder.supportCount.setText(R.string.detail_support_num);
                }
                if (entity.praise) {//已经赞过
                    responseViewHolder.supportIcon.setImageResource(R.drawable.icon_comment_support);//已赞
                } else {//未赞过
                    responseViewHolder.supportIcon.setImageResource(R.drawable.icon_comment_no_support);//未赞
                }
                //点赞
                responseViewHolder.supportLayout.setOnClickListener(new CommentPraiseClickListener(this,entity,responseViewHolder));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_EMPTY inflates the reply layout.
        if (viewType != TYPE_EMPTY) {//非空布局
            View view = inflater.inflate(R.layout.item_response_comment, parent, false);
            return new CommentDetailAdapter.ResponseViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.layout_empty_comment, parent, false);
            return new CommentDetailAdapter.EmptyViewHolder(view);
        }
    }


    /*显示空布局*/
    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView emptyImage;
        TextView emptyText;
        public EmptyViewHolder(View view) {
            super(view);
            emptyImage = view.findViewById(R.id.image_empty);
            emptyText = view.findViewById(R.id.text_empty);
        }

    }
    /* 回复*/
     class ResponseViewHolder extends RecyclerView.ViewHolder {
        View headView;
        ImageView headImage;
        TextView userName;
        TextView dateText;
        LimitLineTextView contentText;
        ImageView supportIcon;
        TextView supportCount;
        LinearLayout supportLayout;

        public ResponseViewHolder(View view) {
            super(view);
            headView = view.findViewById(R.id.response_user_head);
            headImage = view.findViewById(R.id.image_response_user_head);
            userName = view.findViewById(R.id.text_response_user_name);
            dateText = view.findViewById(R.id.text_response_detail_date);
            contentText = view.findViewById(R.id.response_comment_content);
            // The five-line limit is set once, when the holder is created, and so applies to every
            // reply row.
            contentText.setLimitLineNumber(5);

            supportIcon = view.findViewById(R.id.image_response_support);
            supportCount = view.findViewById(R.id.text_response_support_num);
            supportLayout = view.findViewById(R.id.layout_response_support);
        }
    }

    /**
     * 接口定义头像点击的事件
     */
    public interface OnCommentDetailClickListener{
        void onClickHead(int userId);
        void onClickMore(int status,String commentId,String commentContent,String commentUserName,int type,int isHaveReplyType);//更多点击事件
        void onClickLike(String commentId,int status, boolean isPraise,String userId);//点赞点击事件
    }
    OnCommentDetailClickListener clickListener;

    public void setOnCommentDetailClickListener(OnCommentDetailClickListener listener){
         this.clickListener = listener;
    }
}
