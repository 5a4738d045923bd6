/*
 * Builds the request URLs and signed parameter maps for course calls, keyed by the RequestType
 * constants. buildUrl picks a base address and a path from the inherited props, then calls
 * buildParams and appends its map as a query string. buildBaseUrl returns only the address for
 * four types, with no query. buildParams reads the caller's values from the constant's own map,
 * adds fixed fields, computes an MD5 pkey over a concatenation whose order depends on the type,
 * and writes the common fields last. Each enum constant holds a single map, so what buildParams
 * puts there stays for the next call of the same type.
 */
package com.obdera.accmobile.course.request;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.datamanager.identity.UuidGenerator;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.Map;
import java.util.Random;

public class CourseRequest extends BaseProperties {
    /**
     * A type outside the switch keeps an empty base, but the query from buildParams is still
     * appended to it. The cast throws ClassCastException if the given type is not this package's
     * RequestType.
     */
    public String buildUrl(com.obdera.framework.config.RequestType type) {
        String url = "";
        RequestType requestType = (RequestType) type;
        switch (requestType) {
            case GET_NODE:
                url = props.getProperty("courseapi") + props.getProperty("COURSE_NOTE_INTERFACE");
                break;
            case GETVIDEOPOINT:
                url = props.getProperty("courseapi") + props.getProperty("GET_VIDEOPOINT_INTERFACE");
                break;
            case ZIYUAN:
                url = props.getProperty("courseapi") + props.getProperty("GET_MATERIA_LLIST");
                break;
            case SHIXUN:
                url = props.getProperty("courseapi") + props.getProperty("GET_TRAINQUESTION");
                break;
            case SAVEWZW:
                url = props.getProperty("courseapi") + props.getProperty("SAVEQUESTIONANWSER");
                break;
            case SHIXUN_FORVIDEO:
                url = props.getProperty("courseapi") + props.getProperty("GET_VIDEOTRAINQUESTION");
                break;
            case ZIYUAN_FORVIDEO:
                url = props.getProperty("courseapi") + props.getProperty("GET_VIDEOMATERIAL");
                break;
            case LONGTIME:
                url = props.getProperty("courseapi") + props.getProperty("GET_TOKEN_API");
                break;
            case EVALUATE_TEACHER:
                url = props.getProperty("courseapi") + props.getProperty("EVALUATE_TEACHER");
                break;
            case M3U8:
                // M3U8 and SERVICE_LIST use a fixed path instead of a property, and
                // POINT_TIME_LIST uses the examapi base instead of courseapi.
                url = props.getProperty("courseapi") + "/mapi/versionm/classroom/course/getVideoPathForHls";
                break;
            case POINT_TIME_LIST:
                url = props.getProperty("examapi") + "/mapi/classroom/versionm/cware/getPointTestStartTime";
                break;
            case COURSE_HANDOUT_DOWNLOAD:
                url = props.getProperty("courseapi") + props.get("COURSE_HANDOUT_DOWNLOAD");
                break;
            case COURSE_GET_HANDOUT_DOWANLOAD_URL:
                url = props.getProperty("courseapi") + props.get("COURSE_GET_HANDOUT_DOWANLOAD_URL");
                break;
            case SERVICE_LIST:
                url = props.getProperty("courseapi") + "/mapi/versionm/classroom/course/getVideoHlsServers";
                break;
            default:
                break;
        }
        // Building the params here recomputes time and pkey, so each URL built carries a new
        // signature.
        url = StringUtils.appendQuery(url, buildParams(type));
        Logger.debug("PlayerUrlFactory", requestType.name() + " COURSEURL = " + url);
        return url;
    }

    /**
     * Returns the bare address, with no query string, for the note upload, note delete and record
     * upload types. Every other type gives an empty string.
     */
    public String buildBaseUrl(com.obdera.framework.config.RequestType type) {
        String url = "";
        RequestType requestType = (RequestType) type;
        switch (requestType) {
            case INSERT_NOTE:
                url = props.getProperty("courseapi") + props.getProperty("COURSE_NOTE_UPLOAD_INTERFACE");
                break;
            case DELETE_NOTE:
                url = props.getProperty("courseapi") + props.getProperty("COURSE_NOTE_DELETE_INTERFACE");
                break;
            case UPLOAD_RECORD:
                url = props.getProperty("courseapi") + props.getProperty("UPLOAD_RECORD");
            	break;
            case UPLOAD_RECORD_MORE:
                url = props.getProperty("courseapi") + props.getProperty("UPLOAD_RECORD_MORE");
            	break;
            default:
                return "";
        }
        return url;
    }

    /**
     * Mutates and returns the constant's own map when addParam has filled it. If nothing was
     * added, getMap gives a new empty map, so the caller-value reads below return null. Each case
     * sends a set of fields and also hashes them in a fixed order into pkey, so a change to the
     * order or to a value on only one side makes the digest disagree with the sent fields.
     */
    public Map<String, String> buildParams(com.obdera.framework.config.RequestType type) {
        RequestType param = (RequestType) type;
        Map<String, String> parMap = param.getMap();
        String pkey = "";
        String userID = SessionFacade.getOrgName();
        // The same time string is hashed into pkey and sent as the time field, so the two agree
        // within one call.
        String time = DateUtil.formatDateTime(new Date());
        String ltime = AppPreferences.getInstance().getLtime();
        String PLATFORM_FLAG_VALUE = "1";
        AppInfoUtils.getDeviceCode(BaseApplication.context);
        String version = AppInfoUtils.getVersionName(BaseApplication.context);
        String share = AppPreferences.getInstance().getShareChannel();
        String PERSONAL_KEY3 = props.getProperty("PERSONAL_KEY3");
        SessionFacade.getSessionToken();
        String cwareID = (String)param.getMap().get("cwareID");
        // Put before the switch so no case has to repeat it; any appFlag value the caller set is
        // overwritten.
        parMap.put("appFlag", "1");
        switch (param) {
            case GET_NODE: {
                String videoID = (String)param.getMap().get("videoID");
                // Worked order: userID "u", cwareID "c" and videoID "v" give the MD5 of "ucv1"
                // followed by time, version, PERSONAL_KEY3 and share. String concatenation turns a
                // missing value into the text null in the digest, while the map stores the null
                // itself.
                pkey = Md5Util.md5Utf8(userID + cwareID + videoID
                        + "1" + time + version + props.getProperty("PERSONAL_KEY3")+ share);//userID+cwareID+videoID+platformSource+time+version+PERSONAL_KEY3+share
                parMap.put("userID", userID);
                parMap.put("nodeID", "");
                parMap.put("cwareID", cwareID);
                parMap.put("videoID", videoID);
                break;
            }
            case INSERT_NOTE: {
                String nodeID = (String)param.getMap().get("nodeID");
                String videoID = (String)param.getMap().get("videoID");
                String nodeContent = (String)param.getMap().get("nodeContent");
                // The note title is a fixed literal that is both hashed and sent. videoID is sent
                // URL-encoded but hashed raw.
                pkey = Md5Util.md5Utf8(userID+cwareID+videoID+nodeID+"笔记"+nodeContent+"1"+time+version+props.getProperty("PERSONAL_KEY3")+share);//userID+cwareID+videoID+nodeID+nodeTitle+nodeContent+platformSource+time+version+PERSONAL_KEY3+share
                parMap.put("userID",userID);
                parMap.put("nodeID",nodeID);
                parMap.put("cwareID",cwareID);
                parMap.put("videoID", StringUtils.encodeValue(videoID));
                parMap.put("nodeTitle","笔记");
                parMap.put("nodeContent",nodeContent);
                break;
            }
            case DELETE_NOTE: {
                String nodeID = (String)param.getMap().get("nodeID");
                String videoID = (String)param.getMap().get("videoID");
                pkey = Md5Util.md5Utf8(userID+cwareID+videoID+nodeID+"1"+time+version+props.getProperty("PERSONAL_KEY3")+share);//userID+cwareID+videoID+nodeID+platformSource+time+version+PERSONAL_KEY3+share
                parMap.put("userID",userID);
                parMap.put("nodeID",nodeID);
                parMap.put("cwareID",cwareID);
                parMap.put("videoID",videoID);
                break;
            }
            case GETVIDEOPOINT: {
                String cwID = (String)param.getMap().get("cwID");
                String getType = "1";
                // getType is "2" on first launch and "1" otherwise, and the chosen value is both
                // hashed and sent.
                if(SessionFacade.isFirstLaunch()) {
                    getType="2";
                }
                // Here the platform flag follows cwID and share comes before the key, unlike in
                // the note cases. The user grade value is what goes out as username.
                pkey = Md5Util.md5Utf8(getType + SessionFacade.getUserGrade() + cwID + PLATFORM_FLAG_VALUE + version + time + share + PERSONAL_KEY3); //getType+username+cwID+platformSource+version+time+share+PERSONAL_KEY3
                parMap.put("cwID", cwID);
                parMap.put("freeOpenVersion", "");
                parMap.put("getType", getType);
                parMap.put("innerCwareID", "");
                parMap.put("username", SessionFacade.getUserGrade());
                parMap.put("cdn", "1");
                parMap.put("videoType", "0");
                break;
            }
            case SAVEWZW: {
                String questionID = (String)param.getMap().get("questionID");
                pkey = Md5Util.md5Utf8(userID + questionID + PLATFORM_FLAG_VALUE+ version + time + props.getProperty("PERSONAL_KEY3")+share);//userID+questionID+platformSource+version+time+PERSONAL_KEY3+share
                parMap.put("userID", userID);
                parMap.put("questionID", questionID);
                break;
            }
            case ZIYUAN: {
                pkey = Md5Util.md5Utf8(cwareID + PLATFORM_FLAG_VALUE + version + time + share + PERSONAL_KEY3); //cwareID+platformSource+version+time+share+PERSONAL_KEY3
                parMap.put("cwareID", cwareID);
                break;
            }
            case SHIXUN: {
                String cwID = (String)param.getMap().get("cwID");
                pkey = Md5Util.md5Utf8(cwID + PLATFORM_FLAG_VALUE+version+time+share+PERSONAL_KEY3);//cwID+platformSource+version+time+share+PERSONAL_KEY3
                parMap.put("cwID", cwID);
                parMap.put("flag","1");
                break;
            }
            case SHIXUN_FORVIDEO: {
                String cwID = (String)param.getMap().get("cwID");
                String videoID = (String)param.getMap().get("videoID");
                String videoTime = (String)param.getMap().get("videoTime");
                pkey = Md5Util.md5Utf8(cwID + videoID + videoTime +PLATFORM_FLAG_VALUE+version+time+share+PERSONAL_KEY3);//cwID+videoID+videoTime+platformSource+version+time+share+PERSONAL_KEY3
                parMap.put("cwID",cwID);
                parMap.put("videoID",videoID);
                parMap.put("videoTime",videoTime);
                break;
            }
            case ZIYUAN_FORVIDEO: {
                String videoID = (String)param.getMap().get("videoID");
                String videoTime = (String)param.getMap().get("videoTime");
                pkey = Md5Util.md5Utf8(cwareID + videoID + videoTime + PLATFORM_FLAG_VALUE + version + time + share + PERSONAL_KEY3); //cwareID+videoID+videoTime+platformSource+version+time+share+PERSONAL_KEY3
                parMap.put("cwareID", cwareID);
                parMap.put("videoID", videoID);
                parMap.put("videoTime",videoTime);
                break;
            }
            case LONGTIME: {
                String deviceCode = AppInfoUtils.getDeviceCode(BaseApplication.context);
                // Signed with SSO_PRIVATE_KEY from ConfigManager and the device code instead of
                // PERSONAL_KEY3. No fields are added beyond the common ones.
                pkey=Md5Util.md5Utf8(PLATFORM_FLAG_VALUE + version + time + ConfigManager.getInstance().getProperties().getProperty("SSO_PRIVATE_KEY") + deviceCode);//platformSource+version+time+SSO_PRIVATE_KEY+deviceCode
                break;
            }
            case EVALUATE_TEACHER: {
                String coursewareID = (String)param.getMap().get("coursewareID");
                pkey = Md5Util.md5Utf8(coursewareID + time + props.getProperty("PERSONAL_KEY3"));
                // Prefixing "" turns a null coursewareID into the text null in the map, which
                // matches what the digest concatenation produced.
                parMap.put("coursewareID", "" + coursewareID);
                break;
            }
            case M3U8: {
                String cwareID0 = (String)param.getMap().get("cwareID");
                String videoID = (String)param.getMap().get("videoID");
                String userID0 = SessionFacade.getOrgName();
                String effectType = (String)param.getMap().get("effectType");
                // The digest leaves out time, version and share even though they are still sent.
                // speedNum is the fixed "1.0", both hashed and sent.
                pkey = Md5Util.md5Utf8(cwareID0 + videoID + effectType + "1.0" + userID0 + props.getProperty("PERSONAL_KEY3"));//cwareID+videoID+effectType+speedNum+userID+PERSONAL_KEY3

                parMap.put("cwareID", cwareID0);
                parMap.put("effectType", effectType);
                parMap.put("speedNum", "1.0");
                parMap.put("status", "1");
                parMap.put("type", "1");
                parMap.put("userID",userID0);
                parMap.put("videoID", videoID);
                break;
            }
            case POINT_TIME_LIST:
                // cwareID and videoID are read from the map the caller filled; they are not put
                // again here.
                pkey=Md5Util.md5Utf8(parMap.get("cwareID") + parMap.get("videoID") + PLATFORM_FLAG_VALUE + version + time + props.getProperty("PERSONAL_KEY3") + share);//cwareID+videoID+platformSource+version+time+PERSONAL_KEY3+share
                // Added after pkey, so the random value is not part of the signature and only
                // makes each URL differ.
                parMap.put("random",String.valueOf(new Random().nextLong()));
                break;
            case COURSE_HANDOUT_DOWNLOAD:
                // Here the key comes before share and time, an order different from the other
                // cases.
                pkey = Md5Util.md5Utf8(parMap.get("cwareID") + PLATFORM_FLAG_VALUE + version + PERSONAL_KEY3 + share + time);
                break;
            case COURSE_GET_HANDOUT_DOWANLOAD_URL:
                pkey = Md5Util.md5Utf8(parMap.get("SmallListID") + PLATFORM_FLAG_VALUE + version + PERSONAL_KEY3 + share + time);
                break;
            case SERVICE_LIST:
                pkey = Md5Util.md5Utf8(PLATFORM_FLAG_VALUE + version + time + share+PERSONAL_KEY3);
                break;
            case UPLOAD_RECORD:
                // A new guid is made on each call and is both stored and hashed. The map lives on
                // the constant, so the previous guid is replaced.
                String guid = new UuidGenerator().newUuid();
                parMap.put("guid",guid);
                // The caller supplies type through addParam. It is read from the map, which
                // already carries it into the request.
                String l=userID + PLATFORM_FLAG_VALUE + version + time  + (String) parMap.get("type")+guid+PERSONAL_KEY3+share;
            	pkey =Md5Util.md5Utf8(l);
            	parMap.put("uid",userID);
            	parMap.put("userID",userID);
            	break;
            case UPLOAD_RECORD_MORE:
                // Same as UPLOAD_RECORD, but with no guid in the digest or in the map.
                String l1=userID + PLATFORM_FLAG_VALUE + version + time  + (String) parMap.get("type")+PERSONAL_KEY3+share;
            	pkey =Md5Util.md5Utf8(l1);
            	parMap.put("uid",userID);
            	parMap.put("userID",userID);
            	break;
        }
        // Written after the switch, these common fields overwrite any same-named value that a case
        // or the caller left in the map. ltime is sent but never hashed.
        parMap.put("pkey", pkey);
        parMap.put("ltime", ltime);
        parMap.put("platformSource", PLATFORM_FLAG_VALUE);
        parMap.put("version", version);
        parMap.put("time", time);
        return parMap;
    }
}
