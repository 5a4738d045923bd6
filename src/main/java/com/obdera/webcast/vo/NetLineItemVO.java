package com.obdera.webcast.vo;

/**
 * One streaming line of a line type: its server address, display name, CDN result type and
 * default priority (the highest priority is the default line).
 */
public class NetLineItemVO {

    private String ip;
    private String name;
    private Integer type;
    private int priority;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
