package lib.base.startup.params;

import com.obdera.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import e.e.runinfo.AppRunInfo;

/**
 * Writes the phone and app facts sent at start (user, package, channel, model, device type,
 * network, version, location, screen) as one JSON object.
 */
public class PhoneParamsBuilder {

    public static String build(AppRunInfo info) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", info.getUserId());
            json.put("packageName", info.getPackageName());
            json.put("channel", info.getChannel());
            json.put("model", info.getModel());
            json.put("deviceType", info.getDeviceType());
            json.put("network", info.getNetwork());
            json.put("appVersion", info.getAppVersion());
            json.put("location", info.getLocation());
            json.put("screen", info.getScreen());
        } catch (JSONException e) {
            Logger.error("PhoneParamsBuilder", e.toString());
        }
        return json.toString();
    }
}
