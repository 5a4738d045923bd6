package com.obdera.dlnet.doorman;

import com.obdera.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the doorman gateway for its time (the answer's "serviceTime", or its "result", in
 * milliseconds) and keeps how far it is from this device's clock under "time_offset".
 */
public class DoorManController {

    public void requestServiceTime() {
        new ServiceTimeCall().execute();
    }

    private static class ServiceTimeCall extends DoormanCall {

        ServiceTimeCall() {
            super("serviceTime");
        }

        @Override
        void onAnswer(String answer) {
            try {
                JSONObject json = new JSONObject(answer);
                long serviceTime = json.optLong("serviceTime", json.optLong("result", 0L));
                if (serviceTime > 0) {
                    save("time_offset", String.valueOf(serviceTime - System.currentTimeMillis()));
                }
            } catch (JSONException e) {
                Logger.error(TAG, "service time answer unreadable: " + e);
            }
        }
    }
}
