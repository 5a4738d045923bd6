/*
 * Turns the extras Bundle delivered with a push into a PushMessage. Title and content come from
 * the bundle first, and each falls back to a second key when empty. The JSON extra is then parsed,
 * and its nested data object fills the remaining fields, overriding the push id and, when
 * non-empty, the title. Any JSON failure stops the filling early but still returns the partly
 * built model.
 */
package push.message.bundle;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import push.message.model.PushMessage;

public class PushMessageFactory {

    public static PushMessage fromBundle(Bundle bundle) {

        PushMessage model = new PushMessage();
        model.setIsRead(0);
        String pushId = bundle.getString("cn.jpush.android.MSG_ID");
        String title = bundle.getString("cn.jpush.android.TITLE");
        model.setPushTitle(TextUtils.isEmpty(title) ? bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE") : title);
        String content = bundle
                .getString("cn.jpush.android.MESSAGE");
        model.setPushContent(TextUtils.isEmpty(content) ? bundle
                .getString("cn.jpush.android.ALERT") : content);
        model.setPushID(pushId);
        String extraJson = bundle
                .getString("cn.jpush.android.EXTRA");
        Log.i("test", "extraJson="+extraJson);
        JSONObject jsonObjectExtra;
        try {
            // A null extra becomes "", which JSONObject rejects with JSONException, so the catch
            // returns a model holding only the bundle fields.
            jsonObjectExtra = new JSONObject(extraJson == null ? "" : extraJson);
            String action = jsonObjectExtra.optString("action","");
            if (action != null) {
                model.setAction(action);
            }
            else {
                model.setAction("command_action_short");
            }
            // optString also gives a nested object's text form, so data parses whether it is a
            // string or an object; if data is absent, the empty string throws after only action
            // has been set.
            String data = jsonObjectExtra.optString("data");
            JSONObject jsonObData = new JSONObject(data);
            model.setUrl(jsonObData.optString("url",""));
            // Replaces the bundle's MSG_ID value, with "" when data has no pushID.
            model.setPushID(jsonObData.optString("pushID",""));
            model.setPushDate(jsonObData.optString("pushDate",""));
            model.setPushCategory(jsonObData.optString("pushCategory",""));
            model.setCategoryName(jsonObData.optString("categoryName",""));
            model.setPushStyle(jsonObData.optString("pushStyle",""));
            model.setPublisher(jsonObData.optString("publisher",""));
            model.setMsg(jsonObData.optString("msg",""));
            model.setMessageID(jsonObData.optString("messageID",""));
            model.setType(jsonObData.optString("type",""));
            model.setQuestionID(jsonObData.optString("questionID",""));
            String tit =jsonObData.optString("pushTitle","");
            if (!TextUtils.isEmpty(tit)) {
                model.setPushTitle(tit);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return model;
    }

}
