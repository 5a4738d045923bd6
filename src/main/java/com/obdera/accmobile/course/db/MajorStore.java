package com.obdera.accmobile.course.db;

import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.exam.db.JsonStore;
import com.obdera.accmobile.course.entity.Major;

import java.util.ArrayList;
import java.util.List;

/**
 * The majors (exams) of the last major list from the server, without their topics, which
 * {@link TopicStore} keeps; {@link TopicStore#getMajors()} puts the two together.
 */
public class MajorStore {

    private static final JsonStore STORE = new JsonStore("course_major_topics");

    private static final String KEY = "majors";

    private static List<Major> majors;

    private MajorStore() {
    }

    /** Stores a major, replacing the stored one with the same id. */
    public static synchronized void save(Major major) {
        if (major == null || major.getId() == null) {
            return;
        }
        List<Major> list = load();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (major.getId().equals(list.get(i).getId())) {
                list.remove(i);
            }
        }
        list.add(copy(major));
        STORE.put(KEY, list);
    }

    /** Copies of the stored majors, without topics, in the order they were saved; never null. */
    static synchronized List<Major> getMajors() {
        List<Major> list = new ArrayList<>();
        for (Major major : load()) {
            list.add(copy(major));
        }
        return list;
    }

    /** Drops every stored major. */
    static synchronized void clear() {
        majors = new ArrayList<>();
        STORE.put(KEY, majors);
    }

    private static Major copy(Major major) {
        Major copy = new Major();
        copy.setId(major.getId());
        copy.setName(major.getName());
        copy.setSecondID(major.getSecondID());
        copy.setSeqence(major.getSeqence());
        return copy;
    }

    private static List<Major> load() {
        if (majors == null) {
            majors = STORE.get(KEY, new TypeToken<List<Major>>() {
            }.getType());
            if (majors == null) {
                majors = new ArrayList<>();
            }
        }
        return majors;
    }
}
