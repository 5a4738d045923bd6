/*
 * Personal profile screen that lists a user's basic info and recent activity in an LRecyclerView
 * fed by a PersonalInfoPresenter. The type extra chooses the layout: 1 is the viewer's own page,
 * with an edit button, and 2 is someone else's page, with a follow toggle and a paid-question
 * button. loadData asks the presenter for two request kinds for the uid, and the page is updated
 * through EventBus subscribers keyed by tag. These receive the user entity, the pay amount, the
 * follow state and load-state codes, and they also handle follow changes and refresh requests. The
 * activity registers with EventBus in initContentView and unregisters in onDestroy. As the list
 * scrolls, the title bar's background fades from transparent to blue. The static launch helpers
 * check the uid and force type 1 when the uid is the viewer's own.
 */
package com.telnofen.questionlibray.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.log.LogUtil;
import com.obdera.accmobile.live.playback.DensityUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.telnofen.questionlibray.R;
import com.telnofen.questionlibray.ask.entity.AskTag;
import com.telnofen.questionlibray.ask.entity.TeacherInfo;
import com.telnofen.questionlibray.ask.ui.AskMainActicity;
import com.telnofen.questionlibray.common.BaseModelActivity;
import com.telnofen.questionlibray.common.constant.AppConstants;
import com.telnofen.questionlibray.common.helper.AttentionModel;
import com.obdera.framework.util.StatusBarUtil;
import com.telnofen.questionlibray.common.widget.PersonalTitleBar;
import com.telnofen.questionlibray.mine.adapter.PersonalInfoPresenter;
import com.telnofen.questionlibray.mine.model.entity.PersonalRequest;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.PersonalDetailEntity;
import com.telnofen.questionlibray.ask.widget.LoadingDialog;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PersonalPageActivity extends BaseModelActivity {
    public final static String TAG = PersonalPageActivity.class.getSimpleName().toString();
    private LRecyclerView recyclerView;
    private LRecyclerViewAdapter adapter;
    private FrameLayout titleLayout;
    private PersonalTitleBar titleBar;
    private TextView attentionButton;
    private TextView payMoneyView;
    private View divider;
    /**
     * Set only by the TAG_REFRESH_PERSONAL_INFO_ENTITY subscriber. Until that event arrives it is
     * null, and the follow click returns early.
     */
    private PersonalDetailEntity.UserInfoBean userInfo;

    /**
     * Shared with the presenter, which builds the rows the adapter shows.
     */
    private List items = new ArrayList<>();
    private PersonalInfoPresenter presenter;
    /**
     * 1 means the viewer's own page and 2 means another user's page; initData defaults to 2 when
     * the extra is missing.
     */
    private int type;
    private String uid;
    /**
     * Reset to 2 on pull-to-refresh. loadData checks it to choose between a toast and the full
     * error view when offline.
     */
    private int page = 2;
    private int offset = 0;
    private AttentionModel attentionModel;
    private LoadingDialog progressDialog;
    /**
     * When non-empty, the new follow state is posted under this tag after a successful toggle.
     */
    private String eventTag = null;
    public int titleHeight;

    @Override
    protected void initContentView() {
        setContentView(R.layout.mine_activity_home);
        EventBus.getDefault().register(this);
        // Pixel height of 220dp plus the status bar height, for example 220dp at density 2 plus a
        // 50px status bar gives 490.
        titleHeight = DensityUtil.dip2px(220) + StatusBarUtil.getStatusBarHeight(context);
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 2);
        uid = getIntent().getStringExtra("uid");
        eventTag = getIntent().getStringExtra("eventTag");
    }

    @Override
    protected void initViews() {
        progressDialog = new LoadingDialog(context);
        titleBar = new PersonalTitleBar(this);
        titleLayout = (FrameLayout) findViewById(R.id.fl_title);
        // On KitKat and later the status bar is made translucent, and the title container is
        // padded by its height so the title bar sits below it. Both branches start at alpha 0,
        // which makes the title invisible until scrolling raises the alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            titleLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);
            //透明--->蓝色的渐变
            titleLayout.setBackgroundColor(Color.argb(0, 0, 0, 255));
            titleBar.setTitleBackgroundColor(Color.argb(0, 0, 0, 255));
        } else {
            titleLayout.setBackgroundColor(Color.argb(0, 0, 0, 255));
            titleBar.setTitleBackgroundColor(Color.argb(0, 0, 0, 255));
        }
        titleLayout.addView(titleBar.getView());
        //我关注老师和自己的是不一样的ui
        if (type == 2) {
            findViewById(R.id.rl_info).setVisibility(View.VISIBLE);
            attentionButton = (TextView) findViewById(R.id.tv_attention);
            payMoneyView = (TextView) findViewById(R.id.tv_money);
            divider = findViewById(R.id.v_line);

        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        presenter = new PersonalInfoPresenter(context, items, type);
        adapter = new LRecyclerViewAdapter(presenter);
        recyclerView = (LRecyclerView) findViewById(R.id.lrv_mine);
        recyclerView.setAdapter(adapter);
        // Load-more is off and setNoMore is set, so only pull-to-refresh and the event subscribers
        // reload data.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(2);
        recyclerView.a("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.a(R.color.text_color_555555, R.color.text_color_555555, R.color.text_line_color);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets the paging fields before reloading, so the offline
                // branch in loadData treats it as a first-page load.
                offset = 0;
                page = 2;
                loadData();
            }
        });
        initScrollListener();
        recyclerView.setNoMore(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // The loading view shows before the first request. The TAG_SHOW_STATE_VIEW codes 2, 3 and
        // 4 hide it later.
        loadingView.show();
        loadData();
    }

    private void initScrollListener() {
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrolled(int dx, int dy) {
                int alpha;
                // Alpha is half of dy, capped at 255, and the nickname shows once the cap is
                // reached. For example, dy 300 gives alpha 150 with no title, and dy 600 gives
                // 300, which is capped to 255 and sets the title.
                alpha = (int) (dy * 0.5);
                if (alpha > 255) {
                    alpha = 255;
                    if (userInfo != null)
                        titleBar.setTitle(userInfo.getAskNickName());
                }
                titleLayout.setBackgroundColor(Color.argb(alpha, 36, 159, 246));
            }

            @Override
            public void onScrollStateChanged(int state) {
            }
        });
    }


    private void loadData() {
        // Offline, the loading view is hidden and no request is sent. With page 2 a toast appears;
        // otherwise the error view appears with a retry.
        if (!NetworkUtil.isConnected(getApplicationContext())) {
            loadingView.hide();
            if (page == 2) {
                Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                recyclerView.i(10);
            } else {
                errorView.setErrorText("网络异常,请稍后重试");
                showErrorView(true);
            }
        } else {
            // Each load sends two requests for the same uid: kind 1 for basic info and kind 3 for
            // recent activity.
            List<PersonalRequest> list = new ArrayList<>();
            //基本信息
            list.add(new PersonalRequest(1, uid));
            //最近动态
            list.add(new PersonalRequest(3, uid));
            presenter.load(list);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops tagged events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initListeners() {
        titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Type 2 only, since attentionButton and payMoneyView are assigned in initViews only for
        // that type.
        if (type == 2) {
            attentionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userInfo == null) {
                        return;
                    }
                    if (attentionModel == null) {
                        attentionModel = new AttentionModel();
                    }
                    progressDialog.show();
                    // The first argument is true when the user is already followed, and it selects
                    // the direction of the change. Success flips isAttention between 1 and 0,
                    // relabels the button and, when eventTag is set, posts the new value.
                    attentionModel.changeAttention(userInfo.getIsAttention() == 1,
                            String.valueOf(userInfo.getUid()), new WeakReference<Context>(context),
                            new AttentionModel.Callback() {
                                @Override
                                public void onSuccess() {
                                    progressDialog.dismiss();
                                    //成功后更改UI
                                    if (userInfo.getIsAttention() == 1) {
                                        userInfo.setIsAttention(0);
                                    } else {
                                        userInfo.setIsAttention(1);
                                    }
                                    setAttentionAndPayMoney(userInfo.getIsAttention());
                                    if (StringUtils.isNotEmpty(eventTag))
                                        EventBus.getDefault().post(userInfo.getIsAttention(), eventTag);
                                }

                                @Override
                                public void onFailure() {
                                    progressDialog.dismiss();
                                }
                            });
                }
            });
            payMoneyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the profile into a TeacherInfo and opens AskMainActicity with an
                    // "ask_teacher" tag to start a paid question to this user.
                    TeacherInfo teacherInfo = new TeacherInfo();
                    teacherInfo.setNickName(userInfo.getNickName());
                    teacherInfo.setUid(userInfo.getUid());
                    teacherInfo.setPayMoney(userInfo.getPayMoney());
                    teacherInfo.setHeadUrl(userInfo.getHeadUrl());
                    teacherInfo.setIsAttention(String.valueOf(userInfo.getIsAttention()));
                    teacherInfo.setSimpleIntroduce(userInfo.getSimpleIntroduce());

                    Intent intent = new Intent(PersonalPageActivity.this, AskMainActicity.class);
                    AskTag askTag = new AskTag();
                    askTag.setTag("ask_teacher");
                    intent.putExtra("AskContent", askTag);
                    intent.putExtra("teacher", teacherInfo);
                    PersonalPageActivity.this.startActivity(intent);
                }
            });
        }
        titleBar.getTitleTextView().setText("");
        //我的
        if (type == 1) {
            titleBar.getRightButton().setBackgroundResource(R.drawable.btn_edit);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    DensityUtil.dip2px(17),
                    DensityUtil.dip2px(17)
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            titleBar.getRightButton().setLayoutParams(params);
            titleBar.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPersonalInfoActivity.start(PersonalPageActivity.this);
                }
            });
        }
    }

    @Override
    protected void initOthers() {

    }

    //关注了老师
    @Subscriber(tag = "TAG_ADD_ATTENTION")
    private void addAttention(int uid) {
        //把关注的老师uid获取到,找到界面的数据
        if (null != presenter) {
            presenter.updateAttention(1, uid);
        }
    }

    //取消关注老师
    @Subscriber(tag = "TAG_CANCEL_ATTENTION")
    private void cancelAttention(int uid) {
        //把关注的老师uid获取到,找到界面的数据
        if (null != presenter) {
            presenter.updateAttention(-1, uid);
        }
    }

    @Subscriber(tag = "TAG_REFRESH_PERSONAL_PAGE")
    private void refreshUI(String key) {
        // Reloads both requests. It runs the same path as first load, including the offline
        // checks.
        loadData();
    }

    /**
     * 问过答旧的页面，刷新数据用
     */
    @Subscriber(tag = "EVENT_BUS_FROM_QUESTION_FOR_REFRESH")
    private void refreshUIForLogin(String key) {
        loadData();
    }

    @Subscriber(tag = "TAG_REFRESH_PERSONAL_PAGE_ATTENTION_STATE")
    private void setAttentionAndPayMoney(int attention) {
        if (attentionButton != null) {
            attentionButton.setText(attention == 1 ? "已关注" : "关注");
        }
    }

    //设置支付金额显示情况
    @Subscriber(tag = "TAG_REFRESH_PERSONAL_PAGE_PAY_MONEY")
    private void setPayMoney(String money) {
        if (payMoneyView != null) {
            // The string "-1" hides the pay button and its divider. Any other value shows them,
            // for example "50" becomes "支付50元向TA提问".
            if ("-1".equals(money)) {
                divider.setVisibility(View.GONE);
                payMoneyView.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
                payMoneyView.setVisibility(View.VISIBLE);
                payMoneyView.setText("支付" + money + "元向TA提问");
            }
        }
    }

    @Subscriber(tag = "TAG_REFRESH_PERSONAL_INFO_ENTITY")
    private void setUserInfoEntity(PersonalDetailEntity.UserInfoBean userInfoBeanEntity) {
        userInfo = userInfoBeanEntity;
    }

    @Subscriber(tag = "TAG_SHOW_STATE_VIEW")
    private void showStateView(int visible) {
        // Load-state codes: 2 only hides the loading view, and 3 shows the error view with a
        // retry. 4 hides both the error and the loading views, and other values are ignored.
        switch (visible) {
            case 2:
                loadingView.hide();
                break;
            case 3:
                loadingView.hide();
                recyclerView.i(10);
                errorView.setErrorText("请求数据失败");
                showErrorView(true);
                break;
            case 4:
                errorView.setVisible(false);
                loadingView.hide();
                recyclerView.i(10);
                break;
            default:
                break;
        }
    }

    private void showErrorView(boolean show) {
        // The error view is always made visible. The argument only controls the retry button, and
        // a retry repeats loadData.
        errorView.setVisible(true);
        errorView.setRetryVisible(show);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    public static void launch(Context context, int ItemType, String uid) {
        // An empty uid is logged and nothing is launched. Types other than 1 and 2 are logged the
        // same way.
        if (!StringUtils.isNotEmpty(uid)) {
            LogUtil.error("faq", TAG + "go2MineActivity: 参数null");
            return;
        }
        switch (ItemType) {
            case 2:
            case 1:
                //按照uid来判断是否是自己的主页
                ItemType = uid.equals(AppConstants.SELF_UID) ? 1 : ItemType;
                Intent intent = new Intent(context, PersonalPageActivity.class);
                intent.putExtra("type", ItemType);
                intent.putExtra("uid", uid);
                context.startActivity(intent);
                break;
            default:
                LogUtil.error("faq", TAG + "go2MineActivity: 参数null");
                break;
        }
    }

    /**
     * Same checks and type rule as launch, and also passes eventTag so follow changes are posted
     * back under that tag.
     */
    public static void launchWithTag(Context context, String eventTag, int ItemType, String uid) {
        if (!StringUtils.isNotEmpty(uid)) {
            LogUtil.error("faq", TAG + "go2MineActivity: 参数null");
            return;
        }
        switch (ItemType) {
            case 2:
            case 1:
                ItemType = uid.equals(AppConstants.SELF_UID) ? 1 : ItemType;
                Intent intent = new Intent(context, PersonalPageActivity.class);
                intent.putExtra("type", ItemType);
                intent.putExtra("uid", uid);
                intent.putExtra("uid", uid);
                intent.putExtra("eventTag", eventTag);
                context.startActivity(intent);
                break;
            default:
                LogUtil.error("faq", TAG + "go2MineActivity: 参数null");
                break;
        }
    }
}
