/*
 * Handles taps on a task row of the recommendation list. A finish flag of "2" hands the task and
 * its position to the adapter's click callback. A flag of "3" maps the task's use ID to a screen
 * to open, a helper call, the share dialog or the sign-in screen. Any other flag, or a null task,
 * does nothing beyond tracking the click. The adapter supplies the context, the callback and the
 * share dialog through package-visible fields.
 */
package com.obdera.accmobile.adapter4;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.daytest.DayTestMainActivity;
import com.obdera.accmobile.ebook.ui.BookCityActivity;
import com.obdera.accmobile.faq.activities.FaqPersonalActivity;
import com.obdera.accmobile.home.activities.HotVideoActivity;
import com.obdera.accmobile.home.activities.SignInActivity;
import com.obdera.accmobile.home.activities.StoreActivity;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.message.ui.activities.NewMessageActivity;
import com.obdera.accmobile.newexam.ui.QBankFreeHomeActivity;
import com.obdera.accmobile.personal.activity.FeedBackFixActivity;
import com.obdera.accmobile.personal.bean.MyHomeInfo;
import com.obdera.accmobile.personal.bean.Recommon;
import com.obdera.accmobile.personal.util.NavigationHelper;

/**
 * 任务点击监听
 */
class RecommendClickListener implements View.OnClickListener {
    final RecommendAdapter owner;
    final Recommon recommon;
    final int position;

    RecommendClickListener(RecommendAdapter owner, Recommon recommon, int position) {
        this.owner = owner;
        this.recommon = recommon;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // A null task is allowed here, after the click has already been tracked.
        if (recommon == null) {
            return;
        }

        AppLogger2.debug(">>>>taskID = " + recommon.getUseID());
        // Flags are compared with the constant first, so a null flag matches neither branch and
        // nothing happens.
        if ("2".equals(recommon.getFinishFlag())) {
            if (owner.clickListener != null) {
                owner.clickListener.onRecommendClick(recommon, position);
            }
        } else if ("3".equals(recommon.getFinishFlag())) {
            String id = recommon.getUseID();
            Intent intent = null;
            // A switch on a String throws NullPointerException for a null value, so a task with
            // flag "3" must carry a use ID.
            switch (id) {
                case "ckzx":
                case "ydzx_2":
                    intent = new Intent(owner.context, MainActivity.class);
                    break;
                case "kklj_wgk":
                    intent = new Intent(owner.context, MainActivity.class);
                    // Several IDs open MainActivity with an integer target extra: 2 for this group
                    // and the two below, and 3 for zb. The other IDs that open it pass no extra.
                    intent.putExtra("target", 2);
                    break;
                case "ztlj_wgk":
                    intent = new Intent(owner.context, QBankFreeHomeActivity.class);
                    break;
                case "kk_1":
                case "kk_2":
                    intent = new Intent(owner.context, MainActivity.class);
                    intent.putExtra("target", 2);
                    break;
                case "kklj_ygk":
                case "ztlj_ygk":
                    intent = new Intent(owner.context, MainActivity.class);
                    intent.putExtra("target", 2);
                    break;
                case "twcs_wgk":
                case "twcs_ygk":
                    intent = new Intent(owner.context, FaqPersonalActivity.class);
                    break;
                case "yhfk":
                    intent = new Intent(owner.context, FeedBackFixActivity.class);
                    break;
                case "jindu":
                    // Only an snCount of exactly 100, with a callback set, triggers the callback.
                    // Otherwise the tap does nothing, because no intent is built.
                    if (recommon.getSnCount() == 100 && owner.clickListener != null) {
                        AppLogger2.debug(">>>>useID " + recommon.getUseID() + " position = " + position);
                        owner.clickListener.onRecommendClick(recommon, position);
                    }
                    break;
                case "zb":
                    intent = new Intent(owner.context, MainActivity.class);
                    intent.putExtra("target", 3);
                    break;
                case "dzsyd":
                    intent = new Intent(owner.context, BookCityActivity.class);
                    intent.putExtra("fromType", 1);
                    break;
                case "jbsc":
                    intent = new Intent(owner.context, StoreActivity.class);
                    break;
                case "xx":
                    intent = new Intent(owner.context, NewMessageActivity.class);
                    break;
                case "wszl":
                    // Acts through the helper with a null home info and leaves intent null, so no
                    // second screen is started below.
                    NavigationHelper.openMyInfoWithHome(owner.context, SessionFacade.getOrgName(), (MyHomeInfo) null);
                    break;
                case "fxsp":
                    intent = new Intent(owner.context, HotVideoActivity.class);
                    // The column bean carries a fixed display ID and item name as the columnBean
                    // extra.
                    final ColunmBean be = new ColunmBean();
                    be.setDisID("100");
                    be.setDisItemName("热门视频");
                    intent.putExtra("columnBean", be);
                    break;
                case "fxyy":
                    // Opens the adapter's share dialog; no intent is built.
                    owner.showShareDialog();
                    break;
                case "ydzx_1":
                    intent = new Intent(owner.context, MainActivity.class);
                    break;
                case "mrqd":
                case "qdyz":
                case "qdygy":
                    // SignInActivity starts itself from the context, so intent stays null.
                    SignInActivity.start(owner.context);
                    break;
                case "mryl":
                case "mryldd_1":
                    intent = new Intent(owner.context, DayTestMainActivity.class);
                    intent.putExtra("from", "1");
                    // The day-test screen gets a from marker of "1" and the tutorship course ID
                    // stored in preferences.
                    intent.putExtra("majorID", AppPreferences.getInstance().getTutorshipCourseEduId());
                    break;
                default:
                    // Any unknown ID falls back to MainActivity with no extra.
                    intent = new Intent(owner.context, MainActivity.class);
                    break;
            }
            // A null intent here means the case already acted on its own or did nothing.
            if (intent != null) {
                owner.context.startActivity(intent);
            }
        }
    }
}
