package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The chapters of the high-frequency points screen as the API returns them.
 */
public class HighFrequencyListBean implements Serializable {

    private String courseID;

    public String getCourseID() {
        return courseID;
    }

    private List<HighFrequencyItemBean> list;

    public List<HighFrequencyItemBean> getList() {
        return list;
    }
}
