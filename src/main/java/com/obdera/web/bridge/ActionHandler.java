package com.obdera.web.bridge;

import android.content.Context;

/**
 * 描述：用于处理js通过浏览器的拦截跳转，跳转到应用内页面
 */
public interface ActionHandler {
    /**
     * 打开新的页面
     *
     * @param activity 从activity打开页面
     * @param bean     javascript传入的参数
     */
    void openPage(Context activity, com.obdera.web.entity.WebPageParams bean);

    /**
     * 加载指定的url
     *
     * @param activity 从activity打开页面
     * @param url      要加载的地址
     */
    void openUrl(Context activity, String url);
}
