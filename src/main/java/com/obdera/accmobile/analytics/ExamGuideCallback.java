/*
 * Shows the right-center exam guide only while the static flag on ContextHelper, which every
 * caller shares, is still false.
 */
package com.obdera.accmobile.analytics;

import android.content.Context;
import com.obdera.accmobile.R;

final class ExamGuideCallback implements ContextHelper.GuideCallback {
    final Context context;

    ExamGuideCallback(Context context) {
        this.context = context;
    }

    @Override
    public void callback() {
        boolean shown = ContextHelper.enabled;
        // 只展示一次考试引导
        if (!shown) {
            // Setting the flag first keeps any later call from showing the guide again.
            ContextHelper.enabled = true;
            ContextHelper.showRightCenterGuide(context, R.drawable.guide_exam_right, "exam_guide");
        }
    }
}
