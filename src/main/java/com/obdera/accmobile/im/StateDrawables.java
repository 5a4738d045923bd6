/*
 * Builds state-list drawables from a normal and a pressed resource, and places icons on the left
 * of a TextView. In both builders, -1 for either ID leaves that state without a drawable.
 * StateListDrawable uses the first entry whose states all match the view, so the order of addState
 * calls decides the result. setIconWithStates uses the simpler legacy builder.
 */
package com.obdera.accmobile.im;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.TextView;

import com.obdera.accmobile.exam.newexam.util.DpUtil;

public class StateDrawables {

  /**
   * Example: an enabled, unpressed, unfocused view stops at the state_enabled entry and gets the
   * normal image. A disabled view in a focused window falls through to the state_window_focused
   * entry and gets the pressed image.
   */
  public static StateListDrawable createStateDrawable(Context context, int defaultId, int pressId){
    StateListDrawable drawable = new StateListDrawable();
    Drawable normalDrawable = null, pressDrawable = null;
    if (defaultId != -1) {
      // ResourcesCompat resolves the drawable against the context's theme.
      normalDrawable = ResourcesCompat.getDrawable(context.getResources(), defaultId, context.getTheme());
    }
    if (pressId != -1) {
      pressDrawable = ResourcesCompat.getDrawable(context.getResources(), pressId, context.getTheme());
    }
    // The pressed entry comes first, so a pressed enabled view never reaches the plain enabled
    // entry below it.
    drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressDrawable);
    drawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, pressDrawable);
    drawable.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
    drawable.addState(new int[]{android.R.attr.state_focused}, pressDrawable);
    drawable.addState(new int[]{android.R.attr.state_window_focused}, pressDrawable);
    // The empty state set matches any view and acts as the fallback, so it must stay last.
    drawable.addState(new int[]{}, normalDrawable);

    return drawable;
  }

  public static void setLeftIcon(Context context, TextView textView, int leftId, int spacing) {
    Drawable drawable = ContextCompat.getDrawable(context, leftId);
    // setCompoundDrawables draws using these bounds, so they are set to the drawable's own minimum
    // size.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    textView.setCompoundDrawables(drawable, null, null, null);
    // The spacing is given in dp and converted to pixels for the gap between icon and text.
    textView.setCompoundDrawablePadding(DpUtil.dp2px(context, spacing));
  }

  public static void setIconWithStates(Context context, TextView textView, int ivIcon, int ivIconSelected, int padding) {
    StateListDrawable drawable = createStateDrawableLegacy(context, ivIcon, ivIconSelected);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    textView.setCompoundDrawables(drawable, null, null, null);
    textView.setCompoundDrawablePadding(DpUtil.dp2px(context, padding));
  }

  /**
   * Has the same contract as createStateDrawable but only three entries. A pressed enabled view
   * gets the pressed image and every other state gets the normal one. It loads drawables without a
   * theme.
   */
  public static StateListDrawable createStateDrawableLegacy(Context context, int defaultId, int pressId){
    StateListDrawable drawable = new StateListDrawable();
    Drawable normalDrawable = null, pressDrawable = null;
    if (defaultId != -1) {

      normalDrawable = context.getResources().getDrawable(defaultId);
    }
    if (pressId != -1) {
      pressDrawable = context.getResources().getDrawable(pressId);
    }
    drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressDrawable);
    drawable.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
    drawable.addState(new int[]{}, normalDrawable);

    return drawable;
  }
}
