package com.obdera.webcast.vo;

/**
 * One websocket server of the live room: its host address and port.
 */
public class ServerAddr {

    private String addr;
    private Integer port;

    public ServerAddr() {
    }

    public ServerAddr(String addr, Integer port) {
        this.addr = addr;
        this.port = port;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }
}
