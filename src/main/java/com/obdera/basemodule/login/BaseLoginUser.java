package com.obdera.basemodule.login;

/**
 * Base of the user that the app's login answers are turned into: the account's fields as the
 * server returns them (code and message, sid, profile), each read and set.
 */
public abstract class BaseLoginUser extends LoginUser {

    public abstract void setUserPsw(String userPsw);

    public abstract String getOfflineTime();

    public abstract void setOfflineTime(String offlineTime);

    public abstract void setLoginType(String loginType);

    public abstract void setMobilePhone(String mobilePhone);

    public abstract String getNickName();

    public abstract void setNickName(String nickName);

    public abstract String getNotify();

    public abstract void setNotify(String notify);

    public abstract String getEmail();

    public abstract void setEmail(String email);

    public abstract void setUserName(String userName);

    public abstract void setUnionID(String unionID);

    public abstract String getCode();

    public abstract void setCode(String code);

    public abstract String getMsg();

    public abstract void setMsg(String msg);

    public abstract void setUid(String uid);

    public abstract String getSex();

    public abstract void setSex(String sex);

    public abstract String getSid();

    public abstract void setSid(String sid);

    public abstract String getFullName();

    public abstract void setFullName(String fullName);

    public abstract String getSchoolID();

    public abstract void setSchoolID(String schoolID);

    public abstract String getImgurl();

    public abstract void setImgurl(String imgurl);
}
