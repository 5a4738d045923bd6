/*
 * Vertical confirmation panel showing, from top to bottom, a title, up to two lines of content, a
 * source line with the site name from AppPreferences, a gray divider, and a row with cancel and
 * exit texts separated by a thin vertical line. initView builds these in that order, since a
 * vertical LinearLayout stacks children in the order they are added. The five TextViews are public
 * fields, so callers can fill in the title and content, which start empty, and attach click
 * handlers to cancel and exit.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.startup.ui.BaseLinearLayout;
import e.e.theme.ThemeColor;

public class ShareDialog$ExitView extends BaseLinearLayout {
    public TextView titleView, contentView, sourceView, cancelView, exitView;

    /**
     * Passes null to the base constructor; every child view is created in initView with the
     * context it receives.
     */
    protected ShareDialog$ExitView() {
        super(null);
    }

    @Override
    protected void initView(Context context) {
        // The base setup runs before this class adds its own children.
        super.initView(context);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.bg_more_seleted);

        // 标题
        initTitle(context);

        // 内容
        initContent(context);

        // 来源
        initSource(context);
        // 分隔线
        initDivider(context);

        // 主体
        setContext(context);

    }

    private void initContent(Context context) {
        contentView = new TextView(context);
        contentView.setGravity(Gravity.LEFT);
        contentView.setTextColor(Color.GRAY);
        // Gray 14sp text, at most two lines with an ellipsis at the end; it stays empty until a
        // caller sets it.
        contentView.setMaxLines(2);
        contentView.setTextSize(14);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setText("");
        contentView.setPadding(0, scaleDp(15), 0, 0);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Same scaleDp(25) side margins as the title and source lines.
        titleParams.leftMargin = scaleDp(25);
        titleParams.rightMargin = scaleDp(25);
        contentView.setLayoutParams(titleParams);
        addView(contentView);
    }

    private void initSource(Context context) {
        sourceView = new TextView(context);
        sourceView.setGravity(Gravity.LEFT);
        sourceView.setTextColor(Color.GRAY);
        sourceView.setMaxLines(1);
        sourceView.setSingleLine(false);
        sourceView.setTextSize(14);

        // The site name is read once, when the view is built, so later preference changes do not
        // appear.
        sourceView.setText("源自：" + AppPreferences.getInstance().getSiteName());
        // Padding above and below separates the source line from the content and from the divider.
        sourceView.setPadding(0, scaleDp(15), 0, scaleDp(15));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = scaleDp(25);
        titleParams.rightMargin = scaleDp(25);
        sourceView.setLayoutParams(titleParams);
        addView(sourceView);
    }

    private void initDivider(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#C8C8C8"));
        view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1)); // 分隔线1个像素
        addView(view);
    }

    private void initTitle(Context context) {
        // 标题
        titleView = new TextView(context);
        // Centered black 16sp title, cut off with an ellipsis after two lines.
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setText("");
        titleView.setMaxLines(2);
        titleView.setTextSize(16);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setPadding(0, scaleDp(15), 0, 0);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = scaleDp(25);
        titleParams.rightMargin = scaleDp(25);
        titleView.setLayoutParams(titleParams);
        addView(titleView);
    }

    /**
     * Builds the bottom button row; because it is protected, a subclass can replace that row.
     */
    protected void setContext(Context context) {
        LinearLayout linear = new LinearLayout(context);
        linear.setOrientation(LinearLayout.HORIZONTAL);

        cancelView = new TextView(context);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setTextColor(Color.parseColor("#666666"));
        cancelView.setText("取消");
        cancelView.setPadding(0, scaleDp(12), 0, scaleDp(12));
        // MATCH_PARENT width with weight 1 on both buttons splits the row into equal halves, minus
        // the divider's width.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 1);
        cancelView.setLayoutParams(cancelParams);

        exitView = new TextView(context);
        exitView.setGravity(Gravity.CENTER);
        // Exit is drawn in the theme color, while cancel uses a gray.
        exitView.setTextColor(ThemeColor.themeColor);
        exitView.setText("退出");
        exitView.setPadding(0, scaleDp(12), 0, scaleDp(12));
        LinearLayout.LayoutParams exitParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 1);
        exitView.setLayoutParams(exitParams);

        // 分隔线
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#666666"));
        // The divider is scaleDp(50) tall and sits between the two buttons.
        view.setLayoutParams(new LinearLayout.LayoutParams(1, scaleDp(50))); // 分隔线1个像素

        // 添加子View
        linear.addView(cancelView);
        // The order of adding sets the left-to-right order: cancel, divider, exit.
        linear.addView(view);
        linear.addView(exitView);
        addView(linear);
    }
}
