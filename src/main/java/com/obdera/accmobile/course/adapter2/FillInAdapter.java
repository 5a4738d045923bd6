/*
 * Shows a list of fill-in entries whose row layout depends on each entry's show type.
 * getItemViewType maps the show-type string to an int, and the injected ContinueStudyViewFactory
 * builds a holder for that int. Each holder then binds its own entry. The list is set without
 * notifying, so callers must call a notify method after setting it.
 */
package com.obdera.accmobile.course.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdera.accmobile.coursenew.entity.ContinueStudyFillInBean;
import com.obdera.accmobile.course.studyview.ContinueStudyViewFactory;
import com.obdera.accmobile.mystudy.BaseFillInViewHolder;

import java.util.List;

public class FillInAdapter extends RecyclerView.Adapter<BaseFillInViewHolder> {
    private List<ContinueStudyFillInBean.ResultBean.FillInbean> fillInList;
    private ContinueStudyViewFactory holderFactory;

    public FillInAdapter(ContinueStudyViewFactory holderFactory) {
        this.holderFactory = holderFactory;
    }

    @Override
    public void onBindViewHolder(BaseFillInViewHolder holder, int position) {
        // A null holder is skipped. Otherwise the entry at the same position that decided the view
        // type is handed to the holder.
        if (holder != null) {
            holder.bindData(fillInList.get(position));
        }
    }

    /**
     * Stores the reference only; no change notification is sent.
     */
    public void setFillInList(List<ContinueStudyFillInBean.ResultBean.FillInbean> fillInList) {
        this.fillInList = fillInList;
    }

    /** Same as setFillInList; the caller notifies the adapter. */
    public void setItems(List<ContinueStudyFillInBean.ResultBean.FillInbean> fillInList) {
        setFillInList(fillInList);
    }

    @Override
    public int getItemCount() {
        return fillInList == null ? 0 : fillInList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The show type must not be null, because a switch on a null String throws
        // NullPointerException.
        ContinueStudyFillInBean.ResultBean.FillInbean fillInbean = fillInList.get(position);
        String showType = fillInbean.getShowType();
        return getViewTypeByShowType(showType);
    }

    @Override
    public BaseFillInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holderFactory.createViewHolder(parent, viewType);
    }

    /**
     * Maps show-type strings to view-type ints, e.g. "4" gives 2, "5" gives 4 and "-5" stays -5.
     * Any unlisted string, such as "7", falls to 1. The factory must accept each of 0, 1, 2, 3, 4,
     * 5, 8 and -5.
     */
    private int getViewTypeByShowType(String showType) {
        int type;
        switch (showType) {
            case "4":
                type = 2;
                break;
            case "1":
                type = 3;
                break;
            case "3":
                type = 5;
                break;
            case "5":
                type = 4;
                break;
            case "-5":
                type = -5;
                break;
            case "6":
                type = 0;
                break;
            case "8":
                type = 8;
                break;
            default:
                type = 1;
                break;
        }
        return type;
    }
}
