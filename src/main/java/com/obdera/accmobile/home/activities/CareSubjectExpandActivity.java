/*
 * Lets the user pick exam subjects (topics) to follow, grouped under majors in an expandable list.
 * Majors come from TopicStore into majorList and then into MajorTopicAdapter, and topics already
 * followed in TopicSyncManager are flagged as checked. On open, a MajorRequest is fired only when
 * a network is available. Setup expects findViews to read the extras before setListeners uses
 * fromFlag, and expects setListeners to create majorList before the first refreshList. Leaving
 * goes through exitSelection, which requires at least one followed topic whenever majors exist.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.core.net.provider.TaskProvider;
import com.obdera.accmobile.course.entity.Major;
import com.obdera.accmobile.course.entity.Topic;
import com.obdera.accmobile.adapter3.MajorTopicAdapter;
import com.obdera.accmobile.course.db.TopicStore;
import com.obdera.accmobile.course.db.TopicSyncManager;
import com.obdera.accmobile.course.request3.MajorRequest;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.baseui.widget.EListView;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CareSubjectExpandActivity extends BaseModelActivity implements View.OnClickListener {

    /**
     * Pull-to-refresh is on and pull-to-load is off. Group clicks go to
     * CareSubjectGroupClickListener and refresh pulls go to CareSubjectLoadListener.
     */
    EListView expandListView;// 列表
    private TextView skipView, clearButton;
	/**
	 * Entry mode from the "from" extra, which defaults to "1" when absent. "0" shows the skip
	 * button and makes leaving open MainActivity; any other value returns result code 1 instead.
	 */
	private String fromFlag;
   	/**
   	 * When "1", every call to exitSelection posts an empty Bundle under the "updateHomeInfo"
   	 * EventBus tag.
   	 */
   	private String homeInfo;
    /**
     * Replaced wholesale by TopicStore.getMajors() on each refresh, so it can become null; the
     * loops over it run only in the non-empty branch of refreshList.
     */
    List<Major> majorList;
	private MajorTopicAdapter adapter;

    /**
     * 获取科目列表
     */
    private void loadMajorList() {
		// The response goes to CareSubjectQuestionCallback, which is given this activity.
		new MajorRequest(CourseRequestType.MAJOR_LIST , new CareSubjectQuestionCallback(this)).execute();
    }

	/**
     * 退出选择科目页面
     */
	private void exitSelection() {
        // With no majors loaded there is nothing to choose from, so the page closes without the
        // at-least-one check.
        if (null == majorList || majorList.size() == 0) {
            finish();
            return;
        }
        List<Topic> topixList = TopicSyncManager.getCareTopics();
		// Nothing followed: the toast shows and the page stays open.
		if (topixList == null || topixList.size() <= 0) {
			showToast("请至少关注一个科目！");
		} else {
			if (fromFlag.equals("0")) {
				Intent intent = new Intent(CareSubjectExpandActivity.this,
						MainActivity.class);
				startActivity(intent);
			} else {
				setResult(1, null);
			}
			CareSubjectExpandActivity.this.finish();
             // finish() only schedules the close, so this line still runs after it.
             new TaskProvider<>("gzks_1",null);
		}
		// Runs on every call, including the no-topic case that keeps the page open.
		if (!StringUtils.isEmpty(homeInfo) && "1".equals(homeInfo)) {
			EventBus.getDefault().post(new Bundle(), "updateHomeInfo");
		}
	}

	/**
     * 在列表中为已关注的科目加上选中标识
     */
	private void markCheckedTopics() {
        // Matches by tid against every topic of every major, so a followed tid that appears under
        // two majors is checked in both. It only ever sets flags to true and never clears them.
        List<Topic> topicList = TopicSyncManager.getCareTopics();
        if (topicList != null) {
			for (int i = 0; i < topicList.size(); i++) {
				for (int j = 0; j < majorList.size(); j++) {
					List<Topic> topic = majorList.get(j).getTopics();
					if (topic != null) {
						for (int k = 0; k < topic.size(); k++) {
							if (TextUtils.equals(topic.get(k).getTid(), topicList.get(i).getTid())) {
								majorList.get(j).getTopics().get(k).setCheck(true);
							}
						}
					}
				}
			}
        }
    }

	/**
     * 弹出清除对话框
     */
    private void showClearDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.show();
        ConfirmDialog.ConfirmDialogViews views = dialog.getViews();
        views.titleText.setText("温馨提示");
        views.confirmButton.setText("确定");
        views.cancelButton.setText("取消");
        views.messageText.setText("将要清除所有关注科目");
        dialog.initButtons();
        // What confirming does is left to CareSubjectDialogClickListener; cancelling goes to
        // DismissDialogClickListener, and both are given the dialog.
        dialog.setOnConfirmListener(new CareSubjectDialogClickListener(this , dialog));//设置点击确定后操作
        views.cancelButton.setOnClickListener(new DismissDialogClickListener(this , dialog));
    }

    /**
     * 初始化adapter和list数据
     */
    private void refreshList(boolean needLoading) {
		majorList.clear();
		// Reads only the stored majors; fresh server data arrives separately through the
		// MajorRequest callback.
		majorList = TopicStore.getMajors();
		expandListView.finishRefresh();
		if (majorList == null || majorList.size() == 0) {
			// reload passes true, so an empty store shows the loading view rather than the error
			// view.
			if (needLoading) {
				showLoadingView();
			} else {
				expandListView.setVisibility(View.GONE);
				hideLoadingView();
				showErrorView();
				// Retry is handled by CareSubjectRefreshClickListener, set in updateUI.
				errorView.setRetryVisible(true);
				errorView.setErrorText("无数据");
				expandListView.finishRefresh();
				if (!NetworkUtil.isNetworkAvailable(CareSubjectExpandActivity.this)) {
					showToast("网络不给力哦...");
				}
			}
		} else {
			hideErrorView();
			expandListView.setVisibility(View.VISIBLE);
			markCheckedTopics();
			hideLoadingView();
			expandListView.finishRefresh();
			// The adapter is created once and afterwards handed each new list, so the list view
			// keeps the same adapter.
			if (adapter == null) {
				adapter = new MajorTopicAdapter(majorList, this);
				expandListView.setAdapter(adapter);
			} else {
				adapter.setMajors(majorList);
				adapter.notifyDataSetChanged();
			}
			// Expands every group so all topics show without a tap; the group indicator arrow was
			// removed in setListeners.
			expandAllGroups();
		}
    }

	private void expandAllGroups() {
		for (int i = 0; i < majorList.size(); i++) {
			expandListView.expandGroup(i);
		}
	}

	/**
	 * Shows the stored majors first, then asks the server for a new list only when a network is
	 * available.
	 */
	public void reload() {
		showLoadingView();
		refreshList(true);
		if (NetworkUtil.isNetworkAvailable(this)) {
			loadMajorList();
		}
    }

	/**
	 * Shows the stored majors again, after a new list arrived or the followed topics were cleared;
	 * needLoading keeps the loading view while none are stored.
	 */
	final void goToExam(boolean needLoading) {
		refreshList(needLoading);
	}

	@Override
    public void onBackPressed() {
        super.onBackPressed();
        exitSelection();
    }

	@Override
    public void onClick(View v) {
		// 按钮点击事件

		EventTracker.onClick(v);
        // The back image, title-bar right button and skip view all leave through exitSelection;
        // clear all asks for confirmation first.
        switch (v.getId()) {
            case R.id.imgback:
			case R.id.right_button:
            case R.id.skipView:
				exitSelection();
                break;
            case R.id.btn_clear:// 清除全部
                showClearDialog();
                break;
        }
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in findViews.
		EventBus.getDefault().unregister(this);
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so that exitSelection alone decides whether the page closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitSelection();
			return true;
		}
		return super.onKeyDown(keyCode, event);
    }

    @Override
	protected void setListeners() {
		expandListView = (EListView) findViewById(R.id.id_expandList);
		skipView = (TextView) findViewById(R.id.skipView);
        clearButton = (TextView) findViewById(R.id.btn_clear);
		expandListView.setPullLoadEnable(false);
		expandListView.setPullRefreshEnable(true);
		// Starts non-null so the clear() at the top of the first refreshList has a list to work
		// on.
		majorList = new ArrayList<Major>();
		expandListView.setGroupIndicator(null);
		titleBar.getTitle_text().setText("选择考试");
		// Needs fromFlag from findViews, where a null extra became "1", so this equals call always
		// has a value.
		if (fromFlag.equals("0")) {
            titleBar.getRight_button().setVisibility(View.VISIBLE);
            titleBar.getRight_button().setText("跳过");
        } else {
            titleBar.getRight_button().setVisibility(View.GONE);
        }
    }
    
    @Override
	protected void initExtras() {
		reload();
    }

    @Override
	protected void findViews() {
		fromFlag = getIntent().getStringExtra("from");
		homeInfo = getIntent().getStringExtra("homeInfo");
		// A missing "from" extra is treated as "1", the mode without the skip button.
		if (fromFlag == null){
			fromFlag = "1";
		}
		EventBus.getDefault().register(this);
    }

    @Override
	protected void init2() {
		setContentView(R.layout.care_subject);
    }

    @Override
	protected void updateUI() {
        skipView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        titleBar.getRight_button().setOnClickListener(this);
        titleBar.getLeft_button().setOnClickListener(this);
		errorView.setRetryListener(new CareSubjectRefreshClickListener(this));
        expandListView.setOnGroupClickListener(new CareSubjectGroupClickListener(this));//展开科目回调监听
		expandListView.setLoadListenerWithKey(new CareSubjectLoadListener(this));

    }
}
