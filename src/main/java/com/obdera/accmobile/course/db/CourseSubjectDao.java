package com.obdera.accmobile.course.db;

import com.obdera.accmobile.course.entity.Major;
import com.obdera.accmobile.course.entity.Topic;
import com.obdera.accmobile.coursenew.entity.CourseSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * The subjects of a major, from the major list kept by {@link TopicStore}, as course subjects.
 */
public class CourseSubjectDao {

    private CourseSubjectDao() {
    }

    /** The stored topics of the major, by sequence, as course subjects; empty when none. */
    public static List<CourseSubject> querySubjects(String majorId) {
        List<CourseSubject> subjects = new ArrayList<>();
        for (Major major : TopicStore.getMajors()) {
            if (majorId != null && majorId.equals(major.getId()) && major.getTopics() != null) {
                for (Topic topic : major.getTopics()) {
                    subjects.add(TopicSyncManager.toSubject(topic));
                }
            }
        }
        return subjects;
    }
}
