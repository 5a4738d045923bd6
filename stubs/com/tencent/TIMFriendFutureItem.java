package com.tencent;

/**
 * Stand-in for Tencent IM's TIMFriendFutureItem: a pending friend request.
 */
public class TIMFriendFutureItem {
}
