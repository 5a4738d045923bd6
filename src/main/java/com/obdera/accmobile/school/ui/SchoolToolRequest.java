/*
 * Applies the result of the study-tool role request to SchoolActivity. On error it hides loading,
 * shows the load error, logs, and sets push from the current isTeacher. On success it parses JSON
 * and branches on code. "1" stores the role and teacher flag, updates the icon adapter and
 * session, and then loads index icons. "3" refreshes the icon view. Any other code, or malformed
 * JSON, shows the load error.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.provider.NetProvider;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the user's study-tool role for {@link SchoolActivity}.
 */
class SchoolToolRequest extends NetProvider {
    final SchoolActivity activity;

    /**
     * The int, URL and map go unchanged to NetProvider; only the activity is kept here.
     */
    SchoolToolRequest(SchoolActivity activity, int i, String url, Map map) {
        super(i, url, map);
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.hideLoadingView();
        activity.showLoadError();
        com.obdera.framework.log.Logger.info(activity.tag, "学习工具请求失败");
        // No response was parsed, so push follows whatever isTeacher already held.
        SessionFacade.setPushEnabled(activity.isTeacher);
    }

    @Override
    public void onSuccess(String response) {
        activity.hideLoadingView();

        try {
            JSONObject json = new JSONObject(response);
            // optString gives an empty string when code is missing. That matches neither branch
            // and ends in the load error.
            activity.displayType = json.optString("code");
            if ("1".equals(activity.displayType)) {
                activity.roleId = json.optString("roleID");
                // roleID values "1", "2", "4" and "5" set isTeacher. Any other value, for example
                // "3" or a missing roleID, clears it.
                activity.isTeacher = "1".equals(activity.roleId) || "2".equals(activity.roleId) || "4".equals(activity.roleId) || "5".equals(activity.roleId);
                // The adapter may not exist yet. isTeacher is still stored and still passed to
                // SessionFacade.
                if (activity.iconAdapter != null) {
                    activity.iconAdapter.setTeacher(activity.isTeacher);
                    activity.iconAdapter.notifyDataSetChanged();
                }
                SessionFacade.setPushEnabled(activity.isTeacher);
                SessionFacade.setSchoolId(activity.roleId);
                activity.loadIndexIcons();
            } else if ("3".equals(activity.displayType)) {
                activity.refreshIconView();
            } else {
                activity.showLoadError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showLoadError();
        }
    }
}
