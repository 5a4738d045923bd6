package com.obdera.accmobile.exam.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdera.accmobile.app.common.AppPreferences;

/**
 * The "more" menu of the question screen: the text size levels (small, medium, large; the
 * position is the level) and the calculator.
 */
public class MoreMenuPopup extends PopupWindow {

    private static final String[] SIZE_NAMES = {"小号字体", "中号字体", "大号字体"};

    private ExamViewListener listener;

    public static MoreMenuPopup newInstance(Context context) {
        return new MoreMenuPopup(context);
    }

    private MoreMenuPopup(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int width = (int) (140 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int current = AppPreferences.getInstance().getUserTextSize();
        for (int i = 0; i < SIZE_NAMES.length; i++) {
            TextView item = createItem(context, SIZE_NAMES[i], density);
            item.setSelected(i == current);
            item.setTextColor(i == current ? Color.rgb(0x2e, 0x8b, 0xf0) : Color.DKGRAY);
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemSelected(position);
                    }
                    dismiss();
                }
            });
            layout.addView(item);
        }
        TextView calculator = createItem(context, "计算器", density);
        calculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCalculatorClick();
                }
                dismiss();
            }
        });
        layout.addView(calculator);
        setContentView(layout);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView createItem(Context context, String text, float density) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(15);
        item.setTextColor(Color.DKGRAY);
        item.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        item.setPadding(padding, padding, padding, padding);
        return item;
    }

    public void setListener(ExamViewListener listener) {
        this.listener = listener;
    }

    /** What the menu's items do, on the question screen. */
    public interface ExamViewListener {
        void onItemSelected(int position);

        void onCalculatorClick();
    }
}
