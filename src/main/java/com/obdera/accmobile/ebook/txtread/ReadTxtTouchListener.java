/*
 * Turns pages on touches of the reading page widget. Any touch first dismisses an open settings
 * popup; if the menu is showing, the touch only hides it. Otherwise a press turns back on the left
 * side and forward elsewhere, publishes the new start offset and page text to the activity's
 * static fields, refreshes the bookmark icon, then saves the position and redraws.
 */
package com.obdera.accmobile.ebook.txtread;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.ebook.txtread.b.MarkDao;
import com.obdera.framework.util.ToastUtils;

import android.util.Log;

import java.io.IOException;

/**
 * 页面点击事件的翻页监听
 */
class ReadTxtTouchListener implements View.OnTouchListener {

    private final ReadTxtActivity activity;

    ReadTxtTouchListener(ReadTxtActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (activity.settingsPopup != null && activity.settingsPopup.isShowing()) {
            activity.settingsPopup.dismiss();
        }

        // Touches on any other view skip all of this and return false.
        if (v == activity.pageWidget) {
            // 如果菜单已经显示了，则优先隐藏菜单
            if (!activity.menuShowing) {
                // 按下时翻页
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.pageWidget.setTouchPosition(event.getX(), event.getY());

                    // 更新画布对象
                    activity.pageEngine.setCanvas(ReadTxtActivity.frontCanvas);
                    activity.pageEngine.setCanvas(ReadTxtActivity.backCanvas);

                    if (activity.pageWidget.isLeftSide()) {
                        try {
                            activity.pageEngine.prePage();
                            ReadTxtActivity.begin = activity.pageEngine.getBegin();
                            ReadTxtActivity.pageText = activity.pageEngine.getPageText();
                            boolean isMarked = new MarkDao().hasMark(activity.bookPath, ReadTxtActivity.begin);
                            activity.menuView.setOption3Icon(isMarked);

                        } catch (IOException e) {
                            // An I/O failure is logged and not rethrown; the first-page check
                            // below still runs.
                            Log.e("ReadTxtActivity", "onTouch->prePage error", e);
                        }
                        // At the first page the method returns false at once, skipping the
                        // animation finish, bitmap swap, saved position and redraw for this event.
                        if (activity.pageEngine.isFirstPage()) {
                            ToastUtils.showToast(activity.activity, "已经是第一页", Toast.LENGTH_SHORT);
                            return false;
                        }
                    } else {
                        try {
                            activity.pageEngine.nextPage();
                            ReadTxtActivity.begin = activity.pageEngine.getBegin();
                            ReadTxtActivity.pageText = activity.pageEngine.getPageText();
                            boolean isMarked = new MarkDao().hasMark(activity.bookPath, ReadTxtActivity.begin);
                            activity.menuView.setOption3Icon(isMarked);
                        } catch (IOException e) {
                            Log.e("ReadTxtActivity", "onTouch->nextPage error", e);
                        }
                        // The same early return applies at the last page.
                        if (activity.pageEngine.isLastPage()) {
                            ToastUtils.showToast(activity.activity, "已经是最后一页", Toast.LENGTH_SHORT);
                            return false;
                        }
                    }
                    activity.pageWidget.finishAnimation();
                    activity.pageEngine.setCanvas(ReadTxtActivity.backCanvas);
                    activity.pageWidget.setBitmaps(activity.frontBitmap, activity.backBitmap);
                }

                // Reached for every action on the widget, not only presses; commit writes
                // synchronously. Example: book path book.txt stores the offset under the key
                // book.txtbegin.
                activity.prefsEditor.putInt(activity.bookPath + "begin", ReadTxtActivity.begin).commit();

                String pageText = activity.pageEngine.getCurrentPageText();
                AppPreferences.getInstance().setStringValue(activity.productId, pageText);
                activity.refreshPages();
                // Returning true keeps the rest of the gesture coming to this listener.
                return true;
            } else {
                activity.menuView.hide();
                activity.menuShowing = false;
            }


        }
        return false;
    }
}
