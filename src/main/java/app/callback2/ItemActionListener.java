package app.callback2;

import android.view.View;

/**
 * Receives what happens in an image grid: a tapped cell, a changed count, and a request to clear
 * or re-pick the images.
 */
public interface ItemActionListener {

    void onItemClick(View view, int position);

    void onCountChanged(int count);

    void onClear();
}
