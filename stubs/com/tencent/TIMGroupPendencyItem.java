package com.tencent;

/**
 * Stand-in for Tencent IM's TIMGroupPendencyItem: a pending group request.
 */
public class TIMGroupPendencyItem {
}
