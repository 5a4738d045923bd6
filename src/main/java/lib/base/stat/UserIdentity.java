package lib.base.stat;

/**
 * The signed-in user the statistics are recorded for.
 */
public class UserIdentity {

    private static String uid = "";
    private static String mobilePhone = "";
    private static String userName = "";
    private static String userToken = "";

    /**
     * Records the user's id, phone and account name.
     */
    public static synchronized void setUserDetails(String uid, String mobilePhone, String userName) {
        UserIdentity.uid = nonNull(uid);
        UserIdentity.mobilePhone = nonNull(mobilePhone);
        UserIdentity.userName = nonNull(userName);
    }

    /**
     * Records the user's id and token (the account name the server signs the user in with).
     */
    public static synchronized void setUser(String uid, String userToken) {
        UserIdentity.uid = nonNull(uid);
        UserIdentity.userToken = nonNull(userToken);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
