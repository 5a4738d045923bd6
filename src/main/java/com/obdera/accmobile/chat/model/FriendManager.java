package com.obdera.accmobile.chat.model;

import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The signed-in user's IM friends, by account, as IM last listed them.
 */
public class FriendManager {

    private static final FriendManager INSTANCE = new FriendManager();

    private final Set<String> friends = new HashSet<String>();

    private FriendManager() {
    }

    public static FriendManager getInstance() {
        return INSTANCE;
    }

    public boolean isFriend(String identifier) {
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                synchronized (friends) {
                    friends.clear();
                    for (TIMUserProfile profile : profiles) {
                        friends.add(profile.getIdentifier());
                    }
                }
            }
        });
        synchronized (friends) {
            return identifier != null && friends.contains(identifier);
        }
    }
}
