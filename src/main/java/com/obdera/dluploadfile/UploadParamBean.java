/*
 * Holds a Gson-mapped response with a numeric code, a message and a nested parameter object. The
 * nested object is read from the JSON key "picParam" and holds a file server URL plus three
 * further string fields: origin, securecode and time.
 */
package com.obdera.dluploadfile;

import com.google.gson.annotations.SerializedName;

public class UploadParamBean {

    private int code;
    private String msg;
    /**
     * Gson fills this field from "picParam", not from a key named after the field.
     */
    @SerializedName("picParam")
    private ParamBean paramBean;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ParamBean getParamBean() {
        return paramBean;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setParamBean(ParamBean paramBean) {
        this.paramBean = paramBean;
    }

    /**
     * The fields hold strings exactly as given, including the time value.
     */
    public static class ParamBean {

        private String fileServerUrl;
        private String origin;
        private String securecode;
        private String time;

        public String getFileServerUrl() {
            return fileServerUrl;
        }

        public String getOrigin() {
            return origin;
        }

        public String getSecurecode() {
            return securecode;
        }

        public String getTime() {
            return time;
        }

        public void setFileServerUrl(String fileServerUrl) {
            this.fileServerUrl = fileServerUrl;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public void setSecurecode(String securecode) {
            this.securecode = securecode;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
