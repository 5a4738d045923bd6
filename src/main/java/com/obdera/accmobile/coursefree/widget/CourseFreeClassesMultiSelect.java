/*
 * Shows a titled, non-scrolling list of selectable items that starts with the first three and
 * reveals the rest when the more button is tapped. The adapter reports selection as a
 * SparseBooleanArray through MultiSelectListener, which stores it in selectedItems, and
 * getSelectedList maps those positions back onto selectList. allItems keeps a full copy taken
 * before truncation, so the more button can swap it in.
 */
package com.obdera.accmobile.coursefree.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.adapter2.BookListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CourseFreeClassesMultiSelect extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private List selectList;
    /**
     * Full copy of the incoming list, filled in the constructor before initViews shortens
     * selectList.
     */
    private List allItems = new ArrayList();
    private String title;
    /**
     * Set by MultiSelectListener from adapter callbacks; keys are row positions in selectList.
     */
    SparseBooleanArray selectedItems;

    private View rootView;
    private TextView titleView;
    private RecyclerView recyclerView;
    private BookListAdapter selectAdapter;
    private TextView moreButton;

    public CourseFreeClassesMultiSelect(Context context, List selectList, String title) {
        super(context);

        this.context = context;
        this.selectList = selectList;
        this.allItems.addAll(selectList);
        this.title = title;

        rootView = LayoutInflater.from(this.context).inflate(R.layout.course_free_classes_multi_select, null, false);

        initViews();
        bindTitle();
    }

    private void initViews() {
        titleView = (TextView) rootView.findViewById(R.id.course_free_classes_multi_select_title);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.course_free_classes_multi_select_list);
        moreButton = (TextView) rootView.findViewById(R.id.course_free_classes_multi_select_more);
        moreButton.setOnClickListener(this);

        MultiSelectLayoutManager layoutManager = new MultiSelectLayoutManager(this, context);
        recyclerView.setLayoutManager(layoutManager);

        // Show only the first three items until "more" is clicked
        if (selectList != null && selectList.size() > 3) {
            // With five items, selectList becomes a view of items 0 to 2 and the adapter starts
            // with three rows; with three or fewer, the button keeps its layout visibility.
            selectList = selectList.subList(0, 3);
            moreButton.setVisibility(VISIBLE);
        }
        selectAdapter = new BookListAdapter(context, selectList);
        recyclerView.setAdapter(selectAdapter);

        selectAdapter.setItemClickListener(new MultiSelectListener(this));
    }

    private void bindTitle() {
        if (title != null) {
            titleView.setText(title);
        }
    }

    public BookListAdapter getSelectAdapter() {
        return selectAdapter;
    }

    /**
     * Reads selectedItems, which stays null until the adapter first reports a selection. Indexes
     * map into selectList, which holds the first three items until "more" has shown the rest.
     */
    public List getSelectedList() {
        List selectedClasses = new ArrayList();
        for (int i = 0; selectedItems != null && i < selectedItems.size(); i++) {
            // Entries can be false for positions that were deselected, so only true values are
            // collected.
            if (selectedItems.valueAt(i)) {
                selectedClasses.add(selectList.get(selectedItems.keyAt(i)));
            }
        }
        return selectedClasses;
    }

    public View getView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (v.getId() == R.id.course_free_classes_multi_select_more) {
            moreButton.setVisibility(GONE);
            if (allItems != null) {
                // Pointing selectList at allItems keeps selectedItems positions aligned with the
                // rows the adapter now shows.
                selectList = allItems;
                selectAdapter.replaceItems(allItems);
            }
        }
    }
}
