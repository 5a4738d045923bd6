/*
 * Right-side list panel. The base constructor inflates the layout and setItems fills a recycler
 * list whose adapter reports choices to the callback. A tap on the root view dismisses the panel.
 */
package com.obdera.accmobile.newliving.view.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.live.adapter.OptionAdapter;
import com.obdera.accmobile.live.callback.OnNameSelectedListener;
import com.obdera.baseui.widget.DLLinearLayoutManager;

/**
 * 分段弹窗
 */
public class SegmentDialog extends PopupBase {

    private View rootView;
    private RecyclerView recyclerView;
    private OptionAdapter adapter;
    private OnNameSelectedListener callback;

    /**
     * The callback is stored after the base constructor returns, so it is available from setItems
     * onward but not during initContent.
     */
    public SegmentDialog(Context context, OnNameSelectedListener callback) {
        super(context);
        this.callback = callback;
    }


    @Override
    public void initContent(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_course, null, false);
        setContentView(rootView);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        // A click on the root view itself closes the panel.
        rootView.setOnClickListener(new DismissClickListener(this));
    }

    public void setItems(String[] items) {
        if (context == null) return;
        // Each call builds a fresh adapter and layout manager, replacing any previous list.
        adapter = new OptionAdapter(items, context, callback);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

    }


}
