package com.obdera.accmobile.jijiao.model;

import com.obdera.accmobile.jijiao.entity.PageExtra;

/**
 * The continuing-education user signed in now (see {@link PageExtra}).
 */
public class JijiaoUser {

    public static String getUid() {
        return PageExtra.getUid();
    }

    /**
     * The key the user's stored subjects and courses are kept under: the uid.
     */
    public static String getUserKey() {
        return PageExtra.getUid();
    }
}
