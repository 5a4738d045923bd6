/*
 * Exposes a callback to the chat page's JavaScript that keeps the locally stored selection of cart
 * course ids in step after the page deletes courses. The ids are kept in AppPreferences as one
 * comma-separated string. Deleted ids are cut out entry by entry, and the remaining pieces are
 * rejoined with single commas before being saved back.
 */
package com.obdera.accmobile.shopping.activities;

import android.webkit.JavascriptInterface;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Pattern;

class ChatMainJsBridge extends JsBridge {
    final ChatMainWebActivity activity;

    ChatMainJsBridge(ChatMainWebActivity activity, X5WebView wv) {
        super(wv);
        this.activity = activity;
    }

    @JavascriptInterface
    public void deleteCartCourseSuccess(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String deleteIds = object.getString("deleCourseIDS");
            String oldSelectIds = AppPreferences.getInstance().getSelectIds();
            if (StringUtils.isNotNull(deleteIds)) {
                // deleteIds may be a comma-separated list. Each id is removed from the stored
                // string only where it is a whole comma-separated entry.
                if (deleteIds.contains(",")) {
                    String[] dIds = deleteIds.split(",");
                    if (dIds.length > 0) {
                        for (int i = 0; i < dIds.length; i++) {
                            // The contains test only skips ids that cannot be present. removeEntry
                            // still leaves alone an id that appears inside a longer one.
                            if (oldSelectIds.contains(dIds[i])) {
                                oldSelectIds = removeEntry(oldSelectIds, dIds[i]);
                            }
                        }
                    }
                } else {
                    oldSelectIds = removeEntry(oldSelectIds, deleteIds);
                }
                // Removal leaves empty slots, e.g. stored 12,3,123 with 3 deleted becomes 12,,123,
                // and split drops trailing empty slots. The loop then joins the pieces
                // StringUtils.isNotNull accepts with single commas.
                String[] selectIds = oldSelectIds.split(",");
                String newSelectIds = "";
                for (int i = 0; i < selectIds.length; i++) {
                    if (StringUtils.isNotNull(selectIds[i])) {
                        if (newSelectIds.isEmpty()) {
                            newSelectIds = selectIds[i];
                        } else {
                            newSelectIds = newSelectIds + "," + selectIds[i];

                        }
                    }
                }
                AppPreferences.getInstance().setSelectIds(newSelectIds);
            }
            ToastUtils.showText(activity, "删除成功");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Removes id from the comma-separated ids wherever it is a whole entry, leaving its commas. */
    private static String removeEntry(String ids, String id) {
        // The lookbehind and lookahead require a comma or the string edge on each side, and
        // Pattern.quote makes the id match literally. For example, removing 3 from 12,3,123 gives
        // 12,,123, while 123 is untouched.
        return ids.replaceAll("(?<![^,])" + Pattern.quote(id) + "(?![^,])", "");
    }
}
