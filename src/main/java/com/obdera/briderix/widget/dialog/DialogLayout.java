/*
 * Builds the dialog's views in code, as a vertical stack: message, check box row, a thin divider,
 * then a row with two buttons split by a vertical line. BottomDialog creates one in onCreate and
 * sets its public view fields directly, showing or hiding the check box row, the left button and
 * the divider, and setting texts, colours and listeners. Sizes are converted from dp with
 * PlayerUtil, while text sizes are in sp.
 */
package com.obdera.briderix.widget.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.briderix.util.PlayerUtil;

import app.player.ColorRes;
import app.player.DrawableIds;
import app.resource3.StringRes;

/**
 * 弹框布局
 */
public class DialogLayout extends LinearLayout {
    public TextView messageText;
    public LinearLayout checkBoxRow;
    public CheckBox checkBox;
    public TextView checkBoxNotice;

    public TextView leftButton;
    public TextView rightButton;
    public View verticalDivider;

    public DialogLayout(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * The line is one raw pixel tall, not one dp, so it stays a single device pixel on every
     * screen.
     */
    private void addBottomDivider(Context context) {
        View v = new View(context);
        v.setBackgroundColor(ContextCompat.getColor(context, ColorRes.briderix_dialog_color_c8c8c8));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        v.setLayoutParams(lp);
        addView(v);
    }

    /**
     * The row centres its children horizontally. BottomDialog switches the whole row between
     * VISIBLE and GONE, so nothing else in it needs hiding.
     */
    private void addCheckBoxRow(Context context) {
        checkBoxRow = new LinearLayout(context);
        checkBoxRow.setOrientation(HORIZONTAL);
        checkBoxRow.setGravity(Gravity.CENTER);

        checkBox = new CheckBox(context);
        // The extra right padding separates the box from the notice text, and the bottom padding
        // spaces the row from the divider beneath it.
        checkBox.setPadding(0, 0, PlayerUtil.dpToPx(context, 5), PlayerUtil.dpToPx(context, 10));
        android.widget.LinearLayout.LayoutParams checkContainer = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        checkBox.setLayoutParams(checkContainer);
        checkBox.setButtonDrawable(ContextCompat.getDrawable(context, DrawableIds.briderix_dialog_check_selector));


        checkBoxNotice = new TextView(context);
        android.widget.LinearLayout.LayoutParams checkNotice = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        checkBoxNotice.setLayoutParams(checkNotice);
        checkBoxNotice.setText(context.getString(StringRes.briderix_dialog_switch_notice));
        // setTextSize takes sp and applies the density itself, so the sizes are given in sp
        // (the sizes the dialog had at density 3).
        checkBoxNotice.setTextSize(12);

        checkBoxRow.addView(checkBox);
        checkBoxRow.addView(checkBoxNotice);

        addView(checkBoxRow);
    }

    private void addMessageText(Context context) {
        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextColor(ContextCompat.getColor(context, ColorRes.briderix_font_color_222222));
        messageText.setTextSize(15);
        // The 30 dp above and 20 dp below, together with 25 dp side margins, set the space around
        // the message.
        messageText.setPadding(0, PlayerUtil.dpToPx(context, 30), 0, PlayerUtil.dpToPx(context, 20));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = PlayerUtil.dpToPx(context, 25);
        layoutParams.rightMargin = PlayerUtil.dpToPx(context, 25);
        messageText.setLayoutParams(layoutParams);
        addView(messageText);
    }

    /**
     * Both buttons get weight 1 so they share the row about equally. The 1 px divider between them
     * is 60 dp tall. Only the right button gets a text colour here; the left button keeps the
     * default unless BottomDialog sets one.
     */
    protected void addButtons(Context context) {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(HORIZONTAL);

        leftButton = new TextView(context);
        leftButton.setGravity(Gravity.CENTER);
        leftButton.setPadding(0, PlayerUtil.dpToPx(context, 18), 0, PlayerUtil.dpToPx(context, 18));
        LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 1);
        leftButton.setLayoutParams(layoutParams);
        leftButton.setTextSize(15);

        rightButton = new TextView(context);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setTextColor(ContextCompat.getColor(context, ColorRes.briderix_font_color_222222));
        rightButton.setTextSize(15);
        rightButton.setPadding(0, PlayerUtil.dpToPx(context, 18), 0, PlayerUtil.dpToPx(context, 18));
        LayoutParams h2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        rightButton.setLayoutParams(h2);

        verticalDivider = new View(context);
        verticalDivider.setBackgroundColor(ContextCompat.getColor(context, ColorRes.briderix_dialog_color_dedede));
        LayoutParams divider = new LayoutParams(1, PlayerUtil.dpToPx(context, 60));
        verticalDivider.setLayoutParams(divider);

        ll.addView(leftButton);
        ll.addView(verticalDivider);
        ll.addView(rightButton);

        addView(ll);
    }

    /**
     * Called from the constructor, so an override runs before any subclass field initialisers. The
     * order of the add calls is the top-to-bottom order on screen.
     */
    protected void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(DrawableIds.briderix_dialog_bg);
        addMessageText(context);
        addCheckBoxRow(context);
        addBottomDivider(context);
        addButtons(context);
    }
}
