package app.runtime.core;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.ConfigManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Keys the app files its records under: the app key the runtime-info records carry, the signed-in
 * account, the key a downloaded video is stored with, and the event of a submitted question.
 */
public final class KeyHolder {

    /** The app key ("appkey" in the settings) that every runtime-info record carries. */
    public static final Key key = new Key();

    private KeyHolder() {
    }

    /** A key whose value is read from the settings each time. */
    public static final class Key {

        public String getValue() {
            String value = ConfigManager.getInstance().getProperty("appkey");
            return value == null ? "" : value;
        }
    }

    /**
     * Remembers the account that has just signed in or registered, so the next sign-in can offer
     * its name and phone.
     */
    public static void save(String uid, String mobile, String userName) {
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.setLoginAcc(userName == null ? "" : userName);
        prefs.setLoginPhone(mobile == null ? "" : mobile);
        prefs.putString("last_login_uid", uid == null ? "" : uid);
    }

    /** The preference name under which a downloaded video's key is kept for a user. */
    public static String videoKeyName(String uid, String cwareId, String videoId) {
        return "video_key_" + uid + "_" + cwareId + "_" + videoId;
    }

    /** Forgets the key of a downloaded video once the video is deleted. */
    public static void removeKey(String uid, String cwareId, String videoId) {
        SessionPrefs.getInstance().remove(videoKeyName(uid, cwareId, videoId));
    }

    /** Reports a submitted question (the user, its kind, where in the book it was asked). */
    public static void onAskSubmitted(String uid, String askType, String chapterNum, String pageNum,
                                      String questionId, String boardId, String floorNumber) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("askType", askType);
        params.put("chapterNum", chapterNum);
        params.put("pageNum", pageNum);
        params.put("questionId", questionId);
        params.put("boardId", boardId);
        params.put("floorNumber", floorNumber);
        EventTracker.trackEvent("faq_ask_submit", params);
    }
}
