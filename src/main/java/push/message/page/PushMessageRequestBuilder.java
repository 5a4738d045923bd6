/*
 * Builds the GET URL for a PushMessagePage request. buildUrl joins a base address and a path taken
 * from the loaded properties, then appends the parameter map from buildParams. buildParams reads
 * the caller's values from the page's map, adds version, time and platform fields, and signs each
 * request with an MD5 pkey over a page-specific concatenation. Callers fill the page map through
 * addParam first; any key they leave out comes through as null.
 */
package push.message.page;

import android.text.TextUtils;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PushMessageRequestBuilder extends BaseProperties {

    public Map<String, String> buildParams(RequestType pushType)
    {
        // Any RequestType that is not a PushMessagePage throws ClassCastException here.
        PushMessagePage page = (PushMessagePage) pushType;
        Map<String,String> map = new HashMap<String,String>();

        String version = AppInfoUtils.getVersionName(BaseApplication.appContext);	//版本字符串
        // Taken once, so the same time appears both inside the pkey digest and as the time
        // parameter.
        String time = DateUtil.format(new Date());	//当前系统时间
        String pkey = "" ;	//md5加密后的字符串
        String appKey = props.getProperty("appkey");

        String from_row=(String) page.getMap().get("from_row");
        String end_row=(String) page.getMap().get("end_row");
        String tokey = SessionPrefs.getInstance().getTokenNew();
        String longTokey = SessionPrefs.getInstance().getLongtimeNew();
        String uid = (String) page.getMap().get("uid");
        String pushID = (String) page.getMap().get("push_id");

        switch (page)
        {
            case MESSAGE_LIST:
                // The digest covers the concatenation in exactly this order, and its "1" matches
                // the platformSource sent below; a null uid or missing appkey enters the digest as
                // the text null.
                pkey = Md5Util.md5Utf8(uid + appKey + "1" + version + time + "YOUR_PUSH_KEY");
                map.put("pkey", pkey);
                map.put("userID", uid);
                if(!TextUtils.isEmpty(pushID)){
                    map.put("pushID", pushID);
                }
                // String.valueOf turns an absent from_row or end_row into the text null rather
                // than leaving the key out.
                map.put("fromRow", String.valueOf(from_row));
                map.put("toRow", String.valueOf(end_row));
                map.put("appKey", appKey);
                map.put("time", time);
                map.put("platformSource", "1");
                map.put("version", version);
                break;
            case MESSAGE_DETAIL:
                //pkey = md5([pushID+platformSource+version+time+keystr])
                pkey = Md5Util.md5Utf8(pushID+"1" + version + time + "YOUR_PUSH_KEY");
                map.put("pkey", pkey);
                map.put("time", time);
                map.put("platformSource", "1");
                map.put("version", version);
                if(!TextUtils.isEmpty(pushID)){
                    map.put("pushID", pushID);
                }
                break;
            case NEW_MESSAGE_LIST://消息列表
                String categoryID=(String)page.getMap().get("categoryID");
                // Unlike MESSAGE_LIST, this digest adds the site code, the category and the row
                // bounds, and it ends with the session token and the PERSONAL_KEY property,
                // neither of which is sent as a parameter.
                pkey = Md5Util.md5Utf8(SiteCodeResolver.getSiteCode() + uid + categoryID+from_row + end_row+ "1" + version+time+tokey+props.getProperty("PERSONAL_KEY"));
                map.put("categoryID", categoryID);
                map.put("fromNum", from_row);
                map.put("ltime", longTokey);
                map.put("pkey", pkey);
                map.put("platformSource", "1");
                map.put("siteID", SiteCodeResolver.getSiteCode());
                map.put("time", time);
                map.put("toNum", end_row);
                map.put("userID", uid);
                map.put("version", version);
                String lastTime=(String) page.getMap().get("operatorTime");
                if(!TextUtils.isEmpty(lastTime)){
                    map.put("operatorTime", lastTime);
                }
                break;
        }
        return map;
    }

    public String buildUrl(RequestType pushMessageType)
    {
        PushMessagePage page = (PushMessagePage) pushMessageType;
        String url = "";

        String jpushapi = props.getProperty("jpushapi");

        switch (page)
        {
            case MESSAGE_LIST:
                url = jpushapi+ props.getProperty("JPUSH_MESSAGE_LIST");
                break;
            case MESSAGE_DETAIL:
                url = jpushapi+ props.getProperty("JPUSH_MESSAGE_DETAIL");
                break;
            case NEW_MESSAGE_LIST:
                url = jpushapi+ props.getProperty("NEW_MESSAGE_LIST");
                break;
        }
        // Each call rebuilds the parameters, so time and pkey change on every call.
        return StringUtils.appendParams(url, buildParams(page));
    }

}
