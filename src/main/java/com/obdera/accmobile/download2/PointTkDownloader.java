/*
 * Fetches the questions for every test point of one unit of a course and stores them in the local
 * question database. The constructor looks up the point ids through QuestionService and queues one
 * Volley request per point, each with its own PointTkListener that carries the point id. When a
 * response arrives, onPointTkStream parses the XML with parseQuestions. On code "0" it inserts or
 * updates each question under that point id. currentPointId and currentTestId are only set inside
 * the constructor loop; each callback takes its point id from its listener instead.
 */
package com.obdera.accmobile.download2;

import android.content.Context;
import android.os.Message;
import android.util.Xml;

import com.android.volley.Request;
import com.android.volley.toolbox.InputStreamRequest;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Question;
import com.obdera.accmobile.jijiao.service.QuestionService;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class PointTkDownloader {

    private Context context;

    /**
     * Sent as scid in every request.
     */
    private String courseId;

    /**
     * 测试点id列表
     */
    private ArrayList<Integer> pointIds;

    /**
     * 当前测试点id
     */
    private String currentPointId;

    /**
     * 当前测试Id
     */
    private String currentTestId;

    /**
     * unitId is used only during construction, to look up point and test ids, and is not kept.
     */
    public PointTkDownloader(Context context, String unitId, String courseId) {
        this.context = context;
        this.courseId = courseId;

        this.pointIds = QuestionService.getPointIds(courseId, unitId);

        // Requests are queued one after another and may complete in any order. With an empty point
        // list nothing is requested.
        for (int i = 0; i < pointIds.size(); i++) {

            // 获取当前测试id
            currentPointId = String.valueOf(pointIds.get(i));
            currentTestId = QuestionService.getTestId(courseId, unitId, currentPointId);
            requestPointTk(currentPointId, currentTestId);
        }
    }

    /**
     * Returns a map with "code", "msg" and "totalRecord" as strings and "Questions" as a List of
     * Question; each key is present only if its tag appeared. Returns null if parsing throws.
     */
    public static Map<String, Object> parseQuestions(InputStream input) {
        XmlPullParser xmlPullParser = Xml.newPullParser();
        Map<String, Object> map = null;
        try {
            xmlPullParser.setInput(input, "UTF-8");
            for (int event = xmlPullParser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xmlPullParser.next()) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        // START_DOCUMENT is the first event getEventType reports, so the map
                        // exists before any put below runs.
                        map = new HashMap<String, Object>();
                        break;
                    case XmlPullParser.START_TAG:
                        // Tag names match regardless of case. nextText consumes the text and the
                        // end tag, so <code>0</code> stores "0".
                        if (xmlPullParser.getName().equalsIgnoreCase("code")) {
                            String code = xmlPullParser.nextText();
                            map.put("code", code);

                        } else if (xmlPullParser.getName().equalsIgnoreCase("msg")) {
                            String msg = xmlPullParser.nextText();
                            map.put("msg", msg);
                        } else if (xmlPullParser.getName().equalsIgnoreCase("totalRecord")) {
                            String totalRecord = xmlPullParser.nextText();
                            map.put("totalRecord", totalRecord);
                        } else if (xmlPullParser.getName().equalsIgnoreCase("items")) {
                            // Inside items the parser is advanced by hand until the matching end
                            // tag, so tags within records never reach the outer switch.
                            List<Question> questions = new ArrayList<Question>();
                            Question question = null;
                            while (true) {
                                int tag = xmlPullParser.next();
                                if (tag == XmlPullParser.END_TAG && xmlPullParser.getName().equalsIgnoreCase("items")) {
                                    map.put("Questions", questions);
                                    break;
                                } else if (tag == XmlPullParser.START_TAG && xmlPullParser.getName().equalsIgnoreCase("record")) {
                                    question = new Question();
                                    while (true) {
                                        int recordtag = xmlPullParser.next();
                                        if (recordtag == XmlPullParser.END_TAG && xmlPullParser.getName().equalsIgnoreCase("record")) {
                                            questions.add(question);
                                            break;
                                        } else if (recordtag == XmlPullParser.START_TAG) {
                                            if (xmlPullParser.getName().equalsIgnoreCase("PointTitle")) {
                                                question.setPointTitle(xmlPullParser.nextText());
                                            } else if (xmlPullParser.getName().equalsIgnoreCase("ForumID")) {
                                                question.setForumID(xmlPullParser.nextText());
                                            } else if (xmlPullParser.getName().equalsIgnoreCase("PointNum")) {
                                                question.setPointNum(xmlPullParser.nextText());
                                            } else if (xmlPullParser.getName().equalsIgnoreCase("TID")) {
                                                question.setTID(xmlPullParser.nextText());
                                            } else if (xmlPullParser.getName().equalsIgnoreCase("TClass")) {
                                                question.setTClass(xmlPullParser.nextText());
                                            } else if (xmlPullParser.getName().equalsIgnoreCase("TContent")) {
                                                question.setTContent(xmlPullParser.nextText());
                                            } else if (xmlPullParser.getName().equalsIgnoreCase("TAnswer")) {
                                                question.setTAnswer(xmlPullParser.nextText());
                                            } else if (xmlPullParser.getName().equalsIgnoreCase("TAnaly")) {
                                                question.setTAnaly(xmlPullParser.nextText());
                                            } else if (xmlPullParser.getName().equalsIgnoreCase("TSelNum")) {
                                                question.setTSelNum(xmlPullParser.nextText());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or read failure discards the partial results, so callers get null rather
            // than a half-filled map.
            map = null;
        }
        return map;
    }

    /**
     * 解析测试点题目并保存到本地数据库
     */
    @SuppressWarnings("unchecked")
    void onPointTkStream(String pointid, InputStream stream) {
        if (stream != null) {
            Map<String, Object> map = parseQuestions(stream);
            // qlist is null when the response had no items element, and when parsing failed.
            List<Question> qlist = map != null ? (List<Question>) map.get("Questions") : null;
            if (map != null) {
                String code = (String) map.get("code");
                // Questions are saved only when code is "0".
                if ("0".equals(code)) {
                    // 把题目添加或更新到本地数据库
                    Question question;
                    if (qlist != null) {
                        for (int i = 0, cnum = qlist.size(); i < cnum; i++) {
                            question = qlist.get(i);
                            // Questions are matched by TID, so downloading the same question again
                            // updates its row instead of inserting a second one.
                            if (!QuestionService.hasQuestion(question.getTID())) {
                                QuestionService.insertQuestion(question, pointid);
                            } else {
                                QuestionService.updateQuestion(question, pointid);
                            }
                        }
                    }
                    Message message = new Message();
                    message.obj = qlist;
                    message.what = 14;

                } else if ("-1".equals(code)) {
                } else if ("-2".equals(code)) {
                } else if ("-3".equals(code)) {
                }
            }

        }
    }

    /**
     * Skipped when offline. Pkey is the MD5 of a fixed prefix joined to Ptime, and agentID is read
     * from PageExtra at the time of the call.
     */
    private void requestPointTk(String pointId, String testId) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            Map<String, String> params = new HashMap<String, String>();
            String ptime = DateUtil.formatDate(new Date());
            params.put("Pkey", Md5Util.md5("PKEY_SALT" + ptime));
            params.put("Ptime", ptime);
            params.put("Pointid", pointId);
            params.put("TestID", testId);
            params.put("scid", courseId);
            params.put("agentID", PageExtra.getAgentID());
            String url = StringUtils.buildUrl("http://jxjyxuexi.school.example/MobileApi/JxjyPoint/GetCoursePointTK", params);
            // The listener keeps pointId so each response is stored under its own point, because
            // the constructor overwrites the current-point fields on every pass of the loop.
            InputStreamRequest request = new InputStreamRequest(Request.Method.GET, url, new PointTkListener(this, pointId),
                    new PointTkErrorListener(this));
            BaseVolleyApplication.getInstance().addToRequestQueue(request);
        }
    }

}
