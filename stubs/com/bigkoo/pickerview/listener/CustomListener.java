/* Stand-in for Android-PickerView (com.bigkoo.pickerview): hook for a picker's own layout. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called once with the picker's custom layout, to bind its buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
