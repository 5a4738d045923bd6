package app.common.stats.message;

import com.google.gson.Gson;

import e.e.runinfo.AppRunInfo;

/**
 * Turns the app-run record (device, network, version, channel, location) into the JSON text the
 * statistics upload sends.
 */
public class MessageBuilder {

    public static String build(AppRunInfo runInfo) {
        return runInfo == null ? "{}" : new Gson().toJson(runInfo);
    }
}
