package app.localimage.picker;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

/**
 * Intercepts every touch event so the list
 * does not react to user interaction.
 */
class TouchBlocker implements RecyclerView.OnItemTouchListener
{
	final ImagePicker picker;
	
	TouchBlocker(ImagePicker picker)
	{
		this.picker = picker;
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e)
	{
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
	{
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e)
	{
		// Claiming every event keeps it from the list and its items while this listener is
		// attached.
		return true;
	}
}
