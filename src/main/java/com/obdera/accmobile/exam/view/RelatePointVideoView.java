/*
 * A LinearLayout with the two standard constructors and no added behavior; its type parameter S
 * appears nowhere in the body.
 */
package com.obdera.accmobile.exam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RelatePointVideoView<S> extends LinearLayout {
    
    
    public RelatePointVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public RelatePointVideoView(Context context) {
        super(context);
    }
}
