/*
 * Holds ten text values, each with a getter and a setter, plus a key taken from KeyHolder when the
 * object is built and a joined key that joinKey fills in on request.
 */
package app.runtime.info;

import app.runtime.core.KeyHolder;

public class DeleteVideoInfo {

    /**
     * All ten values are null until their setters run; setters keep whatever reference they are
     * given, null included.
     */
    private String value3;
    private String value1;
    private String value5;
    private String value10;
    private String value8;
    private String value7;
    private String value2;
    private String value4;
    private String value6;
    private String value9;
    /**
     * Evaluated as each object is constructed, so objects built before KeyHolder changes keep the
     * earlier key.
     */
    private String keyValue = KeyHolder.key.getValue();
    // 联合主键
    private String joinedKey;

    /**
     * Uses its own keyValue argument rather than the field: "k" and "7" give "k_7". Each call
     * overwrites the previous joined key.
     */
    public void joinKey(String keyValue, String uID) {
        joinedKey = keyValue + "_" + uID;
    }

    public String getValue3() {
        return value3;
    }


    public String getValue1() {
        return value1;
    }


    public String getValue5() {
        return value5;
    }


    public String getValue10() {
        return value10;
    }


    public String getValue8() {
        return value8;
    }


    public String getValue7() {
        return value7;
    }


    public String getValue2() {
        return value2;
    }


    public String getValue4() {
        return value4;
    }


    public String getValue6() {
        return value6;
    }


    public String getValue9() {
        return value9;
    }


    public void setValue3(String value3) {
        this.value3 = value3;
    }


    public void setValue1(String value1) {
        this.value1 = value1;
    }


    public void setValue5(String value5) {
        this.value5 = value5;
    }


    public void setValue10(String value10) {
        this.value10 = value10;
    }


    public void setValue8(String value8) {
        this.value8 = value8;
    }


    public void setValue7(String value7) {
        this.value7 = value7;
    }


    public void setValue2(String value2) {
        this.value2 = value2;
    }


    public void setValue4(String value4) {
        this.value4 = value4;
    }


    public void setValue6(String value6) {
        this.value6 = value6;
    }


    public void setValue9(String value9) {
        this.value9 = value9;
    }


}
