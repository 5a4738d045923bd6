/*
 * Extends the shared face response bean with one registerFlag string and its accessors.
 */
package com.obdera.accmobile.facedetect.bean;

public class JudgeRegisterBean extends FaceBaseBean{
    private String registerFlag;
    public String getRegisterFlag() {
        return registerFlag;
    }

    public void setRegisterFlag(String registerFlag) {
        this.registerFlag = registerFlag;
    }
}
