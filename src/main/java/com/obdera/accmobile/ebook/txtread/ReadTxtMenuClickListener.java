/*
 * Handles the reader menu buttons by acting on the reading activity's fields: opening the mark
 * list, closing the reader, toggling a bookmark at the current offset, toggling the settings
 * popup, reapplying the theme, and hiding the menu on touch. The page position comes from the
 * activity's static begin field, which the touch listener updates on each page turn.
 */
package com.obdera.accmobile.ebook.txtread;

import android.content.Intent;
import android.view.View;

import com.obdera.framework.util.DeviceUtils;
import com.obdera.accmobile.ebook.txtread.b.MarkDao;
import com.obdera.accmobile.ebook.txtread.d.ReaderMenuView;
import com.obdera.framework.util.ToastUtil;

/**
 * 阅读菜单点击回调
 */
class ReadTxtMenuClickListener implements ReaderMenuView.ReaderMenuListener {

    private final ReadTxtActivity activity;

    ReadTxtMenuClickListener(ReadTxtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOption1Click(View v) {
        // Sends the book path, product id and current start offset; the result comes back to the
        // activity under request code 201.
        Intent intent = new Intent(activity, TxtMarkActivity.class);
        intent.putExtra("bookpath", activity.bookPath);
        intent.putExtra("bookId", activity.productId);
        intent.putExtra("begin", ReadTxtActivity.begin);
        activity.startActivityForResult(intent, 201);
    }

    @Override
    public void onOption2Click(View v) {
        activity.finish();
    }

    @Override
    public void onOption3Click(View v) {
        ToastUtil.showToast(activity.activity, "添加标签");
        //标签操作
        if (!new MarkDao().hasMark(activity.bookPath, ReadTxtActivity.begin)) {
            activity.saveBookmark();
        } else {
            new MarkDao().deleteMark(activity.bookPath, ReadTxtActivity.begin); // 去除书签
            ToastUtil.showToast(activity.activity, "去除书签");
        }
        // 判断当前页是否已标签
        boolean isMarked = new MarkDao().hasMark(activity.bookPath, ReadTxtActivity.begin);
        activity.menuView.setOption3Icon(isMarked);
    }

    @Override
    public void onOption4Click(View v) {

        if (activity.settingsPopup != null && activity.settingsPopup.isShowing()) {
            activity.settingsPopup.dismiss();
        } else {
            int[] screenSize = DeviceUtils.getScreenSize(activity.activity);
            // Example: a 1920 pixel screen height and a 200 pixel bottom bar give 1720, so the
            // popup is lifted 1720 pixels from its drop-down spot under bottomLayout.
            int statusBarHeight = screenSize[1] - activity.menuView.getBottomLayout().getHeight();
            activity.settingsPopup.showAsDropDown(activity.bottomLayout,0,-statusBarHeight);
        }
    }

    @Override
    public void onOption5Click(View v) {
        ToastUtil.showToast(activity.activity, "跳转购买类");
    }

    @Override
    public void onMenuTouchDown(View v) {
        if (activity.menuShowing) {
            activity.menuView.hide();
            activity.menuShowing = false;
        }
    }

    @Override
    public void onOption6Click(View v) {
        activity.applyTheme();
        activity.refreshPages();
    }
}
