/*
 * Shows a list of areas for the user to pick from, with a side letter bar and a close button in
 * the title bar. showAreaList fills the list from AreaCache when the cache has entries; otherwise
 * it calls loadAreaList, which sends an AREA_LIST request handled by AreaListDataCallback. The
 * activity registers with the default EventBus in findViews and unregisters in onDestroy. The
 * loading dialog opened by showLoading is closed through dismissLoading.
 */
package com.obdera.accmobile.taxrule.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.login.ui.view.LoadingDialog;
import com.obdera.accmobile.taxrule.adapter.AreaListAdapter;
import com.obdera.accmobile.tax.db.AreaCache;
import com.obdera.accmobile.callback.Marker;
import com.obdera.accmobile.tax.api.ApiType;
import com.obdera.accmobile.tax.request.CategoryRequest;
import com.obdera.accmobile.taxrule.entity.AreaEntity;
import com.obdera.accmobile.taxrule.utils.EditTextUtils;
import com.obdera.accmobile.school.views.SideBar;
import com.obdera.framework.util.NetworkUtil;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class AreaListActivity extends BaseModelActivity implements View.OnClickListener {
    ListView listView;
    private FrameLayout contentLayout;
    AreaListAdapter areaAdapter;
    ArrayList<AreaEntity> areas;
    AreaEntity selectedArea;
    private LoadingDialog loadingDialog;
    private SideBar sideBar;
    /**
     * Read from the "requestCode" extra; -1 when the extra is missing.
     */
    int requestCode;

    private Marker listener = new AreaListListener(this);

    /**
     * Nulls the field after dismissing, so a second call does nothing and showLoading can later
     * build a fresh dialog.
     */
    final void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    private void loadAreaList() {
        // Without a network no request is sent; only a failure toast is shown and the list stays
        // as it was.
        if (NetworkUtil.isNetworkAvailable(this)) {
            // The first-login flag is cleared only when a request is actually sent.
            AppPreferences.getInstance().setFirstLogin(false);
            new CategoryRequest<>(ApiType.AREA_LIST, new AreaListDataCallback(this)).execute();
            return;
        }
        EditTextUtils.showToast(this, R.drawable.ic_tip_failed, R.string.area_list_load_failed);
    }

    public void showLoading() {
        // Skips the dialog when context is null or already finishing; loadingDialog then keeps its
        // previous value.
        if (this.context != null && !this.context.isFinishing()) {
            this.loadingDialog = new LoadingDialog(this.context);
            this.loadingDialog.setMessage("正在加载，请稍候...");
            this.loadingDialog.setHorizontal(false);
            this.loadingDialog.show();
        }
    }

    void showAreaList() {
        // A null or empty cache falls through to a network load; a cache with at least one area is
        // shown without any request.
        this.areas = new AreaCache().getAreas();
        if (this.areas != null && this.areas.size() > 0) {
            this.listView.setVisibility(View.VISIBLE);
            this.errorView.setVisible(false);
            this.areaAdapter = new AreaListAdapter(this, this.areas);
            this.listView.setAdapter(this.areaAdapter);
            return;
        }
        loadAreaList();
    }

    /**
     * The picked area is already stored and "update_location" posted; closes the loading dialog
     * before the screen finishes.
     */
    final void updateLocation() {
        dismissLoading();
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        switch (view.getId()) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initExtras() {
    }

    @Override
    protected void release() {
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_area_list);
    }

    @Override
    protected void findViews() {
        // Registering here pairs with the unregister in onDestroy.
        this.requestCode = getIntent().getIntExtra("requestCode", -1);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListeners() {
        this.titleBar.getTitle_text().setText("选择您所在地区");
        this.listView = (ListView) findViewById(R.id.area_list_list_view);
        this.sideBar = (SideBar) findViewById(R.id.side_bar);
        this.contentLayout = (FrameLayout) findViewById(R.id.area_list_content_layout);
        this.listView.setSelector(R.color.area_list_selector);
        showAreaList();
    }

    @Override
    protected void updateUI() {
        // Uses sideBar and listView, which setListeners assigns, so setListeners must have run
        // before this method.
        this.sideBar.setOnTouchingLetterChangedListener(new AreaListSideBarListener(this));
        this.listView.setOnItemClickListener(new AreaListItemClickListener(this));
        this.titleBar.getLeft_button().setOnClickListener(new AreaListCloseListener(this));
    }
}
