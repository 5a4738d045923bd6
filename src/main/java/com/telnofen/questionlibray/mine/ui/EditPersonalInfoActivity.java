/*
 * Shows and saves the user's profile: nickname, one-line introduction, personal profile, areas of
 * expertise and, when UserSession.isComplete is set, the question fee. loadPersonalInfo requests
 * the profile through EditPersonalInfoCallback, and handleLoadResponse turns a loaded
 * PersonalMessage into the field strings and rebuilds topicList from the comma-separated topic
 * names. Field rows get click listeners in updateUI; changed values arrive as EventBus events
 * tagged TAG_REFRESH_PERSONAL_INFO, and the topic picker returns through onActivityResult.
 * submitInfo runs validateInput, then doSubmit sends nickname, profile, short introduction and
 * joined topic IDs, and handleSaveResponse broadcasts success and closes the screen.
 */
package com.telnofen.questionlibray.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.UiUtil;
import com.telnofen.questionlibray.common.BaseModelActivity;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.common.helper.ZhugeStatistics;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.EventEntity;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.PersonalMessage;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.ResponseEntity;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;

import com.faq.module.R;
import question.parser2.BrowseQuestionApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 *
 *         编辑个人信息
 *
 */
public class EditPersonalInfoActivity extends BaseModelActivity {
    TextView nickNameView;
    TextView shortIntroView;
    TextView introView;
    private TextView skilledView;
    private TextView skView;
    TextView moneyView;
    private RelativeLayout moneyLayout;
    /**
     * Selected topics: filled from names by parseTopics or replaced whole by the picker result;
     * their topic IDs are what doSubmit sends.
     */
    ArrayList<TopicLibBean> topicList = new ArrayList<>();
    /**
     * The field strings start empty so fillViews skips them until data arrives; payMoney is only
     * displayed and is not part of saveUserInfo.
     */
    private String nickName = "";
    private String shortIntro = "";
    private String topicNames = "";
    private String introduce = "";
    private String payMoney = "";


    /**
     * When offline, checkNetwork has already shown the retryable error, so nothing is requested.
     */
    final void loadPersonalInfo() {
        if (checkNetwork())
            return;
        EditPersonalInfoCallback callback = new EditPersonalInfoCallback(this);
        BrowseQuestionApi.getPersonalInfo(callback);
    }

    private boolean checkNetwork() {
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            loadingView.hideView();
            stateView.showMessage("网络异常");
            showErrorState(true);
            return true;
        }
        return false;
    }

    /**
     * Only non-empty values are written, so a blank value keeps whatever the view already shows.
     */
    private void fillViews() {
        setTextIfNotEmpty(nickName, nickNameView);
        setTextIfNotEmpty(shortIntro, shortIntroView);
        setTextIfNotEmpty(topicNames, skilledView);
        setTextIfNotEmpty(introduce, introView);
        setTextIfNotEmpty(payMoney, moneyView);
    }

    /**
     * Turns a comma-separated name string into beans, each marked with attention "1" and carrying
     * only a name; for example "A,B" adds two beans. Beans are added to the existing topicList,
     * and any failure is only logged.
     */
    private void parseTopics() {
        try {
            if (topicNames != null && topicNames.length() > 0) {
                String[] names = topicNames.split(",");
                for (int i = 0; i < names.length; i++) {
                    TopicLibBean bean = new TopicLibBean();
                    bean.setIsAttention("1");
                    bean.setTopicName(names[i]);
                    topicList.add(bean);
                }
            }
        } catch (Exception e) {
            Logger.error("faq", TAG + "disposeDataUI: " + e.toString());
        }
    }


    final void submitInfo() {
        // Stops when validateInput returns true, which means it has already toasted the reason.
        if (validateInput()) {
            return;
        }
        doSubmit();
    }

    private void doSubmit() {
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.show(context, "网络异常", Toast.LENGTH_SHORT);
            return;
        }
        EditPersonalInfoCallback2 callback = new EditPersonalInfoCallback2(this);
        // Joins topic IDs with commas and no trailing comma: IDs 3 and 7 give "3,7", and an empty
        // list sends an empty string.
        String topicId = "";
        if (topicList != null && topicList.size() > 0) {
            for (int i = 0; i < topicList.size(); i++) {
                topicId += topicList.get(i).getTopicID() + (i == topicList.size() - 1 ? "" : ",");
            }
        }
        // The loader is shown only after the network check passes; EditPersonalInfoCallback2 gets
        // the result.
        loadingView.showView();
        BrowseQuestionApi.saveUserInfo(nickName, introduce, shortIntro, topicId, callback);
    }


    @Subscriber(tag = "TAG_REFRESH_PERSONAL_INFO")
    private void refreshData(EventEntity event) {
        // Type codes match EditActivity's: 1 nickname, 2 one-line introduction, 4 personal
        // profile, 5 fee; any other type changes no field but still refreshes the views.
        switch (event.getType()) {
            case 1:
                nickName = event.getInfo();
                break;
            case 2:
                shortIntro = event.getInfo();
                break;
            case 4:
                introduce = event.getInfo();
                break;
            case 5:
                payMoney = event.getInfo();
                break;
        }

        fillViews();
    }

    /**
     * Returns true to block saving. Blank nickname and profile are turned into empty strings and
     * allowed; a blank one-line introduction is always refused, and blank topics are refused only
     * when UserSession.isComplete is set.
     */
    private boolean validateInput() {
        if (!StringUtils.isNotEmpty(introduce)) {
            introduce = "";
        }
        if (!StringUtils.isNotEmpty(nickName)) {
            nickName = "";
        }
        if (!StringUtils.isNotEmpty(shortIntro)) {
            ToastUtils.show(context, "请您输入一句话介绍自己", Toast.LENGTH_SHORT);
            return true;
        }
        if (!StringUtils.isNotEmpty(topicNames) && UserSession.isComplete) {
            ToastUtils.show(context, "请您选择擅长的领域", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with result code 102 carries the picked topic list.
        if (requestCode == 2 && resultCode == 102) {
            List list = (List) data.getSerializableExtra("topiclist");
            topicList = (ArrayList<TopicLibBean>) list;
            topicNames = "";
            if (list != null && list.size() > 0) {
                for (TopicLibBean bean : topicList) {
                    // Each name is added with a leading space, so topics A and B show as " A B".
                    topicNames += " " + bean.getTopicName();
                }
            }
            // An empty selection leaves the previous text in the view while topicNames becomes
            // empty.
            setTextIfNotEmpty(topicNames, skilledView);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initData() {
        nickNameView = (TextView) findViewById(R.id.tv_nick_name);
        shortIntroView = (TextView) findViewById(R.id.tv_short_introduce);
        introView = (TextView) findViewById(R.id.tv_introduce);
        skilledView = (TextView) findViewById(R.id.tv_skilled);
        skView = (TextView) findViewById(R.id.tv_sk);
        moneyView = (TextView) findViewById(R.id.tv_money);
        moneyLayout = (RelativeLayout) findViewById(R.id.rl_money);
        // The fee row and the asterisk on the expertise label appear only when
        // UserSession.isComplete is set, the same flag that makes topics required in
        // validateInput.
        moneyLayout.setVisibility(UserSession.isComplete ? View.VISIBLE : View.GONE);
        if (UserSession.isComplete) {
            setIconDrawable(skView, R.drawable.icon_asterisk);
        }
        loadPersonalInfo();
    }

    @Override
    protected void onDataReady() {
        titleBar.getTitle_text().setText("个人信息");
        titleBar.getRight_button().setText("保存");
        UiUtil.expandTouchArea(titleBar.getRight_button(), 100, 100, 100, 100);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.mine_activity_personal_info);
        EventBus.getDefault().register(this);
    }

    /**
     * Uses the views bound in initData, so it depends on initData having run first.
     */
    @Override
    protected void updateUI() {
        titleBar.getLeft_button().setOnClickListener(new EditPersonalInfoBackListener(this));
        titleBar.getRight_button().setOnClickListener(new EditPersonalInfoSaveListener(this));
        introView.setOnClickListener(new EditIntroListener(this));
        nickNameView.setOnClickListener(new EditNameListener(this));
        shortIntroView.setOnClickListener(new EditSignListener(this));
        skilledView.setOnClickListener(new AskTopicListener(this));
        moneyView.setOnClickListener(new EditTagListener(this));
    }

    /**
     * Sends a tracking event whose params carry the page path plus the clicked button's name under
     * the key 按钮名称.
     */
    final void trackButtonClick(String name) {
        Map<String, String> params = ZhugeStatistics.buildPageParams("首页", "问答", "", "", "", "");
        params.put("按钮名称", name);
        ZhugeStatistics.trackEventWithParams("APP-点击-功能导航按钮", params);
    }

    /**
     * Takes the first data item; a null entity or a code other than 1 only toasts a failure and
     * keeps the screen open. Success posts a TAG_REFRESH_PERSONAL_PAGE event, then finishes.
     */
    void handleSaveResponse(BuildResponse buildResponse) {
        ResponseEntity response = (ResponseEntity) buildResponse.getData().get(0);
        if (response == null || response.getCode() != 1) {
            ToastUtils.show(context, "提交失败", Toast.LENGTH_SHORT);
            return;
        }
        ToastUtils.show(context, "保存个人信息成功", Toast.LENGTH_SHORT);
        EventBus.getDefault().post("保存个人信息成功", "TAG_REFRESH_PERSONAL_PAGE");
        finish();
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, EditPersonalInfoActivity.class);
        context.startActivity(intent);
    }


    void handleLoadResponse(BuildResponse buildResponse) {
        PersonalMessage response = (PersonalMessage) buildResponse.getData().get(0);
        // A null entity or a code other than 1 shows the retryable error, with the server message
        // when an entity exists.
        if (response == null || response.getCode() != 1) {
            if (response != null) {
                stateView.showMessage(response.getMsg());
            }
            showErrorState(true);
            return;
        }
        PersonalMessage.UserInfoBean userInfo = response.getUserInfo();
        nickName = userInfo.getNickName();
        shortIntro = userInfo.getSimpleIntroduce();
        topicNames = userInfo.getTopicNameStr();
        introduce = userInfo.getIntroduce();
        // parseTopics runs after topicNames is set, because it reads that field.
        parseTopics();
        payMoney = userInfo.getPayMoney();
        fillViews();
    }

    /**
     * Returns true for an unsuccessful response or null data. Mode 1 shows the full-screen
     * retryable error and mode 2 a toast; any other mode only returns true.
     */
    boolean checkResponse(BuildResponse buildResponse, int mode) {
        if (!buildResponse.getSuccess() || buildResponse.getData() == null) {
            if(mode == 1){
                showErrorState(true);
            }else if(mode == 2){
                ToastUtils.show(context,"请求失败，请重试",Toast.LENGTH_SHORT);
            }
            return true;
        }
        return false;
    }

    private void showErrorState(boolean isError) {
        stateView.setLoading(true);
        stateView.setError(isError);
        // Clicks on the state view go to EditPersonalInfoRetryListener.
        stateView.setRetryListener(new EditPersonalInfoRetryListener(this));
    }

    private void setTextIfNotEmpty(String text, TextView textView) {
        if (StringUtils.isNotEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so the bounds are set to the drawable's
     * minimum size first; the icon goes at the right end of the text.
     */
    private void setIconDrawable(TextView view, int resid) {
        Drawable drawable = UiUtil.getDrawable2(resid);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }
}
