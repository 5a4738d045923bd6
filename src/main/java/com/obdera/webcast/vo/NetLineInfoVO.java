package com.obdera.webcast.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * A line type (its name as the server sends it) with the lines it offers.
 */
public class NetLineInfoVO {

    private String type;
    private List<NetLineItemVO> items = new ArrayList<NetLineItemVO>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<NetLineItemVO> getItems() {
        return items;
    }
}
