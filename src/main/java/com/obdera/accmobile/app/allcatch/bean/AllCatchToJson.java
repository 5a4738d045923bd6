/*
 * Pairs one AllCatchCommon with a list of AllCatchData events as a single payload. getList and
 * setList read and replace the data field itself, with no copying.
 */
package com.obdera.accmobile.app.allcatch.bean;

import java.io.Serializable;
import java.util.List;

public class AllCatchToJson implements Serializable{
    private AllCatchCommon common;
    private List<AllCatchData> data;

    public AllCatchCommon getCommon() {
        return common;
    }

    public List<AllCatchData> getList() {
        return data;
    }

    public void setCommon(AllCatchCommon common) {
        this.common = common;
    }

    public void setList(List<AllCatchData> data) {
        this.data = data;
    }

}
