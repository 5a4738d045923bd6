package com.tencent;

/**
 * Stand-in for Tencent IM's TIMConversationType: the kinds of conversation.
 */
public enum TIMConversationType {
    Invalid,
    C2C,
    Group,
    System
}
