/*
 * Adds course loading to the notes WebView: init resets state and hands course, video and notes
 * location to a PaperLoader, loadPaper starts a single fetch, and the loader reports back through
 * the PaperCallback methods. Notes that did not come from the cache are saved to it and kept in
 * html for showPaper to display; time points are cached the same way and placed in the TimeList.
 * studyTime holds accumulated play seconds that getStudyAction and recordStudyAction turn into
 * StudyAction records before resetting it to zero.
 */
package com.obdera.classplayer.paper;

import android.content.Context;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.FileUtil;
import com.obdera.framework.util.PathUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.player.settings.PlayerSettings;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

public class DLPaperForClass extends DLPaper implements PaperCallback {
	
	protected String cwareId;
	protected String cwareUrl;
	protected String videoId;
	private String folderName;
	
	protected String cacheDir;
	private String basePath;

	private PaperLoader paperLoader;

	public DLPaperForClass(Context context) {
		super(context);
		// The loader shares this view's TimeList and reports results back to this object.
		paperLoader = new PaperLoader(context, timeList);
		paperLoader.setCallback(this);
	}

	public boolean isNewPaper() {
		return paperLoader.isNewPaper();
	}

	/***
	 * 重置讲义数据并设置讲义路径
	 * 
	 * @param cwareId
	 * @param folderName
	 * @param cwareUrl
	 * @param videoid
	 * @param url
	 *            讲义地址，为空时由 basePath、folderName 和 videoid 拼接
	 * @param index
	 * @param basePath
	 */
	public void init(String cwareId, String folderName, String cwareUrl,
			String videoid, String url, int index, String basePath) {
		// Clears flags and html, then the loader's state, then shows the loading placeholder,
		// which appears only if blank.html has finished loading.
		this.reset();
		paperLoader.reset();
		this.showLoading();
		this.cwareId = cwareId;
		this.cwareUrl = cwareUrl;
		// A null video id becomes an empty string so the built path never contains "null".
		this.videoId = StringUtil.nullToEmpty(videoid);
		this.folderName = folderName;
		
		cacheDir = PathUtil.getCachePath(context);
		this.basePath = basePath;
		if(StringUtil.isNull(url)){
			if(index != -1){
				// For example basePath "/a", folderName "f", videoId "v" and index 2 give
				// "/a/f/v2"; an index of -1 gives "/a/f/v".
				url = basePath + File.separator + folderName + File.separator + videoId + index;
			}else{
				url = basePath + File.separator + folderName + File.separator + videoId;
			}
		}
		paperLoader.setPaperInfo(this.cwareId, this.cwareUrl, videoId, url, cacheDir, this.folderName);
	}

	public String getCwareID() {
		return cwareId;
	}

	/**
	 * 设置课件ID
	 * 
	 * @param cwareid
	 */
	public void setCwareID(String cwareid) {
		this.cwareId = cwareid;
	}

	public String getCwareUrl() {
		return cwareUrl;
	}

	/**
	 * 设置课件URL
	 * 
	 * @param url
	 */
	public void setCwareUrl(String url) {
		this.cwareUrl = url;
	}

	public String getVideoid() {
		return videoId;
	}

	/**
	 * 设置视频ID
	 * 
	 * @param videoid
	 */
	public void setVideoid(String videoid) {
		this.videoId = videoid;
	}

	/***
	 * 加载讲义内容
	 */
	public void loadPaper() {
		// Once ready, or while a load is in flight, repeated calls do nothing; reset and the
		// success and fail callbacks clear these flags.
		if (!ready) {
			if (!loading) {
				loading = true;
				PlayerSettings.getInstance().getFontSize();
				PlayerSettings.getInstance().getBackgroundColor();
				paperLoader.loadPaper();
			}
		}
	}
	
	public void setNewUrl(String url){
		this.paperLoader.setNewUrl(url);
	}
	
	public void setOldUrl(String url){
		this.paperLoader.setOldUrl(url);
	}
	
	public void setOldTimeUrl(String url){
		this.paperLoader.setOldTimeUrl(url);
	}

	@Override
	public void onGetPaperSuccess(String mcontent) {
		this.loading = false;
		// Empty content leaves ready false and loading cleared, so loadPaper can be called again.
		if (StringUtil.isNotNull(mcontent)) {
			ready = true;
			if(!paperLoader.isPaperFromCache()){
				// Saved under basePath/folderName/videoId, the same folder onTimeListSuccess uses
				// for time points.
				PaperCache.savePaper(mcontent, basePath + File.separator + folderName + File.separator + videoId, cacheDir);
			}
			// Only stored here; the page is updated when showPaper runs, which polls until html is
			// set.
			this.html = mcontent;
			String color = PlayerSettings.getInstance().getBackgroundColor();
			this.setIBackgroundColor(color);
			int size = PlayerSettings.getInstance().getFontSize();
		}
	}
	
	@Override
	public void showPaper() {
		super.showPaper();
	}

	@Override
	public void onGetPaperFail() {
		Logger.error("BasePaper", "加载讲义失败");
		// Clearing both flags lets a later loadPaper try again.
		ready = false;
		this.loading = false;
		String color = PlayerSettings.getInstance().getBackgroundColor();
		this.setIBackgroundColor(color);
		int size = PlayerSettings.getInstance().getFontSize();
	}

	@Override
	public void onTimeListSuccess(List<TimePoint> list) {
		Logger.info("BasePaper", "加载时间点成功");
		// Time points that came from the cache are not written back.
		if(!paperLoader.isTimeListFromCache()){
			String path = basePath + File.separator + folderName + File.separator + videoId;
			FileUtil.createDir(path);
			PaperCache.saveTimeList(list, path);
		}
		if (timeList == null) {
			// timeList is null after release, so a fresh instance is created.
			timeList = TimeList.newInstance(context);
		}
		timeList.setLoaded(true);
		timeList.setTimePoints(list);
	}

	@Override
	public void onTimeListFail() {
		Logger.error("BasePaper", "加载时间点失败");
	}

	// 添加学习行为时累积播放秒数（使用学习行为方法传入累积时间）
	public int studyTime = 0;
	protected Properties properties = ConfigManager.getInstance().getProperties();
	// 记录学习行为(键：divid,值StudyAction)
	public Hashtable<String, StudyAction> studyActions = new Hashtable<String, StudyAction>();

	/**
	 * 获取当前讲义区域的学习行为，并清零累积秒数
	 * 
	 * @param time
	 *            时间
	 * @param id
	 *            行为标识
	 * @param type
	 */
	public StudyAction getStudyAction(int time, String id, String type) {
		StudyAction sAction = null;
		// Returns null unless a section is selected, id is non-empty and studyTime is non-zero;
		// otherwise it snapshots studyTime for the current divId and zeroes it, e.g. 25 seconds on
		// a section gives studyTime "25".
		if (StringUtil.isNotNull(divId) && StringUtil.isNotNull(id)
				&& studyTime != 0) {
			StudyAction studyAction = new StudyAction();
			sAction = new StudyAction();
			sAction.cwareId = cwareId;
			sAction.studyTime = studyTime + "";
			sAction.divId = divId;
			sAction.recordTime = DateUtil.format(new Date());
			sAction.id = id;
			sAction.videoId = videoId;
			sAction.playTime = time + "";
			studyTime = 0;
		}
		return sAction;
	}

	/**
	 * 记录学习行为，键:divId 值:StudyAction对象
	 * 
	 * @param time
	 *            时间
	 * @param id
	 *            行为标识
	 * @param type
	 */
	public void recordStudyAction(int time, String id, String type) {
		// Keeps one record per divId, adding the current studyTime to an existing entry or
		// creating a new one.
		if (StringUtil.isNotNull(divId) && StringUtil.isNotNull(id)) {
			StudyAction sAction = studyActions.get(divId);
			int studyTimeCount = 0;
			if (sAction != null) {
				studyTimeCount = studyTime;
				try {
					int t = Integer.parseInt(sAction.studyTime);
					// For example a stored "30" plus studyTime 15 gives "45"; if the stored value
					// does not parse, only the 15 is kept.
					studyTimeCount = studyTime + t;
				} catch (Exception e) {
					Logger.error("BasePaper", e.toString());
				}

				sAction.studyTime = studyTimeCount + "";
				sAction.recordTime = DateUtil.format(new Date());
				sAction.playTime = time + "";
			} else {
				sAction = new StudyAction();
				sAction.cwareId = cwareId;
				sAction.studyTime = studyTime + "";
				sAction.divId = divId;
				sAction.recordTime = DateUtil.format(new Date());
				sAction.id = id;
				sAction.videoId = videoId;
				sAction.playTime = time + "";
				studyActions.put(divId, sAction);
			}
			int videoEndTime = (int) Math.rint(Integer
					.valueOf(sAction.studyTime).intValue() / 60.0);
			// Zeroed after every record so the same seconds are not counted twice.
			studyTime = 0;
		}
	}

	public void syncPaper(final String divid) {
		super.syncPaper(divid);
		if (isReady() && StringUtil.isNotNull(divid)) {
			// Runs after the parent switched divId, so seconds gathered before the switch are
			// dropped unless recorded before syncPaper is called.
			studyTime = 0;
		}
	}
}
