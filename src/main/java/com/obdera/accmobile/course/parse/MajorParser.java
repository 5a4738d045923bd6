/*
 * Parses the major and subject tree from a courses response and writes it to MajorStore and
 * TopicStore while building the returned list. Each major is saved before its subjects, and each
 * subject is saved linked to its major, then attached to that major in memory. TopicStore is
 * cleared once, before the first save, when the response holds at least one major. Empty input or
 * malformed JSON returns null; a code other than 1 returns an empty list.
 */
package com.obdera.accmobile.course.parse;

import android.text.Html;
import android.text.TextUtils;

import com.obdera.accmobile.course.entity.Major;
import com.obdera.accmobile.course.entity.Topic;
import com.obdera.accmobile.course.db.MajorStore;
import com.obdera.accmobile.course.db.TopicStore;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Title: 专业的Parser
 * </p>
 */
public class MajorParser extends CacheParser<Major> {

    @Override
    public List<Major> parse(BuildResponse<Major> response, String result) {
        return parseMajors(response, result);
    }

    public List<Major> parseMajors(BuildResponse<Major> response,
                                   String result) {
        List<Major> majorList = null;
        JSONObject json = null;

        JSONArray jsonArray1 = null;
        JSONObject jsonObject1 = null;
        JSONArray jsonArray2 = null;
        JSONObject jsonObject2 = null;
        try {
            // An empty body returns null rather than an empty list.
            if (TextUtils.isEmpty(result)) {
                return null;
            }
            json = new JSONObject(result);
            // Created before the code check, so a response whose code is not 1 returns this empty
            // list.
            majorList = new ArrayList<>();

            int code = json.optInt("code");
            if (code == 1) {
                jsonArray1 = json.optJSONArray("coursesMsg");
                if (jsonArray1 != null && jsonArray1.length() > 0) {
                    // Clearing happens only when the array has entries, so an empty coursesMsg
                    // keeps the stored topics; a failure later in the loop leaves the store only
                    // partly refilled.
                    TopicStore.clear();
                    // 专业的循环
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        Major major = null;
                        jsonObject1 = jsonArray1.optJSONObject(i);
                        if (jsonObject1 == null) {
                            continue;
                        }
                        major = new Major();
                        // optInt gives 0 for a missing or non-numeric id, so such a major is
                        // stored with id "0".
                        major.setId(String.valueOf(jsonObject1
                                .optInt("courseEduID")));
                        major.setName(jsonObject1.optString("courseEduName"));
                        major.setSeqence(jsonObject1.optInt("majorSeqence"));
                        // Saved before its subjects so TopicStore.save below can link topics to
                        // it.
                        MajorStore.save(major);
                        jsonArray2 = jsonObject1.optJSONArray("subjectList");

                        // 存放新的专业的科目
                        List<Topic> newTopics = new ArrayList<>();
                        // 科目的循环
                        if (jsonArray2 != null && jsonArray2.length() > 0) {
                            for (int j = 0; j < jsonArray2.length(); j++) {
                                Topic topic = null;
                                jsonObject2 = jsonArray2.optJSONObject(j);
                                if (jsonObject2 == null) {
                                    continue;
                                }
                                topic = new Topic();
                                topic.setTid(String.valueOf(jsonObject2
                                        .optInt("eduSubjectID")));
                                // Trimmed both before and after markup stripping; " A&amp;B " ends
                                // as "A&B".
                                String tName = jsonObject2.optString(
                                        "eduSubjectName").trim();
                                try {
                                    tName = Html.fromHtml(tName).toString()
                                            .trim();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                topic.setTname(tName);
                                topic.setSeqence(jsonObject2
                                        .optInt("subjectSeqence"));
                                // Each topic is persisted against its parent major as well as
                                // collected for the in-memory list.
                                TopicStore.save(topic, major);
                                newTopics.add(topic);
                            }
                        }
                        // 给某个专业设置科目
                        major.setTopics(newTopics);
                        majorList.add(major);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            majorList = null;
        }
        return majorList;
    }

}
