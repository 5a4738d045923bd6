package com.obdera.accmobile.course.db;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.exam.db.JsonStore;
import com.obdera.accmobile.course.entity.Major;
import com.obdera.accmobile.course.entity.Topic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The topics (exam subjects) of the last major list from the server, each with the major it
 * belongs to, and the majors with their topics as the subject pickers show them.
 */
public class TopicStore {

    private static final JsonStore STORE = new JsonStore("course_major_topics");

    private static final String KEY = "topics";

    private static List<Topic> topics;

    private TopicStore() {
    }

    /** Stores a topic of the major, replacing the stored one with the same id in that major. */
    public static synchronized void save(Topic topic, Major major) {
        if (topic == null || major == null) {
            return;
        }
        Topic copy = copy(topic);
        copy.setMajorID(parseId(major.getId()));
        copy.setMajorName(major.getName());
        List<Topic> list = load();
        for (int i = list.size() - 1; i >= 0; i--) {
            Topic stored = list.get(i);
            if (TextUtils.equals(stored.getTid(), copy.getTid()) && stored.getMajorID() == copy.getMajorID()) {
                list.remove(i);
            }
        }
        list.add(copy);
        STORE.put(KEY, list);
    }

    /** Drops the stored majors and topics, before a new list is saved. */
    public static synchronized void clear() {
        topics = new ArrayList<>();
        STORE.put(KEY, topics);
        MajorStore.clear();
    }

    /**
     * The stored majors by their sequence, each with its topics by theirs, none of them checked;
     * empty when no list was stored.
     */
    public static synchronized ArrayList<Major> getMajors() {
        ArrayList<Major> majors = new ArrayList<>(MajorStore.getMajors());
        Collections.sort(majors, new Comparator<Major>() {
            @Override
            public int compare(Major a, Major b) {
                return a.getSeqence() - b.getSeqence();
            }
        });
        for (Major major : majors) {
            List<Topic> majorTopics = new ArrayList<>();
            int majorId = parseId(major.getId());
            for (Topic topic : load()) {
                if (topic.getMajorID() == majorId) {
                    Topic copy = copy(topic);
                    copy.setCheck(false);
                    majorTopics.add(copy);
                }
            }
            Collections.sort(majorTopics, new Comparator<Topic>() {
                @Override
                public int compare(Topic a, Topic b) {
                    return a.getSeqence() - b.getSeqence();
                }
            });
            major.setTopics(majorTopics);
        }
        return majors;
    }

    /** The id of the major the topic (subject) belongs to; "" when it is not stored. */
    public static synchronized String getMajorId(String eduSubjectId) {
        for (Topic topic : load()) {
            if (eduSubjectId != null && eduSubjectId.equals(topic.getTid())) {
                return String.valueOf(topic.getMajorID());
            }
        }
        return "";
    }

    static Topic copy(Topic topic) {
        Topic copy = new Topic();
        copy.setTid(topic.getTid());
        copy.setTname(topic.getTname());
        copy.setSeqence(topic.getSeqence());
        copy.setMajorID(topic.getMajorID());
        copy.setMajorName(topic.getMajorName());
        copy.setCourseID(topic.getCourseID());
        copy.setCourseName(topic.getCourseName());
        copy.setBoardID(topic.getBoardID());
        copy.setUpdateTime(topic.getUpdateTime());
        copy.setCheck(topic.isCheck());
        return copy;
    }

    static int parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<Topic> load() {
        if (topics == null) {
            topics = STORE.get(KEY, new TypeToken<List<Topic>>() {
            }.getType());
            if (topics == null) {
                topics = new ArrayList<>();
            }
        }
        return topics;
    }
}
