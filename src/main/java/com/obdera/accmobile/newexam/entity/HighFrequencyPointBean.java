package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The high-frequency points of a chapter as the API returns them.
 */
public class HighFrequencyPointBean implements Serializable {

    private List<HighFrequencyPointItemBean> getHighChapterPoints;

    public List<HighFrequencyPointItemBean> getGetHighChapterPoints() {
        return getHighChapterPoints;
    }
}
