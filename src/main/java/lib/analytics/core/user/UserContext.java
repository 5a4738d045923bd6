package lib.analytics.core.user;

/**
 * Who the analytics events are about: the signed-in account and the device id.
 */
public class UserContext {

    private static final UserContext INSTANCE = new UserContext();
    private volatile String account = "";
    private volatile String deviceId = "";

    public static UserContext getInstance() {
        return INSTANCE;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account == null ? "" : account;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId == null ? "" : deviceId;
    }
}
