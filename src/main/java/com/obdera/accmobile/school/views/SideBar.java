/*
 * Draws a vertical column of short strings, one per fixed 18dp row, and turns touches on the
 * column into a selected row. Any touch action other than a lift maps its y position to a row
 * index. A new in-range row is reported to the listener, shown in the optional TextView and
 * highlighted on the next draw. Lifting the finger clears the selection and hides the TextView.
 * Drawing and touch handling share the items list and the same row height, so rows line up with
 * touches.
 */
package com.obdera.accmobile.school.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.framework.util.UiUtil;

import java.util.List;

public class SideBar extends View {

  public List<String> items;

  /**
   * Gets the letter touched. Listeners implement either method: onLetterChanged, which the bar
   * calls, passes the letter on to onTouchingLetterChanged unless overridden.
   */
  public interface OnTouchingLetterChangedListener {
    default void onLetterChanged(String letter) {
      onTouchingLetterChanged(letter);
    }

    default void onTouchingLetterChanged(String letter) {
    }
  }

  /** The letter listener under the names other screens use. */
  public interface OnLetterChangedListener extends OnTouchingLetterChangedListener {
  }

  public interface TouchingLetterListener extends OnTouchingLetterChangedListener {
  }

  /**
   * -1 means no row is selected; no loop index ever equals it, so nothing is drawn highlighted.
   */
  private int selectedIndex = -1;
  private Paint paint = new Paint();

  private TextView textView;

  private OnTouchingLetterChangedListener listener;

  public void setOnTouchingLetterChangedListener(
      OnTouchingLetterChangedListener listener) {
    this.listener = listener;
  }

  public void setTextView(TextView textView) {
    this.textView = textView;
  }

  public SideBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public SideBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SideBar(Context context) {
    super(context);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (items == null || items.size() <= 0)
      return;

    int height = getHeight();
    int width = getWidth();
    int singleHeight = UiUtil.dpToPx(18);
    int size = items.size();
    for (int i = 0; i < size; i++) {
      // The paint is set up again for every item because paint.reset() at the end of the loop
      // clears the colour and fake bold set for a selected row.
      paint.setColor(getResources().getColor(R.color.text_black));
      paint.setTypeface(Typeface.SANS_SERIF);
      paint.setAntiAlias(true);
      paint.setTextSize(UiUtil.dpToPx(13));
      if (i == selectedIndex) {
        paint.setColor(getResources().getColor(R.color.cl_button_no_select));
        paint.setFakeBoldText(true);
      }
      // Centres the text in the view's width using its measured width.
      float xPos = width / 2 - paint.measureText(items.get(i)) / 2;
      // The baseline of row i sits at the bottom of that row: with a row height of h pixels, item
      // 2 is drawn at y = 3h.
      float yPos = singleHeight * i + singleHeight;
      canvas.drawText(items.get(i), xPos, yPos, paint);
      paint.reset();
    }

  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {

    if (items == null || items.size() <= 0)
      return true;

    final int action = event.getAction();
    final float y = event.getY();
    final int oldChoose = selectedIndex;
    final OnTouchingLetterChangedListener listener = this.listener;
    // Integer truncation picks the row: with an 18dp row, a touch at 40dp gives 40/18 = 2.2, so
    // row 2. A touch up to 18dp above the view truncates to row 0. A touch below the last item
    // gives an index past the end, which the range check below ignores.
    final int touchedRow = (int) (y / UiUtil.dpToPx(18));

    switch (action) {
    case MotionEvent.ACTION_UP:
      setBackgroundDrawable(new ColorDrawable(0x00000000));
      selectedIndex = -1;
      invalidate();
      if (textView != null) {
        textView.setVisibility(View.INVISIBLE);
      }
      break;
    default:
      // Down, move and every other non-lift action land here; the listener and TextView are only
      // updated when the row changes, so moving within one row causes no repeat callbacks.
      if (oldChoose != touchedRow) {
        if (touchedRow >= 0 && touchedRow < items.size()) {
          if (listener != null) {
            listener.onLetterChanged(items.get(touchedRow));
          }
          if (textView != null) {
            textView.setText(items.get(touchedRow));
            textView.setVisibility(View.VISIBLE);
          }
          selectedIndex = touchedRow;
          invalidate();
        }
      }
      break;
    }
    // Returning true for every event, including when items is empty, keeps the whole gesture
    // coming to this view.
    return true;
  }

  /**
   * Replaces the items and redraws; touch handling reads the same list, so rows stay in step with
   * what is drawn.
   */
  public void setA_Z(List<String> items) {
    this.items = items;
    invalidate();
  }

}
