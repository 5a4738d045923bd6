package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The exam points (考点) a question involves, as the server lists them for its points.
 */
public class InvolvedTestBean implements Serializable {

    private List<JsonArrayListBean> jsonArrayList;

    /** Never null: a response without the list gives an empty one. */
    public List<JsonArrayListBean> getJsonArrayList() {
        if (jsonArrayList == null) {
            jsonArrayList = new ArrayList<>();
        }
        return jsonArrayList;
    }

    /**
     * One involved exam point: its id and name.
     */
    public static class JsonArrayListBean implements Serializable {
        private String pointID;
        private String pointName;

        public String getPointID() {
            return pointID;
        }

        public String getPointName() {
            return pointName;
        }
    }
}
