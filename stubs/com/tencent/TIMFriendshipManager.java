package com.tencent;

import java.util.List;

/**
 * Stand-in for Tencent IM's TIMFriendshipManager. The IM service is not here: every call reports
 * {@link #ERR_NOT_LOGGED_IN} to its callback.
 */
public class TIMFriendshipManager {

    /** The code every call answers with: no one is logged in to IM. */
    public static final int ERR_NOT_LOGGED_IN = 6014;
    private static final String NOT_LOGGED_IN = "IM is not available";

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getFriendsProfile(List<String> users, TIMValueCallBack<List<TIMUserProfile>> callback) {
        if (callback != null) {
            callback.onError(ERR_NOT_LOGGED_IN, NOT_LOGGED_IN);
        }
    }

    public void addFriend(List<TIMAddFriendRequest> requests,
            TIMValueCallBack<List<TIMFriendResult>> callback) {
        if (callback != null) {
            callback.onError(ERR_NOT_LOGGED_IN, NOT_LOGGED_IN);
        }
    }

    /** The pending friend requests; not available without the IM service. */
    public void getFutureFriends(TIMValueCallBack<List<TIMFriendFutureItem>> callback) {
        if (callback != null) {
            callback.onError(ERR_NOT_LOGGED_IN, NOT_LOGGED_IN);
        }
    }

    public void setFaceUrl(String faceUrl, TIMCallBack callback) {
        if (callback != null) {
            callback.onError(ERR_NOT_LOGGED_IN, NOT_LOGGED_IN);
        }
    }
}
