/*
 * Fills SignInActivity's sign-in header from the first SignInInfo of a response. When code is 1,
 * it stores the gold count, shows a coloured congratulation text and the goldCnt line, and starts
 * the animation and reveals the content layout only if isSign is false. The month calendar is then
 * loaded. Any other code shows the failure message and returns without loading the calendar. A
 * failed or empty response shows the message, hides the user state view and still loads the
 * calendar.
 */
package com.obdera.accmobile.home.activities;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.obdera.accmobile.home.entity.SignInInfo;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

/**
 * 签到详情
 */
class SignInInfoCallBack implements DataCallback {
    final SignInActivity activity;
    SignInInfoCallBack(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess() && response.getData() != null && response.getData().size() > 0) {
            @SuppressWarnings("unchecked")
            List<SignInInfo> signInList = response.getData();
            SignInInfo signInfo = signInList.get(0);
            if (signInfo != null && 1 == signInfo.code) {
                activity.goldCount = signInfo.gold;
                if (null != activity.signInCountView) {
                    String goldText = "恭喜获得" + activity.goldCount + "枚金币";
                    SpannableStringBuilder stylesSpan = new SpannableStringBuilder(goldText);
                    // Worked example with gold 25, where the text is 恭喜获得25枚金币 and its length is
                    // 9: white covers [0,3), opaque yellow 0xFFFFFF00 covers the digits [4,6), and
                    // white covers [7,9). The yellow span's end grows with the digit count of
                    // goldCount.
                    stylesSpan.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 3,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    stylesSpan.setSpan(new ForegroundColorSpan(0xFFFFFF00), 4, 4 + ("" + activity.goldCount).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    stylesSpan.setSpan(new ForegroundColorSpan(Color.WHITE),4 + ("" + activity.goldCount).length()  + 1, goldText.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    activity.signInCountView.setText(stylesSpan);
                }
                // A user who has not signed in yet gets the animation and the content layout; one
                // who has already signed in only gets the two state views.
                if (!signInfo.isSign) {
                    activity.startAnimation();
                    activity.contentLayout.setVisibility(View.VISIBLE);
                    activity.signStateView.setVisibility(View.VISIBLE);
                    activity.userStateView.setVisibility(View.VISIBLE);
                    activity.signStateView.setText(Html.fromHtml(String.format("%d金币", signInfo.goldCnt)));
                } else {
                    activity.signStateView.setVisibility(View.VISIBLE);
                    activity.userStateView.setVisibility(View.VISIBLE);
                    activity.signStateView.setText(Html.fromHtml(String.format("%d金币", signInfo.goldCnt)));
                }
            } else {
                activity.signStateView.setText(SignInActivity.SIGN_IN_FAIL_MSG);
                activity.signStateView.setVisibility(View.VISIBLE);
                // Returning here skips loadMonthSignData and leaves userStateView as it was.
                return;
            }
        } else {
            activity.signStateView.setText(SignInActivity.SIGN_IN_FAIL_MSG);
            activity.signStateView.setVisibility(View.VISIBLE);

            activity.userStateView.setVisibility(View.GONE);
        }
        // Reached after a code-1 result and after a failed or empty response.
        activity.loadMonthSignData();
    }
}
