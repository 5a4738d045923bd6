/*
 * Builds form maps for the free-live and video endpoints and sends each one through the inherited
 * request method. The caller's observer is then subscribed to the stream that request returns.
 * Every method follows the same steps: it parses the user id string to an Integer when it can, and
 * otherwise sends it unchanged. It turns the other ids into strings, then wraps the map in a
 * RequestParams together with an integer that differs per method, an empty string and an endpoint
 * path. One shared instance comes from the holder class.
 */
package com.obdera.accmobile.live.api;

import com.obdera.accmobile.app.net.doorman.DoormanRequestService;
import com.obdera.accmobile.app.net.doorman.RequestParams;

import io.reactivex.Observer;

import java.util.WeakHashMap;

public class LiveApi extends DoormanRequestService {

    private LiveApi() {
    }

    /**
     * 获取单例
     */
    public static LiveApi getInstance() {
        return ApiInstanceHolder.INSTANCE;
    }

    /**
     * @描述 静态内部类创建单例模式
     */
    private static class ApiInstanceHolder {
        /**
         * The JVM runs this initializer once, the first time getInstance reaches the holder class,
         * so the instance is created lazily without explicit locking.
         */
        private static final LiveApi INSTANCE = new LiveApi();
    }


    /**
     * 获取免费直播详情
     *
     * @param uId
     * @param zbId
     * @param tObserver
     */
    public void getRoomDetail(String uId, int zbId, Observer<String> tObserver) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        try {
            // A numeric id is sent as an Integer, e.g. "1024" becomes 1024. A non-numeric or null
            // id makes parseInt throw NumberFormatException, and the catch then stores the raw
            // string, or null.
            map.put("uid", Integer.parseInt(uId));
        } catch (Exception e) {
            map.put("uid", uId);
        }
        // zbId is sent as text, e.g. 37 becomes "37", unlike uid, which is sent as a number when
        // it parses.
        map.put("zbId", String.valueOf(zbId));
        // getInstance() is this same singleton, and the observer is attached to the Observable
        // that request returns.
        getInstance().request(new RequestParams(Integer.valueOf(4), "", "+/app/freeLiveCourse/getDetail", map))
                .subscribe(tObserver);
    }

    /**
     * 获取视频播放的进度
     *
     * @param userID
     * @param cwareID
     */
    public void getVideoProgress(String userID, String cwareID,
                                 Observer<String> observer) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        try {
            map.put("userID", Integer.parseInt(userID));
        } catch (Exception e) {
            map.put("userID", userID);
        }
        // String.valueOf on a null String gives the text "null", so a missing cwareID is sent as
        // that word rather than as an empty value.
        map.put("cwareID", String.valueOf(cwareID));
        getInstance().request(new RequestParams(Integer.valueOf(5), "", "+/dispatch/cware/getVideoProgress", map))
                .subscribe(observer);
    }


    /**
     * 查询跟踪结果
     *
     * @param userId
     * @param cwareID
     * @param videoID
     */
    public void queryTraceResult(String userId, String cwareID, String videoID,
                                 Observer<String> observer) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        try {
            map.put("userID", Integer.parseInt(userId));
        } catch (Exception e) {
            map.put("userID", userId);
        }
        map.put("cwareID", String.valueOf(cwareID));
        // videoID gets the same String.valueOf handling, so a null becomes "null".
        map.put("videoID", String.valueOf(videoID));
        getInstance().request(new RequestParams(Integer.valueOf(6), "", "+/dispatch/trace/queryTraceResult", map))
                .subscribe(observer);
    }


    /**
     * 申请免费直播
     *
     * @param uId
     * @param zbId
     */
    public void applyFreeLive(String uId, int zbId, Observer<String> observer) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        try {
            map.put("uid", Integer.parseInt(uId));
        } catch (Exception e) {
            map.put("uid", uId);
        }
        map.put("zbId", String.valueOf(zbId));
        getInstance().request(new RequestParams(Integer.valueOf(1), "", "+/app/freeLiveCourse/apply", map))
                .subscribe(observer);
    }


    /**
     * 取消免费直播
     *
     * @param uId
     * @param zbId
     */
    public void cancelFreeLive(String uId, int zbId, Observer<String> observer) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        try {
            map.put("uid", Integer.parseInt(uId));
        } catch (Exception e) {
            map.put("uid", uId);
        }
        map.put("zbId", String.valueOf(zbId));
        getInstance().request(new RequestParams(Integer.valueOf(2), "", "+/app/freeLiveCourse/cancel", map))
                .subscribe(observer);
    }

}
