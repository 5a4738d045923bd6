package com.obdera.dlnet.doorman;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One call to the doorman gateway: posts the operation with the app's name, off the main thread,
 * and keeps what the answer gives in the "doorman" preferences. The gateway address is the
 * "doormanapi" setting, or the gateway the app's other doorman requests use.
 */
abstract class DoormanCall {

    static final String TAG = "Doorman";
    static final String PREFS_NAME = "doorman";

    private static final String DEFAULT_URL = "https://gateway.example/doorman/op";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String op;

    DoormanCall(String op) {
        this.op = op;
    }

    /** Sends the call; the answer goes to {@link #onAnswer(String)}, a failure is logged. */
    public void execute() {
        String url = ConfigManager.getInstance().getProperty("doormanapi");
        if (TextUtils.isEmpty(url)) {
            url = DEFAULT_URL;
        }
        FormBody body = new FormBody.Builder()
                .add("op", op)
                .add("appName", BaseVolleyApplication.appName == null ? "" : BaseVolleyApplication.appName)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.error(TAG, op + " failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                String answer = responseBody == null ? "" : responseBody.string();
                response.close();
                if (!response.isSuccessful()) {
                    Logger.error(TAG, op + " answered " + response.code());
                    return;
                }
                onAnswer(answer);
            }
        });
    }

    /** Handles the gateway's answer to this call. */
    abstract void onAnswer(String answer);

    static SharedPreferences prefs() {
        Context context = BaseVolleyApplication.appContext;
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    static void save(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
