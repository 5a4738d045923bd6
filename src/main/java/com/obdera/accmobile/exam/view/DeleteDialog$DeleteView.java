/*
 * Builds, in code, the body of the delete-wrong-questions dialog as one vertical stack. The stack
 * holds a notice line, a divider, a two-line title, another divider, and a row with cancel and
 * confirm buttons. initView fixes that top-to-bottom order, because each helper appends its view
 * with addView. The four TextViews are public so the dialog can attach click handlers and change
 * texts after construction.
 */
package com.obdera.accmobile.exam.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.startup.ui.BaseLinearLayout;
import e.e.theme.ThemeColor;

public class DeleteDialog$DeleteView extends BaseLinearLayout {


    public TextView noticeView;
    public TextView titleView;
    public TextView cancelButton;
    public TextView confirmButton;

    /**
     * Passes a null context to the base class; the views only appear once initView receives a real
     * context.
     */
    protected DeleteDialog$DeleteView() {
        super(null);
    }


    /**
     * 添加线
     *
     * @param context 上下文
     */
    private void addDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#C8C8C8"));
        // The divider fills the width and is exactly 1 pixel high, not scaled.
        divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        addView(divider);
    }

    /**
     * 添加标题
     *
     * @param context 上下文
     */
    private void addTitleView(Context context) {
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        // The \r\n break splits the prompt over two centered lines.
        titleView.setText("已经掌握了吧~~\r\n确定要删除已选错题？");
        titleView.setPadding(0, scaleDp(20), 0, scaleDp(25));
        //设置布局属性
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Matching 25-unit side margins on notice and title keep both texts inset equally from the
        // dialog edges.
        params.leftMargin = scaleDp(25);
        params.rightMargin = scaleDp(25);
        titleView.setLayoutParams(params);

        addView(titleView);
    }

    /**
     * 添加提示
     *
     * @param context 上下文
     */
    private void addNoticeView(Context context) {
        noticeView = new TextView(context);
        noticeView.setGravity(Gravity.CENTER);
        noticeView.setTextColor(Color.BLACK);
        noticeView.setText("请注意");
        noticeView.setPadding(0, scaleDp(15), 0, scaleDp(15));
        //设置布局属性
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = scaleDp(25);
        params.rightMargin = scaleDp(25);
        noticeView.setLayoutParams(params);

        addView(noticeView);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // Vertical orientation makes the following addView calls stack in call order, so swapping
        // these calls reorders the dialog.
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.delete_bg);
        addNoticeView(context);
        addDivider(context);
        addTitleView(context);
        addDivider(context);
        // The button row is added last, so it always sits below the second divider.
        setContext(context);
    }

    /**
     * 添加确定取消按钮
     *
     * @param context 上下文
     */
    protected void setContext(Context context) {

        //水平方向
        LinearLayout rowLay = new LinearLayout(context);
        rowLay.setOrientation(LinearLayout.HORIZONTAL);
        /**
         * 添加取消按钮
         */
        cancelButton = new TextView(context);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setTextColor(ThemeColor.themeColor);
        cancelButton.setText("取消");
        cancelButton.setPadding(0, scaleDp(12), 0, scaleDp(12));
        // Both buttons carry weight 1, so they split the row evenly on either side of the 1-pixel
        // divider.
        LayoutParams cp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        cancelButton.setLayoutParams(cp);

        /**添加确定按钮*/

        confirmButton = new TextView(context);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextColor(ThemeColor.themeColor);
        confirmButton.setText("确定");
        confirmButton.setPadding(0, scaleDp(12), 0, scaleDp(12));
        LayoutParams cp2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        confirmButton.setLayoutParams(cp2);
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#DEDEDE"));
        //宽为一 高为设置高度
        divider.setLayoutParams(new LayoutParams(1, scaleDp(50)));
        rowLay.addView(cancelButton);
        rowLay.addView(divider);
        rowLay.addView(confirmButton);
        addView(rowLay);
    }
}
