package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down menu of text items under a bar (e.g. 下载全部习题 / 删除已下载); a tap calls the
 * listener with the item's position, and the listener dismisses the menu.
 */
public class ActionMenu {

    /** One entry of the menu. */
    public static class MenuItem {
        final String title;

        public MenuItem(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    /** Told which item was tapped. */
    public interface ItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    /** Same as ItemClickListener. */
    public interface OnMenuItemClickListener extends ItemClickListener {
    }

    private final PopupWindow popup;
    private final ListView listView;
    private ItemClickListener listener;

    public ActionMenu(Context context, List<MenuItem> items) {
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                new ArrayList<>(items)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(parent, view, position);
                }
            }
        });
        float density = context.getResources().getDisplayMetrics().density;
        popup = new PopupWindow(listView, (int) (160 * density), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the menu under the anchor, at its right end. */
    public void show(View anchor) {
        popup.showAsDropDown(anchor, Math.max(0, anchor.getWidth() - popup.getWidth()), 0, Gravity.NO_GRAVITY);
    }

    /** Same as show. */
    public void showAt(View anchor) {
        show(anchor);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
