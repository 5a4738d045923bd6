/*
 * Copies the update fields from the top-level response object; optString gives an empty string for
 * any missing key, so no field is left null by an absent key.
 */
package com.obdera.startup.update;

import org.json.JSONObject;

public class UpdateInfoParser {

    public static UpdateInfo parseUpdateInfo(JSONObject jsonObject) {
        UpdateInfo info = new UpdateInfo();
        info.setDownloadPath(jsonObject.optString("Downloadpath"));
        info.setUpdateType(jsonObject.optString("update"));
        info.setInfo(jsonObject.optString("info"));
        info.setVerCode(jsonObject.optString("vercode"));
        info.setVerName(jsonObject.optString("vername"));
        info.setIgnoreDay(jsonObject.optString("ignoreday"));
        return info;
    }
}
