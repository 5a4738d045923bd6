/*
 * Returns a string resource's text, read through BaseApplication.h.getResources().
 */
package com.obdera.accmobile.resource;

import com.obdera.baseui.activity.BaseApplication;

/**
 * 从应用资源中读取字符串
 */
public class AppStrings
{

    public static String getString(int id){
        return BaseApplication.h.getResources().getString(id);
    }
}
