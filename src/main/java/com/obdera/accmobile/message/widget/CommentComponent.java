/*
 * Shows a paged list of comments or praise entries for a question or message, plus an input bar
 * for posting a new comment. Construction builds the views, wires the listeners and sends the
 * first list request. Every request reports to buildDataCallBack, which fills mLists and redraws
 * through refreshList. The pageStart/pageEnd window is shared by onRefresh, onLoadMore, the
 * failure rollback and the reload after a post, so changes to one must keep the others in step.
 * Like and unlike responses go to the inner adapter, which updates one row's count in place.
 */
package com.obdera.accmobile.message.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.utils.TimeFormatUtil;
import com.obdera.accmobile.message.entity.CommentAndPraise;
import com.obdera.accmobile.message.entity.CommentComponentEntity;
import com.obdera.accmobile.message.entity.DayTestSimpleObject;
import com.obdera.accmobile.message.ui.activities.CommentAndPraiseDetailActivity;
import com.obdera.accmobile.message.request.MessageRequest;
import com.obdera.accmobile.message.model.MessageType;
import com.obdera.accmobile.im.ListViewUtils;
import com.obdera.accmobile.im.StateDrawables;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.baseui.widget.XListView;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.UiUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class CommentComponent<S> extends RelativeLayout implements XListView.PullListener,
        AdapterView.OnItemClickListener, View.OnClickListener,
        DataCallback {

    private XListView mListView;// 列表
    private TextView mSubmitView;// 提交

    /**
     * Set to true only here, after a successful reply submit.
     */
    public boolean hasReplied;
    Context mContext;
    /**
     * Created in the adapter's constructor with the adapter as callback, so their responses never
     * reach this component's buildDataCallBack.
     */
    MessageRequest<S> mAddGoodRequest, mDeleteGoodRequest;
    private CommentAdapter mAdapter;// 列表适配器
    private EditText mCommentInput;// 编辑框
    private ImageLoader mImageLoader; // 图片加载
    private DisplayImageOptions mImageOptions;
    /**
     * Created on first use and reused afterwards; parameters are added again on every call.
     */
    private MessageRequest<S> mListRequest, mSubmitRequest;

    /**
     * isRefresh and isLoadMore tell the callback which pull indicator to stop and whether to
     * append or replace; scrollToTop asks refreshList for a one-time jump to row 0.
     */
    private boolean isRefresh, isLoadMore, scrollToTop;// 刷新,加载更多

    private SaveSuccessCallback mSaveSuccessCallback;// 成功回调

    private DayTestSimpleObject mDayTestObject;
    /**
     * Shared with the adapter, which reads it directly; setLists swaps the whole list.
     */
    private List<CommentAndPraise> mLists = new ArrayList<CommentAndPraise>();// 数据源
    /**
     * 1-based inclusive row numbers sent as pageNumStart and pageNumEnd, starting at rows 1 to 10.
     */
    private int pageStart = 1;
    private int pageEnd = MAXSIZE;
    private static final int MAXSIZE = 10;

    /**
     * When true, refreshList resizes the list view after every update.
     */
    private boolean scrollEnabled;// 是否需要控制listview的高度。

    private CommentComponentEntity dubEntity;// 实体

    /**
     * The input bar is attached only when this is true and the entity has a root view.
     */
    private boolean mAttachToRoot;// 是否添加到父布局

    /**
     * "2" keeps the list's bottom line and bar and enables row clicks; other values hide them.
     */
    private String commentType;

    /**
     * XML constructors leave dubEntity null, so loadComments sends nothing and the input bar is
     * never attached.
     */
    public CommentComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CommentComponent(Context context, CommentComponentEntity entity, boolean attachToRoot, String type, boolean scrollEnabled) {
        super(context);
        // These fields are set before init because initViews and loadComments read them.
        this.scrollEnabled = scrollEnabled;
        dubEntity = entity;
        mAttachToRoot = attachToRoot;
        commentType = type;
        init(context);
    }

    private void initViews() {
        // The input bar is not added to this component; it can only end up in the entity's root
        // view, pinned to its bottom.
        View commentEditLayout = View.inflate(mContext,
                R.layout.layout_friends_quest_suject_input, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        View commentListLayout = View.inflate(mContext,
                R.layout.layout_accmobile_daytestcomment, null);
        mListView = (XListView) commentListLayout.findViewById(R.id.js_id_comment_list);
        // Any type but "2" hides the bottom line and bar; "2" instead gives the message list 20dp
        // of bottom padding.
        if (!"2".equals(commentType)) {
            commentListLayout.findViewById(R.id.bottom_line).setVisibility(GONE);
            commentListLayout.findViewById(R.id.message_bottom_linear).setVisibility(GONE);
        } else {
            commentListLayout.findViewById(R.id.js_home_message_listview).setPadding(0, 0, 0, UiUtil.dpToPx(20));
        }
        addView(commentListLayout, params);

        LayoutParams inputParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        inputParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        mSubmitView = (TextView) commentEditLayout
                .findViewById(R.id.js_id_send_message);

        mCommentInput = (EditText) commentEditLayout
                .findViewById(R.id.tv_edit);
        // The watcher gets both this component and the input layout.
        mCommentInput.addTextChangedListener(new CommentTextWatcher(this, commentEditLayout));


        if (dubEntity != null && dubEntity.getRootView() != null && mAttachToRoot) {
            dubEntity.getRootView().addView(commentEditLayout, inputParams);
        }

    }

    private void init(Context context) {
        this.mContext = context;
        mImageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The same default avatar is shown while loading, for an empty URI and on failure; images
        // are cached in memory and on disk.
        mImageOptions = builder.showImageOnLoading(R.drawable.deftx_icon).showImageForEmptyUri(R.drawable.deftx_icon)
                .showImageOnFail(R.drawable.deftx_icon).cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY).resetViewBeforeLoading().build();
        // Views must exist before listeners are bound, and both before the first request, whose
        // response touches the list view.
        initViews();// 初始化布局
        bindListeners();// 绑定监听
        loadComments();
    }

    /**
     * 列表加载网络请求
     */
    @SuppressWarnings("unchecked")
    @SuppressLint("DefaultLocale")
    private void loadComments() {
        // Without an entity there is no request type, so no request is sent.
        if (dubEntity == null) {
            return;
        }
        if (mListRequest == null) {
            mListRequest = new MessageRequest<S>(dubEntity.getModelGetType(),
                    this);
        }
        // The window goes out as strings, for example "11" and "20" for the second page.
        mListRequest.getParams().addParam("pageNumStart", "" + pageStart);
        mListRequest.getParams().addParam("pageNumEnd", "" + pageEnd);
        // Question lists also send questionID and siteID; reply and praise lists send messageID;
        // any other type sends only the window.
        switch (dubEntity.getModelGetType()) {
            case MESSAGE_GET_NEWS_BY_QUESTION:
                mListRequest.getParams().addParam("questionID",
                        dubEntity.getQuestionID());
                mListRequest.getParams().addParam("siteID", SiteCodeResolver.getSiteCode());
                break;
            case MESSAGE_GET_REPLAY_LIST:
            case MESSAGE_GET_GOOD_LIST_BY_MSID:
                mListRequest.getParams().addParam("messageID", dubEntity.getMessageID());
                break;
            default:
                break;
        }
        mListRequest.execute();
    }

    /**
     * 刷新列表
     */
    @SuppressWarnings("rawtypes")
    private void refreshList() {
        // The first call creates the adapter and attaches it; later calls only notify it.
        if (mAdapter == null) {
            mAdapter = new CommentAdapter();
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // Pull-to-load is enabled while the whole list holds at least MAXSIZE rows; the load
        // callback turns it off again when the last page comes back short.
        if (mLists.size() >= MAXSIZE) {
            mListView.setPullLoadEnable(true);
        } else {
            mListView.setPullLoadEnable(false);
        }
        // Cleared before jumping, so only the redraw right after a submit returns to the top.
        if (scrollToTop) {
            scrollToTop = false;
            mListView.setSelection(0);
        }
        // The list view is resized for each update when it sits inside another scrolling layout.
        if (scrollEnabled) {
            ListViewUtils.setListViewHeight(mListView);
        }
    }

    // 绑定监听器
    private void bindListeners() {
        mListView.setPullListener(this);
        mListView.setOnItemClickListener(this);
        mSubmitView.setOnClickListener(this);
    }

    // 提交评论
    private void submitComment() {
        // Empty text and no network each show a toast and send nothing.
        String msg = mCommentInput.getText().toString();
        if (StringUtils.isEmpty(msg)) {// 输入为空
            ToastUtils.show(mContext,
                    (CharSequence) getResources().getString(R.string.enter_message));
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            ToastUtils.show(mContext,
                    (CharSequence) getResources().getString(R.string.submit_no_internet));
            return;
        }

        MessageType type = dubEntity.getModelSubmitType();

        if (mSubmitRequest == null) {
            // Built once with the type of the first submit; later submits reuse it.
            mSubmitRequest = new MessageRequest<S>(type, this, 1);
        }

        // A reply sends messageID, beUid and the text as commentContext. A question message sends
        // questionID, siteID, fixed module fields and the date and subject of mDayTestObject, so
        // setDayTestSimpleObject must be called before this type is submitted.
        switch (dubEntity.getModelSubmitType()) {
            case MESSAGE_SAVE_REPLY_MASSAGE_BYMSID:
                mSubmitRequest.getParams().addParam("messageID",
                        dubEntity.getMessageID());
                mSubmitRequest.getParams().addParam("beUid", dubEntity.getBeUid());
                mSubmitRequest.getParams().addParam("commentContext", msg);
                break;
            case MESSAGE_SAVE_MASSAGE_BY_MSID:
                mSubmitRequest.getParams().addParam("questionID",
                        dubEntity.getQuestionID());
                mSubmitRequest.getParams().addParam("messageContext", msg);
                mSubmitRequest.getParams().addParam("siteID", SiteCodeResolver.getSiteCode());
                mSubmitRequest.getParams().addParam("qvContext", "题干");
                mSubmitRequest.getParams().addParam("moduleName", "每日一练");

                mSubmitRequest.getParams().addParam("quesDate",
                        mDayTestObject.getQuesDate());
                mSubmitRequest.getParams().addParam("type", "1");
                mSubmitRequest.getParams().addParam("subjectID",
                        mDayTestObject.getSubjectID());
                mSubmitRequest.getParams().addParam("subjectName",
                        mDayTestObject.getSubjectName());
                break;
            default:
                break;
        }
        mSubmitRequest.execute();
    }

    @Override
    public void buildDataCallBack(BuildResponse builderResponse) {
        // A failed list request stops the refresh or load-more and steps the window back; other
        // failed responses leave the list as it is.
        if (builderResponse.getSuccess()) {
            // Dispatches on the name of the request enum that produced the response.
            switch (builderResponse.getRequest().name()) {
                case "MESSAGE_GET_GOOD_LIST_BY_MSID":
                case "MESSAGE_GET_REPLAY_LIST":
                case "MESSAGE_GET_NEWS_BY_QUESTION":
                    if (builderResponse.getSuccess()) {
                        @SuppressWarnings("unchecked")
                        List<CommentAndPraise> drgs = (List<CommentAndPraise>) builderResponse.getData();
                        // A refresh or initial load replaces the list; a load-more appends to it.
                        if (!isLoadMore) {
                            if (isRefresh) {
                                mListView.stopRefresh();
                                isRefresh = false;
                            }
                            mLists.clear();
                        } else {
                            mListView.stopLoadMore();
                            isLoadMore = false;
                        }
                        // A null page leaves the list as it is after clearing or stopping the
                        // indicator, and skips the redraw.
                        if (drgs != null) {
                            mLists.addAll(drgs);
                            refreshList();
                        }
                        // A short page means there are no more rows. For example, the window 11 to
                        // 20 expects 10 rows; getting 7 turns pull-to-load off.
                        if (drgs == null || drgs.size() < pageEnd - pageStart + 1) {
                            mListView.setPullLoadEnable(false);
                        }
                    }
                    break;
                case "MESSAGE_SAVE_MASSAGE_BY_MSID":
                case "MESSAGE_SAVE_REPLY_MASSAGE_BYMSID":
                    // Only a reply submit marks hasReplied; a question message does not.
                    if ("MESSAGE_SAVE_REPLY_MASSAGE_BYMSID".equals(builderResponse.getRequest().name()) && !hasReplied) {
                        hasReplied = true;
                    }
                    // The reload asks for rows 1 to the current pageEnd, so every loaded row comes
                    // back. With isLoadMore false it replaces the list and then jumps to the first row.
                    scrollToTop = true;
                    pageStart = 1;
                    loadComments();
                    // The input is cleared and the callback runs after the reload request is sent,
                    // not after it returns.
                    mCommentInput.setText("");
                    if (mSaveSuccessCallback != null) {
                        mSaveSuccessCallback.onSaveSuccess();
                    }
                    ToastUtils.show(mContext, (CharSequence) "评论成功");
                    break;
                default:
                    break;
            }
        } else if (builderResponse.getRequest().name().equals(dubEntity.getModelGetType().name())) {
            if (isRefresh) {
                mListView.stopRefresh();
                isRefresh = false;
            }
            if (isLoadMore) {
                mListView.stopLoadMore();
                isLoadMore = false;
                // Undoes the step onLoadMore made. For example, a failed load of 21 to 30 sets
                // pageEnd to 20 and pageStart to 11, so the next pull asks for 21 to 30 again.
                pageEnd = pageStart - 1;
                pageStart = pageEnd - MAXSIZE + 1;
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        int id = view.getId();
        // Only the send button is handled; a logged-out user is sent to login and nothing is
        // submitted.
        if (id == R.id.js_id_send_message) {
            if (SessionFacade.isLoggedIn())
                submitComment();
            else
                LoginUtils.startLogin(mContext);
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        EventTracker.onItemClick(this, parent, view, position, id);
        // Rows open a detail screen only for type "2" and a non-empty list.
        if (mLists.size() <= 0 || !"2".equals(commentType)) {
            return;
        }
        // The position is shifted down by one before indexing, so list position 1 maps to the
        // first comment.
        CommentAndPraise commentAndPraise = mLists.get(position - 1);
        Intent intent = new Intent(mContext, CommentAndPraiseDetailActivity.class);
        intent.putExtra("commentAndPraise", commentAndPraise);
        mContext.startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        // Windows go 1–10, then 11–20, then 21–30: each window starts after pageEnd and holds
        // MAXSIZE rows.
        pageStart = pageEnd + 1;
        pageEnd = pageStart + MAXSIZE - 1;
        loadComments();
    }

    @Override
    public void onRefresh() {
        // Resets the window to rows 1 to MAXSIZE; the callback then clears and refills the list.
        isRefresh = true;
        pageStart = 1;
        pageEnd = MAXSIZE;
        loadComments();
    }

    /**
     * Renders mLists rows and handles like and unlike responses for one row at a time.
     */
    class CommentAdapter extends BaseAdapter implements
            DataCallback {
        final CommentComponent<S> component = CommentComponent.this;
        /**
         * The row and count view that like and unlike responses update; they must point at the
         * intended row before a request is sent.
         */
        CommentAndPraise commentAndPraise;
        TextView tv_count;

        public CommentAdapter() {
            mAddGoodRequest = new MessageRequest<S>(MessageType.MESSAGE_ADD_GOOD, this);
            mDeleteGoodRequest = new MessageRequest<S>(MessageType.MESSAGE_DEL_GOOD, this);
        }

        @Override
        public void buildDataCallBack(BuildResponse builderResponse) {
            if (builderResponse.getSuccess()) {
                switch (builderResponse.getRequest().name()) {
                    case "MESSAGE_DEL_GOOD":
                        // Unliking restores the normal and pressed icons, sets isGood to "0" and
                        // lowers the count by one; liking does the reverse with +1.
                        StateDrawables.setIconWithStates(mContext, tv_count, R.drawable.n_good_normal, R.drawable.go_h, 10);
                        commentAndPraise.setIsGood("0");
                        commentAndPraise.setGoodCnt(commentAndPraise.getGoodCnt() - 1);
                        tv_count.setText(commentAndPraise.getGoodCnt() + "");
                        break;
                    case "MESSAGE_ADD_GOOD":
                        StateDrawables.setLeftIcon(mContext, tv_count, R.drawable.n_good_du, 10);
                        commentAndPraise.setIsGood("1");
                        commentAndPraise.setGoodCnt(commentAndPraise.getGoodCnt() + 1);
                        tv_count.setText(commentAndPraise.getGoodCnt() + "");
                        break;
                    default:
                        break;
                }
            }
        }

        class ViewHolder {
            RelativeLayout judgerl, showrl, dividerline;
            ImageView imagpho;
            TextView tv_name;
            TextView text_time;
            TextView text_allreplys;
            TextView tv_context;
            TextView tv_level;
            TextView tv_good;
            TextView tv_recyle;
            View lineView;
        }

        @Override
        public int getCount() {
            return mLists == null ? 0 : mLists.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for an empty list instead of indexing it.
            return mLists == null || mLists.size() == 0 ? null : mLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view = null;
            // A new row is inflated only when there is no recycled view; recycled rows reuse their
            // holder from the tag.
            if (convertView == null) {
                view = View.inflate(mContext, R.layout.item_myquestion_comment,
                        null);
                holder = new ViewHolder();
                // 初始化布局
                holder.imagpho = (ImageView) view
                        .findViewById(R.id.judgement_teacherhead_imgview);
                holder.tv_name = (TextView) view
                        .findViewById(R.id.tv_nickname2);
                holder.tv_level = (TextView) view
                        .findViewById(R.id.cf_tv_level);
                holder.text_time = (TextView) view
                        .findViewById(R.id.judgement_teacher_finishedtime_text);
                holder.text_allreplys = (TextView) view
                        .findViewById(R.id.judgement_teacher_reply);
                holder.tv_good = (TextView) view.findViewById(R.id.tv_good);
                holder.tv_recyle = (TextView) view
                        .findViewById(R.id.tv_recyle);
                holder.tv_context = (TextView) view
                        .findViewById(R.id.judgement_msg);
                holder.dividerline = (RelativeLayout) view
                        .findViewById(R.id.judgement_divider_line);
                holder.showrl = (RelativeLayout) view
                        .findViewById(R.id.judgement_right_rl);
                holder.judgerl = (RelativeLayout) view
                        .findViewById(R.id.judgement_rl_layout);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            final CommentAndPraise commentAndPraise = mLists.get(position);

            // Listeners are rebuilt on every bind so they refer to this position's item, not the
            // one the recycled view last showed.
            holder.imagpho.setOnClickListener(new UserProfileClickListener(this, commentAndPraise));
            // The like view is hidden for every row, although its icon and count are still set
            // below.
            holder.tv_good.setVisibility(GONE);
            // An empty type or "2" shows the message text with reply and like icons; the liked
            // icon is used when isGood is "1".
            if (StringUtils.isEmpty(commentType) || commentType.equals("2")) {
                holder.tv_context.setText(commentAndPraise.getMessageContext());
                StateDrawables.setIconWithStates(mContext, holder.tv_recyle, R.drawable.n_huifu_normal, R.drawable.n_huifu_press, 10);

                if ("1".equals(commentAndPraise.getIsGood())) {
                    StateDrawables.setLeftIcon(mContext, holder.tv_good, R.drawable.n_good_du, 10);
                } else {
                    StateDrawables.setIconWithStates(mContext, holder.tv_good, R.drawable.n_good_normal, R.drawable.go_h, 10);
                }

            } else {
                // Other types show the reply text and hide the reply count.
                holder.tv_recyle.setVisibility(GONE);
                holder.tv_context.setText(commentAndPraise.getReplyContext());

                // Type "0" hides the right block and rebuilds the divider row with the name and
                // level side by side, the level 5dp to the right of the name.
                if (commentType.equals("0")) {
                    holder.showrl.setVisibility(GONE);
                    holder.dividerline.removeAllViews();
                    holder.dividerline.setPadding(0, UiUtil.dpToPx(5), 0, 0);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.leftMargin = UiUtil.dpToPx(10);
                    holder.dividerline.addView(holder.tv_name, params);

                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    params1.addRule(RelativeLayout.CENTER_VERTICAL);
                    params1.leftMargin = UiUtil.dpToPx(5);
                    params1.addRule(RelativeLayout.RIGHT_OF, R.id.tv_nickname2);
                    holder.dividerline.addView(holder.tv_level, params1);

                    // The 1-pixel line is created once per holder, so recycled rows do not stack
                    // extra lines; it aligns with the avatar's bottom, indented 50dp.
                    if (holder.lineView == null) {
                        View lineView = new View(mContext);
                        lineView.setBackgroundColor(mContext.getResources().getColor(R.color.dn_divider_line));
                        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
                        params2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.judgement_teacherhead_imgview);
                        params2.leftMargin = UiUtil.dpToPx(50);
                        holder.judgerl.addView(lineView, params2);
                        holder.lineView = lineView;
                    }
                }
            }

            mImageLoader.displayImage(commentAndPraise.getMemImg(),
                    holder.imagpho, mImageOptions);
            holder.imagpho.setScaleType(ImageView.ScaleType.FIT_XY);

            // The name is trimmed and the time formatted before display.
            holder.tv_name.setText(commentAndPraise.getUserName().trim());
            holder.text_time.setText(TimeFormatUtil.formatTime(commentAndPraise.getCreateTime()));
            holder.text_allreplys.setOnClickListener(new SendMessageClickListener(this, commentAndPraise));
            holder.tv_good.setOnClickListener(new LikeClickListener(this, commentAndPraise));
            holder.tv_recyle.setOnClickListener(new DetailClickListener(this, commentAndPraise));

            // A grade of 3 is shown as "LV3".
            holder.tv_level.setText("LV" + commentAndPraise.getGradeCur());
            holder.tv_good.setText(commentAndPraise.getGoodCnt() + "");
            holder.tv_recyle.setText(commentAndPraise.getRecyleCnt() + "");
            return view;
        }
    }

    /**
     * 成功回调的接口
     */
    public interface SaveSuccessCallback {
        /**
         * Called after a successful submit, once the reload has been sent.
         */
        void onSaveSuccess();
    }

    public void setSaveSuccessCallback(SaveSuccessCallback successCallback) {
        mSaveSuccessCallback = successCallback;
    }

    public void setDayTestSimpleObject(DayTestSimpleObject entity) {
        mDayTestObject = entity;
    }

    /**
     * Replaces the list the adapter reads without notifying it; the next refreshList redraws from
     * it.
     */
    public void setLists(List<CommentAndPraise> mLists) {
        this.mLists = mLists;
    }
}
