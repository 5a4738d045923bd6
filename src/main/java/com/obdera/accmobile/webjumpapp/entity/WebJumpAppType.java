/*
 * Process-wide holder for data about an incoming jump into the app: a flag for whether to jump, a
 * query string, a port and a path. All callers go through getInstance and so read and write the
 * same fields, and values stay until a setter overwrites them.
 */
package com.obdera.accmobile.webjumpapp.entity;

/**
 *
* 描述:单例模式  存储跳转过来的信息等
 */
public class WebJumpAppType {
    //是否跳转app
    private boolean isJumpFlag;
    //跳转app的标志
    private String jumpQuery;
    //端口号
    private int jumpPort;
    //初始的path
    private String jumpPath;
    //单例实例
    private static WebJumpAppType webJumpAppType;
    private WebJumpAppType(){}
    public static WebJumpAppType getInstance(){
        // Created on the first call; every later call returns that same object, whose fields start
        // as false, null and 0 until set.
        if(webJumpAppType==null){
            webJumpAppType=new WebJumpAppType();
        }
        return webJumpAppType;
    }
    public String getJumpPath() {
        return jumpPath;
    }

    public int getJumpPort() {
        return jumpPort;
    }

    public String getJumpQuery() {
        return jumpQuery;
    }

    public boolean isJumpFlag() {
        return isJumpFlag;
    }

    public void setJumpFlag(boolean jumpFlag) {
        isJumpFlag = jumpFlag;
    }

    public void setJumpPath(String jumpPath) {
        this.jumpPath = jumpPath;
    }


    public void setJumpPort(int jumpPort) {
        this.jumpPort = jumpPort;
    }


    public void setJumpQuery(String jumpQuery) {
        this.jumpQuery = jumpQuery;
    }
}
