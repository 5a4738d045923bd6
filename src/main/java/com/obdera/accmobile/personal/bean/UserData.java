/*
 * Serializable holder for one user's profile data (nickname, sex, contact details, location and a
 * percent value) plus an old and new password pair, with plain getters and setters and a toString
 * that also logs its result. Every String field except cid and pid starts as an empty string, so
 * their getters return "" rather than null until a setter stores something else.
 */
package com.obdera.accmobile.personal.bean;

import android.util.Log;

import java.io.Serializable;

public class UserData implements Serializable {

    /**
     * Fixed explicitly so Java serialization does not derive an id from the class shape; changing
     * it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * cid and pid have no initializer, so their getters return null until set.
     */
    private String cid;
    private String pid;
    private String iconUrl = ""; // 头像链接
    private String nickName = ""; // 昵称
    private String sex = ""; // 性别
    private String address = "";// 地址
    private String birthday = "";// 出生日期
    private String name = "";// 姓名
    private String phone = "";// 电话
    private String email = "";// 邮箱
    private String sign = "";// 签名
    private String province = "";// 省份
    private String city = "";// 城市

    /**
     * Plain int with no range check in its setter; toString prints it as is.
     */
    private int percent = 0;

    /**
     * The password pair is carried with the profile but left out of toString, as are cid, pid,
     * iconUrl, province and city.
     */
    private String oldPw = "";
    private String newPw = "";

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCid() {
        return cid;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getNewPw() {
        return newPw;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOldPw() {
        return oldPw;
    }

    public int getPercent() {
        return percent;
    }

    public String getPhone() {
        return phone;
    }

    public String getPid() {
        return pid;
    }

    public String getProvince() {
        return province;
    }

    public String getSex() {
        return sex;
    }

    public String getSign() {
        return sign;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewPw(String newPw) {
        this.newPw = newPw;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOldPw(String oldPw) {
        this.oldPw = oldPw;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // Ten fixed pieces: nine label=value pairs, each after the first led by a comma, then a
        // closing bracket. The loop below adds them after "[". With nickName "Tom" and everything
        // else at its default, the result starts "[nickName=Tom,sex=,address=," and ends
        // ",percent=0]".
        String[] s = new String[10];
        s[0] = "nickName=" + nickName;
        s[1] = ",sex=" + sex;
        s[2] = ",address=" + address;
        s[3] = ",birthday=" + birthday;
        s[4] = ",name=" + name;
        s[5] = ",phone=" + phone;
        s[6] = ",email=" + email;
        s[7] = ",sign=" + sign;
        s[8] = ",percent=" + percent;
        s[9] = "]";
        String info = "[";
        for (String ss : s) {
            info += ss;
        }
        // Every call writes the text to the debug log under tag "test", so string concatenation or
        // logging of this object also logs it.
        Log.d("test", "info=" + info);
        return info;
    }

}
