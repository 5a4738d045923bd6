/*
 * Runs the question form in one of two modes chosen by the ask type in the "AskContent" extra:
 * "ask_teacher" adds a teacher card, a price, a secrecy option and a paid total, and any other
 * type gives a free question. Topics, camera and gallery results come back through
 * onActivityResult and EventBus. The two submit methods check the form, fill the shared
 * submitContent and start a QuestionPostThread. That thread reports to AskMainHandler, which
 * closes the loading dialog and either finishes the screen or shows a message. getIntentData must
 * run before initView, and initView before initListeners, because each step reads what the one
 * before it set.
 */
package com.telnofen.questionlibray.ask.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.baseui.picture.imagewidget.model.ImageBrowseInfo;
import com.telnofen.questionlibray.ask.localimage.bean.PickerConfig;
import com.telnofen.questionlibray.ask.localimage.ui.ImageLoaderPopup;
import com.telnofen.questionlibray.ask.localimage.ui.SimpleImagePopup;
import com.telnofen.questionlibray.ask.widget.AskBottomView;
import com.telnofen.questionlibray.ask.widget.AskContentView;
import com.telnofen.questionlibray.ask.widget.AskFreeDialog;
import com.telnofen.questionlibray.ask.widget.AskTeacherView;
import com.telnofen.questionlibray.ask.widget.LoadingDialog;
import com.telnofen.questionlibray.common.BaseModelActivity;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;
import app.question.library.R;
import app.bean.QuestionPost;
import app.bean.UserInfo;
import photo.picker.QuestionPostThread;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 提问的主页面
 */
public class AskMainActicity extends BaseModelActivity {
    /**
     * 页面总提问内容布局
     */
    private LinearLayout askContentLayout;
    /**
     * 提交布局
     */
    private AskBottomView bottomView;
    /**
     * 主要内容布局 和话题
     */
    private AskContentView contentView;
    /**
     * 提交
     */
    private TextView askButton;

    /**
     * 合计金额
     */
    private TextView askMoneyView;
    /**
     * 老师信息布局
     */
    private AskTeacherView teacherView;
    /**
     * 提交中的加载对话框
     */
    private LoadingDialog loadingDialog;

    /**
     * 传来的提问类型信息
     */
    QuestionPost askContent;
    /**
     * 传来的老师信息
     */
    private UserInfo teacher;
    /**
     * 选中的话题列表
     */
    List<TopicLibBean> topicList;

    /**
     * 创建提交的线程
     */
    QuestionPostThread submitTask;

    /**
     * 提交的问题信息
     */
    private QuestionPost submitContent;
    /**
     * 传来的选中的话题
     */
    TopicLibBean topic;
    /**
     * These hold the most recent preview popup that showImage created, one for local images and
     * one for network images.
     */
    private SimpleImagePopup localImageDialog;
    private ImageLoaderPopup netImageDialog;
    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * activity, which is the main thread. Results from the submit thread therefore run on the UI
     * thread.
     */
    private Handler handler = new AskMainHandler(this);

    //悬赏金额
    private String reward;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ask_main);
        // Registering lets showImage receive "show_bigimage" events. onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 1 is the camera, 27 the gallery, 2 the topic picker, and 3 a resubmit
        // after a 103 result.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Only a signal is posted for the camera. The result Intent is not read.
                    EventBus.getDefault().post(0, "f_camera");
                }

                break;
            case 27://相册
                if (resultCode == Activity.RESULT_OK) {
                    // data is read only after RESULT_OK. An empty path list posts nothing.
                    ArrayList<String> list = data.getStringArrayListExtra(PickerConfig.extraPath);
                    if (list != null && list.size() > 0) {
                        EventBus.getDefault().post(list, "f_funsh");
                    }
                }
                break;
            case 2:
                //添加话题返回
                if (resultCode == 102) {
                    //显示话题
                    topic = null;
                    // Clearing topic just before this matters because OpenTopicClickListener
                    // merges topic back into the list it sends. A topic the user removed in the
                    // picker would otherwise come back the next time.
                    topicList = (List<TopicLibBean>) data
                            .getSerializableExtra("topiclist");
                    showTopics();
                }
                break;
            case 3:
                // 103 is the code AskPayActivity.finishWithResult sets. The same submitContent
                // from the last attempt is sent again without new validation.
                if (resultCode == 103) {
                    //重新提问
                    submitTask = new QuestionPostThread(submitContent, AskMainActicity.this, handler);
                    showLoading();
                    submitTask.start();
                }
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (contentView != null) {
            contentView.unregisterBus();
        }
    }

    /**
     * 显示选中的话题
     */
    private void showTopics() {
        // Each name is put in front of the earlier ones, so the order is reversed and a space
        // trails. For example, topics A then B give "B A ".
        if (topicList != null) {
            String topic = "";
            for (TopicLibBean bean : topicList) {
                topic = bean.getTopicName() + " " + topic;
            }
            contentView.setTvAskHuati(topic);
        }


    }

    @Override
    protected void initView() {

        askContentLayout = (LinearLayout) findViewById(R.id.ask_content);
        askButton = (TextView) findViewById(R.id.tv_ask);
        askMoneyView = (TextView) findViewById(R.id.ask_money);
        //两张提问都存在的文字输入部分
        contentView = new AskContentView(this);
        // askContent must already be set by getIntentData. The child views are added in this
        // order: teacher card, content view, bottom view.
        if (askContent.getAskType().equals("ask_teacher")) {
            teacherView = new AskTeacherView(this);
            teacher = (UserInfo) getIntent().getSerializableExtra("teacher");
            if (teacher != null) {
                teacherView.setTeacher(teacher);
                // reward stays null when no "teacher" extra arrives.
                reward = teacher.getPayMoney();
            }
            askContentLayout.addView(teacherView);

            // The content view gets the teacher's price before the VIP override below, so for a
            // VIP it still shows that price while the total shows 0.
            contentView.setTvAskMoney(reward);
            contentView.showMoneyView();
        } else {
            contentView.hideMoneyView();
        }
        askContentLayout.addView(contentView);
        // teacher is non-null only in ask_teacher mode, and only when the extra was present.
        contentView.setEditTextHint(teacher != null);

        if (askContent.getAskType().equals("ask_teacher")) {

            //支付布局
            bottomView = new AskBottomView(this);
            // bottomView exists only in this mode. submitAskTeacher reads its secrecy checkbox.
            askContentLayout.addView(bottomView);
            // For a VIP the total is hidden and reward is forced to "0", which is the value
            // submitAskTeacher later sends.
            if (UserSession.isVip) {
                askMoneyView.setVisibility(View.GONE);
                reward = "0";
            } else {
                askMoneyView.setVisibility(View.VISIBLE);
            }
            // For example, a reward of "20" shows "合计 ：20元".
            askMoneyView.setText("合计 ：" + reward + "元");
            askButton.setText("提交");
            titleBar.getTitle_text().setText("专家提问");
        } else {
            askMoneyView.setVisibility(View.GONE);
            askButton.setText("免费提交");
            titleBar.getTitle_text().setText("提问");
        }

        // A topic passed in the intent becomes the initial topic label. A later picker result
        // replaces the label through showTopics.
        if (topic != null) {
            contentView.setTvAskHuati(topic.getTopicName());
        }

    }

    /****
     * 大图预览
     */
    @Subscriber(tag = "show_bigimage")
    public void showImage(ImageBrowseInfo imageInfo) {

        try {
            // Local images use SimpleImagePopup and others use ImageLoaderPopup, both centred on
            // the decor view. Any exception is ignored, so no preview appears.
            if (imageInfo.isLocal) {
                localImageDialog = new SimpleImagePopup(this, imageInfo);
                localImageDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            } else {
                netImageDialog = new ImageLoaderPopup(this, imageInfo);
                netImageDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }

        } catch (Exception e) {
        }

    }


    @Override
    protected void initData() {
        // One QuestionPost is reused by every submit attempt and by the resubmit, so fields from
        // an earlier attempt stay until they are overwritten.
        submitContent = new QuestionPost();
    }

    @Override
    protected void getIntentData() {
        askContent = (QuestionPost) getIntent().getSerializableExtra("AskContent");
        topic = (TopicLibBean) getIntent().getSerializableExtra("TopicLibBean");
    }

    /**
     * 初始化view的监听器
     */
    @Override
    protected void initListeners() {

        // contentView is created in initView, so that method must run first.
        contentView.getRlHuati().setOnClickListener(new OpenTopicClickListener(this)
        );


        askButton.setOnClickListener(new SubmitClickListener(this)
        );

        titleBar.getLeft_button().setOnClickListener(new BackClickListener(this)
        );


    }


    /**
     * 提交到业务服务器
     */
    final void submitAskTeacher() {
        // Checks run in this order: title, then topics, then content. The first one that fails
        // shows a toast and returns before any thread starts.
        String title = contentView.getAskTitle();
        //获取标题
        if (!StringUtils.isEmpty(title)) {
            //设置标题
            submitContent.setQuestionTitle(title);
        } else {
            ToastUtils.show(AskMainActicity.this, "请输入提问标题");
            return;
        }

        //获取话题列表
        if (topicList == null && topic != null) {
            // A lone topic from the intent is wrapped into topicList, and the list is kept for
            // later attempts.
            topicList = new ArrayList<TopicLibBean>();
            topicList.add(topic);
        }

        if (topicList != null && topicList.size() > 0) {
            //设置话题
            String topics = "";
            for (TopicLibBean bean : topicList) {
                // IDs are put in front of the earlier ones, each followed by a comma. For example,
                // IDs 1 then 2 give "2,1,".
                topics = bean.getTopicID() + "," + topics;
            }
            submitContent.setTopicIdList(topics);
        } else {
            ToastUtils.show(AskMainActicity.this, "请选择话题");
            return;
        }

        //图片path
        List<String> paths = contentView.getImagePath();
        //文字描述
        String content = contentView.getAskContent();
        // At least one of text or images is needed. A question with only images passes.
        if (StringUtils.isEmpty(content) && paths.size() == 0) {
            ToastUtils.show(AskMainActicity.this, "请添加问题描述或者添加图片");
            return;
        }
        submitContent.setImagePath(paths);
        submitContent.setQuestionContent(content);

        //开放状态
        String openType = "1";
        // This method expects ask_teacher mode, because only that mode creates bottomView. A
        // checked secrecy box gives open type "2", otherwise "1".
        if (bottomView.isSecretChecked()) {
            openType = "2";
        }
        //如果是向专家提问
        if (askContent.getAskType().equals("ask_teacher")) {
            // teacher may be null if no "teacher" extra was sent; no asked user is set then.
            if (teacher != null) {
                submitContent.setAskedUserID(teacher.getUserID());
            }
            submitContent.setQuestionType("2");
        }


        //是否匿名
        submitContent.setAnonymousFlag("0");
        //开放类型
        submitContent.setQesOpenType(openType);
        //是否置顶
        submitContent.setTopFlag("0");
        submitContent.setUid(UserSession.uid);
        // reward is the teacher's price, or "0" for a VIP, both set in initView.
        submitContent.setReward(reward);

        // The loading dialog is shown before the thread starts, so the handler's dismissLoading
        // has a dialog to close.
        submitTask = new QuestionPostThread(submitContent, AskMainActicity.this, handler);
        showLoading();
        submitTask.start();

    }


    /**
     * 提交到业务服务器
     */
    final void submitFreeAsk() {
        String title = contentView.getAskTitle();
        //获取标题
        if (!StringUtils.isEmpty(title)) {
            //设置标题
            submitContent.setQuestionTitle(title);
        } else {
            ToastUtils.show(AskMainActicity.this, "请输入提问标题");
            return;
        }
        //标题长度的判断
        if (!checkTitleLength(title, 10)) {
            ToastUtils.show(AskMainActicity.this, "请输入10 - 50个汉字的标题");
            return;
        }
        //获取话题列表
        if (topicList == null && topic != null) {
            topicList = new ArrayList<TopicLibBean>();
            topicList.add(topic);
        }

        if (topicList != null && topicList.size() > 0) {
            //设置话题
            String topics = "";
            for (TopicLibBean bean : topicList) {
                topics = bean.getTopicID() + "," + topics;
            }
            submitContent.setTopicIdList(topics);
        } else {
            ToastUtils.show(AskMainActicity.this, "请选择话题");
            return;
        }

        //图片path
        List<String> paths = contentView.getImagePath();
        //文字描述
        String content = contentView.getAskContent();
        if (StringUtils.isEmpty(content) && paths.size() == 0) {
            ToastUtils.show(AskMainActicity.this, "请添加问题描述或者添加图片");
            return;
        }
        submitContent.setImagePath(paths);
        submitContent.setQuestionContent(content);

        //是否匿名
        submitContent.setAnonymousFlag("0");
        //开放类型
        submitContent.setQesOpenType("1");
        //是否置顶
        submitContent.setTopFlag("0");
        //设置悬赏积分为0
        submitContent.setReward("0");
        //提问类型为免费提问
        submitContent.setQuestionType("3");
        submitContent.setUid(UserSession.uid);

        // Free questions are sent with reward "0", open type "1" and question type "3".
        submitTask = new QuestionPostThread(submitContent, AskMainActicity.this, handler);
        showLoading();
        submitTask.start();

    }


    /**
     * 显示提交中的对话框
     */
    public void showLoading() {
        // A new dialog replaces the stored reference on every call. Nothing is shown once the
        // activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            loadingDialog = new LoadingDialog(activity);
            try {
                loadingDialog.setMessage("正在提交，请稍候...");
                loadingDialog.setHorizontal(false);
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 移除提交dialog
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Setting the field to null makes a second call do nothing.
            loadingDialog = null;

        }
    }

    /**
     * 弹出提示对话框
     * @param message 提示信息
     */
    final void showFreeDialog(String message) {
        AskFreeDialog dialog = new AskFreeDialog(this);
        try {
            // The message and button text are set after show, on the dialog that is already
            // showing.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AskFreeDialog.ExitView exitView = dialog.getExitView();
        exitView.messageView.setText(message);
        exitView.confirmView.setText("确定");
        exitView.confirmView.setOnClickListener(new FreeDialogConfirmListener(this)
        );

    }
    /**
     * 检查标题长度
     *
     * @param inputString
     *            输入的字符串
     * @param length
     *            最短长度
     */
    public boolean checkTitleLength(String inputString, int length) {
        // An empty input returns true. Otherwise the result is true only when the length is at
        // least the given value; for example, length 12 against 10 gives true.
        boolean available = false;
        if (StringUtils.isEmpty(inputString)) {
            available = true;
        } else {
            if (inputString.length() >= length) {
                available = true;
            }
        }
        return available;
    }
}
