/*
 * Detects at startup whether vendor push channels are available, and parses intents those channels
 * deliver. init sets the static huaweiSupported and colorOsSupported flags, which parsePushIntent
 * reads, so init must run first or every intent yields an empty result. Parsing takes a JSON
 * payload from the intent data or the JMessageExtra extra and copies its fields into a
 * DataCallback. It then saves a PushMessage with isRead set to 1 to PushMessageStore.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.StringUtils;

import push.message.center.store.PushMessageStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

import push.message.model.PushMessage;

/**
 * Description: 检测厂商推送支持情况,并解析厂商通道推送的消息
 */
public class LocalImageListener {

    /**
     * Only checkHuawei sets this, and only to true, so a later init whose detection fails leaves
     * an earlier true in place.
     */
    public static boolean huaweiSupported;
    public static boolean colorOsSupported;
    public static int pushMode = 1;

    /**
     * 初始化检测
     */
    public static void init(Context context) {
        // 检测华为推送
        checkHuawei(context);
        // 检测OPPO推送
        checkColorOs(context);
    }

    /**
     * 检测华为推送
     */
    private static void checkHuawei(Context context) {
        int huaweiTag;
        // The system property is read by reflection on SystemProperties.get. An empty value
        // returns early, and a missing class or method or a non-numeric value is caught; both
        // leave the flag unchanged.
        try {
            Class<?> clsSys = Class.forName("android.os.SystemProperties");
            Method method;
            method = clsSys.getDeclaredMethod("get", String.class);
            String type = (String) method.invoke(clsSys, "ro.build.hw_emui_api_level");
            if (StringUtils.isEmpty(type)) {
                return;
            }
            huaweiTag = Integer.parseInt(type);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo huaweiInfo;
        // Starts at 0, so a null PackageInfo fails the version minimum below.
        int huaweiVersionCode = 0;
        try {
            huaweiInfo = pm.getPackageInfo("com.huawei.hwid", 0);
            if (huaweiInfo != null) {
                huaweiVersionCode = huaweiInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not installed, the method returns without setting the flag.
            e.printStackTrace();
            return;
        }
        // Both the property value and the package versionCode must reach their minimums; for
        // example, a property value of 9 fails whatever the version.
        if (huaweiTag >= 10 && huaweiVersionCode >= 20401300) {
            huaweiSupported = true;
        }
    }

    /**
     * 检测OPPO推送
     */
    private static void checkColorOs(Context context) {
        // Overwritten on every call, unlike huaweiSupported, so it reflects the latest check.
        colorOsSupported = com.coloros.mcssdk.a_2.a(context);
    }

    /**
     * 获取保存的uusid
     */
    public static String getUusid() {
        // Reads from the shared session preferences and returns an empty string when nothing is
        // saved.
        return SessionPrefs.getInstance().prefs.getString("uusid", "");
    }

    public static DataCallback parsePushIntent(Intent intent) {
        DataCallback pushData = new DataCallback();
        // A null intent yields an empty DataCallback with valid false, not null.
        if (intent == null) {
            return pushData;
        }

            //厂商推送的消息
            if (huaweiSupported || colorOsSupported) {//用来区分厂商推送
                // When neither flag is set, nothing is parsed. The data URI string is preferred,
                // and the extra is read only when there is no data.
                String data = null;
                if (intent.getData() != null) {
                    data = intent.getData().toString();
                }
                if (TextUtils.isEmpty(data) && intent.getExtras() != null) {
                    data = intent.getExtras().getString("JMessageExtra");
                }
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject json = new JSONObject(data);
                        // 获取传输内容
                        if (TextUtils.isEmpty(json.optString("msg_id"))) {
                            // Without msg_id the payload is ignored and nothing is stored.
                            return pushData;
                        }
                        pushData.setMsgId(json.optString("msg_id"));
                        pushData.setTitle(json.optString("n_title"));
                        pushData.setContent(json.optString("n_content"));
                        String extras = json.optString("n_extras");
                        // A missing n_extras gives an empty string here, and new JSONObject
                        // throws; the catch then sets valid to false after msg_id, title and
                        // content are already set.
                        JSONObject extraData = new JSONObject(extras);
                        String dataText = extraData.optString("data");
                        pushData.setData(dataText);
                        if (!TextUtils.isEmpty(pushData.getData())) {
                            // valid becomes true only for a non-empty data string, and the catch
                            // resets it to false if a later parse fails.
                            pushData.setValid(true);
                        }
                        pushData.setAction(extraData.optString("action"));
                        // The data string must itself be a JSON object. For example, data "abc"
                        // first sets valid true, then throws here, so nothing is saved and valid
                        // ends false.
                        JSONObject dataData = new JSONObject(dataText);
                        PushMessage pushMessage = new PushMessage();
                        pushMessage.setPushContent(json.optString("n_content"));
                        pushMessage.setAction(extraData.optString("action"));
                        pushMessage.setPushTitle(dataData.optString("pushTitle"));
                        pushMessage.setPushID(dataData.optString("pushID"));
                        pushMessage.setPushDate(dataData.optString("pushDate"));
                        pushMessage.setMsg(dataData.optString("msg"));
                        pushMessage.setPushCategory(dataData.optString("pushCategory"));
                        pushMessage.setCategoryName(dataData.optString("pushCategoryName"));
                        pushMessage.setPushStyle(dataData.optString("pushStyle"));
                        pushMessage.setPublisher(dataData.optString("publisher"));
                        pushMessage.setIsRead(1);
                        // The save runs only after every parse succeeds; the DataCallback is
                        // returned whether or not it runs.
                        PushMessageStore.save(pushMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pushData.setValid(false);
                    }
                }
            }
        return pushData;
    }
}
