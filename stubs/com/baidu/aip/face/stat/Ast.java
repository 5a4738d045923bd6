package com.baidu.aip.face.stat;

/**
 * Stand-in for Baidu face SDK's Ast usage statistics; nothing is counted or sent.
 */
public class Ast {

    private static final Ast INSTANCE = new Ast();

    private Ast() {
    }

    public static Ast getInstance() {
        return INSTANCE;
    }

    public void faceHit(String type) {
    }
}
