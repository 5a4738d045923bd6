package com.obdera.accmobile.home.utils;

import android.content.Context;

/**
 * 首页头部区块（轮播、顶部菜单、快捷入口）的加载与错误状态管理，与 EmptyStateHelper 相同的视图和行为
 */
public class LoadingStateHelper extends EmptyStateHelper {

    public LoadingStateHelper(Context context) {
        super(context);
    }
}
