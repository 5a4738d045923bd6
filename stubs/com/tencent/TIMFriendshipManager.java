package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Tencent IM's TIMFriendshipManager: works in memory on what this run gave it. An added
 * friend is kept and listed; a profile asked for is that user's, with the face URL the user set. No
 * one else sends friend requests here, so none are pending.
 */
public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Set<String> friends = new LinkedHashSet<String>();
    private final Map<String, String> faceUrls = new HashMap<String, String>();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public synchronized void getFriendsProfile(List<String> users, TIMValueCallBack<List<TIMUserProfile>> callback) {
        List<TIMUserProfile> profiles = new ArrayList<TIMUserProfile>();
        for (String user : users) {
            String faceUrl = faceUrls.get(user);
            profiles.add(new TIMUserProfile(user, faceUrl == null ? "" : faceUrl));
        }
        if (callback != null) {
            callback.onSuccess(profiles);
        }
    }

    /** Adds each requested user as a friend; status 0 for each means added. */
    public synchronized void addFriend(List<TIMAddFriendRequest> requests,
            TIMValueCallBack<List<TIMFriendResult>> callback) {
        List<TIMFriendResult> results = new ArrayList<TIMFriendResult>();
        for (TIMAddFriendRequest request : requests) {
            friends.add(request.getIdentifier());
            results.add(new TIMFriendResult(request.getIdentifier(), 0));
        }
        if (callback != null) {
            callback.onSuccess(results);
        }
    }

    /** The profiles of the friends added, in the order they were added. */
    public synchronized void getFriendList(TIMValueCallBack<List<TIMUserProfile>> callback) {
        getFriendsProfile(new ArrayList<String>(friends), callback);
    }

    /** The pending friend requests; no one else sends any here, so there are none. */
    public void getFutureFriends(TIMValueCallBack<List<TIMFriendFutureItem>> callback) {
        if (callback != null) {
            callback.onSuccess(new ArrayList<TIMFriendFutureItem>());
        }
    }

    /** Sets the logged-in user's face URL, which their profile then gives. */
    public synchronized void setFaceUrl(String faceUrl, TIMCallBack callback) {
        faceUrls.put(TIMManager.getInstance().getLoginUser(), faceUrl);
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
