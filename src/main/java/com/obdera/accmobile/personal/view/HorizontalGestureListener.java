/*
 * Gesture listener for HorizontalListView. Down and fling events go straight back to the view's
 * own handlers, scrolls add to its nextX offset under the view's lock and request a layout, and
 * taps and long presses are mapped to the child under the finger. Hit testing compares raw screen
 * coordinates with each child's on-screen rectangle. A child that is hit gets the adapter position
 * 1 + child index + leftViewIndex, and that position is reported to the view's item listeners
 * together with the adapter's id for it.
 */
package com.obdera.accmobile.personal.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    /**
     * Builds the child's rectangle from getLocationOnScreen and the child's size, then tests the
     * event's raw coordinates, so both sides are in screen space whatever the parent offsets. For
     * example, a 100x50 child at screen (200, 300) covers x 200..300 and y 300..350; Rect.contains
     * excludes the right and bottom edges, so x=300 misses.
     */
    private boolean isTouchInside(MotionEvent motionevent, View view) {
        Rect rect = new Rect();
        int width = view.getWidth();
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int right = left + width;
        int top = location[1];
        int bottom = top + view.getHeight();
        rect.set(left, top, right, bottom);
        int rawX = (int)motionevent.getRawX();
        int rawY = (int)motionevent.getRawY();
        return rect.contains(rawX, rawY);
    }

    public boolean onDown(MotionEvent motionevent)
    {
        return listView.onDown(motionevent);
    }

    public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float velocityX, float velocityY)
    {
        return listView.onFling(motionevent, motionevent1, velocityX, velocityY);
    }

    /**
     * Only the first child under the touch gets the long press; found stops the loop after a hit.
     */
    public void onLongPress(MotionEvent motionevent) {
        int childCount = listView.getChildCount();
        boolean found = false;
        for (int j = 0;j < childCount && !found; j++) {
            View view = listView.getChildAt(j);
            if (isTouchInside(motionevent, view)) {
                // With no long-click listener set, the hit still ends the search, but nothing is
                // reported.
                if (listView.onItemLongClickListener != null) {
                    AdapterView.OnItemLongClickListener onitemlongclicklistener = listView.onItemLongClickListener;
                    // adapter position of the touched child
                    int position = 1 + (j + listView.leftViewIndex);
                    long id = listView.adapter.getItemId(position);
                    onitemlongclicklistener.onItemLongClick(listView, view, position, id);
                }
                found = true;
            }
        }

    }

    /**
     * distanceX is the distance since the previous scroll event and is positive when the finger
     * moves left. The cast truncates, so 2.7 adds 2 to nextX. The lock is the same view monitor
     * that HorizontalDataObserver takes.
     */
    public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float distanceX, float distanceY) {
        synchronized (listView) {
            listView.nextX = listView.nextX + (int)distanceX;
        }
        listView.requestLayout();
        return true;
    }

    /**
     * Walks the children until it finds the first one under the tap, reports that child to the
     * click listener and then to the selected listener (each only if set), and stops. Returns true
     * whether or not a child was hit.
     */
    public boolean onSingleTapConfirmed(MotionEvent motionevent) {
        int i = 0;
        do {
            if (i >= listView.getChildCount()) {
                return true;
            }
            View view = listView.getChildAt(i);
            if (isTouchInside(motionevent, view)) {
                if (listView.onItemClickListener != null) {
                    AdapterView.OnItemClickListener onitemclicklistener = listView.onItemClickListener;
                    // Uses the same position rule as onLongPress; for example, child 0 with
                    // leftViewIndex 0 gives position 1.
                    int position = 1 + (i + listView.leftViewIndex);
                    long id = listView.adapter.getItemId(position);
                    onitemclicklistener.onItemClick(listView, view, position, id);
                }
                if (listView.onItemSelectedListener != null) {
                    AdapterView.OnItemSelectedListener onitemselectedlistener = listView.onItemSelectedListener;
                    int position = 1 + (i + listView.leftViewIndex);
                    long id = listView.adapter.getItemId(position);
                    onitemselectedlistener.onItemSelected(listView, view, position, id);
                }
                break;
            }
            i++;
        } while (true);
        return true;
    }
}
