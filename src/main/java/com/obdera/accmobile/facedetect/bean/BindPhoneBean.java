/*
 * Holds a phone-binding reply on top of the shared face response fields: a bindFlag string and a
 * mobile number, each with a getter and setter.
 */
package com.obdera.accmobile.facedetect.bean;

public class BindPhoneBean extends FaceBaseBean {
    private  String bindFlag;
    private  String mobilePhone;
    public String getBindFlag() {
        return bindFlag;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setBindFlag(String bindFlag) {
        this.bindFlag = bindFlag;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

}
