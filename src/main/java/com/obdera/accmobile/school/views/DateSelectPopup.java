/*
 * Shows a full-width, content-height popup that lists date entries in a RecyclerView. The
 * constructor inflates the layout, sets up the adapter and then applies the window settings. The
 * adapter reports changes to a PopupAdapterListener, which reads this popup's listener field only
 * when an event fires and then calls onConfirm. A listener set after construction therefore still
 * receives callbacks.
 */
package com.obdera.accmobile.school.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obdera.accmobile.R;
import com.obdera.accmobile.adapter6.RecordDateAdapter;
import com.obdera.accmobile.school.entity.gson.RecordDateEntity;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.List;

public class DateSelectPopup extends PopupWindow {

    private Context context;
    private View contentView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RecordDateAdapter adapter;
    List<RecordDateEntity.DateEntity> dates;
    /**
     * Package-private so PopupAdapterListener can read it when the adapter fires; while it is
     * null, date changes produce no callback.
     */
    OnDateSelectListener listener;

    public DateSelectPopup(Context context, List<RecordDateEntity.DateEntity> dates) {
        super(context);
        this.dates = dates;
        this.context = context;
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.school_list_select_popup, null);
        layoutManager = new DLLinearLayoutManager(this.context);
        // initViews must run before initAdapter, because initAdapter calls setLayoutManager and
        // setAdapter on the recyclerView that initViews looks up.
        initViews();
        initAdapter();
        initListeners();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void initViews() {
        recyclerView = contentView.findViewById(R.id.recycler_view);
    }

    /**
     * The constructor calls this once, while adapter is still null, so it takes the creating
     * branch; the other branch only refreshes an adapter that already exists.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new RecordDateAdapter();
            adapter.setDateList(dates);
            adapter.setListener(new PopupAdapterListener(this));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initListeners() {

    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public interface OnDateSelectListener{
        void onConfirm();
    }
}
