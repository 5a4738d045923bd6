/*
 * Builds and sends a GET request that fetches a range of synced reading actions for one book, then
 * turns the server's JSON list into ReadAction objects. fetch builds query parameters from the
 * given ReadAction and the start and end indexes. It signs them with an MD5 key and adds a
 * StringRequest to the shared Volley queue. The response and error listeners in this package write
 * code and message straight into this object's package-private fields and then call the
 * ResultCallback. setOffsets lets the same instance fetch another page range.
 */
package com.obdera.accmobile.ebook.task;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.entity.ReadAction;
import com.obdera.accmobile.ebook.entity.ReadActionCruHTML;
import com.obdera.accmobile.ebook.utils.BookPaths;
import com.obdera.accmobile.prefs.ApiConfig;
import com.obdera.accmobile.prefs.TimeFormat;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionNoteRequest {

	private Context context;
	/**
	 * Invoked by either the response listener or the error listener, which read this field
	 * directly.
	 */
	ResultCallback callback;
	private Properties properties;// 配置文件
	private RequestQueue queue;// 请求队列
	private ReadAction action;// 动作类
	private int startIndex;// 开始页索引
	private int endIndex;// 结束页索引
	int code;// 请求返回码 1：成功，0：失败
	/**
	 * On success the response listener overwrites this with the server's currentDate value rather
	 * than an error text.
	 */
	String message = null;// 服务器返回错误信息

	public ActionNoteRequest(Context context, ResultCallback callback,
			ReadAction action, int startIndex, int endIndex) {
		this.context = context;
		this.callback = callback;
		this.action = action;
		this.properties = ConfigManager.getInstance().getProperties();
		queue = BaseVolleyApplication.getInstance().getRequestQueue();
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

	/**
	 * 解析服务器返回的数据
	 * 
	 * @param strAction 动作列表的json字符串
	 * @return 动作列表
	 */
	public List<ReadAction> parseActions(String strAction) {
		List<ReadAction> actions = null;
		try {
			// The list is created before parsing, so a JSONException still returns a list
			// (possibly partial or empty) rather than null. Each getString or getInt throws on a
			// missing key, which ends the loop at that entry.
			actions = new ArrayList<ReadAction>();
			JSONArray jArray = new JSONArray(strAction);
			for (int i = 0; i < jArray.length(); i++) {
				ReadAction readAction = new ReadAction();
				JSONObject json = jArray.getJSONObject(i);
				readAction.actionId = json.getString("actionID");
				// actionType is read with optInt, so a missing key becomes 0 before conversion to
				// the local type code, while the other fields must be present.
				readAction.type = ReadAction
						.ServiceTonativeServiceformatType(json
								.optInt("actionType"));
				readAction.chapter_id = json.getString("chapterID");
				readAction.chapter_name = json.getString("chapterName");
				readAction.noteContent = json.getString("content");
				readAction.ebookInnerId = json.getString("ebookInnerID");
				readAction.endOffSet = json.getInt("endPosition");
				readAction.endLabel = json.getString("endPtag");
				readAction.execFlag = json.getInt("isVal");
				readAction.piece_id = json.getString("pieceID");
				readAction.piece_name = json.getString("pieceName");
				readAction.book_id = json.getString("productID");
				readAction.bookName = json.getString("productName");
				readAction.signContent = json.getString("quoteContent");
				readAction.section_id = json.getString("sectionID");
				readAction.sectionName = json.getString("sectionName");
				readAction.startOffSet = json.getInt("startPosition");
				readAction.startLabel = json.getString("startPtag");
				readAction.user_id = json.getString("userID");

				// Every entry carries one phoneKeyID. Type 4 stores it as note_id, and all other
				// types store it as oid.
				if (readAction.type == 4) {// 笔记
					readAction.note_id = json.getString("phoneKeyID");
				} else {
					readAction.oid = json.getString("phoneKeyID");
				}
				// jsonText encodes the range as startLabel:startOffset;endLabel:endOffset. For
				// example, tags p3 and p5 with offsets 10 and 42 give "p3:10;p5:42".
				readAction.jsonText = readAction.startLabel + ":"
						+ readAction.startOffSet + ";" + readAction.endLabel
						+ ":" + readAction.endOffSet;
				// 设置htmlIndex
				readAction.htmlIndex = ReadActionCruHTML.findActionHtmlIndex(
						readAction.piece_id, readAction.chapter_id,
						readAction.section_id);
				// Actions that came from the server are marked as already synced, and pid reuses
				// the start tag.
				readAction.isSyncs = ReadAction.YES_SYNCS;
				readAction.pid = readAction.startLabel;

				actions.add(readAction);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return actions;
	}

	/**
	 * 获取同步笔记的网络请求
	 */
	public void fetch() {
		int type;
		Map<String, String> params = new HashMap<String, String>();
		String time = TimeFormat.now();
		String platformSource = properties
				.getProperty("platformsource");
		String version = AppInfoUtils.getVersionName(context);
		// 如果id未被删除，传入id值
		if (StringUtils.isNotEmpty(action.actionId)) {
			params.put("actionID", action.actionId); // 动作id
		}
		// A type of -1 leaves the parameter out. Any other value is converted from the local code
		// to the server's numbering.
		if (-1 != (type = action.type)) { // 动作类型
			params.put("actionType",
					String.valueOf(ReadAction.nativeToServiceformatType(type)));
		}
		if (StringUtils.isNotEmpty(action.chapter_id)) { // 章id
			params.put("chapterID", action.chapter_id);
		}
		if (StringUtils.isNotEmpty(action.ebookInnerId)) {
			params.put("ebookInnerID", action.ebookInnerId); // 电子书内码
		}
		if (StringUtils.isNotEmpty(action.piece_id)) { // 节id
			params.put("pieceID", action.piece_id);
		}
		if (StringUtils.isNotEmpty(action.section_id)) {
			params.put("sectionID", action.section_id); // 目id
		}
		if (StringUtils.isNotEmpty(action.date)) { // 更新时间
			params.put("updateTime", action.date);
		}
		// productID is put even when book_id is null or empty, unlike the optional fields above.
		params.put("productID", action.book_id); // 电子书id
		params.put("endIndex", String.valueOf(endIndex)); // 结束页索引
		params.put("startIndex", String.valueOf(startIndex)); // 开始页索引
		// pkey is the MD5 of book id, user id, startIndex, endIndex, platform source, version,
		// time and sign key, joined in that order with no separators. For start 0 and end 20 the
		// indexes contribute "020". The same time string is sent as the time parameter, which is
		// why it is read once at the top.
		params.put(
				"pkey",
				Md5Util.md5Utf8(action.book_id + SessionFacade.getOrgName()
						+ startIndex + endIndex + platformSource + version
						+ time + BookPaths.getSignKey()));
		params.put("time", time); // 时间
		params.put("platformSource", platformSource); // 平台ID
		params.put("version", version); // 版本
		params.put("userID", SessionFacade.getOrgName()); // 提交用户ID
		params.put("isNew", "1"); // 是否为最新笔记

		String url = StringUtils.buildUrl(properties
				.getProperty("memberapi") + ApiConfig.ACTION_NOTE_PATH, params);
		Logger.info("sync", "GetActionNoteRequest --  url: " + url);
		StringRequest request = new StringRequest(url,
				new ActionNoteResponseListener(this),
				new ActionNoteErrorListener(this));

		// Volley runs the request asynchronously, so fetch returns at once and the result arrives
		// through callback.
		queue.add(request);
	}

	/**
	 * 设置同步起始页和最后一页的序号
	 * 
	 * @param startIndex 开始页索引
	 * @param endIndex 结束页索引
	 */
	public void setOffsets(int startIndex, int endIndex) {
		// Only affects later fetch calls, since a request already queued has its URL built.
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

	/**
	 * 请求结果回调
	 * 
	 */
	public interface ResultCallback {
		/**
		 * code is 1 on success and 0 on failure, and actions is null whenever code is not 1.
		 */
		public void onResult(int code, String msg, List<ReadAction> actions);
	}
}
