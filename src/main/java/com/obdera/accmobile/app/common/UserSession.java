/*
 * A lazily created singleton that holds user values set through its setters;
 * SessionFacade.saveAccount stores the account as sessionToken and saveDeviceId stores the device
 * id as userName.
 */
package com.obdera.accmobile.app.common;

public class UserSession {

    /**
     * volatile makes the double-checked locking in getInstance sound, so no thread sees a
     * reference to a partly constructed object.
     */
    private static volatile UserSession instance;

    private String sessionToken;
    private String schoolId;
    private String userName;
    private String phone;
    private String userId;
    private String account;

    private UserSession() {

    }

    public static UserSession getInstance() {
        // The outer check skips the lock once the instance exists; the inner one, under the lock,
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setUserName(String name) {
        userName = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAccount(String account) {this.account = account;
    }

}
