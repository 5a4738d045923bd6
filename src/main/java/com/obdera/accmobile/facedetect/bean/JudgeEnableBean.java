/*
 * Extends the shared face response bean with one faceSwitch string and its accessors.
 */
package com.obdera.accmobile.facedetect.bean;

public class JudgeEnableBean extends FaceBaseBean{
    private String faceSwitch;
    public String getFaceSwitch() {
        return faceSwitch;
    }

    public void setFaceSwitch(String faceSwitch) {
        this.faceSwitch = faceSwitch;
    }


}
