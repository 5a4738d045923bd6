package com.obdera.dlnet.doorman;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the app with the doorman gateway at start; the gateway's answer (its settings for
 * this app) is kept under "init".
 */
public class DoormanInitRequest extends DoormanCall {

    public DoormanInitRequest() {
        super("init");
    }

    @Override
    void onAnswer(String answer) {
        try {
            JSONObject json = new JSONObject(answer);
            Object result = json.opt("result");
            save("init", result == null ? answer : result.toString());
        } catch (JSONException e) {
            save("init", answer);
        }
    }
}
