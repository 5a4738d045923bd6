package com.obdera.accmobile.chat.model;

import java.util.HashSet;
import java.util.Set;

/**
 * The signed-in user's IM friends, by account. The IM stand-in has no friend list, so it stays
 * empty and every account counts as not yet a friend.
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
        return identifier != null && friends.contains(identifier);
    }
}
