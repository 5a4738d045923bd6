package app.question.library.account;

import com.obdera.accmobile.app.common.AppPreferences;
import com.telnofen.questionlibray.common.account.UserSession;

/**
 * The user ids the question library's statistics are tagged with, read from the signed-in
 * session and the app's preferences.
 */
public final class UserInfoProvider {

    private static final UserInfoProvider INSTANCE = new UserInfoProvider();

    private UserInfoProvider() {
    }

    public static UserInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return orEmpty(UserSession.getUid());
    }

    public String getBdpUid() {
        return orEmpty(AppPreferences.getInstance().getBdpUuid());
    }

    public String getWechatOpenId() {
        return orEmpty(AppPreferences.getInstance().getOpenId());
    }

    /**
     * The city the user picked in the app.
     */
    public String getRegion() {
        return orEmpty(AppPreferences.getInstance().getCityStr());
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
