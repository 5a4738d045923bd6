/*
 * Stores nine text values, each set through its own setter, along with a key read from KeyHolder
 * as the object is created and a joined key that joinKey builds.
 */
package app.runtime.info;

import app.runtime.core.KeyHolder;

public class LoginConfig {

    private String value3;
    private String value1;
    private String value9;
    private String value7;
    private String value5;
    private String value4;
    private String value2;
    private String value6;
    private String value8;
    /**
     * Taken once at construction; later changes in KeyHolder do not reach this object.
     */
    private String keyValue = KeyHolder.key.getValue();
    // 联合主键
    private String joinedKey;

    /**
     * The result is the argument key, an underscore, then the user id, so "k" and "3" give "k_3";
     * a repeat call replaces it.
     */
    public void joinKey(String keyValue, String uID) {
        joinedKey = keyValue + "_" + uID;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public void setValue9(String value9) {
        this.value9 = value9;
    }

    public void setValue7(String value7) {
        this.value7 = value7;
    }

    public void setValue5(String value5) {
        this.value5 = value5;
    }

    public void setValue4(String value4) {
        this.value4 = value4;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public void setValue6(String value6) {
        this.value6 = value6;
    }

    public void setValue8(String value8) {
        this.value8 = value8;
    }


}
