package com.obdera.accmobile.jijiao.service;

/**
 * When the study time recorded on the phone is sent to the server.
 */
public class SyncPolicy {

    /**
     * Only for a signed-in user who has study records not yet synchronised.
     */
    public static boolean shouldSync(String uid) {
        return UserService.isLoggedIn(uid) && CwareDao.hasStudyRecords(uid);
    }
}
