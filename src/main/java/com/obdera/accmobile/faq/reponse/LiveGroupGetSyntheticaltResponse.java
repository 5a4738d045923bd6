/*
 * Carries a flat set of values: two integers, code and stateCode, plus strings for a class name, a
 * student number, a message, and codeUrl, imgUrl and wjUrl. Each setter stores its argument as
 * given and each getter returns it, with no validation of any value.
 */
package com.obdera.accmobile.faq.reponse;

public class LiveGroupGetSyntheticaltResponse {

    private String className;
    private int code;
    private String codeUrl;
    private String imgUrl;
    private String msg;
    /**
     * Kept separate from code; both are plain ints that read 0 until their setters run.
     */
    private int stateCode;
    private String studentNo;
    private String wjUrl;

    public String getClassName() {
         return className; }

    public int getCode() {
         return code; }

    public String getCodeUrl() {
         return codeUrl; }

    public String getImgUrl() {
         return imgUrl; }
    public String getMsg() {
         return msg; }
    public int getStateCode() {
         return stateCode; }
    public String getStudentNo() {
         return studentNo; }
    public String getWjUrl() {
         return wjUrl; }
    public void setClassName(String className) { this.className = className; }
    public void setCode(int code) { this.code = code; }
    public void setCodeUrl(String codeUrl) { this.codeUrl = codeUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public void setMsg(String msg) { this.msg = msg; }
    public void setStateCode(int stateCode) { this.stateCode = stateCode; }
    public void setStudentNo(String studentNo) { this.studentNo = studentNo; }
    public void setWjUrl(String wjUrl) { this.wjUrl = wjUrl; }
}
