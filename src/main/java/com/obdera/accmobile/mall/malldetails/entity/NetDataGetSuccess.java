package com.obdera.accmobile.mall.malldetails.entity;

/**
 * 网络数据获取成功的事件
 */

public class NetDataGetSuccess {
}
