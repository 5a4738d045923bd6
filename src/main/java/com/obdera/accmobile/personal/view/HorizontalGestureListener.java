package com.obdera.accmobile.personal.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Turns raw gestures into item clicks, selections and scrolling for HorizontalListView.
 */
class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    /**
     * Compares raw screen coordinates with the child's on-screen bounds, so the list's own scroll
     * offset plays no part.
     */
    private boolean isTouchInside(MotionEvent motionevent, View view) {
        Rect rect = new Rect();
        int i = view.getWidth();
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int j = location[0];
        int k = j + i;
        int l = location[1];
        int i1 = l + view.getHeight();
        // Right and bottom edges are exclusive in Rect.contains.
        rect.set(j, l, k, i1);
        int j1 = (int)motionevent.getRawX();
        int k1 = (int)motionevent.getRawY();
        return rect.contains(j1, k1);
    }

    public boolean onDown(MotionEvent motionevent)
    {
        return listView.onDown(motionevent);
    }

    public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        return listView.onFling(motionevent, motionevent1, f, f1);
    }

    /**
     * Only the first child under the touch gets the long press; flag stops the loop after a hit.
     */
    public void onLongPress(MotionEvent motionevent) {
        int i = listView.getChildCount();
        boolean flag = false;
        for (int j = 0;j < i && !flag; j++) {
            View view = listView.getChildAt(j);
            if (isTouchInside(motionevent, view)) {
                if (listView.onItemLongClickListener != null) {
                    AdapterView.OnItemLongClickListener onitemlongclicklistener = listView.onItemLongClickListener;
                    HorizontalListView horizontallistview = listView;
                    // adapter position of the touched child
                    int k = 1 + (j + listView.leftViewIndex);
                    HorizontalListView horizontallistview1 = listView;
                    int l = 1 + (j + listView.leftViewIndex);
                    // The item id is looked up with the same position that is passed to the
                    // listener.
                    long l1 = horizontallistview1.adapter.getItemId(l);
                    onitemlongclicklistener.onItemLongClick(horizontallistview, view, k, l1);
                }
                flag = true;
            }
        }

    }

    /**
     * Distance is added to nextX under the list's lock, the same lock HorizontalDataObserver uses
     * for dataChanged.
     */
    public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        synchronized (listView) {
            listView.nextX = listView.nextX + (int)f;
        }
        // The layout pass applies the new nextX.
        listView.requestLayout();
        return true;
    }

    /**
     * Fires the click listener first, then the selection listener, for the first child under the
     * tap.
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
                    HorizontalListView horizontallistview = listView;
                    int j = 1 + (i + listView.leftViewIndex);
                    HorizontalListView horizontallistview1 = listView;
                    int k = 1 + (i + listView.leftViewIndex);
                    long l = horizontallistview1.adapter.getItemId(k);
                    onitemclicklistener.onItemClick(horizontallistview, view, j, l);
                }
                if (listView.onItemSelectedListener != null) {
                    AdapterView.OnItemSelectedListener onitemselectedlistener = listView.onItemSelectedListener;
                    HorizontalListView horizontallistview2 = listView;
                    int i1 = 1 + (i + listView.leftViewIndex);
                    HorizontalListView horizontallistview3 = listView;
                    int j1 = 1 + (i + listView.leftViewIndex);
                    long l1 = horizontallistview3.adapter.getItemId(j1);
                    onitemselectedlistener.onItemSelected(horizontallistview2, view, i1, l1);
                }
                break;
            }
            i++;
        } while (true);
        // A tap is always reported as handled, even when no child was hit.
        return true;
    }
}
