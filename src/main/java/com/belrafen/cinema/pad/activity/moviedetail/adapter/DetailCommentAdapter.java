/*
 * Binds movie comments into RecyclerView rows, with a splendid-comment section first and normal
 * comments after it. splendidListSize marks where the second section starts, so onBindViewHolder
 * can decide which rows show a section header. Each bind fills in the avatar, name, date,
 * collapsible text, counts, up to two reply previews and an image grid. Clicks go to listener
 * objects that are built on every bind and given this adapter, the entity and usually the row
 * position. setSplendidListSize, setFind and setLimitLineNumber only store values and never
 * notify, so the caller must refresh the list for already-bound rows to change.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentSplendidAndNormalEntity;
import com.belrafen.cinema.pad.entity.moviedetailcomment.ResponseCommentsBean;
import com.belrafen.cinema.pad.imagecache.GlideCircleTransform;
import com.belrafen.cinema.pad.utils.Log;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.LimitLineTextView;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;

import java.util.List;

/**
 * Rows come from mDataList, supplied by ListBaseAdapter. Indices below splendidListSize are
 * treated as splendid comments and the rest as normal ones.
 */
public class DetailCommentAdapter extends ListBaseAdapter<DetailCommentSplendidAndNormalEntity> {
    /**
     * When true, every row that has a non-null image list uses a 6-column grid, whatever the image
     * count.
     */
    private boolean find;

    /**
     * A value of zero or less means there is no splendid section. Row 0 then gets the normal
     * header with its divider INVISIBLE instead of GONE.
     */
    private int splendidListSize;  //精彩评论数量
    /**
     * Passed to the row's LimitLineTextView on every bind, so a change applies to rows bound
     * afterwards.
     */
    private int limitLineNumber = 5;//默认设置5行
    /**
     * Used for inflation, resources, grid layout managers and the avatar transform. The avatar
     * request itself uses a different context.
     */
    Context mContext;

    /**
     * Clears the backing list without notifying observers, so the caller has to notify afterwards
     * before the list reflects the change.
     */
    public void cleanData() {
        mDataList.clear();
    }

    public DetailCommentAdapter(Context context) {
        mContext = context;
    }

    /**
     * Use this constructor when the splendid count is known up front. The single-argument
     * constructor leaves it 0, so only a normal header appears on row 0.
     */
    public DetailCommentAdapter(Context context, int mSplendidListSize) {
        mContext = context;
        splendidListSize = mSplendidListSize;
    }

    public int getmSplendidListSize() {
        return splendidListSize;
    }

    /**
     * Returns this so the call can be chained.
     */
    public DetailCommentAdapter setSplendidListSize(int mSplendidListSize) {
        splendidListSize = mSplendidListSize;
        return this;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is ignored.
        return new CommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, final int position) {
        Log.e("--------------", "--------" + position);
        // The cast holds because onCreateViewHolder only ever creates CommentViewHolder.
        CommentViewHolder holder = (CommentViewHolder) rawHolder;
        final DetailCommentSplendidAndNormalEntity entity = mDataList.get(position);
        // A null entry skips the whole bind, so the holder keeps whatever a previous row put in
        // it.
        if (entity != null) {
            // Example: with splendidListSize 3, row 0 shows the splendid header and row 3 shows
            // the normal header, while rows 1, 2 and 4 onward hide both views. Every branch sets
            // visibility explicitly because holders are recycled.
            if (splendidListSize > 0) {
                if (position == 0) {
                    holder.commentTitle.setVisibility(View.VISIBLE);
                    holder.commentTitleLine.setVisibility(View.VISIBLE);
                    holder.commentTitle.setText(R.string.splendid_comment_title);
                } else if (position == splendidListSize) {
                    holder.commentTitle.setVisibility(View.VISIBLE);
                    holder.commentTitleLine.setVisibility(View.VISIBLE);
                    holder.commentTitle.setText(R.string.normal_comment_title);
                } else {
                    holder.commentTitle.setVisibility(View.GONE);
                    holder.commentTitleLine.setVisibility(View.GONE);
                }
            } else {
                if (position == 0) {
                    holder.commentTitle.setVisibility(View.VISIBLE);
                    holder.commentTitleLine.setVisibility(View.INVISIBLE);
                    holder.commentTitle.setText(R.string.normal_comment_title);
                } else {
                    holder.commentTitle.setVisibility(View.GONE);
                    holder.commentTitleLine.setVisibility(View.GONE);
                }
            }
            holder.createDate.setText(entity.createDateStr);
            //用户头像展示
            if (!TextUtils.isEmpty(entity.userGender) && !"0".equals(entity.userGender)) {    //显示头像外的圈
                holder.userHeadCircle.setVisibility(View.VISIBLE);
                // The stroke is applied to the ring view's existing background, which must be a
                // GradientDrawable or the cast throws.
                GradientDrawable drawable = (GradientDrawable) holder.userHeadCircle.getBackground();
                if (entity.userGender.equals("1")) {    //男性蓝色
                    drawable.setStroke(4, Color.parseColor("#7dbeff"));
                } else {    //女性红色
                    drawable.setStroke(4, Color.parseColor("#ff64a2"));
                }
            } else {
                holder.userHeadCircle.setVisibility(View.GONE);
            }
            // Any status other than 1 shows the have_written_off string instead of the name. It
            // also skips the network avatar below.
            if (entity.status == 1) {
                holder.userName.setText(entity.userNameStr);
            } else {
                holder.userName.setText(mContext.getResources().getString(R.string.have_written_off));
            }
            if (entity.status == 1 && !TextUtils.isEmpty(entity.userPic)) {
                // Fills the URL template's size placeholders: a path ending in <width>x<height>
                // becomes 80x80.
                String userImageUrl = entity.userPic.
                        replace("<width>", String.valueOf(80)).
                        replace("<height>", String.valueOf(80));
                RequestOptions mRequestOptions = new RequestOptions();
                mRequestOptions.placeholder(R.mipmap.userphoto_login);
                mRequestOptions.error(R.mipmap.userphoto_login);
                mRequestOptions.priority(Priority.HIGH);
                // With both memory and disk caching off, every bind fetches the avatar from its
                // source again.
                mRequestOptions.skipMemoryCache(true);
                mRequestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                mRequestOptions.transform(new GlideCircleTransform(mContext));
                // Loads through the context held by the PumpkinGlobal singleton, not mContext, and
                // draws into the holder's avatar view.
                Glide.with(PumpkinGlobal.getInstance().mContext)
                        .load(userImageUrl).
                        apply(mRequestOptions)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .into(holder.userHead);
            } else {
                // Resetting to the default image keeps a recycled holder from showing a previous
                // row's avatar.
                holder.userHead.setImageResource(R.mipmap.userphoto_login);
            }
            holder.userHead.setOnClickListener(new DetailCommentHeadClickListener(this, entity));

            //文本展开收起
            holder.commentContent.requestLayout();
            holder.commentContent.setContent(entity.commentContent);
            holder.commentContent.setLimitLineNumber(limitLineNumber);
            holder.commentContent.setKeyOpenText(false);
            // The color is set only when the privilege string is non-empty.
            if (!TextUtils.isEmpty(entity.commentColorPrivilege)) {    //设置评论字体颜色
                holder.commentContent.setTextColor(entity.commentColorPrivilege);
            }
            holder.commentContent.setLimitLineTextViewListener(new DetailCommentTextListener(this, entity, position));
            // An empty or null count string falls back to a default resource text.
            if (!TextUtils.isEmpty(entity.responseCount)) {
                holder.messageNum.setText(entity.responseCount);
            } else {
                holder.messageNum.setText(R.string.detail_comment_num);
            }
            //自己是否点赞
            if (!TextUtils.isEmpty(entity.praiseCount)) {
                holder.supportNum.setText(entity.praiseCount);
            } else {
                holder.supportNum.setText(R.string.detail_support_num);
            }
            if (entity.praise) {   //已经点赞
                holder.supportIcon.setImageResource(R.drawable.icon_comment_support);
            } else {  //还未点赞
                holder.supportIcon.setImageResource(R.drawable.icon_comment_no_support);
            }

            //是否存在回复的评论
            final List<ResponseCommentsBean> responseList = entity.responseComments;
            // responseCount is kept as a string. A value containing W or w is never parsed as a
            // number and takes its own branch below.
            final String commentNumberContent = entity.responseCount;
            // One color list is shared by every name span built in this bind.
            ColorStateList csl = ColorStateList.valueOf(0xffd29d4c);
            // With no attached replies, the reply block is hidden whatever responseCount says.
            if (responseList == null || responseList.size() <= 0) {
                holder.reportLayout.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(commentNumberContent)) {
                    // This path requires at least two attached replies. It shows both previews
                    // plus the total text; with fewer, the block is hidden.
                    if (commentNumberContent.contains("W") || commentNumberContent.contains("w")) {
                        if (responseList.size() >= 2) {
                            holder.reportLayout.setVisibility(View.VISIBLE);
                            String headContentOne;
                            if (responseList.get(0).status == 1) {
                                headContentOne = responseList.get(0).userNameStr + "：";
                            } else {
                                headContentOne = "已注销：";
                            }
                            // Each preview is the name prefix plus the reply text, and the span
                            // colors only the prefix. For name Ann and reply hi, the text is
                            // Ann：hi with the span covering 0 to 4.
                            String contentOne = headContentOne + responseList.get(0).responseContent;
                            SpannableString spOne = new SpannableString(contentOne);
                            TextAppearanceSpan textAppearanceSpanOne = new TextAppearanceSpan(null, Typeface.NORMAL, 0, csl, null);
                            spOne.setSpan(textAppearanceSpanOne, 0, headContentOne.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            String headContentTwo;
                            if (responseList.get(1).status == 1) {
                                headContentTwo = responseList.get(1).userNameStr + "：";
                            } else {
                                headContentTwo = "已注销：";
                            }
                            String contentTwo = headContentTwo + responseList.get(1).responseContent;
                            SpannableString spTwo = new SpannableString(contentTwo);
                            TextAppearanceSpan textAppearanceSpanTwo = new TextAppearanceSpan(null, Typeface.NORMAL, 0, csl, null);
                            spTwo.setSpan(textAppearanceSpanTwo, 0, headContentTwo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.reportOne.setVisibility(View.VISIBLE);
                            holder.reportOne.setText(spOne);
                            holder.reportTwo.setVisibility(View.VISIBLE);
                            holder.reportTwo.setText(spTwo);
                            holder.reportNum.setVisibility(View.VISIBLE);
                            // The total is formatted from detail_report_num using the raw count
                            // string, letters included.
                            holder.reportNum.setText(mContext.getResources().getString(R.string.detail_report_num, String.valueOf(commentNumberContent)));
                        } else {
                            holder.reportLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Any other non-numeric count makes Integer.valueOf throw
                        // NumberFormatException, which escapes from the bind.
                        int countNumber = Integer.valueOf(commentNumberContent);
                        // A count of zero or less hides the block even when replies are attached.
                        if (countNumber > 0) {
                            holder.reportLayout.setVisibility(View.VISIBLE);
                            // One reply, or only one attached, shows one preview and no total. Two
                            // show two previews and no total. More than two show two previews plus
                            // the total text.
                            if (countNumber == 1 || responseList.size() < 2) {
                                // A reply whose status is not 1 gets the fixed label prefix in
                                // place of its user name.
                                String headContent;
                                if (responseList.get(0).status == 1) {
                                    headContent = responseList.get(0).userNameStr + "：";
                                } else {
                                    headContent = "已注销：";
                                }
                                String content = headContent + responseList.get(0).responseContent;
                                SpannableString sp = new SpannableString(content);
                                TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.NORMAL, 0, csl, null);
                                sp.setSpan(textAppearanceSpan, 0, headContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                holder.reportOne.setVisibility(View.VISIBLE);
                                holder.reportOne.setText(sp);

                                // Both the second preview and the total are hidden, so a recycled
                                // holder does not keep values from a row with more replies.
                                holder.reportTwo.setVisibility(View.GONE);

                                holder.reportNum.setVisibility(View.GONE);
                            } else if (countNumber == 2) {
                                String headContentOne;
                                if (responseList.get(0).status == 1) {
                                    headContentOne = responseList.get(0).userNameStr + "：";
                                } else {
                                    headContentOne = "已注销：";
                                }
                                String contentOne = headContentOne + responseList.get(0).responseContent;
                                SpannableString spOne = new SpannableString(contentOne);
                                TextAppearanceSpan textAppearanceSpanOne = new TextAppearanceSpan(null, Typeface.NORMAL, 0, csl, null);
                                spOne.setSpan(textAppearanceSpanOne, 0, headContentOne.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                String headContentTwo;
                                if (responseList.get(1).status == 1) {
                                    headContentTwo = responseList.get(1).userNameStr + "：";
                                } else {
                                    headContentTwo = "已注销：";
                                }
                                String contentTwo = headContentTwo + responseList.get(1).responseContent;
                                SpannableString spTwo = new SpannableString(contentTwo);
                                TextAppearanceSpan textAppearanceSpanTwo = new TextAppearanceSpan(null, Typeface.NORMAL, 0, csl, null);
                                spTwo.setSpan(textAppearanceSpanTwo, 0, headContentTwo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                holder.reportOne.setVisibility(View.VISIBLE);
                                holder.reportOne.setText(spOne);

                                holder.reportTwo.setVisibility(View.VISIBLE);
                                holder.reportTwo.setText(spTwo);

                                holder.reportNum.setVisibility(View.GONE);
                            } else if (countNumber > 2) {
                                String headContentOne;
                                if (responseList.get(0).status == 1) {
                                    headContentOne = responseList.get(0).userNameStr + "：";
                                } else {
                                    headContentOne = "已注销：";
                                }
                                String contentOne = headContentOne + responseList.get(0).responseContent;
                                SpannableString spOne = new SpannableString(contentOne);
                                TextAppearanceSpan textAppearanceSpanOne = new TextAppearanceSpan(null, Typeface.NORMAL, 0, csl, null);
                                spOne.setSpan(textAppearanceSpanOne, 0, headContentOne.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                String headContentTwo;
                                if (responseList.get(1).status == 1) {
                                    headContentTwo = responseList.get(1).userNameStr + "：";
                                } else {
                                    headContentTwo = "已注销：";
                                }

                                String contentTwo = headContentTwo + responseList.get(1).responseContent;
                                SpannableString spTwo = new SpannableString(contentTwo);
                                TextAppearanceSpan textAppearanceSpanTwo = new TextAppearanceSpan(null, Typeface.NORMAL, 0, csl, null);
                                spTwo.setSpan(textAppearanceSpanTwo, 0, headContentTwo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                holder.reportOne.setVisibility(View.VISIBLE);
                                holder.reportOne.setText(spOne);

                                holder.reportTwo.setVisibility(View.VISIBLE);
                                holder.reportTwo.setText(spTwo);

                                holder.reportNum.setVisibility(View.VISIBLE);
                                holder.reportNum.setText(mContext.getResources().getString(R.string.detail_report_num, String.valueOf(commentNumberContent)));
                            }
                        } else {    //评论跟评论的数量为0
                            holder.reportLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.reportLayout.setVisibility(View.GONE);
                }
            }
            //查看跟帖
            holder.reportLayout.setOnClickListener(new DetailCommentMessageClickListener(this, entity, position));
            // The total text gets its own listener, separate from the block that contains it.
            holder.reportNum.setOnClickListener(new DetailCommentMessageLogListener(this, entity, position));
            //点击图片预览
            if (entity.imagesUrl != null) {
                if (find) {
                    holder.detailRecycler.setLayoutManager(new GridLayoutManager(mContext, 6));
                } else if (entity.imagesUrl.size() == 1) {
                    holder.detailRecycler.setLayoutManager(new GridLayoutManager(mContext, 1));
                } else if (entity.imagesUrl.size() != 2 && entity.imagesUrl.size() != 4) {
                    holder.detailRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
                } else {
                    holder.detailRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
                }
            }
            // A fresh picture adapter is created on every bind and handed the image list as is,
            // including null.
            CommentPicAdapter mAdapter = new CommentPicAdapter(mContext);
            holder.detailRecycler.setAdapter(mAdapter);
            mAdapter.setData(entity.imagesUrl);
            mAdapter.notifyDataSetChanged();
            // The item-click listener receives the comment and its row position.
            mAdapter.setOnCommentPicItemClick(new DetailCommentPicItemClickListener(this, entity, position));
            //评论回复
            holder.messageLayout.setOnClickListener(new DetailCommentReplyLogListener(this, entity, position));
            //点赞
            holder.supportLayout.setOnClickListener(new LikeClickListener(this, entity, position, holder));
        }
    }


    /**
     * Looks up the row's child views once at creation so binds do not repeat findViewById.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView commentTitle;

        ImageView userHead;
        TextView userName;
        TextView createDate;
        LimitLineTextView commentContent;
        ImageView messageIcon;
        TextView messageNum;
        ImageView supportIcon;
        TextView supportNum;
        View commentTitleLine;

        LinearLayout messageLayout;
        LinearLayout supportLayout;
        LinearLayout reportLayout;
        TextView reportOne;
        TextView reportTwo;
        TextView reportNum;
        View bottomLine;
        View userHeadCircle;
        RecyclerView detailRecycler;

        public CommentViewHolder(View itemView) {
            super(itemView);
            commentTitle = itemView.findViewById(R.id.comment_title);

            userHead = itemView.findViewById(R.id.image_comment_user_head);
            userName = itemView.findViewById(R.id.text_comment_user_name);
            createDate = itemView.findViewById(R.id.text_comment_date);
            commentContent = itemView.findViewById(R.id.text_comment_content);
            messageIcon = itemView.findViewById(R.id.image_comment_message);
            messageNum = itemView.findViewById(R.id.text_comment_message_num);
            supportIcon = itemView.findViewById(R.id.image_comment_support);
            supportNum = itemView.findViewById(R.id.text_comment_support_num);
            commentTitleLine = itemView.findViewById(R.id.comment_title_line);

            messageLayout = itemView.findViewById(R.id.ll_detail_comment_message);
            supportLayout = itemView.findViewById(R.id.ll_detail_comment_support);
            reportLayout = itemView.findViewById(R.id.ll_comment_report);
            reportOne = itemView.findViewById(R.id.report_one);
            reportTwo = itemView.findViewById(R.id.report_two);
            reportNum = itemView.findViewById(R.id.report_num);
            bottomLine = itemView.findViewById(R.id.detail_comment_bottom_line);
            userHeadCircle = itemView.findViewById(R.id.item_circle_comment_user_head);
            detailRecycler = itemView.findViewById(R.id.detail_comment_recycler);
        }
    }

    /**
     * The callback receiver stays null until setOnCommentClickListener is called.
     */
    OnCommentClickListener commentClickListener;

    public void setOnCommentClickListener(OnCommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    /**
     * Callbacks for the comment row's clickable areas, carrying the data each action needs.
     */
    public interface OnCommentClickListener {
        void onClickPicItem(DetailCommentSplendidAndNormalEntity entity, int oldPosition, int newPosition);

        void onClickMessage(final DetailCommentSplendidAndNormalEntity entity, final int position);

        void onClickLike(String commentId, int status, boolean isLogin, int position);//参数依次是commentId,点赞的状态,是否登录,条目的position

        void onClickMore(String commentId, int assoId, String content, int commentStatus, String userId, int position);//参数依次是commentId,assoId,评论文本内容,评论的状态,用户id和评论的position

        void onClickCommentContent(int position, DetailCommentSplendidAndNormalEntity entity);//点击评论文本内容跳转到评论详情

        /**
         * Receives the comment author's status together with the user id.
         */
        void onClickHead(int status, String userId);
    }

    /**
     * Stores the flag only. Rows already bound keep their grid until they are bound again.
     */
    public void setFind(boolean find) {
        this.find = find;
    }

    /**
     * Only affects rows bound after the call, since nothing is notified.
     */
    public void setLimitLineNumber(int limitLineNumber) {
        this.limitLineNumber = limitLineNumber;
    }
}
