/*
 * Inflates a layout that holds a single text field and gives callers that field so they can read
 * or preset what the user types.
 */
package com.obdera.accmobile.personal.view.picker;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.obdera.accmobile.R;
import com.obdera.framework.widget.ExpandableViewHolder;

/**
 * 输入框View
 **/
public class InputView extends ExpandableViewHolder<Object, Object> {

    EditText input;

    public InputView(Context ctx) {
        super(View.inflate(ctx, R.layout.input_view, null));
        input = (EditText) itemView.findViewById(R.id.et_text);
    }

    public EditText getInput() {
        return input;
    }
}
