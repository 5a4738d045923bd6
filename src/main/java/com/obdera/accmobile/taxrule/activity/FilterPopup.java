/*
 * Drop-down popup that lists filter choices through an adapter the caller supplies. The
 * constructor inflates the content and wires the row listener straight away. The PopupWindow
 * itself is created on the first showAsDropDown and reused after that. Row taps go to
 * PopupItemClickListener, which marks the row, updates the adapter, dismisses the window and
 * passes the item to the select callback, so that callback must be set before any row is tapped.
 * Dismissal reaches the caller through PopupDismissListener2 and the optional DismissListener.
 */
package com.obdera.accmobile.taxrule.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.taxrule.adapter.SortAdapter;
import com.obdera.framework.util.AppInfoUtils;

import java.util.List;

public class FilterPopup implements View.OnClickListener {
    private Context context;
    private View contentView;
    PopupWindow popupWindow;
    /**
     * Items are looked up by row position, so they must line up with the adapter's rows.
     */
    List items;
    ListView listView;
    SelectCallback selectCallback;
    DismissListener dismissListener;
    BaseAdapter adapter;
    /**
     * Check mark of the last picked row; it is hidden again when another row is picked.
     */
    ImageView selectedView;

    public FilterPopup(Context context, List items, BaseAdapter adapter) {
        this.context = context;
        this.items = items;
        this.adapter = adapter;
        this.initView();
    }

    public void initView() {
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.popup_filter, null);
        this.contentView.findViewById(R.id.filter_sort_button).setOnClickListener(this);
        this.listView = (ListView)this.contentView.findViewById(R.id.filter_list_view);
        // the sort list only wraps its content
        if(this.adapter instanceof SortAdapter) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.listView.setLayoutParams(params);
        }

        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new PopupItemClickListener(this));
    }

    public void showAsDropDown(View view) {
        if(this.popupWindow == null) {
            this.popupWindow = new PopupWindow(this.contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }

        // A window that is already open is closed first, so it can be shown again at the new
        // anchor.
        if(this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }

        this.popupWindow.showAsDropDown(view, 0, AppInfoUtils.dip2px(this.context, 0.0F));
        // The dismiss listener is attached again on every show.
        this.popupWindow.setOnDismissListener(new PopupDismissListener2(this));
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setSelectCallback(SelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Only the sort button in the content closes the window.
        if(v.getId() == R.id.filter_sort_button) {
            this.popupWindow.dismiss();
        }

    }

    public interface SelectCallback {
        void onSelect(Object item);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
