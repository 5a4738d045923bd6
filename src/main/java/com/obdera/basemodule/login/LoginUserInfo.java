package com.obdera.basemodule.login;

/**
 * The saved sign-in of an account, as kept for signing it in again (auto-login, refreshing the sid).
 */
public class LoginUserInfo extends LoginUser {

    private final String uid;
    private final String userName;
    private final String userPsw;
    private final String mobilePhone;
    private final String unionID;
    private final String loginType;

    public LoginUserInfo(String uid, String userName, String userPsw, String mobilePhone,
                         String unionID, String loginType) {
        this.uid = uid;
        this.userName = userName;
        this.userPsw = userPsw;
        this.mobilePhone = mobilePhone;
        this.unionID = unionID;
        this.loginType = loginType;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getUserPsw() {
        return userPsw;
    }

    @Override
    public String getMobilePhone() {
        return mobilePhone;
    }

    @Override
    public String getUnionID() {
        return unionID;
    }

    @Override
    public String getLoginType() {
        return loginType;
    }
}
