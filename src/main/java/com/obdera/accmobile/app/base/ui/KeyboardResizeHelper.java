/*
 * Shrinks an activity's root content view to the area the soft keyboard leaves visible. attach
 * builds a helper that takes the first child of android.R.id.content and registers a
 * KeyboardLayoutListener on it. Each global layout calls onGlobalLayoutChanged, which compares the
 * window's visible frame height with the last one. When that height changes, it rewrites the
 * height in the view's FrameLayout params.
 */
package com.obdera.accmobile.app.base.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class KeyboardResizeHelper {

    private View contentView;                 // The root view of the layout.

    private int lastVisibleHeight;            // Last visible height of the layout.

    private FrameLayout.LayoutParams contentLayoutParams;     // The root view's params.


    /**
     * Get the root view's visible height.
     */
    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    private KeyboardResizeHelper(Activity activity) {
        // 第一步：找到根view
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);

        // 第二步：监听布局变化，并取得根view布局参数
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void attach(Activity activity) {
        // The instance is not stored; the listener registered on the view tree keeps it reachable.
        new KeyboardResizeHelper(activity);
    }

    final void onGlobalLayoutChanged() {
        int visibleHeight = getVisibleHeight();
        // lastVisibleHeight starts at 0, so the first layout with a nonzero visible height always
        // resizes. E.g. root 1920 and visible 1100 give an offset of 820, above 480, so the height
        // becomes 1100; visible 1850 restores 1920.
        if (visibleHeight != lastVisibleHeight) {
            // 可视高度发生变化时，计算被遮挡的高度
            int rootHeight = contentView.getRootView().getHeight();
            int offsetHeight = rootHeight - visibleHeight;

            // 被遮挡高度超过根视图高度的1/4时，认为软键盘已弹出
            if (offsetHeight > rootHeight / 4) {
                // 将根view的高度调整为可视高度
                contentLayoutParams.height = rootHeight - offsetHeight;
            } else {
                // 键盘收起时恢复为根视图高度
                contentLayoutParams.height = rootHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }


}
