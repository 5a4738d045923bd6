/*
 * Shows the user's video study history, grouped by last update time, and opens the player when an
 * entry is tapped. When the user is logged in, unsynced local records are uploaded first and the
 * server history is requested next; after that, records are always read from the local database
 * and displayed. When the user is logged out or offline, the local records are read and shown
 * directly. An empty subject id lists records across all subjects, and a non-empty one lists a
 * single subject's records.
 */
package com.obdera.accmobile.course.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;

import com.obdera.accmobile.R;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.course.adapter.RecordAdapter;
import com.obdera.accmobile.course.db.CourseUtil;
import com.obdera.accmobile.course.db.CwareProgressUtil;
import com.obdera.accmobile.course.db.LocalRecordUtil;
import com.obdera.accmobile.course.entity.CourseWare;
import com.obdera.accmobile.course.entity.StudyRecordItem;
import com.obdera.accmobile.course.entity.StudyRecordGroup;
import com.obdera.accmobile.course.entity.CourseSubject;
import com.obdera.accmobile.course.net.request.HistoryRequest;
import com.obdera.accmobile.course.net.request.UploadHistoryRequest;
import com.obdera.accmobile.course.net.api.CourseApiUrl;
import com.obdera.accmobile.player.ui.PlayerActivity;
import com.obdera.baseui.widget.EListView;
import com.obdera.framework.net.callback.ResponseListener;
import com.obdera.framework.net.callback.ResponseResult;
import com.obdera.framework.net.url.UrlParams;
import com.obdera.framework.log.LogUtil;
import com.obdera.framework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 听课记录界面
 * 
 */
public class RecordActivity extends BaseModelActivity implements OnClickListener {

	private EListView listView;
	private RecordAdapter adapter;

	private List<StudyRecordItem> records;
	private List<StudyRecordGroup> groups;

	private UrlParams historyUrl;
	private UrlParams uploadUrl;

	private String subjectId;
	/**
	 * Set by loadRecords to match the source of the records, then passed to the player and stored
	 * in UserSession.
	 */
	private boolean isBuy = false;

	@Override
	protected void initContentView() {
		setContentView(R.layout.course_history_layout);
	}

	@Override
	protected void readIntentData() {
		subjectId = getIntent().getStringExtra("subjectID");
		// Normalizing null to "" lets loadRecords compare with equals safely and treat a missing
		// id as "all subjects".
		subjectId = subjectId == null ? "" : subjectId;
	}

	@Override
	protected void findViews() {
		listView = (EListView) this.findViewById(R.id.elv_study_history);// 播放历史列表

		titleBar.getTitleView().setText("听课记录");

		listView.setPullLoadEnable(false);// load more
		listView.setPullRefreshEnable(false);
	}

	@Override
	protected void bindListeners() {
		titleBar.getLeftButton().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleBar.getRightButton().setVisibility(View.INVISIBLE);
	}

	@Override
	protected void setListeners() {

	}

	@Override
	protected void initData() {
		// Every path through initData ends in loadRecords, which hides this loading view again.
		showLoading();
		// 如果用户已登录，请求网络索引
		// 判断用户是否已登陆
		if (UserSession.isLogin()) {
			// 上传本地已生成的索引列表
			uploadLocalHistory();
		} else {
			// 读本地的历史记录
			loadRecords();
		}
	}

	/**
	 * 读取数据库本地的所有历史记录，并显示
	 */
	private void loadRecords() {
		hideLoading();
		// Three sources: with no subject id and no bought subjects only public-course records are
		// shown (isBuy false); with bought subjects all of the user's records are shown; with a
		// subject id only that subject's records are shown. The last two set isBuy true.
		if (subjectId.equals("")) {
			// 获取已购买的科目列表
			List<CourseSubject> subjects = CourseUtil.getBuySubjects(UserSession.getUid());
			// 没有购买课程（只显示公共课的听课记录）
			if (subjects == null || subjects.size() == 0) {
				// 公共课的视频播放记录
				records = LocalRecordUtil.getPublicRecords();
				isBuy = false;
			} else {
				// 所有课程的视频播放记录（包括报班）
				records = CwareProgressUtil.getAllRecords(UserSession.getUid());
				isBuy = true;
			}
		} else {
			// 科目详情页听课记录
			records = CwareProgressUtil.getSubjectRecords(subjectId, UserSession.getUid());
			isBuy = true;
		}
		groups = groupRecords(records);
		// groupRecords returns null for a null or empty list, so both checks lead to the empty
		// view.
		if (groups == null || groups.size() == 0) {
			hideList();
			emptyView.showErrorView();
			emptyView.setErrText("您还没有看过视频呢");
			emptyView.showRetry(false);
		} else {
			// The first non-empty load creates the adapter, expands only the first group and
			// attaches the click listener; later loads only replace the data and notify the
			// adapter.
			if (adapter == null) {
				adapter = new RecordAdapter(this);

				adapter.setData(groups);
				listView.setGroupIndicator(null);// 不显示分组的指示器
				listView.setFadingEdgeLength(0);
				listView.setAdapter(adapter);
				listView.expandGroup(0);
				listView.setOnChildClickListener(childClickListener);
			} else {
				adapter.setData(groups);
				adapter.notifyDataSetChanged();
			}
		}
	}

	ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			// The positions index into groups, which is replaced on each load, so they match the
			// data the adapter was last given.
			StudyRecordItem item = groups.get(groupPosition).getItems()
					.get(childPosition);
			if (item != null) {
				CourseWare cware = new CourseWare();
				cware.setCode(item.getCode());
				cware.setCwareId(item.getCwareId());
				cware.setCwId(item.getCwId());
				cware.setCurrentTitle(item.getCurrentTitle());
				cware.setCwareUrl(item.getCwareUrl());
				cware.setVideoLength(item.getVideoLength());

				CourseSubject subject = new CourseSubject();
				subject.setCwUrl(item.getCwareUrl());
				subject.setEduSubjectName(item.getEduSubjectName());
				// 启动播放器
				Intent intent = new Intent(RecordActivity.this,
						PlayerActivity.class);
				// 首先将isBuy state设置为读取本地记录的状态
				UserSession.setBuy(isBuy);
				intent.putExtra("cware_extra", cware);// cware
				intent.putExtra("from", "download");// from
				intent.putExtra("videoId", item.getVideoId());
				intent.putExtra("isBuy", isBuy);
				startActivity(intent);
			}
			// Returning true marks the click as handled.
			return true;
		}
	};

	@Override
	public void onClick(View v) {

	}

	/**
	 * 根据lastUpdateTime分组
	 */
	private List<StudyRecordGroup> groupRecords(List<StudyRecordItem> records) {
		if (records == null || records.size() == 0) {
			return null;
		}
		List<StudyRecordGroup> groups = null;
		List<StudyRecordItem> items = null;
		String key = "";
		for (int i = 0; i < records.size(); i++) {
			if (records.get(i).getLastUpdateTime().equals(key)) {
				if (items != null) {
					items.add(records.get(i));
				}
			} else {
				key = records.get(i).getLastUpdateTime();
				StudyRecordGroup group = new StudyRecordGroup();
				group.setTime(key);
				items = new ArrayList<StudyRecordItem>();
				items.add(records.get(i));
				group.setItems(items);
				if (groups == null) {
					groups = new ArrayList<StudyRecordGroup>();
				}
				groups.add(group);
			}
		}
		return groups;
	}

	// **********************************************请求网络数据
	// ****************************************************

	/**
	 * 登录后，先上传未登录时的本地索引
	 */
	private void uploadLocalHistory() {
		// Unsynced records are read before the connectivity check, but they are only used when the
		// device is online.
		List<StudyRecordItem> records = CwareProgressUtil.getUnsyncedRecords(UserSession
				.getUid());
		// Offline, both requests are skipped and only local records are shown.
		if (NetworkUtil.isNetConnected(this)) {
			if (records != null && records.size() > 0) {
				String recordStr = CwareProgressUtil.toJson(records);
				uploadUrl = CourseApiUrl.UPLOAD_HISTORY_ONLINE;
				uploadUrl.addParam("history", recordStr);
				new UploadHistoryRequest(uploadUrl,
						new ResponseListener<Object>() {

							@Override
							public void onResponse(ResponseResult<Object> response) {
								// Local unsynced records are deleted only after a successful
								// upload; the server history is requested whether or not the
								// upload succeeded.
								if (response.isSuccess()) {
									LogUtil.info(context,
											"学习纪录提交成功\n");
									// 删除数据库本地的视频索引
									CwareProgressUtil.deleteUnsyncedRecords();
								} else {
									LogUtil.error(context,
											"学习纪录提交失败\n");
								}
								// 请求云端索引列表
								requestHistory();
							}
						}).execute();
			} else {
				LogUtil.info(context, "没有未同步听课数据");
				// 请求云端索引列表
				requestHistory();
			}
		} else {
			loadRecords();
		}
	}

	/**
	 * 请求网络端索引列表
	 */
	private void requestHistory() {
		historyUrl = CourseApiUrl.HISTORY_ONLINE;
		historyUrl.addParam("eduSubjectID", subjectId);
		// The response is not inspected; loadRecords then reads the local database whether or not
		// this request succeeded.
		new HistoryRequest(historyUrl, new ResponseListener<Object>() {

			@Override
			public void onResponse(ResponseResult<Object> response) {
				loadRecords();
			}
		}).execute();
	}
}
