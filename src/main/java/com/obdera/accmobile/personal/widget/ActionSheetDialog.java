package com.obdera.accmobile.personal.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of choices that slides up from the bottom of the screen (take a photo, pick from the
 * album …), with a cancel row under them. Build it with {@link #builder()}, add the items, then
 * {@link #show()}.
 */
public class ActionSheetDialog {

    /** The text colour of an item. */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E"), Black("#333333");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    /**
     * Called with the 1-based index of the item tapped. Implement any one of the three methods:
     * each default passes the tap on to the next.
     */
    public interface MultiPickCallback {
        default void onItemClick(int which) {
            onItemSelected(which);
        }

        default void onItemSelected(int which) {
            onPick(which);
        }

        default void onPick(int which) {
        }
    }

    private static final class SheetItem {
        final String name;
        final SheetItemColor color;
        final MultiPickCallback callback;

        SheetItem(String name, SheetItemColor color, MultiPickCallback callback) {
            this.name = name;
            this.color = color;
            this.callback = callback;
        }
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemLayout;
    private TextView titleView;
    private final List<SheetItem> items = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /** Creates the dialog: full width at the bottom of the screen, with its cancel row. */
    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.GRAY);
        titleView.setPadding(0, dp(12), 0, dp(12));
        titleView.setVisibility(View.GONE);
        root.addView(titleView, matchWidth());

        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(itemLayout, matchWidth());

        TextView cancelView = createRow("取消", SheetItemColor.Black);
        LinearLayout.LayoutParams cancelParams = matchWidth();
        cancelParams.topMargin = dp(8);
        root.addView(cancelView, cancelParams);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, MultiPickCallback callback) {
        items.add(new SheetItem(name, color == null ? SheetItemColor.Blue : color, callback));
        return this;
    }

    public void show() {
        itemLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int index = i + 1;
            final SheetItem item = items.get(i);
            TextView row = createRow(item.name, item.color);
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
                itemLayout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.callback != null) {
                        item.callback.onItemClick(index);
                    }
                    dialog.dismiss();
                }
            });
            itemLayout.addView(row, matchWidth());
        }
        dialog.show();
    }

    private TextView createRow(String text, SheetItemColor color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        view.setTextColor(Color.parseColor(color.getColor()));
        view.setBackgroundColor(Color.WHITE);
        view.setPadding(0, dp(14), 0, dp(14));
        return view;
    }

    private LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
