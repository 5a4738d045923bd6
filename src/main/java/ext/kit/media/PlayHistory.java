package ext.kit.media;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.framework.BaseVolleyApplication;

/**
 * The last play position of a user's video, kept in shared preferences: the courseware, the video,
 * whether it was bought, the position (seconds) and the play address.
 */
public class PlayHistory {

    private static final String PREFS = "play_history";

    /**
     * Records where {@code uid} is in a video of a courseware. Nothing is kept before the
     * application has started.
     */
    public static void save(String uid, String cwareId, String videoId, boolean buy, String position,
            String url) {
        Context context = BaseVolleyApplication.getAppContext();
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = uid + "_" + cwareId + "_" + videoId;
        prefs.edit()
                .putBoolean(key + "_buy", buy)
                .putString(key + "_position", position)
                .putString(key + "_url", url)
                .apply();
    }
}
