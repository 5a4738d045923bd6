/*
 * Builds request URLs by joining two configuration properties looked up on each call, the host
 * value first and the path value second.
 */
package com.obdera.accmobile.exam.newexam.util;

import com.obdera.framework.util.ConfigManager;

public class ExamApiUrls {

    public static String getPaperQuestionAllInfosUrl() {
        return getUrl("examapi", "EXAM_QZ_PAPERQUESTIONALLINFOS_INTERFACE");
    }

    // 拼接配置中的域名与接口路径
    public static String getUrl(String host, String path) {
        return ConfigManager.getInstance().getProperties().getProperty(host) + ConfigManager.getInstance().getProperties().getProperty(path);
    }
}
