/*
 * Shows a user's profile: grade, VIP level, medals, follow and message buttons, and a paged list
 * of CommentAndPraise items. userId comes from the constructor and drives loadStates, which starts
 * the MYSTATE_URL list request and the follow check together. The list response arrives in
 * buildDataCallBack, which fills comments and binds CommentAdapter, while profile data comes in
 * through setHomeInfo. Click listeners in this package read the shared fields context, followText,
 * followState and userId. FollowCallback flips followState after toggleFollow.
 */
package com.obdera.accmobile.livegroup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.daytest.net.request.DayTestRequest;
import com.obdera.accmobile.daytest.net.api.DayTestRequestType;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.feed.adapter.CommentAdapter;
import com.obdera.accmobile.message.api.MessageApi;
import com.obdera.accmobile.adapter3.MedalAdapter;
import com.obdera.accmobile.message.entity.CommentAndPraise;
import com.obdera.accmobile.message.entity.DayTestSimpleObject;
import com.obdera.accmobile.personal.net.builder.SyncRequestFactory;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.accmobile.personal.bean.MyHomeInfo;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.baseui.widget.XListView;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The ValidFragment lint check is suppressed because the only constructor takes userId.
 */
@SuppressLint("ValidFragment")
public class UserProfileFragment<S> extends BaseFragment2 implements DataCallback<S>, CommentAdapter.OnDayTestClickListener {
    /**
     * The page size; buildDataCallBack checks for a full page with it.
     */
    private final int pageSize = 10;
    /**
     * All rows loaded so far. CommentAdapter is built over this list, so it must be changed in
     * place.
     */
    List<CommentAndPraise> comments = new ArrayList<>();
    /**
     * Sent as the "start" param of the list request; it starts at 1.
     */
    private int pageIndex = 1;
    private int pageNo;
    private RelativeLayout medalLayout;
    private RelativeLayout clubLayout;
    private RelativeLayout gradeLayout;
    private TextView gradeTitleText;
    private TextView gradeNameText;
    private RelativeLayout vipEntryLayout;
    private TextView vipText;
    private RelativeLayout numberLayout;
    private RecyclerView medalRecycler;
    /**
     * Set in onAttach(Context). The click listeners and the medal adapter use it, so it is null
     * before attach.
     */
    Context context;
    private MedalAdapter medalAdapter;
    private MyHomeInfo myHomeinfo;
    TextView followText;
    private LinearLayout mine_me360_user_bottom_lay;
    private TextView messageText;
    /**
     * Either 1 or 2. FollowCallback flips it after each code-1 success and picks the toast and
     * button text from the old value.
     */
    int followState = 1;
    /**
     * Profile owner's id. It selects the posts and the follow target, and decides whether the
     * bottom bar shows.
     */
    String userId;
    private XListView listView;
    private CommentAdapter commentAdapter;

    public UserProfileFragment(String userId) {
        super();
        this.userId = userId;
    }


    public void loadStates() {
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            // The start and uid params go onto the shared MYSTATE_URL constant before the request
            // is created from it.
            ApiRequestType requestType = ApiRequestType.MYSTATE_URL;
            requestType.addParam("start", String.valueOf(pageIndex));
            requestType.addParam("uid", userId);
            SyncRequestFactory myDayTask = new SyncRequestFactory<>(requestType, this);
            myDayTask.start();
            // The follow check is started alongside the list request, without waiting for it.
            loadUserStat(userId);
        } else {
            // Without network no callback will come, so the loading view is hidden here.
            hideLoadingView();
            ToastUtils.showToast(getContext(), "请连接网络");
        }
    }

    private void loadUserStat(String userId) {
        MessageApi.checkFollow(userId, new FollowCheckCallback(this));
    }

    private void bindComments(List<CommentAndPraise> comments) {

        // The first call creates the adapter over the given list and registers this fragment for
        // day-test taps. Later calls only notify, so the same list must be passed each time, which
        // comments is.
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(getContext(), comments, "3");
            commentAdapter.setDayTestListener(this);
            listView.setAdapter(commentAdapter);
        } else {
            commentAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDayTestClick(DayTestSimpleObject item) {
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            // Requests the day-test questions for the tapped item's subject and date;
            // DayTestQuestionCallback also receives the item.
            BaseBuilder<Question> buider = new DayTestRequest(DayTestRequestType.DAYTEST_GETQUESTIONANDOPTIONS, new DayTestQuestionCallback(this, item));
            buider.getRequest().addParam("subjectID", item.getSubjectID());
            buider.getRequest().addParam("practiceDate", item.getQuesDate());
            buider.start();
        } else {
            ToastUtils.showToast(getContext(), "请连接网络");
            // Without network, the list's load-more is turned off as well as showing the toast.
            listView.setPullLoadEnable(false);
        }
    }

    final void toggleFollow(int action) {
        // action is passed straight to addFollow; FollowCallback then updates followState and the
        // button.
        MessageApi.addFollow(action, userId, new FollowCallback(this));
    }

    private void bindMedals() {
        // The adapter is built only once, when home info with a medal list is present; later home
        // info keeps the first adapter and its list.
        if (medalAdapter == null&&myHomeinfo != null &&myHomeinfo.getMedalList()!=null) {

            medalAdapter = new MedalAdapter(context, myHomeinfo.getMedalList());
            DLLinearLayoutManager manager = new  DLLinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            medalRecycler.setLayoutManager(manager);
            medalRecycler.setAdapter(medalAdapter);
            medalAdapter.setListener(new MedalClickListener(this));
        }
    }

    private void initClickListeners() {
        // The follow and message bar is hidden when userId matches the signed-in org name, that
        // is, on the user's own profile.
        mine_me360_user_bottom_lay.setVisibility(
                SessionFacade.getOrgName().equals(userId) ? View.GONE : View.VISIBLE
        );
        followText.setOnClickListener(new FollowClickListener(this));
        messageText.setOnClickListener(new ChatClickListener(this));
        medalLayout.setOnClickListener(new MedalEntryClickListener(this));
        numberLayout.setOnClickListener(new NumberDetailClickListener(this));
        clubLayout.setOnClickListener(new ClubClickListener(this));
        gradeLayout.setOnClickListener(new GradeClickListener(this));
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up views in it.
        setContentLayout(R.layout.fragment_user_profile);
        initViews();
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }


    public void initViews() {
        this.listView = (XListView) findView(R.id.mine_me360_user_listview);
        this.gradeTitleText = (TextView) findView(R.id.mine_me360_user_grade_title);//等级的称号
        this.numberLayout = (RelativeLayout) findView(R.id.information_center_user_layout);
        this.medalRecycler = (RecyclerView) findView(R.id.rv_medal_title);
        this.medalLayout = (RelativeLayout) findView(R.id.medal_layout);
        this.vipText = (TextView) findView(R.id.mine_grade_vip_text);
        this.vipEntryLayout = (RelativeLayout) findView(R.id.information_center_vip_layout);
        this.clubLayout = (RelativeLayout) findView(R.id.information_center_club_layout);
        this.gradeNameText = (TextView) findView(R.id.mine_grade_name);//等级的称呼
        this.followText = (TextView) findView(R.id.mine_me360_user_follow);
        this.gradeLayout = (RelativeLayout) findView(R.id.mine_grade_layout);
        this.mine_me360_user_bottom_lay = (LinearLayout) findView(R.id.mine_me360_user_bottom_lay);
        this.messageText = (TextView) findView(R.id.mine_me360_user_message);


        // The VIP label stays hidden until showHomeInfo sees a non-empty VIP level.
        this.vipText.setVisibility(View.GONE);
        // The VIP entry is shown only when AppPreferences reports isSiteAOrDOrI.
        vipEntryLayout.setVisibility(
                AppPreferences.getInstance().isSiteAOrDOrI()?View.VISIBLE:View.GONE
        );
        // Listeners are bound last because they use the views found above.
        initClickListeners();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the listeners and the medal adapter, which need a Context from this fragment.
        this.context = context;
    }

    public void setHomeInfo(MyHomeInfo data) {
        myHomeinfo = data;
        // A null value is stored but leaves the views as they were.
        if (myHomeinfo != null) {
            showHomeInfo();
            bindMedals();
        }
    }


    public void showHomeInfo() {
        // Any exception while binding is printed and dropped, which can leave the views partly
        // set.
        try {
            if (myHomeinfo != null) {
                this.gradeTitleText.setText(myHomeinfo.getGradeTile());
                // The grade name gets an "LV" prefix; for example, grade name "5" shows as LV5.
                this.gradeNameText.setText("LV" + myHomeinfo.getGradeName());
                this.gradeNameText.setBackgroundResource(R.drawable.bg_grade_level);
                String vipLevel = myHomeinfo.getVipLevel();
                if (StringUtils.isNotEmpty(vipLevel)) {
                    this.vipText.setVisibility(View.VISIBLE);
                    // VIP level "0" only sets text, and "1" to "3" only pick a background. Any
                    // other non-empty level just makes the label visible.
                    if ("0".equals(vipLevel)) {
                        this.vipText.setText("普通会员");
                    } else if ("1".equals(vipLevel)) {
                        this.vipText.setBackgroundResource(R.drawable.bg_vip_red);
                    } else if ("2".equals(vipLevel)) {
                        this.vipText.setBackgroundResource(R.drawable.bg_vip_gold);
                    } else if ("3".equals(vipLevel)) {
                        this.vipText.setBackgroundResource(R.drawable.bg_vip_purple);
                    }
                } else {
                    this.vipText.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void buildDataCallBack(BuildResponse<S> response) {
        // The loading view and both list animations are stopped first, whatever the outcome.
        hideLoadingView();
        listView.stopRefresh();
        listView.stopLoadMore();
        if (response.getSuccess()) {
            List<S> result = response.getData();
            String footMsg = "数据已加载完成";
            if (result != null && result.size() > 0) {
                // When pageNo is not 1, the old rows are dropped so the new page replaces them;
                // when it is 1, the page is appended.
                if (pageNo != 1) {
                    comments.clear();
                }
                // The cast relies on this callback being used only by the MYSTATE_URL request
                // started in loadStates.
                comments.addAll((List<CommentAndPraise>) result);
                bindComments(comments);
                // A full page of pageSize rows enables load-more. For example, 10 rows turns
                // load-more on, while 7 rows shows the finished footer.
                if (result != null && result.size() >= pageSize) {
                    listView.setPullLoadEnable(true);
                } else {
                    listView.setFootText(footMsg);
                }
            } else {
                // An empty page shows the no-data footer only if no rows were loaded before;
                // otherwise it shows the finished footer.
                if (comments.size() < 1)
                    footMsg = "暂无相关动态";
                listView.setFootText(footMsg);
            }
        } else {
            // On failure the list and footer are left unchanged.
            ToastUtils.showToast(getContext(), "获取失败");
        }
    }
}
