/*
 * Loads a course's time-node list either from the network or from a local timepoint.xml, keeps the
 * parsed list and a loaded flag, and reports success or failure to one PaperLoadListener.
 * loadFromNetwork queues a Volley request with TimeListLoadListener and TimeListErrorListener, and
 * the static parseTimeList hands a response stream to parseXml, a pull-parser path. loadFromLocal
 * reads the file into a DOM and goes through parseDom. When parseXml fails it falls back to
 * loadFromLocal using the directory and name saved by the last load call, so both load methods
 * record dir and fileName before anything else.
 */
package com.obdera.classroom.cdelplayer.paper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Xml;

import app.base.classroom.R;
import app.base.frame.timeline.TimeListSource;

import com.android.volley.toolbox.InputStreamRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StreamUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.TimeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;

/**
 * 时间点文件管理器
 */
public class TimePointManager implements TimeListSource {

	/**
	 * Directory and name from the most recent load call, reused by parseXml's fallback to local
	 * reading.
	 */
	private String dir;
	private String fileName;
	private List<TimeNode> timePoints;
	private Properties properties;
	/**
	 * Set at the start of each load call (true for local, false for network), before any result is
	 * known.
	 */
	protected boolean fromLocal = false;
	private Context context;
	private PaperLoadListener listener;
	private static TimePointManager instance;
	/**
	 * True only after a parse finished without exception; cleared by clearTimePoints and by every
	 * failure path.
	 */
	private boolean loaded;

	public boolean isEmpty() {
		return timePoints == null || timePoints.size() <= 0;
	}

	public boolean isFromLocal() {
		return fromLocal;
	}

	/**
	 * Empties the current list in place, which is the same instance a listener received in
	 * onTimeListSuccess, so a listener holding it sees it emptied too.
	 */
	public void clearTimePoints() {
		loaded = false;
		if (timePoints != null) {
			timePoints.clear();
		}
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public void setTimePoints(List<TimeNode> timePoints) {
		this.timePoints = timePoints;
	}

	@Deprecated
	public static TimePointManager getInstance(Context context) {
		if (instance == null) {
			instance = new TimePointManager(context);
		}
		return instance;
	}

	@Deprecated
	public TimePointManager(Context context) {
		this.context = context;
		properties = ConfigManager.getInstance().getProperties();
	}

	public TimePointManager() {
		this.context = BaseVolleyApplication.appContext;
		properties = ConfigManager.getInstance().getProperties();
	}

	/**
	 * Lazily created and unsynchronized; the deprecated getInstance(Context) shares the same
	 * static field, so whichever is called first decides the context.
	 */
	public static TimePointManager getInstance() {
		if (instance == null) {
			instance = new TimePointManager();
		}
		return instance;
	}

	public void setListener(PaperLoadListener listener) {
		this.listener = listener;
	}

	/**
	 * 根据课件资源库路径pathurl从网络加载时间点
	 * 
	 * @param pathUrl
	 *            课件资源库路径pathurl
	 * @param id
	 *            资源库id号
	 * @param filePath
	 *            本地时间点文件目录
	 * @param fileName
	 *            文件名
	 */
	public void loadFromNetwork(String pathUrl, String id, String filePath, String fileName) {
		fromLocal = false;
		this.dir = filePath;
		this.fileName = fileName;

		clearTimePoints();
		Map<String, String> params = new HashMap<String, String>();
		String timeStr = DateUtil.formatDateTime(new Date());
		// The request is signed with an MD5 of a fixed prefix followed by the current formatted
		// time, and Ptime sends that same time string.
		String cKey = "YOUR_PKEY_SALT" + timeStr;
		String key = Md5Util.md5(cKey);
		params.put("Pkey", key);
		params.put("Ptime", timeStr);
		params.put("id", StringUtils.encodeParam(id));
		params.put("pathurl", pathUrl);
		String urlpath = properties.getProperty("classapi") + "/wangxiao/api/getTime.ashx";
		String url = StringUtils.buildUrl(urlpath, params);
		// Without a network only a log line is written; the list has already been cleared and the
		// listener is not called.
		if (NetworkUtil.isNetworkAvailable(context)) {
			InputStreamRequest request = new InputStreamRequest(url, new TimeListLoadListener(this),
					new TimeListErrorListener(this));
			BaseVolleyApplication.getInstance().addToRequestQueue(request, "Timelist");
			Logger.info("Timelist", "从网络加载旧时间点，url=" + url);
		} else {
			Logger.info("Timelist", "无网络连接");
		}
	}

	/**
	 * 从本地目录读取时间点文件
	 * 
	 * @param fileDir
	 *            时间点文件目录
	 * @param fileName
	 *            文件名
	 */
	public void loadFromLocal(String fileDir, String fileName) {
		fromLocal = true;
		this.dir = fileDir;
		this.fileName = fileName;

		// An empty directory returns before clearing, so the previous points remain, although
		// fromLocal, dir and fileName are already overwritten.
		if (!StringUtils.isNotEmpty(fileDir)) {
			return;
		}
		clearTimePoints();
		// The file read is always timepoint.xml in fileDir; the fileName argument is only stored.
		File timePoint = new File(fileDir + File.separator, "timepoint.xml");
		Logger.info("", "从本地读取时间点" + fileDir + File.separator, "timepoint.xml");

		FileInputStream in = null;
		try {
			// A missing file is not treated as an error: the list stays cleared and no listener is
			// called.
			if (timePoint.exists()) {
				in = new FileInputStream(timePoint);
				String content = StreamUtils.readAsString(in);
				try {
					Document dom = StreamUtils.parseDocument(content);
					parseDom(dom);
				} catch (Exception e1) {
					e1.printStackTrace();
					loaded = false;
					if (listener != null) {
						listener.onTimeListFail();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			loaded = false;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	// 供网络加载回调解析返回的时间点数据
	static void parseTimeList(TimePointManager manager, InputStream xmlStream) {
		manager.parseXml(xmlStream);
	}

	/**
	 * 输入流解析XML，Xmlpull方法
	 * 
	 * @param xmlStream
	 */
	@SuppressLint("DefaultLocale")
	void parseXml(InputStream xmlStream) {
		// Walks pull-parser events: a timeNode start tag opens a new node, the id, timestart and
		// timeEnd start tags fill it from their text with double quotes removed, and the timeNode
		// end tag appends it. Names match ignoring case, so TIMESTART counts too.
		if (xmlStream == null) {
			loaded = false;
		}
		TimeNode timeNode = null;

		XmlPullParser parser = Xml.newPullParser();
		try {
			// A fresh list replaces the old one, so each successful parse hands the listener a new
			// instance.
			timePoints = new ArrayList<TimeNode>();
			parser.setInput(xmlStream, "UTF-8");

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:

					if (parser.getName().equalsIgnoreCase("timeNode")) {
						timeNode = new TimeNode();
					} else if (parser.getName().equalsIgnoreCase("id")) {
						timeNode.setNodeId(parser.nextText().replace("\"", ""));
					} else if (parser.getName().equalsIgnoreCase("timestart")) {
						timeNode.setTimeStart(TimeUtil.parseClock(parser
								.nextText().replace("\"", "")));

					} else if (parser.getName().equalsIgnoreCase("timeEnd")) {
						timeNode.setTimeEnd(TimeUtil.parseClock(parser
								.nextText().replace("\"", "")));
					}

					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equalsIgnoreCase("timeNode")) {
						timePoints.add(timeNode);
					}
					break;
				}
				eventType = parser.next();
			}
			if (listener != null) {
				listener.onTimeListSuccess(timePoints);
			}
			loaded = true;
			Logger.info("Timelist", "时间点解析成功");
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("Timelist",
					context.getString(R.string.player_error_timelist_parse));
			loaded = false;
			// The fallback uses parseDom rather than parseXml, so it cannot loop back here.
			loadFromLocal(dir, fileName);
		}
	}

	/**
	 * 解析时间点文档
	 * 
	 * @param dom
	 */
	@SuppressLint("DefaultLocale")
	private void parseDom(Document dom) {
		// DOM tag lookup is case-sensitive, so the camel-case timeNode is tried first and the
		// lowercase timenode only when that finds nothing; the child tags id, timestart and
		// timeEnd must match exactly.
		if (dom == null) {
			loaded = false;
		}
		try {
			timePoints = new ArrayList<TimeNode>();
			Element root = dom.getDocumentElement();
			NodeList timeNodes = root.getElementsByTagName("timeNode");
			if (timeNodes == null || (timeNodes != null && timeNodes.getLength() == 0)) {
				timeNodes = root.getElementsByTagName("timenode");
			}
			int len = timeNodes.getLength();
			for (int i = 0; i < len; i++) {
				Element timeNodeEle = (Element) timeNodes.item(i);
				TimeNode timeNode = new TimeNode();

				Node idNode = timeNodeEle.getElementsByTagName("id").item(0);
				if (idNode != null && idNode.getFirstChild() != null) {
					String id = idNode.getFirstChild().getNodeValue();
					// Any quote in the text drops the first and last characters, which removes a
					// wrapping pair such as "12" to give 12.
					if (StringUtils.isNotEmpty(id) && id.contains("\"")) {
						id = id.substring(1, id.length() - 1);
					}
					timeNode.setNodeId(id);
				}

				// Start and end are kept as raw strings so the equality test below compares texts;
				// a node with neither timestart nor timeEnd leaves both strings empty and is
				// skipped.
				String timeStartStr = "";
				Node timeStartNode = timeNodeEle.getElementsByTagName("timestart").item(0);
				if (timeStartNode != null && timeStartNode.getFirstChild() != null) {
					timeStartStr = timeStartNode.getFirstChild().getNodeValue();
					if (StringUtils.isNotEmpty(timeStartStr) && timeStartStr.contains("\"")) {
						timeStartStr = timeStartStr.substring(1, timeStartStr.length() - 1);
					}
					timeNode.setTimeStart(TimeUtil.parseClock(timeStartStr));
				}

				String timeEndStr = "";
				Node timeEndNode = timeNodeEle.getElementsByTagName("timeEnd").item(0);
				if (timeEndNode != null && timeEndNode.getFirstChild() != null) {
					timeEndStr = timeEndNode.getFirstChild().getNodeValue();
					if (StringUtils.isNotEmpty(timeEndStr) && timeEndStr.contains("\"")) {
						timeEndStr = timeEndStr.substring(1, timeEndStr.length() - 1);
					}
					timeNode.setTimeEnd(TimeUtil.parseClock(timeEndStr));
				}
				// 当开始时间和结束时间相等的情况下，不加入列表
				if (timeEndStr.equals(timeStartStr)) {
					continue;
				}
				timePoints.add(timeNode);
			}
			if (listener != null) {
				listener.onTimeListSuccess(timePoints);
			}
			loaded = true;
			Logger.info("Timelist", "时间点解析成功");
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike parseXml, a DOM failure does not retry elsewhere; it only notifies the
			// listener.
			loaded = false;
			Logger.error("Timelist", context.getString(R.string.player_error_timelist_parse));
			if (listener != null) {
				listener.onTimeListFail();
			}
		}
	}

}
