/*
 * Shows a course's chapters and videos as an expandable list inside a PlayerActivity, lets the
 * user tick videos that are not yet downloaded, and queues them on a DownloadManager. The host
 * activity's bundle supplies the course and chapter list in onAttach; onResume reloads chapters
 * from the local database, and refreshList keeps the adapter, counters and downloading badge in
 * step. Progress, completion and errors come back through DownloadReceiver, a local broadcast
 * receiver registered in onResume and unregistered in onPause, which updates the in-memory video
 * objects. DownloadCallback writes download progress to the download_video table and
 * post-processes finished files.
 */
package com.obdera.accmobile.course.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.obdera.accmobile.R;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.ui.SplashActivity;
import com.obdera.accmobile.course.adapter.ChapterAdapter;
import com.obdera.accmobile.course.db.ChapterUtil;
import com.obdera.accmobile.course.db.CourseDatabase;
import com.obdera.accmobile.course.db.VideoUtil;
import com.obdera.accmobile.course.task.DownloadConfigRequest;
import com.obdera.accmobile.course.task.VideoConvertTask;
import com.obdera.accmobile.course.model.Chapter;
import com.obdera.accmobile.course.model.CourseVideo;
import com.obdera.accmobile.course.model.CourseWare;
import com.obdera.accmobile.course.net.request.VideoListRequest;
import com.obdera.accmobile.live.api.request.RequestType;
import com.obdera.accmobile.course.widget.DownloadTipDialog;
import com.obdera.accmobile.course.ui.DownloadingActivity;
import com.obdera.accmobile.course.ui.OpenDownloadActivity;
import com.obdera.accmobile.player.ui.PlayerActivity;
import com.obdera.accmobile.player.ui.widget.FragmentHost;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.views.TitleBar;
import app.answer.upload.DialogUtil;
import com.obdera.download.core.DownloadIndex;
import com.obdera.download.core.DownloadListener;
import com.obdera.statistics.StatisticsUtil;
import com.obdera.classroom.cwarepackage.CwareSettings;
import com.obdera.classroom.cwarepackage.zip.ZipUtil;
import com.obdera.classroom.cwarepackage.util.CwareUrlUtil;
import com.obdera.classroom.cwarepackage.util.CwareUtil;
import com.obdera.classroom.cwarepackage.download.DownloadHolder;
import com.obdera.classroom.cwarepackage.download.DownloadManager;
import com.obdera.encode.Encode;
import com.obdera.framework.net.response.ResponseListener;
import com.obdera.framework.net.response.ResultData;
import com.obdera.framework.crypto.EncryptUtil;
import com.obdera.framework.crypto.FileCryptoUtil;
import com.obdera.framework.log.LogUtil;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.DeviceUtil;
import com.obdera.framework.util.CryptoKeyUtil;
import com.obdera.framework.util.DiskUtil;
import com.obdera.framework.util.FileUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StorageUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class DownloadVideoFragment<S> extends BaseFragment2 {
	private RelativeLayout loadingDialog;

	private LocalBroadcastManager localBroadcastManager;

	// 数据
	private ArrayList<Chapter> chapters;
	private CourseWare cware;

	/**
	 * Starts as the instance built in initManager; onResume and each received broadcast replace it
	 * with the shared instance from DownloadHolder.
	 */
	private DownloadManager downloadManager;
	/**
	 * Days left before downloading opens, set from the download config response; while above 0 and
	 * the open flag is not 1, downloadAll shows the advance-open dialog instead of downloading.
	 */
	private int distanceDay = 0;
	/**
	 * Progress broadcasts are applied only while this is true, so the list is not rebuilt during a
	 * touch scroll; a fling keeps it false until the list goes idle.
	 */
	private boolean listIdle = true;
	/**
	 * Set by showLoading; while true, DownloadReceiver ignores every broadcast.
	 */
	private boolean loading = false;
	/**
	 * Guards downloadAll so a second tap cannot start another batch thread before the first one
	 * finishes.
	 */
	private boolean batchRunning = false;

	private DownloadReceiver downloadReceiver;
	private IntentFilter intentFilter;

	// 界面
	private RelativeLayout leftLayout;
	private TextView downloadingNumView;
	private TextView typeButton;
	private ImageView closeView;
	private ImageView allImageView;
	private TextView downloadTextView;
	private ExpandableListView videoListView;

	// 适配器
	private ChapterAdapter adapter;

	// 是否全部选中的辅助变量
	private boolean allSelected;
	// 未下载的视频个数
	private int undownloadedCount;
	// 选中个数辅助变量
	private int selectedCount;
	// 是否已开通下载
	private int downloadFlag;

	/**
	 * Runs on the main thread: message 100 comes from the batch download thread and clears
	 * selections; message 101 comes from requestListener after a successful list response.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				clearSelection();
				break;
			case 101:
				// With chapters already present, 101 only redraws; with none, it loads the list
				// again, but only when the network is available.
				if (chapters != null && chapters.size() > 0) {
					refreshList();
				} else {
					if (NetworkUtil.isNetworkAvailable(getActivity())) {
						loadVideoList();
					} else {
						ToastUtil.showToast(getActivity(), R.string.global_no_internet);
						hideLoading();
					}
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Set in onAttach by casting the activity, so this fragment can only be attached to a
	 * PlayerActivity.
	 */
	FragmentHost host = null;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_download_video);
		// initManager must run before refreshList in initState, because a new ChapterAdapter
		// receives downloadManager; requestDownloadConfig needs cware, which onAttach sets.
		initManager();
		bindViews();
		setListeners();
		initState();
		requestDownloadConfig();
	}

	@Override
	public void onResume() {
		downloadManager = DownloadHolder.getInstance();
		registerReceiver();
		if (cware != null) {
			chapters = ChapterUtil.getChapters(cware.getCwId(), UserSession.getUserId(), cware.getCourseId());
			// Dropping the adapter makes refreshList build a new one over the freshly loaded
			// chapter list and expand every group again, instead of notifying an adapter that
			// still holds the old list.
			adapter = null;
			refreshList();
		}
		super.onResume();
	}

	@Override
	public void onDestroy() {
		adapter = null;
		super.onDestroy();
	}

	private void registerReceiver() {
		if (downloadReceiver == null) {
			downloadReceiver = new DownloadReceiver();
			intentFilter = new IntentFilter();
			intentFilter.addAction("com.obdera.frame.downloadUpdate");
		}
		// Registered on each resume and removed in onPause, so broadcasts reach the receiver only
		// while the fragment is resumed.
		localBroadcastManager.registerReceiver(downloadReceiver, intentFilter);
	}

	@Override
	public void onPause() {
		localBroadcastManager.unregisterReceiver(downloadReceiver);
		super.onPause();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Reads the course and its chapter list from the player's bundle; when the bundle is null
		// both stay unset and later calls that use cware will fail.
		host = (PlayerActivity) activity;
		Bundle bundle = host.buildPlayerBundle();
		if (bundle != null) {
			cware = (CourseWare) bundle.getSerializable("cware");
			chapters = (ArrayList<Chapter>) bundle.getSerializable("chapterList");
		}
	}

	/**
	 * 实例化必要的管理组件
	 */
	private void initManager() {
		localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		// High-speed mode allows 4 parallel download threads, otherwise 2.
		int maxDownloadThreadCount = CwareSettings.getInstance().isHighSpeed() ? 4 : 2;
		downloadManager = new DownloadManager(getActivity(), maxDownloadThreadCount, SplashActivity.class,
				new DownloadCallback());
	}

	@Override
	public TitleBar getTitleBar() {
		return null;
	}

	/**
	 * 加载视频列表
	 */
	private void loadVideoList() {
		showLoading();
		VideoListRequest request = new VideoListRequest(RequestType.VIDEO_LIST, requestListener);
		request.getParams().put("cwID", cware.getCwId());
		request.execute();
	}

	private void bindViews() {
		loadingDialog = (RelativeLayout) findView(R.id.loading_dialog);

		leftLayout = (RelativeLayout) findView(R.id.leftLayout);
		downloadingNumView = (TextView) findView(R.id.downloadingNum);

		typeButton = (TextView) findView(R.id.typeButton);
		closeView = (ImageView) findView(R.id.closeTextView);

		allImageView = (ImageView) findView(R.id.allImageView);
		downloadTextView = (TextView) findView(R.id.downloadTextView);

		videoListView = (ExpandableListView) findView(R.id.videoListView);
	}

	private void setListeners() {
		videoListView.setOnScrollListener(scrollListener);
		leftLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), DownloadingActivity.class);
				startActivity(intent);
			}
		});
		typeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the stored definition between "1" and "0" and labels the button with the
				// new value; initState uses the same mapping when the view is built.
				if ("1".equals(CwareSettings.getInstance().getDefinition())) {
					typeButton.setText("标清");
					ToastUtil.showToast(getActivity(), "接下来将会下载标清");
					CwareSettings.getInstance().setDefinition("0");
				} else {
					typeButton.setText("高清");
					ToastUtil.showToast(getActivity(), "接下来将会下载高清");
					CwareSettings.getInstance().setDefinition("1");
				}
			}
		});
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (host != null) {
					host.onFragmentSelected(DownloadVideoFragment.this);
				}
			}
		});
		allImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only videos in state 0 change their selection flag, and selectedCount is
				// recounted from scratch. For example, two chapters with 3 and 2 undownloaded
				// videos give selectedCount 5 after select-all and 0 after deselect-all.
				if (allSelected) {
					selectedCount = 0;
					for (Chapter chapter : chapters) {
						chapter.setSelected(false);
						for (CourseVideo video : chapter.getVideos()) {
							if (video.getDownloadState() == 0) {
								video.setSelected(false);
							}
						}
					}
					allSelected = false;
					allImageView.setImageResource(R.drawable.list_btn_duoxuan_uns);
				} else {
					selectedCount = 0;
					for (Chapter chapter : chapters) {
						chapter.setSelected(true);
						for (CourseVideo video : chapter.getVideos()) {
							if (video.getDownloadState() == 0) {
								video.setSelected(true);
								selectedCount++;
							}
						}
					}
					allSelected = true;
					allImageView.setImageResource(R.drawable.list_btn_duoxuan_s);
				}
				updateSelectState();
			}
		});
		downloadTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downloadAll();
			}
		});
		videoListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return false;
			}
		});
		videoListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				Chapter chapter = chapters.get(groupPosition);
				List<CourseVideo> videos = chapter.getVideos();
				CourseVideo video = videos.get(childPosition);
				// Videos not in state 0 ignore taps. After selecting, the chapter is marked
				// selected only if every video in it, whatever its state, is now selected.
				if (video.isSelected()) {
					if (video.getDownloadState() == 0) {
						video.setSelected(false);
						selectedCount--;
						chapter.setSelected(false);
					}
				} else {
					if (video.getDownloadState() == 0) {
						video.setSelected(true);
						selectedCount++;
						chapter.setSelected(true);
						for (CourseVideo temp : videos) {
							if (!temp.isSelected()) {
								chapter.setSelected(false);
								break;
							}
						}
					}
				}

				updateSelectState();
				// Consumes the click so the list does not also run its default child handling.
				return true;
			}
		});
	}

	private void initState() {
		allImageView.setImageResource(R.drawable.list_btn_duoxuan_uns);
		if ("1".equals(CwareSettings.getInstance().getDefinition())) {
			typeButton.setText("高清");
		} else {
			typeButton.setText("标清");
		}
		refreshList();
	}

	/**
	 * 刷新列表，如果适配器为空，就构造一个新的，否则刷新数据
	 */
	private void refreshList() {
		if (chapters != null) {
			undownloadedCount = 0;
			for (Chapter chapter : chapters) {
				List<CourseVideo> videos = chapter.getVideos();
				if (videos != null) {
					for (CourseVideo video : videos) {
						if (video.getDownloadState() == 0) {
							undownloadedCount++;
						}
					}
				}
			}

			// 正在下载的数目
			int downloadingCount = VideoUtil.getDownloadingCount(UserSession.getUserId());
			if (downloadingCount > 0) {
				downloadingNumView.setVisibility(View.VISIBLE);
				downloadingNumView.setText(downloadingCount + "");
			} else {
				downloadingNumView.setVisibility(View.GONE);
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			} else {
				// Building the adapter needs cware, so refreshList must not create one before
				// onAttach has set the course.
				adapter = new ChapterAdapter(getActivity(), chapters, downloadManager, cware.getCwId());
				videoListView.setAdapter(adapter);
				adapter.setSelectListener(new ChapterAdapter.ChapterSelectListener() {
					@Override
					public void onChapterSelected(Chapter chapter) {
						// Matches chapters by id and flips only state-0 videos whose flag actually
						// changes, so selectedCount goes up or down by exactly the number of
						// videos changed.
						if (chapter.isSelected()) {
							chapter.setSelected(false);
							for (Chapter temp : chapters) {
								if (temp.getChapterId().equals(chapter.getChapterId())) {
									for (CourseVideo video : temp.getVideos()) {
										if (video.getDownloadState() == 0 && video.isSelected()) {
											video.setSelected(false);
											selectedCount--;
										}
									}
								}
							}
						} else {
							chapter.setSelected(true);
							for (Chapter temp : chapters) {
								if (temp.getChapterId().equals(chapter.getChapterId())) {
									for (CourseVideo video : temp.getVideos()) {
										if (video.getDownloadState() == 0 && !video.isSelected()) {
											video.setSelected(true);
											selectedCount++;
										}
									}
								}
							}
						}
						updateSelectState();
					}
				});

				// Every chapter is expanded only when a new adapter is created; notify-only
				// refreshes keep the user's expand state.
				for (int i = 0; i < chapters.size(); i++) {
					videoListView.expandGroup(i);
				}
			}
		}
	}

	/**
	 * 批量下载
	 */
	public void downloadAll() {
		if (batchRunning) {
			// 批量下载正在进行中
			return;
		}
		if (chapters == null) {
			return;
		}
		if (selectedCount == 0) {
			return;
		}
		// The flag is re-read from the database here because requestDownloadConfig saves it only
		// once the server reports downloading as open.
		downloadFlag = VideoUtil.queryDownloadFlag(cware.getCourseId(), UserSession.getUserId());
		if (distanceDay > 0 && downloadFlag != 1) {
			// 申请提前开通
			showAdvanceDialog();
		} else {
			final String downloadPath = CwareUtil.getDownloadDir(getActivity());
			if (StringUtil.isNotEmpty(downloadPath)) {
				batchRunning = true;
				final ProgressDialog progressDialog = DialogUtil.showProgressDialog(getActivity(), "批量下载处理中...");
				progressDialog.setCancelable(false);
				progressDialog.show();
				new Thread() {
					@Override
					public void run() {
						for (Chapter chapter : chapters) {
							for (CourseVideo video : chapter.getVideos()) {
								DownloadIndex index = new DownloadIndex(cware.getCwId(), video.getVideoId());
								if (video.isSelected()) {
									int definition = CwareUtil.getDefaultDefinition(video);
									// Task membership is tested with a DownloadIndex built from
									// course id and video id, so the check depends on
									// DownloadIndex equality.
									if (downloadManager.getTasks().contains(index)) {
										// 已经在下载中
										continue;
									} else {
										video.setDownloadIndex(index);
									}
									if (video.getDownloadState() == 0) {
										// 添加到下载队列
										startDownload(chapter, video, downloadPath, definition);
									} else if (video.getDownloadState() == 4) {
										// 继续下载
										resumeDownload(video, downloadPath);
									}
								}
							}
						}
						// Clearing selections touches views, so it is posted to the handler
						// instead of being done on this worker thread; batchRunning is reset only
						// after the whole loop finishes.
						handler.sendEmptyMessage(100);
						progressDialog.cancel();
						batchRunning = false;
					}

				}.start();
			}
		}
	}

	/**
	 * 提前开通对话框(申请提前开通)
	 */
	@SuppressLint("ShowToast")
	private void showAdvanceDialog() {
		// Offers two choices: waiting just closes the dialog, and applying opens
		// OpenDownloadActivity.
		final DownloadTipDialog dialog = new DownloadTipDialog(getActivity());
		dialog.show();
		DownloadTipDialog.Views views = dialog.getViews();
		String mess = "您的下载文件正在准备中，还有" + distanceDay + "日即可下载";

		views.titleView.setText("抱歉");
		views.messageView.setText(mess);
		views.confirmButton.setText("申请提前开通");
		views.cancelButton.setText("耐心等待");
		views.cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		views.confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				Intent intent = new Intent(getActivity(), OpenDownloadActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 开始下载
	 */
	private void startDownload(Chapter chapter, CourseVideo video, String savePath, int definition) {
		video.setDefinition(definition);
		String downloadUrl = CwareUrlUtil.buildDownloadUrl(video, definition, UserSession.getToken());
		if (StringUtil.isEmpty(downloadUrl)) {
			ToastUtil.showToast(getActivity(), "您要下载的文件正在制作中，暂不提供下载！");
		} else {
			// For a zip URL the query gets pkey, uid and ptime, joined with "&" if the URL already
			// has "?" and with "?" otherwise, so for example x.zip becomes
			// x.zip?pkey=…&uid=…&ptime=…; pkey is the MD5 of user id, formatted time and the key
			// string, so the device clock takes part in the hash.
			if (downloadUrl.contains(".zip")) {// 压缩包地址需附加校验参数
				video.setFileName(video.getFileName() + ".zip");
				// 加密串 ：pkey=MD5(用户ID＋当前时间＋密钥)
				String uId = UserSession.getUserId();
				// 加密串中需要使用的时间戳，手机端要保证自己的时间正确
				String ptime = DateUtil.formatDate(new Date());
				String pkey = "";
				// 密钥，需与服务器端保持一致
				String deckey = "DOWNLOAD_SECRET_KEY";
				// 生成MD5加密串
				pkey = EncryptUtil.md5(uId + ptime + deckey);
				// 生成完整的下载地址
				if (downloadUrl.contains("?")) {
					downloadUrl = downloadUrl + "&pkey=" + pkey + "&uid=" + uId + "&ptime=" + ptime;
				} else {
					downloadUrl = downloadUrl + "?pkey=" + pkey + "&uid=" + uId + "&ptime=" + ptime;
				}
			} else {// 非压缩包
				video.setFileName(video.getFileName());
				if (CwareSettings.getInstance().isEncryptEnabled()) {
					downloadUrl = StringUtil.encodeUrl(downloadUrl);
				}
			}
			video.setDownloadUrl(downloadUrl);

			if (StringUtil.isEmpty(video.getSavePath())) {
				// The final path is the download directory, then the course id, then a file name
				// built from the video id.
				savePath = savePath + File.separator + cware.getCwId() + File.separator
						+ StringUtil.buildFileName(video.getVideoId());
				video.setSavePath(savePath);
				// 保存下载视频信息至数据库
				VideoUtil.saveDownloadVideo(cware, chapter, video, definition, UserSession.getUserId(), "0");
			}
			// 记录下载统计
			try {
				// A failure in download statistics is swallowed so that it cannot stop the video
				// from being queued.
				StatisticsUtil.recordDownload(UserSession.getUserId(), cware.getCwCode(), video.getVideoId());
			} catch (Exception e) {

			}
			// 添加到下载队列，并开始下载
			downloadManager.addTask(video);
		}
	}

	/**
	 * 继续下载
	 */
	private void resumeDownload(CourseVideo video, String savePath) {
		String downloadUrl = CwareUrlUtil.buildDownloadUrl(video, video.getDefinition(), UserSession.getToken());
		if (StringUtil.isEmpty(downloadUrl)) {
			ToastUtil.showToast(getActivity(), "您要下载的文件正在制作中，暂不提供下载！");
			LogUtil.d(tag, "启动继续下载时downloadUrl=" + downloadUrl);
		} else {
			if (downloadUrl.contains(".zip")) {// 压缩包地址需附加校验参数
				if (video.getFileName() == null || !video.getFileName().endsWith(".zip")) {
					video.setFileName(video.getFileName() + ".zip");
				}
				// 加密串 ：pkey=MD5(用户ID＋当前时间＋密钥)
				String uId = UserSession.getUserId();
				// 加密串中需要使用的时间戳，手机端要保证自己的时间正确
				String ptime = DateUtil.formatDate(new Date());
				String pkey = "";
				// 密钥，需与服务器端保持一致
				String deckey = "DOWNLOAD_SECRET_KEY";
				// 生成MD5加密串
				pkey = EncryptUtil.md5(uId + ptime + deckey);
				// 生成完整的下载地址
				if (downloadUrl.contains("?")) {
					downloadUrl = downloadUrl + "&pkey=" + pkey + "&uid=" + uId + "&ptime=" + ptime;
				} else {
					downloadUrl = downloadUrl + "?pkey=" + pkey + "&uid=" + uId + "&ptime=" + ptime;
				}
			} else {// 非压缩包
				video.setFileName(video.getFileName());
				if (CwareSettings.getInstance().isEncryptEnabled()) {
					downloadUrl = StringUtil.encodeUrl(downloadUrl);
				}
			}
			video.setDownloadUrl(downloadUrl);
			// 原保存路径所在空间不足300时改存到当前下载目录
			if (!DiskUtil.hasEnoughSpace(video.getSavePath().substring(0, video.getSavePath().lastIndexOf("/")), 300)) {
				savePath = savePath + File.separator + cware.getCwId() + File.separator
						+ StringUtil.buildFileName(video.getVideoId());
				video.setSavePath(savePath);
				VideoUtil.updateVideoPath(cware.getCwId(), video.getVideoId(), UserSession.getUserId(), savePath);
			}
			downloadManager.addTask(video);
		}
	}

	/**
	 * 清除选中状态
	 */
	private void clearSelection() {
		if (chapters != null) {
			for (Chapter chapter : chapters) {
				chapter.setSelected(false);
				for (CourseVideo video : chapter.getVideos()) {
					video.setSelected(false);
				}
			}
		}
		selectedCount = 0;
		updateSelectState();
	}

	/**
	 * 更新选中状态
	 */
	public void updateSelectState() {
		if (chapters != null) {
			undownloadedCount = 0;
			for (Chapter chapter : chapters) {
				List<CourseVideo> videos = chapter.getVideos();
				if (videos != null) {
					for (CourseVideo video : videos) {
						if (video.getDownloadState() == 0) {
							undownloadedCount++;
						}
					}
				}
			}

			if (adapter != null) {
				if ((selectedCount != 0) && (selectedCount > undownloadedCount || selectedCount == undownloadedCount)) {
					allSelected = true;
					allImageView.setImageResource(R.drawable.list_btn_duoxuan_s);
				} else {
					allSelected = false;
					allImageView.setImageResource(R.drawable.list_btn_duoxuan_uns);
				}
				int downloadingCount = VideoUtil.getDownloadingCount(UserSession.getUserId());
				if (downloadingCount > 0) {
					downloadingNumView.setVisibility(View.VISIBLE);
					downloadingNumView.setText(downloadingCount + "");
				} else {
					downloadingNumView.setVisibility(View.GONE);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	public void showLoading() {
		loading = true;
		loadingDialog.setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		loading = false;
		loadingDialog.setVisibility(View.GONE);
	}

	/**
	 * 申请提前开通功能需要先检查目前开通情况（查询是否需要提前开通&提前几天开通）
	 */
	private void requestDownloadConfig() {
		// The server is asked only while the locally stored flag is not 1; once it saves 1, later
		// visits skip the request.
		downloadFlag = VideoUtil.queryDownloadFlag(cware.getCourseId(), UserSession.getUserId());
		if (downloadFlag != 1) {
			// The request identifies the device by its device id and the course by its course id;
			// no error listener is passed, so a failure leaves distanceDay at 0.
			String uniCwareId = DeviceUtil.getDeviceId(getActivity());
			DownloadConfigRequest request = new DownloadConfigRequest(uniCwareId, cware.getCwId(),
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject jsonObject) {
							parseResponse(jsonObject);
						}

						public void parseResponse(JSONObject jsonObject) {
							int code = jsonObject.optInt("code");
							// Only a response with code 1 changes downloadFlag and distanceDay;
							// the flag is saved only when downloading is reported open.
							if (code == 1) {
								downloadFlag = jsonObject.optInt("downLoad"); // 是否已开通
								distanceDay = jsonObject.optInt("distanceDay");
								if (downloadFlag == 1) {
									VideoUtil.saveDownloadFlag(cware.getCourseId(), UserSession.getUserId(),
											downloadFlag);
								}
							}
						}
					}, null);
			BaseApplication.getRequestQueue().addRequest(request, tag);
		}
	}

	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
				// 用户在列表翻滚
				listIdle = false;
			} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				// 用户停止翻滚
				listIdle = true;
			}
		}
	};

	@SuppressWarnings("unchecked")
	private ResponseListener<S> requestListener = new ResponseListener<S>() {
		@Override
		public void onResponse(final ResultData<S> result) {
			if (result != null && result.isSuccess()) {
				// 处理数据
				ArrayList<S> arrays = (ArrayList<S>) result.getData();
				if (arrays != null && arrays.size() > 0) {
					new Thread() {
						@Override
						public void run() {
							handler.sendEmptyMessage(101);
						}
					}.start();
				}
			}
		}
	};

	/**
	 * Every video whose state is above 1 is set to state 4, so the batch download resumes it
	 * instead of starting it fresh.
	 */
	private void resetFailedTasks() {
		if (chapters != null) {
			for (Chapter chapter : chapters) {
				List<CourseVideo> videos = chapter.getVideos();
				for (CourseVideo courseVideo : videos) {
					if (courseVideo.getDownloadState() > 1) {
						courseVideo.setDownloadState(4);
					}
				}
			}
			refreshList();
		}
	}

	/**
	 * cmd 0 needs no video; every other command needs a download index that maps to a video in the
	 * current chapter list and returns early otherwise. Changes are made only to the in-memory
	 * videos; database updates come from DownloadCallback.
	 */
	public class DownloadReceiver extends BroadcastReceiver {
		/**
		 * One toast is kept and reused, so repeated low-space errors update a single toast instead
		 * of stacking new ones.
		 */
		private Toast toast;

		@Override
		public void onReceive(Context context, Intent intent) {
			if (!loading) {
				int cmd = intent.getIntExtra("cmd", -1);
				DownloadIndex index = (DownloadIndex) intent.getSerializableExtra("downloadIndex");

				downloadManager = DownloadHolder.getInstance();

				CourseVideo video = null;
				if (cmd != 0) {
					if (index == null || chapters == null || chapters.isEmpty()) {
						return;
					}
					video = findVideo(index);
					if (video == null) {
						return;
					}
				}

				switch (cmd) {
				case 8:// 下载完成
					video.setDownloadedSize(video.getSize());
					video.setDownloadState(1);
					// The save path is read back from the database so that the list shows the path
					// stored for this course and video.
					String savePath = VideoUtil.getVideoPath(cware.getCwId(), video.getVideoId());
					video.setSavePath(savePath);
					refreshList();
					break;
				case 5:// 下载进度
					if (listIdle) {
						int downloadedSize = intent.getIntExtra("downloadSize", 0);
						int totalSize = intent.getIntExtra("size", 0);
						int downloadPercent = intent.getIntExtra("percent", 0);
						video.setDownloadedSize(downloadedSize);
						video.setSize(totalSize);
						video.setPercent(downloadPercent);
						// 不修改数据库，只刷新列表
						refreshList();
					}
					break;
				case -1:// 下载出错
					// Error types 13, 11, 14 and any unknown value set state 4, so the batch
					// download resumes the video; type 12 sets state 3, which the batch loop
					// neither starts nor resumes. Type 15 warns only when the SD card really is
					// low on space.
					int errorType = (Integer) intent.getSerializableExtra("errorType");
					switch (errorType) {
					case 15:
						if (StorageUtil.isSdCardSpaceLow()) {
							if (toast == null) {
								toast = Toast.makeText(context, "默认下载路径所在SD卡空间不足", Toast.LENGTH_SHORT);
							} else {
								toast.setText("默认下载路径所在SD卡空间不足");

							}
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
						video.setDownloadState(4);
						break;
					case 13:
						String text0 = "下载失败";
						ToastUtil.showToast(context, text0);
						video.setDownloadState(4);
						break;
					case 12:
						String text1 = "下载超时";
						ToastUtil.showToast(context, text1);
						video.setDownloadState(3);
						break;
					case 11:
						String text2 = "下载完成处理异常，请尝试在【下载设置】中开启备用下载通道";
						ToastUtil.showToast(context, text2);
						video.setDownloadState(4);
						break;
					case 14:
						String text3 = "下载地址或存储路径为空";
						ToastUtil.showToast(context, text3);
						video.setDownloadState(4);
						break;
					default:
						video.setDownloadState(4);
						break;
					}
					refreshList();
					break;
				case 0:// 全部停止
					if (!NetworkUtil.isNetworkAvailable(context)) {
						ToastUtil.showToast(context, "网络异常，取消全部下载");
					}
					resetFailedTasks();
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Compares a DownloadIndex built from the course id and each video's id with the given index
	 * and returns the matching video, or null when no video in the list matches.
	 */
	private CourseVideo findVideo(DownloadIndex index) {

		for (Chapter chapter : chapters) {
			for (CourseVideo video : chapter.getVideos()) {
				DownloadIndex currentIndex = new DownloadIndex(cware.getCwId(), video.getVideoId());
				if (currentIndex.equals(index)) {
					break;
				}
			}
		}
		CourseVideo found = null;
		List<CourseVideo> videos;
		for (int i = 0; i < chapters.size(); i++) {
			videos = chapters.get(i).getVideos();
			for (int j = 0; j < videos.size(); j++) {
				CourseVideo temp = videos.get(j);
				DownloadIndex currentIndex = new DownloadIndex(cware.getCwId(), temp.getVideoId());
				if (currentIndex.equals(index)) {
					found = temp;
					break;
				}
			}
		}
		return found;
	}

	/**
	 * 下载过程回调
	 */
	private class DownloadCallback implements DownloadListener {

		/**
		 * Writes the downloaded byte count to the download_video row keyed by course id and video
		 * id.
		 */
		@Override
		public void onProgress(DownloadIndex index, int downloadSize) {
			Object[] values = { downloadSize, index.getCwId(), index.getVideoId() };
			CourseDatabase.getInstance().execSQL(
					"update download_video set downloadSize = ? where cwID = ? and videoID = ?", values);
		}

		@Override
		public void onSizeChanged(DownloadIndex index, int size) {
			Object[] values = { size, index.getCwId(), index.getVideoId() };
			CourseDatabase.getInstance().execSQL("update download_video set size = ? where cwID = ? and videoID = ?",
					values);
		}

		@Override
		public void onComplete(DownloadIndex index) {
			Object[] values = { index.getCwId(), index.getVideoId() };
			// Completion copies size into downloadSize and sets isDownload to 1 in the same row.
			CourseDatabase.getInstance().execSQL(
					"update download_video set downloadSize = size,isDownload = 1 "
							+ "where cwID = ? and videoID = ?", values);
		}

		@Override
		public boolean onFileDownloaded(File file, DownloadIndex index) {

			boolean callBackFlag = false;
			if (file.getName().contains(".zip")) { // 下载的是zip
				LogUtil.d(tag, "下载完成，下载的是zip需要解压");
				String filePath = file.getAbsolutePath();
				if (ZipUtil.unzipVideo(getHostActivity(), filePath, index.getCwId(),
						CryptoKeyUtil.getDecryptKey(getHostActivity())) != 1) {
					callBackFlag = true;
				}
			} else {

				// 下载的不是zip
				LogUtil.d(tag, "下载完成，下载的不是zip需要处理");
				String provide_id = VideoUtil.getCwUrl(index.getCwId());
				String filePath = file.getParentFile().getPath();
				VideoConvertTask task = new VideoConvertTask(getHostActivity(), provide_id, index, filePath);

				// With encryption on, the file is re-encoded in place with the decrypt key and
				// renamed to videofile.mp4; otherwise it is decrypted into videofile.dat next to
				// it and the downloaded file is deleted once decryption reports success.
				if (CwareSettings.getInstance().isEncryptEnabled()) {
					try {
						// 加密
						Encode.reEncodefile4self(file.getPath(), CryptoKeyUtil.getDecryptKey(getHostActivity()));
						new File(file.getParent(), file.getName()).renameTo(new File(file.getParent(),
								"videofile." + "mp4"));
					} catch (Exception e) {
						LogUtil.d(tag, "加密解密失败");
						e.printStackTrace();
						callBackFlag = true;
					}
				} else {
					try {
						File decryptedfile = new File(file.getParent(), "videofile." + "dat");
						InputStream in = new FileInputStream(file);
						boolean decrypted = false;
						try {
							decrypted = FileCryptoUtil.decryptStream(in, decryptedfile,
									CryptoKeyUtil.getDecryptKey(getHostActivity()));
						} finally {
							// Closing in finally releases the input stream even when decryptStream
							// throws.
							in.close();
						}
						if (decrypted) {

							FileUtil.deleteFile(file.getAbsolutePath());
							new File(file.getParent(), file.getName()).renameTo(new File(file.getParent(),
									"videofile." + "mp4"));
						} else {
							callBackFlag = true;
						}
					} catch (Exception e) {
						LogUtil.d(tag, "加密解密失败");
						e.printStackTrace();
						callBackFlag = true;
					}
				}
			}
			return callBackFlag;
		}

		@Override
		public boolean isBlocked() {
			// Downloads are held back only when the wifi-only setting is on and the device is not
			// on wifi.
			if (!NetworkUtil.isWifi(getHostActivity()) && CwareSettings.getInstance().isWifiOnly()) {
				return true;
			} else {
				return false;
			}
		}
	}

}
