/*
 * Background session watchdog: a handler-driven ticker fills requestQueue with signed login and
 * warning checks, and the run loop takes each one and hands it to the application's Volley queue.
 * When the network is down, the loop charges one tick period against a stored offline allowance
 * instead. SidCheckRequest and WarningRequest parse the server replies and turn kick or warning
 * codes into app broadcasts. Callers start the thread, call setPeriod to begin ticking, optionally
 * call enableWarning, and call stopWatchDog to end both the ticker and the loop.
 */
package app.session;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.util.Xml;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;

import e.e.prefs.AppPrefs;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class WatchDogThread extends Thread {
    /**
     * Last warning query parameters; buildWarningUrl and WarningParamsTask.execute write them, and
     * buildWarningUrl reads them when it builds the URL.
     */
    Map<String, String> params;
    /**
     * Key mixed into the warning signature by buildWarningParams; enableWarning replaces it.
     */
    public String signKey = "SIGN_KEY_PLACEHOLDER";
    /**
     * Delay between ticks in milliseconds; also converted to whole minutes and deducted from the
     * offline allowance for each offline request.
     */
    long period = 120000L;//2 minutes
    /**
     * When true, requests sent while online also deduct offline time; otherwise only requests
     * taken while offline deduct it.
     */
    private boolean checkOffline = false;
    boolean warningEnabled = false;
    private Runnable tickRunnable = new WatchDogTicker(this);
    /**
     * Volatile so the worker thread sees the flag that stopWatchDog sets before it interrupts the
     * blocking take.
     */
    private volatile boolean stopped = false;
    /**
     * Unbounded hand-off between the ticker and retry tasks, which add requests, and the worker
     * loop in run, which takes them.
     */
    final BlockingQueue<Request<?>> requestQueue = new LinkedBlockingQueue<>();
    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the watchdog;
     * ticks run on that thread, not on this one, and that thread must have a Looper.
     */
    Handler handler = new Handler();
    private Properties properties = ConfigManager.getInstance().getProperties();

    public WatchDogThread() {
        loadConfig();
    }

    @Override
    public void run() {
        // On Android, higher values mean lower priority, which keeps this loop behind foreground
        // work.
        android.os.Process.setThreadPriority(10);
        while (true) {
            Request<?> request = null;
            try {
                // Blocks until a request is queued; once stopped is set, the interrupt from
                // stopWatchDog ends the loop here.
                request = requestQueue.take();
            } catch (InterruptedException e) {
                if (stopped) {
                    return;
                }
            }
            Log.i("WatchDog", "WatchDog take");
            try {
                // When offline, the request is dropped and one period is charged against the
                // allowance instead; with a period of 120000 that charge is 2 minutes.
                if (NetworkUtil.isNetworkAvailable(BaseVolleyApplication.appContext)) {
                    Log.i("WatchDog", "WatchDog run");
                    BaseVolleyApplication.getInstance().addToRequestQueue(request);
                    if (checkOffline) {
                        checkOfflineTime(period);
                    }
                } else {
                    checkOfflineTime(period);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                Log.i("WatchDog", "WatchDog exception");
            }
        }
    }

    /**
     * Starts the thread only when it is not alive, so repeated calls do nothing while it runs; the
     * exception from restarting a terminated thread is caught and printed.
     */
    @Override
    public synchronized void start() {
        try {
            if (!isAlive()) {
                super.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // deducts the elapsed minutes from the remaining offline allowance
    private void checkOfflineTime(long period) {
        try {
            // Whole minutes per period, truncated: 120000 ms gives 2, 90000 gives 1, and anything
            // under 60000 gives 0 and charges nothing.
            long l = period / 1000 / 60;
            // The allowance is in minutes and defaults to 2880 when unset. If it cannot cover this
            // period, it is zeroed and a kick broadcast is sent; otherwise, for example, 2880
            // minus 2 stores 2878.
            long offTime = SessionPrefs.getInstance().getLong("offline_use_time", 2880);
            if (offTime <= l) {
                SessionPrefs.getInstance().putLong("offline_use_time", 0);
                sendBroadcast("android.intent.action.BRAOADCAST_ACTION_KICK", "您的离线时长已用完，请联网后重新认证");
                return;
            }
            offTime -= l;
            if (offTime <= 0) {
                SessionPrefs.getInstance().putLong("offline_use_time", 0);
            } else {
                SessionPrefs.getInstance().putLong("offline_use_time", offTime);
            }
        } catch (Exception e) {
            Logger.error("WatchDog", e.toString());
        }
    }

    /**
     * Builds the login-check URL from the stored sid (empty if absent), uid, current time and mid.
     * It is signed by an MD5 over a literal key, the time, the command, the sid and the uid in
     * that order, and the key itself is not sent.
     */
    final String buildLoginCheckUrl() {
        Map<String, String> params = new HashMap<>();
        String sid = SessionPrefs.getInstance().getString("sid", "");
        String ssouid = AppPrefs.getInstance().getUid();
        String time = DateUtil.format(new Date());
        String pkey = Md5Util.md5Utf8("SIGN_KEY_PLACEHOLDER" + time + "ucChkUserLogin" + sid + ssouid);
        params.put("sid", sid);
        params.put("cmd", "ucChkUserLogin");
        params.put("ssouid", ssouid);
        params.put("selfsid", "0");
        params.put("time", time);
        params.put("pkey", pkey);
        params.put("mid", AppInfoUtils.getMid(BaseVolleyApplication.appContext));
        String url = StringUtils.buildUrl("http://portal.example/api/index.php", params);
        Log.i("WatchDog", "url=" + url);
        return url;
    }

    /**
     * These fields are static, so every loadConfig call on any instance overwrites them for all
     * instances.
     */
    private static String warningApiUrl;
    public static String warningUrl = "http://member.example/mobilewap/wap/moniexam/login/logWarning.shtm";
    private static String warningPath = "/mapi/versionm/classroom/member/getUsserWaring";

    /**
     * Derives the warning API from the configured course API base; the warning page comes from
     * USER_WARNING_URL when that property is set, or from a default path otherwise.
     */
    private void loadConfig() {
        String courseApi = this.properties.getProperty("courseapi");
        warningApiUrl = courseApi + warningPath;
        String urlstr = this.properties.getProperty("USER_WARNING_URL");
        if (StringUtils.isNotNull(urlstr)) {
            warningUrl = courseApi + urlstr;
        } else {
            warningUrl = courseApi + "/mobilewap/wap/moniexam/login/logWarning.shtm";
        }
    }

    /**
     * Sets stopped before interrupting so the worker's interrupted take returns; removing the tick
     * callbacks stops new requests from being queued.
     */
    public void stopWatchDog() {
        try {
            this.stopped = true;
            if (this.handler != null) {
                this.handler.removeCallbacks(this.tickRunnable);
            }
            interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns on warning checks for later ticks and sets the key used to sign them.
     */
    public void enableWarning(String signKey) {
        this.warningEnabled = true;
        this.signKey = signKey;
    }

    /**
     * Sends a login check straight to Volley, bypassing requestQueue and the offline accounting.
     */
    public void sendLoginCheck() {
        BaseVolleyApplication.getInstance().addToRequestQueue(new SidCheckRequest(buildLoginCheckUrl()));
    }

    /**
     * Ignores non-positive periods. Otherwise it stores the period and posts a tick 30 s later;
     * each tick then reposts itself after the current period.
     */
    public void setPeriod(long period) {
        if (period <= 0) {
            Log.i("WatchDog", "WatchDog period<=0 return ");
            return;
        }
        this.period = period;
        try {
            if (this.handler != null) {
                this.handler.postDelayed(this.tickRunnable, 30000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads config so the endpoint follows the current properties. With no stored ltime, it
     * starts a token request whose task rebuilds params later, and the URL returned here uses
     * params as they stand at this call.
     */
    public String buildWarningUrl() {
        loadConfig();
        String longtimeNew = SessionPrefs.getInstance().getLongtimeNew();
        if (longtimeNew.equals("")) {
            new WarningParamsTask(this, longtimeNew)
                    .requestToken(BaseVolleyApplication.appContext, "1");
        } else {
            this.params = buildWarningParams(longtimeNew);
        }
        String url = StringUtils.buildUrl(warningApiUrl, this.params);
        Log.i("WatchDog", "url=" + url);
        return url;
    }

    /**
     * Broadcasts the action through the application context, with the message and this package's
     * name as extras.
     */
    private void sendBroadcast(String intentkey, String message) {
        Intent broadIntent = new Intent();
        broadIntent.setAction(intentkey);
        broadIntent.putExtra("WatchDog_message", message);
        broadIntent.putExtra("pakagename", BaseVolleyApplication.appContext.getPackageName());
        BaseVolleyApplication.appContext.sendBroadcast(broadIntent);
    }

    /**
     * Signs userID, platform source, version, time, signKey and the stored token, in that order;
     * the key and token enter only the MD5 and are not sent.
     */
    Map<String, String> buildWarningParams(String ltime) {
        Map<String, String> paramsval = new HashMap<>();
        String userID = AppPrefs.getInstance().getUid();
        String time = DateUtil.format(new Date());
        String platformSource;
        try {
            // The platform source is the last character of platformCode, so "xy3" gives "3"; a
            // null or empty code throws and falls back to "1".
            platformSource = BaseVolleyApplication.platformCode.substring(BaseVolleyApplication.platformCode.length() - 1);
        } catch (Exception e) {
            Logger.error("WatchDog", e.toString());
            platformSource = "1";
        }
        String version = AppInfoUtils.getVersionName(BaseVolleyApplication.appContext);
        String pkey = Md5Util.md5Utf8(userID + platformSource + version + time + this.signKey + SessionPrefs.getInstance().getTokenNew());
        paramsval.put("ltime", ltime);
        paramsval.put("userID", userID);
        paramsval.put("platformSource", platformSource);
        paramsval.put("version", version);
        paramsval.put("time", time);
        paramsval.put("pkey", pkey);
        return paramsval;
    }

    /**
     * Login-check GET request (Volley method 0) with no error listener; its reply is reduced to
     * the text of a code element.
     */
    class SidCheckRequest extends Request<String> {

        public SidCheckRequest(String url) {
            super(0, url, null);
        }

        /**
         * Walks every element, so the last code element, matched case-insensitively, wins; parse
         * errors are caught here and return whatever was read so far, or "" if nothing.
         */
        private String parseCode(InputStream in) {
            String code = "";
            try {
                XmlPullParser pull = Xml.newPullParser();
                try {
                    pull.setInput(in, "UTF-8");
                    int eventCode = pull.getEventType();
                    while (eventCode != XmlPullParser.END_DOCUMENT) {
                        switch (eventCode) {
                            case XmlPullParser.START_TAG:
                                if (pull.getName().equalsIgnoreCase("code")) {
                                    code = pull.nextText();
                                }
                                break;
                        }
                        eventCode = pull.next();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            Log.i("WatchDog", "code=" + code);
            return code;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String code;
            try {
                code = parseCode(new ByteArrayInputStream(response.data));
            } catch (Exception e2) {
                e2.printStackTrace();
                return Response.error(new ParseError());
            }
            return Response.success(code, HttpHeaderParser.parseCacheHeaders(response));
        }

        /**
         * Codes -7 and -19 each send a kick broadcast with a different message; any other code,
         * including the empty one from a failed parse, does nothing.
         */
        @Override
        protected void deliverResponse(String response) {
            if ("-7".equals(response)) {
                Log.i("WatchDog", "WatchDog sendBroadcast");
                sendBroadcast("android.intent.action.BRAOADCAST_ACTION_KICK", "您的账号已在其它终端登录，当前终端即将下线。");
            } else if ("-19".equals(response)) {
                sendBroadcast("android.intent.action.BRAOADCAST_ACTION_KICK", "SIDOVERTIME");
            }
        }
    }

    /**
     * Warning-check GET request whose JSON reply is reduced to its code, msg and flag strings.
     */
    class WarningRequest extends Request<ContentValues> {

        /**
         * Exposes the enclosing watchdog so RetryWarningTask can queue a replacement request on
         * it.
         */
        final WatchDogThread outer = WatchDogThread.this;

        public WarningRequest(String url) {
            super(0, url, null);
        }

        /**
         * Code 2 sends a warning broadcast with an empty message. Code 1 sends a warning carrying
         * "flag" when flag is 1, and otherwise a kick carrying msg, which may be null. Code 101
         * requests a token and, through RetryWarningTask, a fresh warning request; other codes are
         * ignored.
         */
        @Override
        protected void deliverResponse(ContentValues contentValues) {
            if (contentValues != null) {
                try {
                    String code = contentValues.getAsString("code");
                    if ("2".equalsIgnoreCase(code)) {
                        sendBroadcast("android.intent.action.BRAOADCAST_ACTION_WARNING", "");
                    } else if ("1".equalsIgnoreCase(code)) {
                        String flag = contentValues.getAsString("flag");
                        String msg = contentValues.getAsString("msg");
                        if (flag != null && flag.equalsIgnoreCase("1")) {
                            sendBroadcast("android.intent.action.BRAOADCAST_ACTION_WARNING", "flag");
                        } else {
                            sendBroadcast("android.intent.action.BRAOADCAST_ACTION_KICK", msg);
                        }
                    } else if ("101".equals(code)) {
                        new RetryWarningTask(this)
                                .requestToken(BaseVolleyApplication.appContext, "1");
                    }
                } catch (Exception e) {
                    Logger.error("WatchDog", e.toString());
                }
            }
        }

        @Override
        protected Response<ContentValues> parseNetworkResponse(NetworkResponse response) {
            ContentValues contentValues;
            try {
                // Decodes the body with the charset named in the response headers before parsing
                // the JSON.
                String jsonValue = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                Logger.debug("WatchDog", "UsserWaringRequest" + jsonValue);
                contentValues = parseWarningJson(jsonValue);
            } catch (Exception e2) {
                e2.printStackTrace();
                return Response.error(new ParseError());
            }
            return Response.success(contentValues, HttpHeaderParser.parseCacheHeaders(response));
        }

        /**
         * Copies only the keys that are present; malformed JSON is caught and yields an empty set,
         * so deliverResponse finds no code and does nothing.
         */
        private ContentValues parseWarningJson(String jsonValue) {
            ContentValues contentValues = new ContentValues();
            try {
                JSONObject jsonObject = new JSONObject(jsonValue);
                if (jsonObject.has("code")) {
                    contentValues.put("code", jsonObject.getString("code"));
                }
                if (jsonObject.has("msg")) {
                    contentValues.put("msg", jsonObject.getString("msg"));
                }
                if (jsonObject.has("flag")) {
                    contentValues.put("flag", jsonObject.getString("flag"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("WatchDog", "code=");
            return contentValues;
        }

        private void sendBroadcast(String intentkey, String message) {
            Intent broadIntent = new Intent();
            broadIntent.setAction(intentkey);
            broadIntent.putExtra("WatchDog_message", message);
            broadIntent.putExtra("pakagename", BaseVolleyApplication.appContext.getPackageName());
            BaseVolleyApplication.appContext.sendBroadcast(broadIntent);
        }
    }
}
