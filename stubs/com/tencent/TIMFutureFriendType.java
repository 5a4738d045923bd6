package com.tencent;

/**
 * Stand-in for Tencent IM's TIMFutureFriendType: the kinds of pending friend relation.
 */
public enum TIMFutureFriendType {
    TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE,
    TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE,
    TIM_FUTURE_FRIEND_RECOMMEND_TYPE,
    TIM_FUTURE_FRIEND_DECIDE_TYPE
}
