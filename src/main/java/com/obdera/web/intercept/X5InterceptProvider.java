/*
 * Loads the list of H5 URLs that should jump to native pages. buildJumpListUrl first seeds the
 * local jump table from a built-in list when the table is empty, then returns a signed request
 * URL. Callers pass that URL to the constructor, which hands it to NetProvider as a GET. A
 * successful reply goes to JumpListParser on a background thread, which stores the entries through
 * CwareDao.
 */
package com.obdera.web.intercept;

import android.text.TextUtils;

import com.android.volley.Request;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.bean.JumpBean;
import com.obdera.web.db.CwareDao;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：加载H5中需要拦截跳转到native页面的配置
 */
public class X5InterceptProvider extends NetProvider {
    /**
     * The Properties object captured when the class loads; every URL and key lookup here reads
     * from it.
     */
    private static Properties config = ConfigManager.getInstance().getProperties();

    public X5InterceptProvider(String url) {
        super(Request.Method.GET, url, null);
    }

    /**
     * 接口地址
     */
    public static String buildJumpListUrl() {
        // 先确保已经有一份默认的拦截配置
        loadDefaultJumpList();
        // 获取拦截配置列表的接口地址
        String jumpApi = config.getProperty("courseapi") + config.getProperty("X5_INTERCEPT_API");
        // 接口请求参数
        Map<String, String> params = new HashMap<>();
        String version = AppInfoUtils.getVersion(BaseVolleyApplication.appContext);
        String time = DateUtil.formatDate(new Date());
        // ltime is the stored longtime value, sent beside pkey but not part of its hash.
        String ltime = SessionPrefs.getInstance().getLongtimeNew();
        // Unlike the token URL, this signature hashes "1", version, time, the stored session token
        // and the PERSONAL_KEY3 property in that order, so it depends on the token present at call
        // time.
        String pkey = com.obdera.framework.crypto.Md5Util.md5Utf8("1" + version + time + SessionPrefs.getInstance().getTokenNew() +
                config.getProperty("PERSONAL_KEY3"));
        params.put("ltime", ltime);
        params.put("pkey", pkey);
        params.put("platformSource", "1");
        params.put("time", time);
        params.put("version", version);
        // 把参数拼接到直接请求地址后面，组成完成的请求地址
        return StringUtils.appendParams(jumpApi, params);
    }


    /**
     * 预先加载一份默认拦截列表
     */
    private static void loadDefaultJumpList() {
        try {
            List<JumpBean> caches = CwareDao.queryJumpList();
            // Seeds only while the table is null or empty, so a table already filled, by an
            // earlier seed or a server reply, never gets these defaults again.
            if (caches == null || caches.size() <= 0) {
                // 本地没有配置才需要初始化
                String getJumpListApi = config.getProperty("courseapi");
                // Without a courseapi value the placeholders have no base, so nothing is seeded.
                if (!TextUtils.isEmpty(getJumpListApi)) {
                    // 书写H5中需要被拦截并跳转到native页面的配置
                    String json = "{\"jumpList\":[{\"typeUrl\":\"*DL*/m_member/member/login.shtm\",\"typeName\":\"登录\",\"type\":\"login\",\"typeID\":1},{\"typeUrl\":\"*DL*/m_member/member/register.shtm\",\"typeName\":\"注册\",\"type\":\"register\",\"typeID\":2},{\"typeUrl\":\"*DL*/sale/product/shoppingCart.shtm\",\"typeName\":\"购物车\",\"type\":\"shopCart\",\"typeID\":3},{\"typeUrl\":\"http://chat.example\",\"typeName\":\"在线客服\",\"type\":\"Online\",\"typeID\":4}],\"code\":1,\"msg\":\"成功\"}"
                            .replace("*DL*", getJumpListApi);
                    // Each *DL* placeholder now holds courseapi, so for courseapi "H" the login
                    // entry becomes "H/m_member/member/login.shtm". The customer-service entry has
                    // no placeholder and stays as written.
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.optString("code");
                        // Repeats JumpListParser's steps, keeping type and typeUrl and dropping
                        // typeName and typeID.
                        if ("1".equals(code)) {
                            // 成功
                            JSONArray jumpList = jsonObject.getJSONArray("jumpList");
                            if (jumpList != null) {
                                int length = jumpList.length();
                                if (length > 0) {
                                    for (int i = 0; i < length; i++) {
                                        JSONObject object = jumpList.getJSONObject(i);
                                        JumpBean jump = new JumpBean();
                                        jump.setType(object.optString("type"));
                                        jump.setTypeUrl(object.optString("typeUrl"));
                                        CwareDao.insertJump(jump);
                                    }
                                }
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Any failure here, including a DAO error, is only logged, and buildJumpListUrl still
            // goes on to build the URL.
            Logger.debug("X5InterceptProvider", e.toString());
        }
    }

    @Override
    public void onSuccess(String response) {
        // 解析H5拦截跳转的拦截配置
        ExecutorService threadPool = Executors.newFixedThreadPool(1);
        // A fresh one-thread pool is made for each reply and runs the single parse task; shutdown
        // lets that task finish and then releases the thread.
        threadPool.execute(new JumpListParser(X5InterceptProvider.this, response));
        threadPool.shutdown();
    }

    @Override
    public void onError(String error) {

    }
}
