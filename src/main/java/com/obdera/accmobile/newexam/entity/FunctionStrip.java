/*
 * Holds a status code, a message and a list of option bar entries. Each entry has an icon string,
 * an ID, a name, an isEnable flag, a sequence number and a bizCode. All accessors only store and
 * return fields.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

public class FunctionStrip implements Serializable {


    private int code;
    private String msg;
    private List<OptionBarListBean> optionBarList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The list keeps whatever order it was given; nothing here sorts it by sequence.
     */
    public List<OptionBarListBean> getOptionBarList() {
        return optionBarList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOptionBarList(List<OptionBarListBean> optionBarList) {
        this.optionBarList = optionBarList;
    }

    public static class OptionBarListBean implements Serializable {

        private String iconFace;
        private int optionBarID;
        private String optionBarName;
        /**
         * isEnable is a plain int; no value is checked or mapped to a boolean here.
         */
        private int isEnable;
        /**
         * sequence is only stored, so ordering entries by it is left to the code that reads the
         * list.
         */
        private int sequence;
        private String bizCode;

        public String getIconFace() {
            return iconFace;
        }

        public int getOptionBarID() {
            return optionBarID;
        }

        public String getOptionBarName() {
            return optionBarName;
        }

        public int getIsEnable() {
            return isEnable;
        }

        public int getSequence() {
            return sequence;
        }

        public String getBizCode() {
            return bizCode;
        }

        public void setIconFace(String iconFace) {
            this.iconFace = iconFace;
        }

        public void setOptionBarID(int optionBarID) {
            this.optionBarID = optionBarID;
        }

        public void setOptionBarName(String optionBarName) {
            this.optionBarName = optionBarName;
        }

        public void setIsEnable(int isEnable) {
            this.isEnable = isEnable;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setBizCode(String bizCode) {
            this.bizCode = bizCode;
        }
    }
}
