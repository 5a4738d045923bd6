/*
 * Requests paper lists, creates each paper's question set and fetches its chapter question counts
 * for the paper centre. loadPapers and loadQuestionCount start RequestTask calls whose replies go
 * to PaperListResponseCallback and ChapterCountCallback. createPaper first copies its arguments
 * into instance fields, and buildRequestParams then reads those fields to form the create request.
 * That request's JSON reply reaches QuestionLoadCallback and, through savePaper, the local record
 * store. Every createPaper call overwrites the fields, so an instance builds parameters only for
 * the most recent paper.
 */
package com.obdera.accmobile.newexam.task;

import android.text.TextUtils;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EncryptUtils;
import com.obdera.accmobile.exam.db.RecordHistoryStore;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.exam.loader.ChapterDataLoader;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.newexam.doquestion.helper.ExamRequestHelper;
import com.obdera.accmobile.newexam.entity.PeperCenterBean;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PaperCenterManager<S> {

	/**
	 * 初始化默认数据
	 */
	private String courseId;// 课程ID
	private String bizCode;// 知识点ID
	private String chapterId;// 章节ID
	private String paperViewId;// 试卷ID
	private String quesCode;// 试题类型ID
	private String paperType;// 试卷类型
	private PeperCenterBean.ViewPapersNameBean currentPaper;

	/**
	 * QuestionLoadCallback uses this to parse a created paper's JSON into questions.
	 */
	ChapterDataLoader questionLoader = new ChapterDataLoader<>();

	final void savePaper(String centerId, String paperId, String paperViewId,
			String json) {
		try {
			// An empty reply or a missing centre ID saves nothing. Any exception from the store is
			// caught and printed, so the caller never sees a failure.
			if (TextUtils.isEmpty(json) || centerId == null
					|| centerId.length() == 0) {
				return;
			}
			Logger.error("NewExamUpdateAllPaperService", "==BB=存储试卷成功=== "
					+ paperId);
			RecordHistoryStore.savePaper(SessionFacade.getOrgName(), centerId, paperId,
					paperViewId, json + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 构建请求参数
	 * @return
	 */
	public HashMap<String, String> buildRequestParams() {
		HashMap<String, String> map = new HashMap<String, String>();
		// The same time value feeds both the encrypted string and the time parameter, so within
		// one call the two match.
		String time = DateUtil.formatDate(new Date());
		String version = AppInfoUtils.getVersionName(BaseApplication.appContext);
		SessionFacade.getUserGrade();
		String userId = SessionFacade.getOrgName();
		String ltime = AppPreferences.getInstance().getLtime();
		String key = AppPreferences.getInstance().getKey();
		String mkey = ConfigManager.getInstance().getConfig()
				.getProperty("PERSONAL_KEY3");
		// pkey is encrypted from user, bizCode, course, app version, the platform value "1" (the
		// same one sent as platformSource), time, the stored key and the PERSONAL_KEY3 config
		// entry, joined in this order.
		String pkey = EncryptUtils.encrypt(userId + bizCode + courseId + version + "1"
				+ time + key + mkey);
		map.put("bizCode", bizCode);
		map.put("chapterID", chapterId);
		map.put("paperViewID", paperViewId);
		map.put("quesCode", quesCode);
		map.put("courseID", courseId);
		map.put("ltime", ltime);
		map.put("pkey", pkey);
		map.put("platformSource", "1");
		map.put("time", time);
		map.put("title", "标题");
		map.put("userID", userId);
		map.put("version", version);
		return map;
	}

	public void createPaper(PeperCenterBean.ViewPapersNameBean paperBean, String eduSubjectId,
			String courseId, String bizCode, String chapterId,
			String paperViewId, String quesCode, String paperType,
			String centerId) {
		// These assignments must come before buildRequestParams, which reads the fields rather
		// than the arguments. centerId goes only to QuestionLoadCallback.
		this.courseId = courseId;
		this.bizCode = bizCode;
		this.chapterId = chapterId;
		this.paperViewId = paperViewId;
		this.quesCode = quesCode;
		this.currentPaper = paperBean;
		this.paperType = paperType;
		// The create URL is the courseapi config value followed by the CREATE value.
		String url = ConfigManager.getInstance().getConfig()
				.getProperty("courseapi")
				+ ConfigManager.getInstance().getConfig()
						.getProperty("CREATE");
		ExamRequestHelper.sendJsonRequest(1, url, buildRequestParams(), new QuestionLoadCallback(
				this, paperViewId, centerId, paperBean));
	}

	public interface PapersLoadedListener {
		void onPapersLoaded(List<PeperCenterBean.ViewPapersNameBean> papers);
	}

	public void loadPapers(String courseId, String eduSubjectId,
			PapersLoadedListener l) {
		BaseBuilder builder = new RequestTask<>(
				RequestCommand.GET_PAPERS,
				new PaperListResponseCallback(this, l));
		// The first argument is sent as centerID, whatever its parameter name.
		builder.getRequest().addParam("centerID", courseId);
		builder.getRequest().addParam("eduSubjectID", eduSubjectId);
		// Non-teacher users send isTry=1; teachers send no isTry parameter at all.
		if (!SessionFacade.isTeacherUser()) {
			builder.getRequest().addParam("isTry", "1");
		}
		builder.getRequest().addParam("typeID", "2");
		builder.start();
	}

	public void loadQuestionCount(String eduSubjectId,
			String paperViewId, String paperViewId2) {
		BaseBuilder builder = new RequestTask<>(
				RequestCommand.GET_CENTERPAPER_QUES_COUNT, new ChapterCountCallback(this, paperViewId2));
		// Empties the request's parameter map first, so only the three parameters below are added
		// to it.
		builder.getRequest().getMap().clear();
		// The second argument goes out as centerID and the third as paperViewID. The third is also
		// the key under which ChapterCountCallback stores the counts.
		builder.getRequest().addParam("centerID", paperViewId);
		builder.getRequest().addParam("eduSubjectID", eduSubjectId);
		builder.getRequest().addParam("paperViewID", paperViewId2);
		builder.start();
	}
}
