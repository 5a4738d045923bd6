package com.obdera.accmobile.course.db;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.exam.db.JsonStore;
import com.obdera.accmobile.course.entity.Topic;
import com.obdera.accmobile.coursenew.entity.CourseSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The topics (exam subjects) the user follows ("关注考试"), kept on the device with the sequence of
 * their major, so that they list major by major; the daily practice and the home screens read
 * them as course subjects.
 */
public class TopicSyncManager {

    private static final JsonStore STORE = new JsonStore("course_major_topics");

    private static final String KEY = "care_topics";

    private static List<CareTopic> careTopics;

    private TopicSyncManager() {
    }

    /** A followed topic with the sequence of its major. */
    private static final class CareTopic {
        Topic topic;
        int majorSeqence;
    }

    /**
     * Follows the topic, replacing an earlier follow of the same topic; its major becomes the one
     * the home screens show.
     */
    public static synchronized void saveTopic(Topic topic, String majorSeqence) {
        if (topic == null || topic.getTid() == null) {
            return;
        }
        List<CareTopic> list = load();
        removeFrom(list, topic.getTid());
        CareTopic care = new CareTopic();
        care.topic = TopicStore.copy(topic);
        care.topic.setCheck(true);
        care.majorSeqence = TopicStore.parseId(majorSeqence);
        list.add(care);
        STORE.put(KEY, list);
        AppPreferences.getInstance().setHomeLastMajorId(String.valueOf(care.topic.getMajorID()));
    }

    /** Same as {@link #saveTopic(Topic, String)}: the user ticked the topic. */
    public static void addTopic(Topic topic, String majorSeqence) {
        saveTopic(topic, majorSeqence);
    }

    /** Stops following the topic. */
    public static synchronized void removeTopic(Topic topic) {
        if (topic == null) {
            return;
        }
        List<CareTopic> list = load();
        if (removeFrom(list, topic.getTid())) {
            STORE.put(KEY, list);
        }
    }

    /** Drops the follows held in memory, so that the next read takes them from the device. */
    public static synchronized void reset() {
        careTopics = null;
    }

    /** Stores an emptied selection: the user cleared every followed topic. */
    public static synchronized void sync() {
        careTopics = new ArrayList<>();
        STORE.put(KEY, careTopics);
    }

    /** The followed topics, major by major and by sequence within one; never null. */
    public static synchronized List<Topic> getCareTopics() {
        List<Topic> topics = new ArrayList<>();
        for (CareTopic care : sorted()) {
            topics.add(TopicStore.copy(care.topic));
        }
        return topics;
    }

    /** The followed topics of the major as course subjects; never null. */
    public static synchronized List<CourseSubject> getSubjectsByMajor(String majorId) {
        List<CourseSubject> subjects = new ArrayList<>();
        for (CareTopic care : sorted()) {
            if (TextUtils.equals(String.valueOf(care.topic.getMajorID()), majorId)) {
                subjects.add(toSubject(care.topic));
            }
        }
        return subjects;
    }

    /** Every followed topic as a course subject; never null. */
    public static synchronized List<CourseSubject> getAllSubjects() {
        List<CourseSubject> subjects = new ArrayList<>();
        for (CareTopic care : sorted()) {
            subjects.add(toSubject(care.topic));
        }
        return subjects;
    }

    /** The topic as the course subject of the same id, name and major. */
    static CourseSubject toSubject(Topic topic) {
        CourseSubject subject = new CourseSubject();
        subject.setEduSubjectID(topic.getTid());
        subject.setEduSubjectName(topic.getTname());
        subject.setCourseEduID(String.valueOf(topic.getMajorID()));
        subject.setCourseEduName(topic.getMajorName());
        subject.setCourseID(topic.getCourseID());
        subject.setBoardID(topic.getBoardID());
        subject.setDispOrder(String.valueOf(topic.getSeqence()));
        return subject;
    }

    private static List<CareTopic> sorted() {
        List<CareTopic> list = new ArrayList<>(load());
        Collections.sort(list, new Comparator<CareTopic>() {
            @Override
            public int compare(CareTopic a, CareTopic b) {
                if (a.majorSeqence != b.majorSeqence) {
                    return a.majorSeqence - b.majorSeqence;
                }
                return a.topic.getSeqence() - b.topic.getSeqence();
            }
        });
        return list;
    }

    private static boolean removeFrom(List<CareTopic> list, String tid) {
        boolean removed = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            CareTopic care = list.get(i);
            if (care == null || care.topic == null || TextUtils.equals(care.topic.getTid(), tid)) {
                list.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    private static List<CareTopic> load() {
        if (careTopics == null) {
            careTopics = STORE.get(KEY, new TypeToken<List<CareTopic>>() {
            }.getType());
            if (careTopics == null) {
                careTopics = new ArrayList<>();
            }
            removeFrom(careTopics, null);
        }
        return careTopics;
    }
}
