package com.obdera.accmobile.coursejoint.entity;

import java.io.Serializable;

/**
 * Whether the user may take remedial lessons (补学): the answer's result carries the flag.
 */
public class CourseJointHave implements Serializable {

    private Result result;

    public Result getResult() {
        return result;
    }

    /** The answer's result. */
    public static class Result implements Serializable {
        private boolean flag;

        /** Whether remedial lessons are offered to this user. */
        public boolean isFlag() {
            return flag;
        }
    }
}
