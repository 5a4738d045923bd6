/*
 * Fetches the questions for one point test over Volley and parses them into Question objects with
 * their options and answer statistics. requestQuestions builds a signed GET URL and queues a
 * StringRequest. PointTestSuccessListener passes the response body to parseQuestions and hands the
 * list to deliverResult, which posts it to the handler given to the constructor. The generic S is
 * only the element type of the returned list; each element is a Question cast to S.
 */
package com.obdera.accmobile.exam.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.subject.dao.CourseIdUtil;
import com.obdera.accmobile.exam.entity.Option;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.hlsplayer.pointtest.PointTest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文件描述：请求打点试题
 * 
 */
public class PointTestQuestionLoader<S> {

    private Context context;
    private Handler handler;

    /**
     * Every result message goes to this handler, so it must be non-null before a response arrives.
     */
    public PointTestQuestionLoader(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    // 分发结果
    final void deliverResult(Object list,int what) {
        Message message = Message.obtain();
        message.obj = list;
        message.what = what;
        handler.sendMessage(message);
    }

    /**
     * Returns the questions parsed so far: the list is filled as it goes and any exception is only
     * logged, so a malformed entry ends parsing but keeps earlier entries. A code other than 1 or
     * an empty questionsList gives an empty list, never null.
     */
    public List<S> parseQuestions(String json) {
        JSONObject root = null;
        List<S> questions = new ArrayList<S>();
        try {
            //数据解析为json
            root = new JSONObject(json);
            // optInt turns a numeric or numeric-string code into an int, so "1" and 1 both match;
            // a missing code becomes 0.
            String code = root.optInt("code") + "";
            if ("1".equals(code)) {
                JSONArray array = root.getJSONArray("questionsList");
                int length = array.length();
                if (length > 0) {
                    for (int j = 0; j < length; j++) {
                        Question question = new Question();
                        JSONObject arrayJSON = array.getJSONObject(j);
                        question.setId(arrayJSON.optString("questionID"));
                        question.setParentID(arrayJSON.optString("parentID"));
                        // quesType is read with getInt, so a missing or non-numeric value throws
                        // and stops the whole parse at this question.
                        question.setQuesTypeID(arrayJSON.getInt("quesType"));
                        question.setQuesViewType(arrayJSON.optString("quesViewType"));
                        question.setContent(arrayJSON.optString("content"));
                        question.setAnswer(arrayJSON.optString("rightAnswer"));
                        question.setAnalysis(arrayJSON.optString("analysis"));

                        // 答案信息
                        String strTotal = arrayJSON.optString("answerTotal");
                        String strRightTotal = arrayJSON.optString("answerRightTotal");

                        // 判断是否为数字格式，若是则判断是否为0，若不是则直接赋值为0
                        if (StringUtils.isNumeric(strTotal) && StringUtils.isNumeric(strRightTotal)) {
                            // A literal "null" total is treated as zero answers.
                            if (strTotal.equalsIgnoreCase("null")) {
                                strTotal = "0";
                            }
                            // 答题总数
                            question.setTotalCount(strTotal);
                            double rightPercent = 0;
                            // 设置答案正确率
                            try {
                                int intRightTotal = Integer.valueOf(strRightTotal);
                                int intTotal = Integer.valueOf(strTotal);
                                // Dividing as doubles keeps the fraction: 3 right out of 4 total
                                // gives 0.75, which times 100 is 75.0.
                                double d = intRightTotal / 1d;
                                double e = (double) intTotal;
                                // A total of 0 gives a rate of 0 instead of dividing.
                                rightPercent = intTotal == 0 ? 0 : d / e * 100;
                                // The "#.00" pattern always prints two decimals: 75.0 becomes
                                // "75.00", and 0 becomes ".00" because the integer part is
                                // optional.
                                DecimalFormat df = new DecimalFormat("#.00");
                                question.setRightPercent(df.format(rightPercent));
                            } catch (NumberFormatException e) {
                                // If either count cannot be read by Integer.valueOf, both fields
                                // fall back to zero values.
                                question.setTotalCount("0");
                                question.setRightPercent("0.00%");
                                Logger.error("PointTestExam", e.toString());
                            }

                        } else {
                            question.setTotalCount("0");
                            question.setRightPercent("0.00%");
                        }

                        // 获得总分值、节点分值
                        try {
                            // A missing or non-numeric score throws before splitScore is read, so
                            // both stay unset; the failure is logged and parsing continues.
                            question.setScore(Float.valueOf(arrayJSON.optString("score")));
                            question.setSplitScore(Float.valueOf(arrayJSON.optString("splitScore")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 获得选项
                        JSONArray optiocnArr = arrayJSON.getJSONArray("optionList");
                        // The optionList read just before this line is required: getJSONArray
                        // throws when it is absent, ending the parse at this question.
                        int count = optiocnArr.length();
                        ArrayList<Option> options = new ArrayList<Option>();
                        for (int k = 0; k < count; k++) {
                            Option option = new Option();
                            JSONObject optionJson = optiocnArr.getJSONObject(k);
                            option.setOption(optionJson.optString("quesOption"));
                            option.setSequence(optionJson.optInt("sequence"));
                            option.setValue(optionJson.optString("quesValue"));
                            options.add(option);
                        }
                        question.setOptions(options);
                        questions.add((S) question);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questions;
    }

    public void requestQuestions(PointTest pointTest) {
        String url = "";

        // Without a network connection nothing is queued and no result message is sent.
        if (NetworkUtil.isNetworkAvailable(context)) {
            // 请求打点测试题目参数
            String time = DateUtil.formatDate(new Date());
        
            String ltime = AppPreferences.getInstance().getLearnTime();

            String personalKey = AppPreferences.getInstance().getPreferencePrivateKey();
            Properties props = ConfigManager.getInstance().getProperties();
            String openType = pointTest.getPointType();
            String isMobileClass = CourseIdUtil.getMobileClassFlag(pointTest.getPointName());
            String testID = pointTest.getPointTitle();
            String version = AppInfoUtils.getVersionName(context);
            Map<String, String> map = new HashMap<String, String>();
            // pkey is an MD5 over testID, pointOpenType, the platform value "1", version, time,
            // the PERSONAL_KEY3 config property and the stored private key, in that order. The
            // same testID, openType, version and time also go into the query.
            final String pkey = Md5Util.md5Utf8(testID + openType + "1" + version + time
                    + ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3") + personalKey);
            map.put("testID", testID);
            map.put("pointOpenType", openType);
            map.put("pkey", pkey);

            map.put("ltime", ltime);

            map.put("time", time);
            

            //版本号
            map.put("version", AppInfoUtils.getVersionName(context));
            //平台号
            map.put("platformSource", "1");
            map.put("isMobileClass", isMobileClass);
            // A random long is added to each request URL, so repeated requests for the same test
            // produce different URLs.
            map.put("random", String.valueOf(new Random().nextLong()));
            url = props.getProperty("examapi") + "/mapi/classroom/versionm/record/getQuestionByPointTestID";
            url = StringUtils.buildUrl(url, map);
            Logger.debug("requestPointTestQuestion", url);
            // StringRequest without a method argument issues a GET. Both listeners hold this
            // loader, so a success can call back into parseQuestions and deliverResult.
            StringRequest stringRequest = new StringRequest(url, new PointTestSuccessListener(this), new PointTestErrorListener(this));

            BaseVolleyApplication.getInstance().addToRequestQueue(stringRequest);
        }

    }

}
