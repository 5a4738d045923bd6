/*
 * Binds a list of CommentAndPraise items into rows inflated from simple_discuss_item, and reuses
 * each row's CommentViewHolder through the view tag. The type string given at construction picks
 * how the content line is built: "1" gives a colored reply prefix, "3" the getQvContext text with
 * the @ line hidden, "4" counts plus like, good and reply controls, and anything else a fixed
 * string. Clicks go through separate listener classes that read the package-visible fields
 * context, type, actionListener and dayTestListener. The two click listeners are checked for null
 * only at click time, so they may be set before or after binding.
 */
package com.obdera.accmobile.feed.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.im.StateDrawables;
import com.obdera.accmobile.home.utils.DateFormatUtil;
import com.obdera.accmobile.message.entity.CommentAndPraise;
import com.obdera.accmobile.message.entity.DayTestSimpleObject;
import com.obdera.framework.util.UiUtil;

import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 圈子回复列表
 */
public class CommentAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and read colors and strings; AvatarClickListener also passes it to
     * NavigationHelper.
     */
    Context context;
    private List<CommentAndPraise> comments;
    /**
     * Scratch builder that is replaced up to three times in each getView call, so after a bind it
     * holds only the last span text built.
     */
    private SpannableStringBuilder spanText;
    /**
     * Fixed for the adapter's lifetime, so every row takes the same branch in getView and
     * visibility set by one branch is never undone by another.
     */
    String type;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Read by PraiseActionListener; while it is null, taps on the like, good and reply controls
     * are only tracked.
     */
    OnCommentActionListener actionListener;
    /**
     * A new listener is built on every bind, so a recycled row acts on its current item.
     * PraiseActionListener maps action 1 to onAvatarClick, 2 to onGoodClick and 3 to
     * onRecycleClick.
     */
    private void bindClickListener(View view, int action, final CommentAndPraise praise) {
        view.setOnClickListener(new PraiseActionListener(this, action, praise));
    }

    /**
     * onGoodClick receives the tapped goodCount TextView so the receiver can update the shown
     * count or icon.
     */
    public interface OnCommentActionListener {
        void onAvatarClick(CommentAndPraise commentAndPraise);

        void onGoodClick(TextView textView, CommentAndPraise commentAndPraise);

        void onRecycleClick(CommentAndPraise commentAndPraise);
    }

    public void setActionListener(OnCommentActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Read by DayTestClickListener; while it is null, taps on the day-test area are only tracked.
     */
    OnDayTestClickListener dayTestListener;

    public interface OnDayTestClickListener {
        void onDayTestClick(DayTestSimpleObject dayTestSimpleObject);
    }

    public void setDayTestListener(OnDayTestClickListener listener) {
        this.dayTestListener = listener;
    }

    /**
     * @param comments
     *            回复内容
     * @param type
     *            列表类型
     */
    public CommentAdapter(Context context, List<CommentAndPraise> comments,
                          String type) {
        super();
        this.context = context;
        this.comments = comments;
        this.type = type;
        this.imageLoader = ImageLoader.getInstance();
        // Shows no_img while loading, for an empty URI and on failure, caches in memory and on
        // disk, scales EXACTLY and applies EXIF orientation.
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.showImageOnLoading(R.drawable.no_img);
        options.showImageForEmptyUri(R.drawable.no_img);
        options.showImageOnFail(R.drawable.no_img);
        options.cacheInMemory(true);
        options.cacheOnDisk(true);
        options.imageScaleType(ImageScaleType.EXACTLY);
        options.considerExifParams(true);
        this.displayOptions = options.build();

    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a row and never reads the
        // null list.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Falls back to the boxed Integer 0 when the list is null; otherwise get throws for a
        // position outside the list.
        return comments == null ? 0 : comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        // A new row looks up every child view once and stores the holder in its tag; a recycled
        // row takes the holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.simple_discuss_item,
                    null);
            holder = new CommentViewHolder();
            holder.avatar = (ImageView) convertView
                    .findViewById(R.id.discuss_mem_img);
            holder.userName = (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.question_time);
            holder.content = (TextView) convertView
                    .findViewById(R.id.discuss_mem_text);
            holder.atName = (TextView) convertView.findViewById(R.id.content);
            holder.badgeIcon = (ImageView) convertView.findViewById(R.id.edu_icon_imageview);
            holder.dayTestInfo = (TextView) convertView.findViewById(R.id.day_test_info);
            holder.dayTestContainer = (RelativeLayout) convertView.findViewById(R.id.day_test_container);
            holder.recycleCount = (TextView) convertView.findViewById(R.id.recycle);
            holder.goodCount = (TextView) convertView.findViewById(R.id.good);
            holder.likeIcon = (ImageView) convertView.findViewById(R.id.iv_favor);
            holder.level = (TextView) convertView.findViewById(R.id.level);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        // getCount was above zero for this call, so the list is non-null here.
        final CommentAndPraise discuss = comments.get(position);
        imageLoader.displayImage(discuss.getMemImg(),
                holder.avatar, displayOptions);
        // Runs on every bind, so FIT_XY always overrides whatever scale type the layout declares.
        holder.avatar.setScaleType(ImageView.ScaleType.FIT_XY);
        // trim() needs a non-null user name.
        holder.userName.setText(discuss.getUserName().trim());
        holder.time.setText(DateFormatUtil.formatDisplayDate(discuss.getCreateTime()));
        // One span instance is applied to both the type "1" reply text and the @ line.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context
                .getResources().getColor(R.color.app_blue_dark1));
        holder.avatar.setOnClickListener(new AvatarClickListener(this, discuss));
        // For example, a grade of 3 shows "LV3".
        holder.level.setText("LV" + discuss.getGradeCur());
        if ("1".equals(type)) {//回复
            // For example, if getUserGrade() returns a 5-character string, the text is "回复", those
            // 5 characters, two spaces and the reply, and the span below covers indices 2 to 7,
            // exactly those 5 characters.
            String replyContext = "回复" + SessionFacade.getUserGrade() + "  " + discuss.getReplyContext();
            spanText = new SpannableStringBuilder(replyContext);
            spanText.setSpan(colorSpan, 2, SessionFacade.getUserGrade().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.content.setText(spanText);
        } else if ("3".equals(type)) {//点赞
            // Only types "3" and "4" hide the @ line; the text is still built and set further down
            // for every type.
            holder.atName.setVisibility(View.GONE);
            holder.content.setText(discuss.getQvContext());
        } else if ("4".equals(type)) {

            holder.content.setText(discuss.getMessageContext());
            // Concatenating with "" passes a string; setText with a bare int would treat the count
            // as a string resource id.
            holder.recycleCount.setText("" + discuss.getRecyleCnt());
            holder.goodCount.setText("" + discuss.getGoodCnt());
            holder.atName.setVisibility(View.GONE);
            holder.recycleCount.setVisibility(View.VISIBLE);
            holder.goodCount.setVisibility(View.VISIBLE);
            // Throws if getBeUid() is null. The icon is shown or hidden on every bind, so a reused
            // row does not keep the previous item's like icon.
            if (!discuss.getBeUid().equals(SessionFacade.getOrgName())) {
                holder.likeIcon.setVisibility(View.VISIBLE);//不是自己的帖子才显示点赞按钮
            } else {
                holder.likeIcon.setVisibility(View.GONE);
            }

            // Enlarges the like icon's tap area by the given margins, every bind, without changing
            // its drawn size.
            UiUtil.expandTouchArea(holder.likeIcon, 50, 50, 50, 20);
            // 点赞状态
            holder.likeIcon.setImageDrawable(StateDrawables.createStateDrawable(context, R.drawable.dianzan, R.drawable.dianzan_icon));
            // An item already marked good ("1") gets one fixed left icon; otherwise the good count
            // gets a two-drawable state icon.
            if ("1".equals(discuss.getIsGood())) {
                StateDrawables.setLeftIcon(context, holder.goodCount, R.drawable.good_day_test, 10);
            } else {
                StateDrawables.setIconWithStates(context, holder.goodCount, R.drawable.comment_bad, R.drawable.comment_good, 10);
            }

            // 回复状态选择器
            StateDrawables.setIconWithStates(context, holder.recycleCount, R.drawable.recycle, R.drawable.revert, 10);


            bindClickListener(holder.likeIcon, 1, discuss);//点击头像事件
            bindClickListener(holder.goodCount, 2, discuss);//点赞事件
            bindClickListener(holder.recycleCount, 3, discuss);//回复事件
        } else {
            // Types other than "1", "3" and "4" show the fixed R.string.at text.
            holder.content.setText(context.getResources().getString(
                    R.string.at));
        }

        // For example, with a 4-character grade string the text starts "@", then those 4
        // characters, then ":", and the span covers indices 0 to 5, coloring "@" and the name but
        // not the colon.
        String at = "@" + SessionFacade.getUserGrade() + ":"
                + discuss.getMessageContext();
        spanText = new SpannableStringBuilder(at);
        spanText.setSpan(colorSpan, 0, SessionFacade.getUserGrade().length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.atName.setText(spanText);

        // 显示每日一练
        DayTestSimpleObject dayTestObject = discuss.getDayTestSimpleObject();
        // The text reads "针对#module>subject>date", and only the first two characters, "针对", get
        // the app_blue color. The container's click listener is set even without a day test, so
        // the callback can then receive null.
        if (dayTestObject != null) {
            String dayTestStr = "针对" + "#" + dayTestObject.getModuleName() + ">"
                    + (dayTestObject.getSubjectName()) + ">" + dayTestObject.getQuesDate();
            // 给每日一练文字部分加颜色
            int dayTestStartIndex = 0;
            ForegroundColorSpan dayTestSpan = new ForegroundColorSpan(context
                    .getResources().getColor(R.color.app_blue));
            spanText = new SpannableStringBuilder(dayTestStr);
            spanText.setSpan(dayTestSpan, dayTestStartIndex, 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.dayTestInfo.setText(spanText);
        } else {
            holder.dayTestInfo.setText("");// 防止当前的TextView复用错乱
        }

        // 点击事件
        holder.dayTestContainer.setOnClickListener(new DayTestClickListener(this, discuss));
        return convertView;
    }

    /**
     * Filled once per inflated row and kept in its tag; badgeIcon is looked up but not bound in
     * getView.
     */
    class CommentViewHolder {
        ImageView avatar, badgeIcon;
        RelativeLayout dayTestContainer;
        TextView userName;
        TextView time;
        TextView content;
        TextView atName;
        TextView dayTestInfo;
        TextView recycleCount;// 回复数TextView
        TextView goodCount;// 点赞TextView
        TextView level;
        ImageView likeIcon;
    }
}
