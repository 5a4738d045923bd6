package com.obdera.accmobile.report.sdk.gson;

import java.util.List;

/**
 * A user as the report server describes a person nearby: name, picture, place, motto and the
 * subjects studied.
 */
public class GsonUserInfo {

    public String userName;
    public String iconUrl;
    public String area;
    public String province;
    public String sign;
    public String sex;
    public List<Subject> eduSubjectNameList;

    /**
     * One subject the user studies.
     */
    public static class Subject {

        private String eduSubjectName;

        public String getEduSubjectName() {
            return eduSubjectName;
        }
    }
}
