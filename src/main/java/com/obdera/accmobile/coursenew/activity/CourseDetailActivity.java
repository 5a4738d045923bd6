/*
 * Shows one course subject, passed in through the launching Intent, as a tabbed pager: a course
 * tab always, and a question-bank tab only for an unbought subject flagged for questions. init
 * copies the Intent extras into fields and into shared singletons (DoQuestionInfo,
 * TutorshipInstanceBean, UserSession, SessionFacade), and onDestroy clears the first three again.
 * For a subject with an edu subject id, the agreement status is fetched online or read from
 * AgreementDbService offline. An unsigned agreement opens a modal dialog whose outcome comes back
 * through onActivityResult. A prompt banner and a "continue last paper" tip are driven from local
 * stores, and the tip appears only while tab index 1 is selected.
 */
package com.obdera.accmobile.coursenew.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.common.UserSession;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.ImageGuideActivity;
import com.obdera.accmobile.app.xtablayout.XTabLayout;
import com.obdera.accmobile.course.entity.gsonbean.EdusubjectPrompt;
import com.obdera.accmobile.coursenew.entity.AgreementBean;
import com.obdera.accmobile.coursenew.entity.CourseOrderBean;
import com.obdera.accmobile.coursenew.entity.CourseOrderItem;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.coursenew.widget.CourseTipsView;
import com.obdera.accmobile.exam.db.UnDoneRecordStore;
import com.obdera.accmobile.exam.db.OfflineRecordStore;
import com.obdera.accmobile.exam.center.ExamCenterFragment;
import com.obdera.accmobile.course.adapter2.SubjectPagerAdapter;
import com.obdera.accmobile.mine.constants.FillInKeys;
import com.obdera.accmobile.lesson.db.AgreementDbService;
import com.obdera.accmobile.coursecware.CourseSubjectFragment;
import com.obdera.accmobile.coursecware.CourseTabFragment;
import com.obdera.accmobile.course.studyview.HistoryManager;
import com.obdera.accmobile.course.api.ApiAction;
import com.obdera.accmobile.lesson.net.callback.CwareInfoLoader;
import com.obdera.accmobile.course.request4.CwareLoader;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.newexam.entity.RecordUnDoneBean;
import com.obdera.accmobile.newexam.entity.NewExamResultBean;
import com.obdera.accmobile.newexam.entity.comment.DoQuestionInfo;
import com.obdera.accmobile.newexam.entity.doquesiton.TutorshipInstanceBean;
import com.obdera.accmobile.newexam.ui.DoQuesRecordOffLineDialog;
import com.obdera.accmobile.home.api.PayOrderLoader;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.accmobile.cache.db.prompt.PromptCache;
import com.obdera.accmobile.course.request3.DataRequestUtils;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.callback.IGsonProcess;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class CourseDetailActivity extends BaseModelFragmentActivity {
    /**
     * 是否已购课
     */
    boolean bought = false;
    /**
     * Set from the Intent in init. Most methods dereference it without a null check, so it must be
     * set before findViews, the listeners and onResume run.
     */
    CourseSubject subject;
    /**
     * Subject id string from the Intent extra "subjectID". It is handed to the course fragment as
     * an argument and stored through SessionFacade.setClassName.
     */
    private String subjectId;
    SubjectPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private XTabLayout tabLayout;
    FrameLayout buyLayout;
    private ImageView imageView;
    private TextView titleText;
    /**
     * 同步或合并的离线做题报告条数
     */
    private int offLineRecordNum = 0;
    /**
     * Tip that resumes the first unfinished paper when clicked. updateContinueTip keeps it visible
     * only on pager position 1 while such a paper is stored.
     */
    TextView continueText;
    /**
     * Created by the first online call to loadAgreementInfo. While it is non-null, later calls
     * send no further request.
     */
    private CwareLoader agreementRequest;
    /**
     * The last agreement dialog built. showAgreementDialog checks it to avoid stacking a second
     * dialog, and onActivityResult checks it before recording the agreement.
     */
    private AlertDialog agreementDialog;
    /**
     * Holds at most one tips view, because showCourseTips empties it before adding.
     */
    FrameLayout tipsContainer;

    @Override
    protected void findViews() {
        tabLayout = (XTabLayout) findViewById(R.id.pager_tab);
        imageView = (ImageView) findViewById(R.id.ccvideo_title_back_image);
        titleText = (TextView) findViewById(R.id.ccVideoTitle);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        buyLayout = (FrameLayout) findViewById(R.id.buy_layout);
        continueText = (TextView) findViewById(R.id.continue_text);
        tipsContainer = (FrameLayout) findViewById(R.id.tips_container);
        pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager());
        Fragment subjectFragment;
        // The choice of course fragment depends only on whether the application domain string
        // equals this fixed value. Both fragment types get the same "subject" and "subjectID"
        // arguments.
        if (BaseVolleyApplication.domain.equals("@school.example")) {
            subjectFragment = new CourseSubjectFragment();
        } else {
            subjectFragment = new CourseTabFragment();
        }
        Bundle args = new Bundle();
        args.putSerializable("subject", subject);
        args.putString("subjectID", subjectId);
        subjectFragment.setArguments(args);
        pagerAdapter.addFragment(subjectFragment, "课程"); // 添加课程fragment
        // A bought subject gets only the course tab plus the agreement check, and the buy bar is
        // hidden.
        if (bought) {// 已购课
            // init has already called loadAgreementInfo once. The request guard inside it keeps
            // the online path to a single request, while the offline path reads the cache again.
            loadAgreementInfo();// 加载协议相关信息
            buyLayout.setVisibility(View.GONE);
        } else { // 未购课
            // The question-bank tab is added second, so it sits at pager position 1, the index
            // that onPageSelected and updateContinueTip test for.
            if ("1".equals(subject.getIsQuestions())) {// 有题库，则添加题库tab
                pagerAdapter.addFragment(ExamCenterFragment.newInstance(subject),
                        context.getResources()
                                .getString(R.string.exam_question_bank_title));
            }
            buyLayout.setVisibility(View.VISIBLE);
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        loadPromptInfo();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the question-bank tab when it exists. For a bought subject only
                // position 0 exists, so this branch is not reached there.
                if (position == 1) { // 题库界面
                    updateContinueTip();// 更新是否显示继续上次做题提示信息
                } else {
                    continueText.setVisibility(View.GONE);// 非题库界面不需要显示
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 初始化协议相关数据
     */
    private void loadAgreementInfo() {
        // Nothing is loaded without a subject or with an empty edu subject id, so the agreement
        // dialog can then never appear.
        if (subject != null && !TextUtils.isEmpty(subject.getEduSubjectID())) {
            if (NetworkUtil.isConnected(BaseVolleyApplication.appContext)) {
                // init and findViews may both call this method, so the null check limits the
                // network path to one request per activity. The offline branch has no such guard
                // and relies on showAgreementDialog to skip a second dialog.
                if (agreementRequest == null) {
                    agreementRequest = new CwareLoader(
                            ApiAction.GET_AGREEMENT_INFO,
                            new CwareInfoLoader<AgreementBean>() {
                                @Override
                                protected void onSuccess(List<AgreementBean> result) {// 不处理错误状态
                                    handleAgreementResult(result);
                                }

                                @Override
                                protected void onError(String errErrorMsg) {
                                }
                            });

                    // Parameters are cleared first so the request carries only the eduSubjectID
                    // added next.
                    agreementRequest.getParams().getMap().clear();
                    agreementRequest.getParams().addParam("eduSubjectID",
                            subject.getEduSubjectID());
                    agreementRequest.request();
                }
            } else { // 无网直接加载缓存数据
                // Offline, the stored agreement rows for the current org and subject go through
                // the same handler as a network result.
                loadCachedAgreement();
            }

        }
    }

    /**
     * Reads stored agreement rows keyed by org name and edu subject id. subject must be non-null
     * here.
     */
    final void loadCachedAgreement() {
        handleAgreementResult(AgreementDbService.getAgreements(SessionFacade.getOrgName(), subject.getEduSubjectID()));
    }


        private void addQuestionTab() {
            if (NetworkUtil.isConnected(context)) {
                PayOrderLoader.getInstance().getCourseOrders(SessionFacade.getLoginToken(),
                        new CwareInfoLoader<CourseOrderBean>() {
                            @Override
                            protected void onSuccess(List<CourseOrderBean> result) {
                                if (result != null && result.size() > 0) {
                                    CourseOrderBean courseOrderBean = result.get(0);
                                    if ("1".equals(courseOrderBean.getCode())) {
                                        if (SessionFacade.getOrgName()
                                                .equals(courseOrderBean.getOrgName())) {
                                            List<CourseOrderItem> courseOrderList =
                                                    courseOrderBean.getCoursesOfOrder();
                                            if (courseOrderList != null
                                                    && courseOrderList.size() > 0) {
                                                for (CourseOrderItem courseOrder : courseOrderList) {
                                                    if (subject.getEduSubjectID().equals
                                                            (courseOrder.getEduSubjectID())) {
                                                        String haveQuestionBank = courseOrder.getHaveQuestionBank();
                                                        if ("1".equals(haveQuestionBank)) {
                                                            pagerAdapter.addFragment(ExamCenterFragment.newInstance(subject),
                                                                    context.getResources().getString(
                                                                            R.string.exam_question_bank_title));
                                                            pagerAdapter.notifyDataSetChanged();
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            protected void onError(String errErrorMsg) {
                            }
                        });
            } else {
                String isHaveQu = SessionPrefs.getInstance().getString(
                        SessionFacade.getOrgName() + SessionFacade.getLoginToken() + FillInKeys.HAVE_QUESTION_BANK, "");
                if ("1".equals(isHaveQu)) {
                    pagerAdapter.addFragment(ExamCenterFragment.newInstance(subject),
                            context.getResources().getString(R.string.exam_question_bank_title));
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        }

        /**
         * 按关闭时间判断是否显示提示信息
         */
        final void showPromptIfNeeded() {
            // Reads the cached prompt for this subject. With no cached entry, nothing is shown.
            EdusubjectPrompt.PromptMapBean info = PromptCache.getPrompt(subject.getEduSubjectID());
            if (info != null) {
                // The tip is shown when it was never closed (close time 0), or when the whole
                // hours since closing reach the redisplay hours. The long division truncates. With
                // againDisplayTime 24, a close 23.9 hours ago gives 23 and the tip stays hidden,
                // while 24.0 hours gives 24 and shows it.
                if (info.getCloseTime() == 0
                        || (System.currentTimeMillis() - info.getCloseTime())
                        / (1000 * 60 * 60) >= info.getAgainDisplayTime()) {
                    showCourseTips(info);
                }
            }
        }

        /**
         * 加载提示信息
         */
        private void loadPromptInfo() {
            // Online with a subject, the cache check waits for the prompt request and runs on
            // success and failure alike. In every other case it runs at once from the cache.
            if (NetworkUtil.isConnected(BaseApplication.application)) {
                if (subject != null) {
                    DataRequestUtils.requestPrompt(subject.getEduSubjectID(), new IGsonProcess<EdusubjectPrompt>() {
                        @Override
                        public void process(EdusubjectPrompt result) {
                            showPromptIfNeeded();
                        }

                        @Override
                        public void processFailure(String error) {
                            showPromptIfNeeded();
                        }
                    });
                    // Returning here stops the immediate check below from also running for the
                    // same call.
                    return;
                }
            }
            showPromptIfNeeded();
        }


        /**
         * 显示协议对话框
         */
        private void showAgreementDialog(Activity activity, String url) {
            // A dialog needs a live activity window, so nothing is built for a missing or
            // finishing host.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Prevents a second dialog when agreement results arrive more than once, for example
            // through the repeated offline path.
            if (agreementDialog != null && agreementDialog.isShowing()) {
                return;
            }
            // isDestroyed exists only from API 17, so older devices rely on the isFinishing check
            // above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                    activity.isDestroyed()) {
                return;
            }
            View dializogview = View.inflate(activity, R.layout.dialog_agree, null);
            AlertDialog.Builder builderhistory = new AlertDialog.Builder(activity, R.style.Theme_Custom_Dialog);
            builderhistory.setView(dializogview);
            agreementDialog = builderhistory.create();
            // Touching outside does not dismiss the dialog. A cancel, for example by back press,
            // reaches the listener below and finishes the activity, so leaving the dialog that way
            // also leaves the course.
            agreementDialog.setCanceledOnTouchOutside(false);
            agreementDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish(); // 对话框被点击取消时 直接finish activity
                }
            });
            TextView ok = (TextView) dializogview.findViewById(R.id.tv_buy_ok);
            TextView cancel = (TextView) dializogview.findViewById(R.id.tv_buy_cancle);
            ((TextView) dializogview.findViewById(R.id.tv_agree_content)).setText(R.string.agree_content);
            ok.setText(R.string.agree);
            cancel.setText(R.string.refuse);
            if (ok != null) {
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast(context, context
                                .getString(R.string.refuse_toast));
                        agreementDialog.dismiss();
                        activity.finish();
                    }
                });
            }
            if (cancel != null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the agreement page with request code 200. onActivityResult treats
                        // result code 201 from it as the signal to store flag "0" and close the
                        // dialog.
                        Intent intent = new Intent(context,
                                AgreementH5Activity.class);// 跳转协议界面
                        intent.putExtra("agreement_url", url);
                        intent.putExtra("eduSubjectID", subject.getEduSubjectID());
                        startActivityForResult(intent, 200);
                    }
                });
            }
            agreementDialog.show();
        }


        /**
         * 显示小贴士
         */
        final void showCourseTips(EdusubjectPrompt.PromptMapBean result) {
            // Returns without adding a tips view when context is null, or when it is an activity
            // that is finishing or, from API 17, destroyed.
            if (context != null) {
                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity) context).isDestroyed()) {
                        return;
                    }
                }
                // Clearing first means repeated calls replace the banner instead of stacking
                // banners.
                tipsContainer.removeAllViews();
                CourseTipsView view = new CourseTipsView(context, result, subject.getEduSubjectID());
                tipsContainer.addView(view.getView());
            } else {
                return;
            }
        }


        /**
         * 处理协议信息
         */
        private void handleAgreementResult(List<AgreementBean> result) {
            String message;
            // Only the first element is read. Code "1" is a usable result: flag "1" opens the
            // dialog with the bean's url, and any other flag shows nothing. A different code shows
            // the bean's message in the error view. A null or empty list shows the generic
            // network-or-server error.
            if (result != null && result.size() > 0) {
                AgreementBean agreementBean = result.get(0);
                if ("1".equals(agreementBean.getCode())) {
                    if ("1".equals(agreementBean.getFlag())) { // 是否已签订协议
                        // 显示协议对话框
                        showAgreementDialog(CourseDetailActivity.this,
                                agreementBean.getUrl());
                    }
                    // Returning skips showMessage, so a usable result never replaces the page with
                    // the error view.
                    return;
                }
                message = agreementBean.getMsg();
            } else {
                message = getString(R.string.network_or_server_error);
            }
            showMessage(message);
        }

        /**
         * 首次进入时显示课程引导页
         */
        private void checkCourseGuide() {
            // The guide opens only while the stored flag is true, which is the default when no
            // value is stored yet.
            boolean showCourseGuide = SessionPrefs.getInstance().getBoolean("IS_SHOW_COURSE", true);
            if (!showCourseGuide) {
                return;
            }
            // The flag is written false before the guide starts, so the guide appears at most once
            // even if the activity is left before the guide closes.
            SessionPrefs.getInstance().putBoolean("IS_SHOW_COURSE", false);
            ImageGuideActivity.start(this, "2");
            overridePendingTransition(0, 0);
        }

        private void showMessage(String message) {
            // The message shows with retry hidden, so the page offers no way to reload the
            // agreement state from here.
            errorView.showView();
            errorView.setErrText(message);
            errorView.setRetryVisible(false);
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Clears the shared do-question info and blanks the tutorship and user-session values
            // that init filled from the subject. The SessionFacade values set in init are left as
            // they are.
            DoQuestionInfo.closeDoQuestion();
            tabLayout = null;
            viewPager = null;
            buyLayout = null;
            TutorshipInstanceBean.getInstance().setTutorshipId("");
            TutorshipInstanceBean.getInstance().setTutorshipName("");
            UserSession.getInstance().setUserId("");
            UserSession.getInstance().setPhone("");
        }

        @Override
        public TitleBar createTitleBar() {
            return null;
        }

        @Override
        protected void init() {
            // Reads the extras "subject", "subjectID" and "isBuy". bought defaults to false when
            // the extra is absent.
            subject = (CourseSubject) getIntent().getSerializableExtra("subject");
            subjectId = getIntent().getStringExtra("subjectID");
            bought = getIntent().getBooleanExtra("isBuy", false);
            // Without a subject the activity finishes before any shared state is written.
            if (subject == null) {
                finish();
                return;
            }
            // Runs the agreement check for every subject here, bought or not. findViews repeats it
            // for bought subjects.
            loadAgreementInfo();
            if (subject != null) {
                // Subject fields are copied into the shared DoQuestionInfo, TutorshipInstanceBean,
                // UserSession and SessionFacade singletons. The same edu subject id is later used
                // as the key for the local record and prompt stores.
                DoQuestionInfo.getDoQuestionInfo().setBoardID(subject.getBoardID());
                DoQuestionInfo.getDoQuestionInfo().setCourseEduID(subject.getCourseEduID());
                DoQuestionInfo.getDoQuestionInfo().setEduSubjectID(subject.getEduSubjectID());
                DoQuestionInfo.getDoQuestionInfo().setEduSubjectName(subject.getEduSubjectName());

                TutorshipInstanceBean.getInstance().setTutorshipId(subject.getCourseEduID());
                TutorshipInstanceBean.getInstance().setTutorshipName(subject.getCourseEduName());
                UserSession.getInstance().setUserId(subject.getCourseEduID());
                UserSession.getInstance().setPhone(subject.getCourseEduName());
                SessionFacade.setEmail(subject.getCourseID());
                SessionFacade.setEduSubjectId(subject.getEduSubjectID());
                SessionFacade.setSignature(subject.getEduSubjectName());
            }
            SessionFacade.setFirstLaunch(bought);//是否购课
            SessionFacade.setTeacher(bought);
            SessionFacade.setClassName(subjectId);//科目Id
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Acts only on result 201 for request 200, and only while the dialog is still open.
            // The stored flag for this org and subject becomes "0", so a later offline check
            // through handleAgreementResult no longer opens the dialog.
            if (requestCode == 200 && resultCode == 201) {
                if (agreementDialog != null && agreementDialog.isShowing()) {
                    AgreementDbService.updateAgreeFlag(SessionFacade
                            .getOrgName(), subject.getEduSubjectID(), "0");
                    agreementDialog.dismiss();
                }
            }
        }

        @Override
        protected void onResume() {
            super.onResume();
            // Watch history is reloaded on every resume, but only for a bought subject and a
            // signed-in user. Both callbacks are null, so nothing here reacts to the result.
            if (bought && SessionFacade.isSignedIn())
                HistoryManager.loadHistory(subject.getEduSubjectID(), null,
                        null);
            NavigationHelper.updateTitle(titleText);
            // The unfinished-paper store is read again on each resume, so the tip reflects changes
            // made while this screen was in the background.
            updateContinueTip();// 更新提示
        }

        @Override
        protected void setContentView() {
            // Registers for EventBus events before the layout is set and the one-time guide check
            // runs.
            EventBus.getDefault().register(this);
            setContentView(R.layout.course_activity_detail);
            checkCourseGuide();
        }

        @Override
        protected void setListeners() {
            // The back image and the buy bar both close the shared do-question info and then
            // finish the activity.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DoQuestionInfo.closeDoQuestion();
                    CourseDetailActivity.this.finish();
                }
            });
            buyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DoQuestionInfo.closeDoQuestion();
                    CourseDetailActivity.this.finish();
                }
            });
            continueText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startUnfinishedExam();
                }
            });
        }

        @Override
        protected void updateUI() { }

        /**
         * 开启继续做题
         */
        public void startUnfinishedExam() {
            // Uses only the first unfinished record for this org and subject, and does nothing
            // when none is stored. Its stored cmd, biz code, biz id and paper view id are passed
            // to the launcher.
            List<RecordUnDoneBean> data = UnDoneRecordStore.getUnDoneRecords(SessionFacade.getOrgName(), subject.getEduSubjectID());
            if (data == null || data.size() <= 0) {
                return;
            }
            RecordUnDoneBean bean =
                    data.get(0);
            // Every stored record is a resumable paper; cmd is parsed as an int and throws if it
            // is not numeric.
            if (bean != null) {
                int cmd = Integer.parseInt(bean.getCmd());
                String bizCode = bean.getBizCode();
                String bizID = bean.getBizID();
                String paperViewID = bean.getPaperViewID();
                DoQuestionLauncher.startDoQuestion(this,
                        subject.getEduSubjectID(),
                        cmd, true, bizCode, bizID, paperViewID, "");
            }
        }

        /**
         * 判断是否有未完成的试卷
         */
        public boolean hasUnfinishedExam() {
            // True when the first stored unfinished record is non-null. Later entries are not
            // checked, which matches startUnfinishedExam, since it also uses only the first.
            List<RecordUnDoneBean> data = UnDoneRecordStore.getUnDoneRecords(SessionFacade.getOrgName(), subject.getEduSubjectID());
            if (data != null && data.size() > 0) {
                return data.get(0) != null;
            }
            return false;
        }

        /**
         * 在题库界面且有未完成的试卷时显示继续做题提示
         */
        public void updateContinueTip() {
            // Needs viewPager to be set, because onResume calls this method. The tip shows only on
            // pager position 1 with an unfinished paper stored.
            if (hasUnfinishedExam() && 1 == viewPager.getCurrentItem()) {
                continueText.setVisibility(View.VISIBLE);
            } else {
                continueText.setVisibility(View.GONE);
            }
        }

        /**
         * 打开离线练习记录
         */
        public void openOffLineRecords() { // 检查离线做题记录
            // Offline, nothing happens. Online, the count of offline records for this org and
            // subject is kept in offLineRecordNum and, when positive, passed with the subject id
            // to the dialog activity.
            if (NetworkUtil.isConnected(this)) {
                List<NewExamResultBean> data = OfflineRecordStore.queryRecords(
                        SessionFacade.getOrgName(), subject.getEduSubjectID());
                if (data != null) {
                    offLineRecordNum = data.size();// 离线做题记录条数
                    if (offLineRecordNum > 0) {// 存在离线做题记录 弹出窗口提示提示用户
                        Intent i = new Intent(getApplicationContext(),
                                DoQuesRecordOffLineDialog.class);
                        // The Intent is started from the application context, which is not an
                        // activity, so Android requires FLAG_ACTIVITY_NEW_TASK.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("offLineRecordNum", offLineRecordNum);
                        i.putExtra("eduSubjectID",
                                subject.getEduSubjectID());// 携带科目ID
                        startActivity(i);
                    }
                }
            }
        }
    }
