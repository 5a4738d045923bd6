package com.obdera.accmobile.newexam.doquestion.helper;

import android.support.v4.view.ViewPager;

/**
 * Sets up the question pager once the source of the questions (cmd) is known: every source keeps
 * one question on each side of the current one ready.
 */
public class PagerConfigUtil {

    public static void configure(int cmd, ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        viewPager.setOffscreenPageLimit(1);
    }
}
