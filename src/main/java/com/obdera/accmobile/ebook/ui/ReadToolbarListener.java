/*
 * Routes the reader's menu actions to ReadActivity. The actions toggle a bookmark with a toast,
 * open the catalog screen for a result, save progress before leaving or toggling the popup, and
 * recolour the settings panel for night or day mode.
 */
package com.obdera.accmobile.ebook.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.widget.ReadMenuView;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.accmobile.prefs.ReadSettings;
import com.obdera.framework.util.ToastUtils;

class ReadToolbarListener implements ReadMenuView.MenuActionListener {

    final ReadActivity activity;

    ReadToolbarListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toggleBookmark(View view) {
        // The panel and toast read the state after the toggle, so they show the bookmark as it now
        // is.
        activity.readView.toggleBookmark();
        activity.settingsPanel
                .setBookmarkState(activity.readView.isBookmarked());
        ToastUtils.showToast(
                activity.context,
                activity.readView.isBookmarked() ? "\u6210\u529f\u6807\u8bb0\u4e66\u7b7e"
                        : "\u5df2\u53d6\u6d88\u4e66\u7b7e", Toast.LENGTH_SHORT);
    }

    @Override
    public void openCatalog(View view) {
        Intent intent = new Intent(activity, CatalogAndBookMark.class);
        intent.putExtra("bookId", ReadActivity.bookId);
        intent.putExtra("bookPrice", activity.bookPrice);
        // The catalog screen's listeners answer with RESULT_OK and a pageIndex extra, plus pid and
        // offset for bookmarks, under request code 1987.
        activity.startActivityForResult(intent, 1987);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public void onBackClick(View view) {
        activity.readView.saveProgress();

        activity.finish();

    }

    @Override
    public void showMenu(View view) {
        // Progress is saved on every menu tap, whether the popup opens or closes.
        activity.readView.saveProgress();
        if (activity.popupWindow != null
                && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        } else {
            // The negative y offset moves the popup up from below readView. With a 1920 px screen
            // and a 144 px title bar child it is -(1920 - 144) = -1776.
            int screenHeight = DeviceUtils.getScreenSize(activity.context)[1];
            int titleBarHeight = activity.settingsPanel.getTopBar()
                    .getChildAt(0).getHeight();
            activity.popupWindow.showAsDropDown(activity.readView, 0,
                    -(screenHeight - titleBarHeight));
        }
    }

    @Override
    public void onSettingsClick(View view) {
        // The settings action opens the buy dialog.
        activity.showBuyDialog();
    }

    @Override
    public void onNoteClick(View view) {
        // The note action only hides the menu.
        activity.hideMenu();
    }

    @Override
    public void updateBackground(View view) {
        if (ReadSettings.getInstance().isNightMode()) {
            activity.settingsPanel.getBackgroundView().setBackgroundColor(
                    activity.getResources().getColor(
                            R.color.readview_editmode_night));
        } else {
            activity.settingsPanel.getBackgroundView().setBackgroundColor(
                    activity.getResources().getColor(
                            R.color.readview_editmode_day));
        }
    }
}
