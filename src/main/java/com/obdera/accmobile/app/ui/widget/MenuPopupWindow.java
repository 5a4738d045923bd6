/*
 * Full-screen, focusable popup that lists titled items, each with an optional icon, in a vertical
 * layout. After the first layout pass, a MenuLayoutListener measures the items and stores the
 * widest and narrowest widths in static fields shared by all instances. It then widens every item
 * to the widest and, when given an anchor, pads the layout to line up near it. showAt aligns
 * against the anchor and shows the popup below it; item clicks are wired afterwards through
 * setOnItemClickListener.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import com.obdera.accmobile.R;
import com.obdera.framework.log.Logger;
import app.skin.util.CollectionUtils;
import com.obdera.framework.util.UiUtil;

public class MenuPopupWindow extends PopupWindow {
    /**
     * Title and icon for one entry; iconRes -1 means no icon is shown.
     */
    public static class PopupMenuItem {
        String title;
        int iconRes = -1;

        public PopupMenuItem(String title) {
            this.title = title;
        }


    }

    /**
     * Static, so each measuring pass overwrites the values used by every MenuPopupWindow.
     */
    static int maxWidth = 0;
    static int minWidth = 0;

    LinearLayout contentLayout;

    private ArrayList<PopupMenuItem> items;

    public MenuPopupWindow(Context ctx, ArrayList<PopupMenuItem> items) {
        super(ctx);
        this.items = items;
        initView(ctx);
    }

    private Resources resources;


    /**
     * Subtracted from the padding offset in alignToAnchor.
     */
    private static int anchorOffset = 2;

    // 取最大值
    int findMax(int[] arr) {
        // Starts at 0, so an empty array, or one holding only zero widths, returns 0.
        int max = 0;
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] > max) {
                max = arr[i];
            }
        }
        return max;
    }

    // 取最小值
    int findMin(int[] arr) {
        // Starts at the screen width, so an empty array, or one with every width at or above the
        // screen width, returns screenWidth.
        int min = UiUtil.screenWidth;
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] < min) {
                min = arr[i];
            }
        }
        return min;
    }

    // 初始化布局
    private void initView(Context context) {
        this.resources = context.getResources();
        this.contentLayout = (LinearLayout) View.inflate(context, R.layout.popup_menu_layout, (ViewGroup) null);

        // 防止空指针
        if (CollectionUtils.isEmpty(items)) {
            Logger.debug("MenuPopwindow", "initView: itemTextList is null");
            return;
        }

        // 往布局中加入每项内容
        for (int i = 0; i < items.size(); i++) {
            PopupMenuItem item = items.get(i);
            String title = item.title;
            LinearLayout itemView = (LinearLayout) View.inflate(context, R.layout.popup_menu_item, null);
            ((TextView) itemView.findViewById(R.id.tv_menu_title)).setText(title);

            // Only a real resource id turns the icon on; otherwise the image view keeps the
            // visibility it has in the layout.
            if (item.iconRes != -1) {
                ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_menu);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(item.iconRes);
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentLayout.addView(itemView, layoutParams);
        }
        // Registers the measuring listener on the first item with no anchor, so it only records
        // widths and resizes the items.
        alignWhenLaidOut(null);
        // Fills the window, with a fully transparent background of color 0.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setOutsideTouchable(true);
        this.setContentView(contentLayout);
        // A click that lands on the layout rather than on an item dismisses the popup.
        this.contentLayout.setOnClickListener(new MenuDismissListener(this));
    }

    // align函数需要在这些参数确定后再调用
    private void alignWhenLaidOut(View anchor) {
        // getChildAt(0) is null for an empty layout; the resulting exception is caught and
        // printed, and no listener is added.
        try {
            android.view.View target = contentLayout.getChildAt(0);
            ViewTreeObserver viewTreeObserver = target.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new MenuLayoutListener(this, target, anchor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void updateItemWidths() {
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Changes the existing params object in place without calling setLayoutParams.
            params.width = maxWidth;
        }
    }

    final void alignToAnchor(View anchor) {
        // 计算需要设置的窗体padding
        View parent = (View) anchor.getParent();

        // Right inset is the parent's right padding plus a quarter of the anchor's width; for
        // example, padding 16 and an 80-wide anchor give 36.
        int right = parent.getPaddingRight() + anchor.getMeasuredWidth() / 4;
        // Half the gap between the widest and narrowest item, less anchorOffset; for example, 300
        // and 200 give 48.
        int pad = (maxWidth - minWidth) / 2 - anchorOffset;
        if (pad < 0) {
            // A negative value, such as -2 before measuring when both widths are 0, re-registers a
            // layout listener that retries with this anchor.
            alignWhenLaidOut(anchor);
        } else {
            // Top inset is the parent's bottom padding plus 50 pixels.
            int topPadding = parent.getPaddingBottom() + 50;

            // Right padding is right minus pad; with the figures above, 36 - 48 = -12.
            contentLayout.setPadding(0, topPadding, right - pad, 0);
        }
    }


    public void showAt(View anchor) {
        // Aligns first so the padding is set before the popup drops down under the anchor.
        alignToAnchor(anchor);
        this.showAsDropDown(anchor);
    }

    public interface OnMenuItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    /**
     * Each item's listener captures its index when this runs; calling it again replaces them, and
     * on an empty layout it does nothing.
     */
    public void setOnItemClickListener(OnMenuItemClickListener listener) {
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View itemView = contentLayout.getChildAt(i);
            itemView.setOnClickListener(new MenuItemClickListener(this, listener, itemView, i));
        }
    }
}
