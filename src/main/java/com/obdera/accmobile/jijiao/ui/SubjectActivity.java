/*
 * Screen for one continuing-education region: it shows the current subject's progress circle,
 * study time and last courseware, plus a paged grid of the functions the user may use. initData
 * takes the region from the intent or from RegionService. With a network connection and
 * isOpenAllFuncs "1" it first asks for the user state; otherwise it goes straight to
 * checkNetworkAndLoad and loadPermissions. checkNetworkAndLoad syncs local study records before
 * loadSubjects, and loadSubjects falls back to locally stored subjects on error. PageExtra holds
 * the uid, the area id and the selected subject id that this screen reads and writes.
 */
package com.obdera.accmobile.jijiao.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.framework.util.ActivityUtil;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Permission;
import com.obdera.accmobile.jijiao.entity.Region;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.entity.SubjectInfo;
import com.obdera.accmobile.jijiao.entity.VideoChapter;
import com.obdera.accmobile.jijiao.exam.ui.SelectExamActivity;
import com.obdera.accmobile.jijiao.face.bean.FaceEvent;
import com.obdera.accmobile.jijiao.service.CwareDao;
import com.obdera.accmobile.jijiao.service.NetworkRequestManager;
import com.obdera.accmobile.jijiao.service.RegionService;
import com.obdera.accmobile.jijiao.service.StudyRecordService;
import com.obdera.accmobile.jijiao.util.CwareHelper;
import com.obdera.accmobile.jijiao.util.SyncHelper;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.jijiao.view.CircleView;
import com.obdera.accmobile.jijiao.view.LoadFailedDialog;
import com.obdera.accmobile.jijiao.view.LoadingDialog;
import com.obdera.accmobile.jijiao.view.LoginDialog;
import com.obdera.accmobile.jijiao.view.SubjectPopupWindow;
import com.obdera.accmobile.module.adapter.SubjectPagerAdapter;
import com.obdera.accmobile.api.request2.ApiRequestType;
import com.obdera.accmobile.module.api.request.ApiUrlBuilder;
import com.obdera.accmobile.api.task.BatchRequestTask;
import com.obdera.accmobile.api.task.PagedRequestTask;
import com.obdera.accmobile.module.api.task.ResultCallback;
import com.obdera.accmobile.edu.request.RegionItemListener;
import com.obdera.accmobile.edu.request.FaceVerifyCallback;
import com.obdera.accmobile.edu.request.SubjectInfoRequest;
import com.obdera.accmobile.edu.request.UserStudyRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.MessageHandler;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.StringUtils;
import app.ui.Dialogs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * S is the element type of the two request task callbacks; their results are cast to Integer or to
 * a Permission list, so the tasks must deliver those types.
 */
@SuppressLint({"NewApi"})
public class SubjectActivity<S> extends BaseModelActivity implements OnClickListener {

    // Recreated on each onResume; onEventMainThread uses it to prepare the current courseware
    // after face verification.
    CwareHelper flowManager;
    // initData starts this as an empty list; the server list or the local store replaces it later,
    // and onClick reloads it from the local store if it is null.
    List<Subject> subjects;
    List<VideoChapter> videoChapters;
    Region region;
    // The subject on screen; whenever it is chosen here, its study id is also written to
    // PageExtra.setSubjectID.
    Subject subject;
    // Looked up in updateSubjectView for the shown subject; startStudy uses it to choose between
    // the player and the course screen.
    Cware cware;
    // uid and areaId are copied from PageExtra in initData; together they give the user id through
    // RegionService.getUserId.
    String uid;
    String areaId;
    SubjectInfo subjectInfo;
    private NetworkRequestManager subjectService;
    SyncHelper downloadManager;
    private SubjectPopupWindow subjectPopup;
    private LoadingDialog loadingDialog;
    LoadFailedDialog loadFailedDialog;
    // Both tasks are built on first use and then reused; their parameters are added only when each
    // task is built.
    private PagedRequestTask<S> permissionTask;
    private BatchRequestTask<S> userStateTask;
    LoginDialog loginDialog;
    Context context;
    LinearLayout contentLayout, pageIndicator;
    private ViewPager viewPager;
    private CircleView progressCircle;
    private TextView titleText, studyButton, noRecordText, needText, unusedText,
            timeText, cwareLabelText, cwareNameText, videoLabelText,
            userStudyText;
    private Button continueButton;
    private TextView statusText;
    private LinearLayout bottomLayout;

    private final int requestCodeOne = 500, requestCodeTwo = 501;
    // Set by loadSubjectInfo and never reset here, so updateSubjectView asks for subject info at
    // most once for each activity instance.
    boolean infoRequested = false;
    int retryCount = 0;
    boolean downloading;
    MessageHandler messageHandler = new MessageHandler(new SubjectMessageHandler(this));


    // Asks for the user state when the region has all functions open. An empty result takes the
    // same path as initData's normal start. A non-empty result passes its first element, as an int
    // code, to checkNetworkAndLoad. Only the empty-result branch shows the content layout, sets
    // the title and loads permissions.
    private void loadUserState() {

        if (userStateTask == null) {
            userStateTask = new BatchRequestTask<S>(
                    ApiRequestType.GET_USERSTATE, new ResultCallback<S>() {

                @Override
                public void onSuccess(List<S> result) {
                    if (result == null || result.size() <= 0) {
                        contentLayout.setVisibility(View.VISIBLE);
                        setRegionTitle();
                        checkNetworkAndLoad(0);
                        loadPermissions();
                    } else {
                        // The cast requires this task to deliver Integer elements; any other type
                        // throws ClassCastException.
                        Integer data = (Integer) result.get(0);
                        int uploadCwareCode = data.intValue();
                        checkNetworkAndLoad(uploadCwareCode);
                    }
                }
            });
            String userId = RegionService.getUserId(uid, areaId);
            userStateTask.getParams().addParam("userId", userId);
        }
        userStateTask.execute();
    }

    // Tapping the status text, which is clickable only while a subject is in progress, either
    // starts the player for the saved courseware or, if there is none, opens the course screen.
    private void startStudy() {
        if (cware != null) {
            startPlayer();
        } else {
            openCourseActivity();
        }
    }

    // Dismisses the loading dialog first, even when there is no region and it returns at once. It
    // then fetches the permission list for the region id and the user id, saves it under the
    // region, and builds the function pager from it.
    final void loadPermissions() {
        dismissLoadingDialog();
        if (region == null) {
            return;
        }

        if (permissionTask == null) {
            permissionTask = new PagedRequestTask<>(ApiRequestType.GET_PERMISSIONS, new ResultCallback<S>() {
                @Override
                public void onSuccess(List<S> result) {
                    // Unchecked cast: the GET_PERMISSIONS results are taken to be Permission
                    // objects.
                    List<Permission> codes = (List<Permission>) result;
                    RegionService.savePermissions(region, codes);
                    setupViewPager(codes);
                }
            });
            permissionTask.getParams().addParam("agentID", region.getId());
            String userId = RegionService.getUserId(uid, areaId);
            permissionTask.getParams().addParam("userId", userId);
        }

        permissionTask.execute();
    }

    // Shows the loading dialog and queues a UserStudyRequest; listCallback handles the reply. On a
    // network error it uses the subjects stored for the uid and shows the first one. If none are
    // stored, it shows the failure dialog.
    final void loadSubjects() {
        showLoadingDialog();
        UserStudyRequest request = new UserStudyRequest(listCallback, this, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                subjects = loadLocalSubjects();
                if (subjects != null && subjects.size() != 0) {
                    subject = subjects.get(0);
                    PageExtra.setSubjectID(subject.getStudyId());
                    updateSubjectView(subject);
                } else {
                    // The reply can arrive after the screen has closed, so the dialog is skipped
                    // once the activity is destroyed.
                    if (!isDestroyed()) {
                        showLoadFailedDialog();
                    }
                }
            }
        });
        // Queued under TAG, whereas onDestroy cancels only requests tagged "request_tag".
        BaseVolleyApplication.getInstance().addToRequestQueue(request, TAG);
    }

    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 打开课程界面
     */
    final void openCourseActivity() {

        Bundle bundle = new Bundle();
        // The subject is optional; when it is null, CourseActivity gets an empty bundle.
        if (subject != null) {
            bundle.putSerializable("subject", subject);
        }
        Intent intent = new Intent(context, CourseActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Each open method in this class passes this same pair of values to
        // overridePendingTransition.
        overridePendingTransition(2130772039, 2130772040);
    }

    /**
     * 打开下载课程界面
     */
    final void openDownloadCourses() {

        Intent intent = new Intent(context, DownloadCoursesActivity.class);
        startActivity(intent);
        overridePendingTransition(2130772039, 2130772040);
    }

    final void openSelectExam() {
        Bundle bundle = new Bundle();
        // Both region and subject go to SelectExamActivity as serializable extras; either one may
        // be null here.
        bundle.putSerializable("region", region);
        bundle.putSerializable("subject", subject);
        Intent intent = new Intent(context, SelectExamActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(2130772039, 2130772040);
    }

    final void openFlowActivity() {
        Intent intent = new Intent(context, FlowActivity.class);
        startActivity(intent);
        overridePendingTransition(2130772039, 2130772040);
    }

    final void openHistoryActivity() {
        Intent intent = new Intent(context, HistoryActivity.class);
        startActivity(intent);
        overridePendingTransition(2130772039, 2130772040);
    }

    final void openPersonalInfo() {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        startActivity(intent);
        overridePendingTransition(2130772039, 2130772040);
    }

    // infoRequested is set before sending, so a failed request is not retried by later
    // updateSubjectView calls. Errors are only logged; infoCallback receives what
    // SubjectInfoRequest reports.
    private void loadSubjectInfo() {
        infoRequested = true;
        Request<String> request = new SubjectInfoRequest(this, subject, infoCallback, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("aa", "加载subjectInfo失败");
            }
        });

        // This tag is the one onDestroy cancels, so a pending info request is dropped when the
        // screen is destroyed.
        request.setTag("request_tag");
        BaseVolleyApplication.getInstance().addRequest(request);
    }

    final List<Subject> loadLocalSubjects() {
        // Reads by the uid currently in PageExtra rather than by the uid field, although initData
        // fills the field from the same source.
        return StudyRecordService.getSubjects(PageExtra.getUid());
    }

    final void setRegionTitle() {
        // Without a region the title bar keeps its previous text; with one, the right button is
        // relabelled for syncing and its background is removed.
        if (region != null) {
            titleBar.getTitle_text().setText(
                    region.getTitle());
            titleBar.getRight_button().setText("同步");
            titleBar.getRight_button().setBackground(null);
        }
    }

    // Runs on a worker thread; it dismisses the loading dialog and starts CourseActivity from
    // there. Failures are only logged. fromTag "5" is the same value onEventMainThread checks.
    private void startPlayer() {
        Dialogs.showLoading(context, "正在启动播放器,请稍后");
        // The subject field is read when the thread runs, not when the thread is created.
        new Thread(new Runnable() {
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("subject", subject);
                Intent intent = new Intent(context, CourseActivity.class);
                intent.putExtra("fromTag", "5");
                intent.putExtras(bundle);
                try {
                    Dialogs.hideLoading(context);
                    startActivity(intent);
                } catch (Exception ex) {
                    Log.w("SubjectFragment", ex);
                }
            }
        }).start();
    }

    //专门用来控制当前要展示的科目，没有数据的缺省处理走这边的逻辑
    final void selectCurrentSubject() {
        // Called only from listCallback with a non-empty subjects list, so the get(0) calls below
        // always find an element.
        if (!PageExtra.getSubjectID().isEmpty()) {
            subject = StudyRecordService.getSubject(uid,
                    PageExtra.getSubjectID());
            // 如果用户记录的科目ID对应的科目被删除，以服务器返回的科目列表第一个为准
            if (subject.getStudyId() == null) {
                subject = subjects.get(0);
                PageExtra.setSubjectID(subject.getStudyId());
            }
        } else {
            subject = subjects.get(0);
            PageExtra.setSubjectID(subject.getStudyId());
        }
        updateSubjectView(subject);
    }

    final void showLoadFailedDialog() {

        // Each call builds a new failure popup centred on the window's decor view; dismissing it
        // finishes the activity through closeActivity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        View linearLayout = getWindow().getDecorView();
        loadFailedDialog = new LoadFailedDialog(this);
        loadFailedDialog.showAtLocation(linearLayout, Gravity.CENTER, 0, 0);
        loadFailedDialog.setMessage("获取数据失败，请到首页重新添加账号！");
        loadFailedDialog.updateView();
        loadFailedDialog.setOnCloseListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                closeActivity();
            }
        });

    }

    // The subject's exam notice; unless canExam is "0", its confirm opens the exam choice.
    final void showExamDialog(String title, String msg, String canExam) {
        // With canExam "0" only a plain alert with the message appears, with no exam button.
        if ("0".equals(canExam)) {
            Dialogs.showAlert(context, msg);
            return;
        }
        Dialogs.showConfirmDialog(context, title, msg, "去考试", "取消", new Dialogs.OnConfirmListener() {
            @Override
            public void onConfirm() {
                openSelectExam();
            }
        });
    }

    /**
     * 显示加载框
     */
    private void showLoadingDialog() {
        // create may return null, and then nothing is shown. The field is overwritten on each
        // call, so dismissLoadingDialog closes only the latest dialog.
        loadingDialog = LoadingDialog.create(context);
        if (loadingDialog != null) {
            loadingDialog.setCancelOnTouch(false);
            loadingDialog.setMessage("正在加载...");
            loadingDialog.show();
        }
    }

    // Fills the subject panel from one subject, then dismisses the loading dialog and, if online,
    // asks once for subject info. A null subject shows the failure dialog instead, unless the
    // activity is already destroyed.
    private void updateSubjectView(Subject subject) {

        if (subject != null) {

            String studyName = subject.getStudyName();
            // Names longer than 7 characters are cut to 6 characters plus "...": "ABCDEFGH"
            // becomes "ABCDEF...", while a 7-character name stays whole.
            if (studyName.length() > 7) {
                studyName = studyName.substring(0, 6) + "...";
            }
            titleText.setText(studyName);
            needText.setText(subject.getStudyNeed());
            userStudyText.setText(subject.getUserStudy());

            // 获取当前播放课件
            cware = CwareDao.getCurrentCware(PageExtra.getUid(),
                    subject.getStudyId());

            // 学时设置
            float userProgress = Float.valueOf(subject.getUserProgress());
            // There are three states. Exactly 100 shows "completed", and exactly 0 shows "no
            // record" with the courseware rows hidden. Anything else, for example 42.5, shows
            // "continue". Only that last branch leaves the status text clickable, so only then
            // does a tap reach startStudy.
            if (userProgress == 100f) {
                statusText.setText("已完成学习");
                statusText.setTextColor(getResources().getColor(R.color.subject_status_text));
                statusText.setBackgroundColor(getResources().getColor(com.obdera.webcast.R.color.white));
                cwareLabelText.setVisibility(View.VISIBLE);
                userStudyText.setVisibility(View.VISIBLE);
                videoLabelText.setVisibility(View.VISIBLE);
                cwareNameText.setVisibility(View.VISIBLE);
                noRecordText.setVisibility(View.GONE);
                statusText.setClickable(false);
            } else if (userProgress == 0) {
                statusText.setText("暂无学习记录哦");
                statusText.setTextColor(getResources().getColor(R.color.subject_status_text));
                statusText.setBackgroundColor(getResources().getColor(com.obdera.webcast.R.color.white));
                cwareLabelText.setVisibility(View.GONE);
                userStudyText.setVisibility(View.GONE);
                videoLabelText.setVisibility(View.GONE);
                cwareNameText.setVisibility(View.GONE);
                noRecordText.setVisibility(View.VISIBLE);
                noRecordText.setTextColor(getResources().getColor(R.color.subject_no_record_text));
                statusText.setClickable(false);
            } else {
                statusText.setText("继续学习");
                statusText.setBackgroundResource(R.drawable.subject_status_continue_bg);
                cwareLabelText.setVisibility(View.VISIBLE);
                userStudyText.setVisibility(View.VISIBLE);
                videoLabelText.setVisibility(View.VISIBLE);
                cwareNameText.setVisibility(View.VISIBLE);
                statusText.setTextColor(Color.WHITE);
                noRecordText.setVisibility(View.GONE);
                statusText.setClickable(true);
            }

            // 已获得学时
            String usedTime;
            float userTime = 0;
            // Study time is shown only when the user has any local study record; in that case 20
            // goes to the progress circle as its second value, otherwise 0.
            if (CwareDao.hasStudyRecords(PageExtra.getUid())) {
                usedTime = CwareDao.getStudyTime(PageExtra.getUid(),
                        subject.getStudyId());
                userTime = 20;
                timeText.setText(usedTime);
            } else {
                timeText.setText("--");
            }

            progressCircle.setProgress(userProgress, userTime);


            // 学习课程
            String cwareName = "";
            // The label joins the courseware name and the video name. If the result is over 15
            // characters, it is cut to 14 plus "...", so a 20-character label shows 17. With
            // progress 0 the row stays hidden and is left untouched.
            if (cware != null && userProgress != 0) {
                cwareName = cware.getCwareName() + cware.getVideoName();
                if (cwareName.length() > 15) {
                    cwareName = cwareName.substring(0, 14) + "...";
                }
                cwareNameText.setText(cwareName);
            } else if (userProgress != 0) {
                cwareNameText.setText("--");
            }

            dismissLoadingDialog();

            // 获取部分课程信息
            if (NetworkUtil.isConnected(this) && !infoRequested) {
                loadSubjectInfo();
            }


        } else {
            if (!isDestroyed()) {
                showLoadFailedDialog();
            }
        }
    }

    private OnClickListener closeDialogListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };

    void openJijiaoH5(RequestType request, String title,
                              Boolean isRetSub) {
        // Builds the page URL from the shared ApiUrlBuilder after setting the user id on it. The
        // callers pass ApiRequestType values, which the cast requires.
        Intent intent = new Intent(SubjectActivity.this, JijiaoH5Activity.class);
        String userId = RegionService.getUserId(uid, areaId);
        ApiUrlBuilder builder = ApiUrlBuilder.getInstance();
        builder.setUserId(userId);
        String cwareUrl = builder.getUrl((ApiRequestType) request);
        Bundle bundle = new Bundle();
        bundle.putSerializable("region", region);
        intent.putExtras(bundle);
        // Example: RUN_CARD with isRetSub false gets "&pageType=1" appended; with true the URL is
        // passed unchanged.
        if (!isRetSub) {// false时需要添加参数
            cwareUrl = cwareUrl + "&pageType=1";
        }
        intent.putExtra("url", cwareUrl);
        intent.putExtra("title", title);
        intent.putExtra("isRetSub", isRetSub);
        // This screen is finished before the H5 screen starts, so going back from there does not
        // return here.
        closeActivity();
        startActivity(intent);
        overridePendingTransition(2130772039, 2130772040);
    }


    // Receives the result of syncing local study records. Map values are collected as failure ids
    // and keys as success ids; for example {"a":"x","b":"x"} gives successIds {a,b} and failureIds
    // {x}. The records are then updated and the subjects reloaded. A null map ends here without a
    // reload, while a failure reloads at once.
    private FaceVerifyCallback<Map<String, String>> mapCallback = new FaceVerifyCallback<Map<String, String>>() {
        @Override
        public void onSuccess(Map<String, String> data) {
            if (data != null) {
                Set<String> failureIds = new HashSet<String>(data.values());
                Set<String> successIds = new HashSet<String>(data.keySet());
                StudyRecordService.updateStudyRecords(failureIds, successIds);
                loadSubjects();
            }
        }

        @Override
        public void onFailed() {
            loadSubjects();
        }
    };

    private FaceVerifyCallback<List<Subject>> listCallback = new FaceVerifyCallback<List<Subject>>() {
        @Override
        public void onSuccess(List<Subject> data) {
            // An empty server list falls back to the local subjects. If local subjects exist, the
            // first one is shown along with an alert. If there are none, the failure dialog is
            // shown.
            if (data == null || data.size() == 0) {
                subjects = loadLocalSubjects();
                if (isDestroyed()) {
                    return;
                }
                if (subjects == null || subjects.size() == 0) {
                    showLoadFailedDialog();
                } else {
                    subject = subjects.get(0);
                    PageExtra.setSubjectID(subject.getStudyId());
                    updateSubjectView(subject);
                    Dialogs.showAlert(context, "数据有误，请到首页重新添加账号");
                }
            } else {
                // A non-empty server list replaces subjects, and selectCurrentSubject prefers the
                // subject id saved in PageExtra.
                subjects = data;
                selectCurrentSubject();
            }
        }

        @Override
        public void onFailed() {

        }
    };

    private FaceVerifyCallback<SubjectInfo> infoCallback = new FaceVerifyCallback<SubjectInfo>() {
        @Override
        public void onSuccess(SubjectInfo info) {
            subjectInfo = info;
            // The exam reminder shows whether or not the info request succeeded; it depends only
            // on the region flag. Without a region no reminder is shown.
            if (region != null && "1".equals(region.getIsNeedExam())) {
                Dialogs.showAlert(context, "您尚未参加考试，请参加并通过考试，才有机会学习！");
            }
        }

        @Override
        public void onFailed() {
            if (region != null && "1".equals(region.getIsNeedExam())) {
                Dialogs.showAlert(context, "您尚未参加考试，请参加并通过考试，才有机会学习！");
            }
        }
    };

    private RegionItemListener<Subject> subjectCallback = new RegionItemListener<Subject>() {
        // Handles a pick in the subject popup; returning false refuses the switch.
        @Override
        public boolean onItemSelected(Subject data) {
            boolean checkBind = PageExtra.isBind() == 1;
            String studyTime = CwareDao.getStudyTime(PageExtra.getUid(), data.getStudyId());
            // A switch is allowed when the user is bound (isBind 1) or when the picked subject's
            // study time is exactly "0%". An unbound user picking a subject at "35%" gets the
            // toast and stays on the current subject.
            if (!checkBind && !studyTime.equals("0%")) {
                ToastUtil.showCenterToast(SubjectActivity.this, "您已选择过其他科目，暂无切换权限");
                return false;
            } else {
                // An accepted pick is saved as the current subject id and as a study record, then
                // shown.
                PageExtra.setSubjectID(data.getStudyId());
                StudyRecordService.saveSubject(data);
                updateSubjectView(data);
                return true;
            }
        }
    };
    // Number of function items on one pager page; more items than this make the dot indicator
    // appear.
    private int pageSize = 4;

    // Takes the permission list as a raw List. Each call builds a new adapter and adds one more
    // page-change listener to the pager, and the item count sets the number of dots.
    void setupViewPager(List itemList) {
        if (itemList == null) {
            return;
        }
        SubjectPagerAdapter subjectPagerAdapter = new SubjectPagerAdapter(this, itemList);
        viewPager.setAdapter(subjectPagerAdapter);
        subjectPagerAdapter.setOnItemSelectedListener(new SubjectMenuItemListener(this));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A dot stands for a page of pageSize functions: the selected page's dot alone is lit.
                for (int i = 0; i < pageIndicator.getChildCount(); i++) {
                    pageIndicator.getChildAt(i).setEnabled(i == position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        updatePageIndicator(itemList.size());
    }

    private void updatePageIndicator(int size) {
        // Dots = ceil(size / pageSize): 9 items give ceil(2.25) = 3 dots. 4 or fewer items hide
        // the indicator.
        if (size > pageSize) {
            pageIndicator.setVisibility(View.VISIBLE);
            pageIndicator.removeAllViews();
            for (int i = 0; i < (int) Math.ceil(size / (double) pageSize); i++) {
                View circleView = new View(this);
                circleView.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.subject_circle_bg));
                // 默认选中第一个小圆点
                LinearLayout.LayoutParams layoutParams = null;
                // The first dot starts enabled at 8 by 8 pixels, and the others start disabled at
                // 6 by 6; onPageSelected later changes only their enabled state.
                if (i == 0) {
                    layoutParams = new LinearLayout.LayoutParams(8, 8);
                    circleView.setEnabled(true);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(6, 6);
                    circleView.setEnabled(false);
                }
                // 设置每个小圆点距离左边的间距
                layoutParams.leftMargin = 10;
                // 设置每个小圆点居中
                layoutParams.gravity = Gravity.CENTER;
                circleView.setLayoutParams(layoutParams);
                pageIndicator.addView(circleView);
            }
        } else {
            pageIndicator.setVisibility(View.GONE);
        }
    }

    // code 1 comes from the sync tap and can also come from the user-state reply. Online with
    // local records: the sync dialog opens and the records are uploaded, and mapCallback reloads
    // subjects afterwards. Online with no records and code 1: only a notice is shown. Offline with
    // code 1: only a toast is shown. Every other case, for example offline with code 0, calls
    // loadSubjects directly.
    private void checkNetworkAndLoad(int code) {
        // 有网的情况下
        if (NetworkUtil.isConnected(this)) {
            boolean hasLocalStudyRecords = CwareDao.hasStudyRecords(PageExtra.getUid());
            if (hasLocalStudyRecords) {
                downloadManager.showSyncDialog();
                subjectService = new NetworkRequestManager(this);
                subjectService.init();
                subjectService.requestData(mapCallback);
                return;
            } else if (code == 1) {
                downloadManager.showNoSyncAvailable();
                return;
            }
        } else if (code == 1) {
            ToastUtils.show(this, "请连接网络");
            return;
        }
        loadSubjects();
    }

    // Compares the stored time with the current time as an absolute difference. Under 1800 seconds
    // means not expired: a time 10 minutes ago (600 s) gives false, and one 40 minutes ago gives
    // true. An empty stored value counts as expired. A non-numeric stored value throws
    // NumberFormatException.
    public boolean isJijiaoTimeExpired() {
        String lastLoadTimeMillis = PageExtra.getJijiaoTimeMillis();
        if (!TextUtils.isEmpty(lastLoadTimeMillis)) {
            long lastTimeMillis = Long.parseLong(lastLoadTimeMillis);
            Calendar instance = Calendar.getInstance();
            long currentTimeMillis1 = instance.getTimeInMillis();
            long cha = currentTimeMillis1 > lastTimeMillis ? currentTimeMillis1 - lastTimeMillis : lastTimeMillis - currentTimeMillis1;
            if (cha / 1000 < 1800) {
                return false;
            }
        }
        return true;
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.course_study_record:
            case R.id.course_study_button:
                // Taps on the subject name or the study button toggle the subject popup. On first
                // use the popup is built from the subjects list, loaded locally if it is still
                // null. A tap while it is showing only dismisses it. Otherwise it is bound to the
                // current subject, defaulting to the first one, and dropped below the subject
                // name.
                if (subjects == null) {
                    subjects = loadLocalSubjects();
                }
                if (subject == null && subjects != null && subjects.size() > 0) {
                    subject = subjects.get(0);
                }
                if (subjectPopup == null) {
                    subjectPopup = new SubjectPopupWindow(SubjectActivity.this, subjects, subjectCallback, "use_of_subject");
                } else if (subjectPopup.isShowing()) {
                    try {
                        subjectPopup.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                subjectPopup.bindAdapter(subject);
                subjectPopup.showAsDropDown(titleText);
                break;
            case R.id.continue_button:
                openCourseActivity();
                break;
            case R.id.course_record_status:
                startStudy();
                break;
            case R.id.follow_up_back:
                // Does the same as the hardware back key in onKeyDown: it opens the
                // continuing-education home and finishes this screen.
                Intent intent = new Intent(context, ContinueEduHomeActivity.class);
                startActivity(intent);
                this.finish();
                break;
            case R.id.follow_up_synchronized:
                // A manual sync passes code 1, so without local records or without a network
                // connection the user gets a notice instead of a reload.
                checkNetworkAndLoad(1);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration made in initData and cancels the pending subject-info
        // request. Failures while dismissing the login dialog are only printed.
        EventBus.getDefault().unregister(this);
        dismissLoadingDialog();
        BaseVolleyApplication.getInstance().cancelPendingRequests("request_tag");
        try {
            if (loginDialog != null) {
                loginDialog.dismiss();
            }
        } catch (Exception e) {
            System.out.println("dialog取消，失败！");
        }
        super.onDestroy();
    }

    @Subscriber(tag = "face_event_tag")
    public void onEventMainThread(FaceEvent event) {
        if (event != null) {
            if ("5".equals(event.getFromTag()) && "face_event_ok".equals(event.getState())) {
                if (videoChapters == null || videoChapters.isEmpty()) {
                    openCourseActivity();
                } else {
                    flowManager.prepareCware(cware, subject, videoChapters);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes to the continuing-education home and
        // finishes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(context, ContinueEduHomeActivity.class);
            startActivity(intent);
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onResume() {
        // Built before super.onResume, so flowManager is ready before the face-verification event
        // can arrive.
        flowManager = new CwareHelper(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void findViews() {

        // Both title bar buttons are handled by this activity's onClick.
        titleBar.getRight_button().setOnClickListener(this);
        titleBar.getLeft_button().setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.view_pager_subject);
        pageIndicator = (LinearLayout) findViewById(R.id.page_indicator_layout);
        continueButton = (Button) findViewById(R.id.continue_button);
        progressCircle = (CircleView) findViewById(R.id.subject_circle_view);
        studyButton = (TextView) findViewById(R.id.course_study_button);
        // titleText is the course_study_record view, so the shortened subject name shown there
        // also opens the subject popup in onClick.
        titleText = (TextView) findViewById(R.id.course_study_record);
        noRecordText = (TextView) findViewById(R.id.no_record_text);
        needText = (TextView) findViewById(R.id.user_study_need);
        unusedText = (TextView) findViewById(R.id.user_unfinished);
        timeText = (TextView) findViewById(R.id.user_finished);
        cwareNameText = (TextView) findViewById(R.id.video_name);
        cwareLabelText = (TextView) findViewById(R.id.course_video);
        userStudyText = (TextView) findViewById(R.id.subject_homework);
        videoLabelText = (TextView) findViewById(R.id.study_homework_label);
        statusText = (TextView) findViewById(R.id.course_record_status);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
    }

    protected void initExtraViews() {

    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events only
        // while the screen exists.
        EventBus.getDefault().register(this);
        context = this;
        // Expects the starting intent to carry an extras bundle; a region missing from it is
        // loaded by area id instead.
        Bundle bundle = getIntent().getExtras();
        region = (Region) bundle.get("region");
        uid = PageExtra.getUid();
        areaId = PageExtra.getAreaId();
        if (region == null) {
            region = RegionService.getRegion(areaId);
        }
        Logger.debug(TAG, "SubjectActivity region: " + region + " areaid: "
                + areaId + " uid: " + uid);
        downloadManager = new SyncHelper(this);
        subjects = new ArrayList<Subject>();
        // 有网且开通全部功能时，先获取用户状态
        if (NetworkUtil.isConnected(this) && region != null) {
            // A region with all functions open goes through loadUserState, and its callback then
            // does the remaining start-up.
            if ("1".equals(region.getIsOpenAllFuncs())) {
                loadUserState();
                return;
            }
        }
        contentLayout.setVisibility(View.VISIBLE);
        setRegionTitle();
        checkNetworkAndLoad(0);
        loadPermissions();
    }

    protected void initExtraData() {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_subject);
        // contentLayout is looked up right after inflating, because initData and the user-state
        // callback make it visible.
        contentLayout = (LinearLayout) findViewById(R.id.continuing_layout);
    }

    @Override
    protected void setListeners() {

        // Besides the study button and the subject name, the status text and the continue button
        // are also routed to onClick.
        studyButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
        statusText.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    // Shows a login notice dialog for the region. It does nothing if the activity has finished, or
    // if the title or description is empty or the literal "null".
    private void showRegionDialog(String regionTitle, String regionDecription,
                                  final String txtColor) {
        if (ActivityUtil.isFinished(context)) {
            return;
        }
        if ("null".equals(regionTitle) || TextUtils.isEmpty(regionTitle)
                || "null".equals(regionDecription)
                || TextUtils.isEmpty(regionDecription)) {
            return;
        }
        loginDialog = new LoginDialog(SubjectActivity.this);
        try {
            if (loginDialog != null) {
                loginDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        loginDialog.setTitleText(StringUtils.normalize(regionTitle));
        loginDialog.setContentText(StringUtils.normalize(regionDecription));
        // Math.random() * 3 + 1 lies in [1, 4), so the cast gives 1, 2 or 3 with equal chance, one
        // value for each background.
        int ran = (int) (Math.random() * (3) + 1);
        if (ran == 1) {
            loginDialog.setBackgroundImage(R.drawable.dialog_bg_login_1);
        } else if (ran == 2) {
            loginDialog.setBackgroundImage(R.drawable.dialog_bg_login_2);
        } else {
            loginDialog.setBackgroundImage(R.drawable.dialog_bg_login_3);
        }
        loginDialog.getCloseView().setOnClickListener(closeDialogListener);
        // txtColor picks what confirm does. "0" leaves confirm without a listener. "1" opens the
        // card page with isRetSub true. "2" opens it with false, which adds pageType. "3" opens
        // card verification. Any other value installs a listener that does nothing.
        if (txtColor.equals("0")) {
            // 不处理
        } else {
            loginDialog.getConfirmView().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (txtColor.equals("1")) {
                        openJijiaoH5(ApiRequestType.RUN_CARD,
                                region.getCardTypeName(), true);
                    } else if (txtColor.equals("2")) {
                        openJijiaoH5(ApiRequestType.RUN_CARD,
                                region.getCardTypeName(), false);
                    } else if (txtColor.equals("3")) {
                        openJijiaoH5(
                                ApiRequestType.CARD_VERIFICATION,
                                ApiRequestType.CARD_VERIFICATION.getTitle(),
                                false);
                    }

                }
            });
        }
    }

}
