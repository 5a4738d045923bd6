/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks by passing every
 * event to a GestureDetectorCompat. Both the intercept and touch callbacks forward events, and
 * interception always returns false, so child views still receive touches and the list can scroll.
 * The inner gesture listener maps the touch point to the child view under it and that view's
 * ViewHolder, then calls onItemClick or onItemLongPress.
 */
package com.obdera.accmobile.home.recycler;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    public RecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The detector uses the list's context. The gesture listener looks up children in this
        // stored list, not in the one passed to the touch callbacks.
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new GestureTapListener());
    }

    /** 点击 */
    public void onItemClick(RecyclerView.ViewHolder holder) {
        throw null;
    }

    /** 长按 */
    public void onItemLongPress(RecyclerView.ViewHolder holder) {
        throw null;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // The event is passed to the detector for tap and long-press detection while the list
        // keeps handling it.
        gestureDetector.onTouchEvent(motionEvent);
        // return true 将会阻止 ItemEvent 往下传，false 则什么也没做
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * Left empty: the listener keeps no interception state to change.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    private class GestureTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // A tap in a gap between items finds no child and is ignored.
            View childView = recyclerView.findChildViewUnder(event.getX(),
                    event.getY());
            if (childView != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childView);
                onItemClick(holder);
            }
            // Returns true, marking the tap as handled, whether or not an item was hit.
            return true;
        }

        public void onLongPress(MotionEvent event) {
            View childView = recyclerView.findChildViewUnder(event.getX(),
                    event.getY());
            if (childView != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childView);
                onItemLongPress(holder);
            }
        }
    }

}
