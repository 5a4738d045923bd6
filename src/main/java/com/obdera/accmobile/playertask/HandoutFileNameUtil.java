/*
 * Builds names and paths for downloaded handout files. Each text part goes through
 * sanitizeFileName, which turns "/" into "-" and drops "\\".
 */
package com.obdera.accmobile.playertask;

import com.obdera.accmobile.hlsplayer.entity.HandoutDownloadBean;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.framework.util.StringUtils;

import java.io.File;

import app.media.DownloadPathResolver;

public class HandoutFileNameUtil {

    /**
     * 获取讲义下载文件名
     */
    public static String getHandoutFileName(HandoutDownloadBean bean){
        if(bean == null){
            return "";
        }
        // The extension is ".pdf" if the handout file string contains ".pdf" anywhere, else
        // ".doc". For example, list name "Ch1" and save name "a/b" give "Ch1(a-b).pdf".
        String suffix = bean.getJiangIiFile().contains(".pdf") ? ".pdf" : ".doc";
        String fileName =  sanitizeFileName(bean.getSmallListName())
                +"(" + sanitizeFileName(bean.getSaveFileName()) + ")" + suffix;
        return fileName;
    }

    /**
     * 获取讲义下载保存路径
     */
    public static String getHandoutSavePath(HandoutDownloadBean bean, String jiangYiTitle, String HomeWorkId, String zTypeName) {
        if(bean == null){
            return "";
        }
        // bean is only checked for null here. The name comes from the three strings and is
        // appended to the download directory after a separator.
        String name =  DownloadPathResolver.getDownloadPath()
                + File.separator + buildSaveFileName(jiangYiTitle, HomeWorkId, zTypeName);
        return name;
    }

    public static String sanitizeFileName(String fileName) {
        // Null or empty input is returned unchanged.
        if (!(EmptyChecker.isEmpty(fileName))) {
            fileName = fileName.replace("/", "-");
            fileName = fileName.replace("\\", "");
        }
        return fileName;
    }


    /** 构建讲义保存名称 */
    public static String buildSaveFileName(String jiangYiTitle, String HomeWorkId,
                                           String zTypeName) {
        String bigListNameFiltered = sanitizeFileName(jiangYiTitle);

        // With an empty zTypeName only the sanitized title is returned. Otherwise title "A/B", id
        // "12" and type "X" give "A-B-12[X]", and HomeWorkId must be non-null.
        if (!StringUtils.isEmpty(zTypeName)) {
            bigListNameFiltered = sanitizeFileName(jiangYiTitle);
            HomeWorkId = HomeWorkId.replace(File.separator, "-");
            bigListNameFiltered += "-" + HomeWorkId + "[" + zTypeName + "]";
        }

        return bigListNameFiltered ;
    }


}
