package com.obdera.dlnet.doorman;

import android.text.TextUtils;

import com.obdera.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the gateway's public key (the answer's "publicKey", or its "result") and keeps it
 * under "public_key".
 */
public class PublicKeyRequest extends DoormanCall {

    public PublicKeyRequest() {
        super("publicKey");
    }

    @Override
    void onAnswer(String answer) {
        try {
            JSONObject json = new JSONObject(answer);
            String key = json.optString("publicKey");
            if (TextUtils.isEmpty(key)) {
                key = json.optString("result");
            }
            if (!TextUtils.isEmpty(key)) {
                save("public_key", key);
            }
        } catch (JSONException e) {
            Logger.error(TAG, "public key answer unreadable: " + e);
        }
    }
}
