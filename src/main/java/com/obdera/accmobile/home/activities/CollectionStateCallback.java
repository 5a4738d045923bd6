package com.obdera.accmobile.home.activities;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

/**
 * Reads whether the shown news item is already a favourite and sets the collect button to match.
 * A failed or empty reply leaves the page as "not collected".
 */
class CollectionStateCallback implements DataCallback {
    final InfoH5DetailNewAcitivty activity;

    CollectionStateCallback(InfoH5DetailNewAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (!response.getSuccess()) {
            return;
        }
        List data = response.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        activity.isCollected = isTrue(data.get(0));
        activity.collectButton.setText(activity.isCollected ? "取消收藏" : "收藏资讯");
    }

    /**
     * The reply's flag may come as a Boolean, a number or text ("1", "true").
     */
    private static boolean isTrue(Object flag) {
        if (flag instanceof Boolean) {
            return (Boolean) flag;
        }
        if (flag instanceof Number) {
            return ((Number) flag).intValue() == 1;
        }
        return flag != null && ("1".equals(flag.toString()) || "true".equalsIgnoreCase(flag.toString()));
    }
}
