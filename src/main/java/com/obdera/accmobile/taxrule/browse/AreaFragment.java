/*
 * Shows a scrollable list of areas with a letter side bar and a header holding the located city
 * and up to three recently chosen areas, and opens ClassesListActivity for the area picked.
 * onInitData builds the views, then refreshAreas fills the list from AreaCache or, when the cache
 * is empty and the device is online, starts an AREA_LIST request whose AreaLoadCallback fills the
 * cache and adapter. Picks from the header, the adapter and the side bar all come back through
 * listeners that hold this fragment and read its package-private fields. An opened area not
 * already stored is inserted through AreaDao, which feeds the recent-area header redrawn on
 * resume.
 */
package com.obdera.accmobile.taxrule.browse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.taxrule.activity.ClassesListActivity;
import com.obdera.accmobile.taxrule.adapter.AreaAdapter;
import com.obdera.accmobile.taxrule.entity.AreaEntity;
import com.obdera.accmobile.taxrule.entity.ChoiceAreaEntity;
import com.obdera.accmobile.tax.api.ApiType;
import com.obdera.accmobile.tax.request.CategoryRequest;
import com.obdera.accmobile.tax.db.AreaCache;
import com.obdera.accmobile.tax.db.AreaDao;
import com.obdera.accmobile.taxrule.utils.EditTextUtils;
import com.obdera.accmobile.school.views.SideBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.config.RequestType;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AreaFragment extends BaseFragment2 implements View.OnClickListener {
    private RelativeLayout currentAreaLayout;
    private RequestType areaRequest;
    LRecyclerView recyclerView;
    private com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter headerAdapter;
    AreaAdapter areaAdapter;
    private SideBar sideBar;
    /**
     * Last list taken from areaCache by showCachedAreas; AreaLoadCallback hands its list straight
     * to the adapter without setting this field.
     */
    private ArrayList<AreaEntity> areas;
    private FrameLayout emptyContainer;
    private RecyclerView.LayoutManager layoutManager;
    private AreaDao areaDao;
    private TextView currentAreaText;
    private TextView firstRecentText;
    private TextView secondRecentText;
    private TextView thirdRecentText;
    private RelativeLayout recentLayout;
    private View headerView;
    /**
     * Package-private because AreaLoadCallback swaps in a freshly filled cache after a successful
     * load, and refreshAreas checks that new instance on its next run.
     */
    AreaCache areaCache;

    /**
     * Stores the area with the current date, formatted by DateUtil, as a recent choice, and
     * inserts only when countArea finds no matching row, so picking the same area again adds no
     * duplicate.
     */
    private void saveRecentArea(AreaEntity areaEntity) {
        ChoiceAreaEntity choiceAreaEntity = new ChoiceAreaEntity();
        choiceAreaEntity.setName(areaEntity.getName());
        // ChoiceAreaEntity takes the id as a string, while AreaEntity holds it as a number.
        choiceAreaEntity.setAreaId(String.valueOf(areaEntity.getAreaid()));
        choiceAreaEntity.setChoiceDate(DateUtil.formatDate(new Date()));
        if (areaDao.countArea(choiceAreaEntity) == 0) {
            areaDao.insertArea(choiceAreaEntity);
        }
    }

    /**
     * Resolves a displayed area name back to its id through a new AreaCache instance rather than
     * the areaCache field.
     */
    private String lookupAreaId(String name) {
        return new AreaCache().findAreaId(name);
    }

    /**
     * Records the area as recent before launching, then starts ClassesListActivity with the area
     * name as "title", its id as a string under "area", and a fixed "option" of "1"; both onClick
     * and AreaSelectListener end here.
     */
    void openClassesList(AreaEntity areaEntity) {
        saveRecentArea(areaEntity);
        Intent intent = new Intent(getContext(), ClassesListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", areaEntity.getName());
        bundle.putString("area", String.valueOf(areaEntity.getAreaid()));
        bundle.putString("option", "1");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Picks one of four paths by connectivity and cache state: online with cached areas shows them
     * at once; online with an empty cache shows loading and requests AREA_LIST, leaving
     * AreaLoadCallback to fill the list; offline with cached areas shows them plus a no-network
     * toast; offline with nothing cached toasts, shows errorView and hides the side bar and list
     * container. Only the two online paths redraw the recent-area header here.
     */
    final void refreshAreas() {
        if (NetworkUtil.isConnected(getContext())) {
            if (areaCache.hasAreas()) {
                showCachedAreas();
                emptyContainer.setVisibility(View.VISIBLE);
                sideBar.setVisibility(View.VISIBLE);
                hideError();
                bindListeners();
            } else {
                showLoading();
                areaRequest = ApiType.AREA_LIST;
                // The side bar and container below are made visible without waiting for data;
                // AreaLoadCallback later fills the adapter and hides the loading state.
                new CategoryRequest<>(areaRequest, new AreaLoadCallback(this)).start();
                emptyContainer.setVisibility(View.VISIBLE);
                sideBar.setVisibility(View.VISIBLE);
                bindListeners();
                hideError();
            }
            refreshRecentAreas();
            return;
        }
        // Offline from here on.
        if (areaCache.hasAreas()) {
            showCachedAreas();
            bindListeners();
            EditTextUtils.showIconToast(getContext(), R.drawable.cdel_imgerror, "暂无网络");
            return;
        }
        EditTextUtils.showIconToast(getContext(), R.drawable.cdel_imgerror, "暂无网络");
        errorView.setShown(true);
        sideBar.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
    }

    /**
     * Pushes the cached list to the adapter only when it is non-empty, so a null or empty cache
     * leaves whatever the adapter already shows.
     */
    private void showCachedAreas() {
        this.areas = areaCache.getAreas();
        if (areas != null && areas.size() > 0) {
            areaAdapter.setData(areas);
            areaAdapter.notifyDataSetChanged();
        }
    }

    private void refreshRecentAreas() {
        // The current-area row is hidden when the saved location city is blank or equals "全国";
        // otherwise it shows that city name.
        if (!StringUtils.isNotEmpty(AppPreferences.getInstance().getLocationCityName()) || AppPreferences.getInstance().getLocationCityName().equals("全国")) {
            currentAreaLayout.setVisibility(View.GONE);
        } else {
            currentAreaLayout.setVisibility(View.VISIBLE);
            currentAreaText.setText(AppPreferences.getInstance().getLocationCityName());
        }
        // Raw list from the DAO; each item is cast to ChoiceAreaEntity in the loop below.
        List recentAreas = areaDao.getRecentAreas();
        int size = recentAreas.size();
        if (size == 0) {
            recentLayout.setVisibility(View.GONE);
            return;
        }
        // The second and third slots are switched to visible only when an entry reaches them; the
        // first slot's visibility is left as the layout sets it.
        recentLayout.setVisibility(View.VISIBLE);
        // Only the first three recent areas have a slot in the header
        TextView[] textViewArr = new TextView[size];
        int i = 0;
        while (i < size) {
            ChoiceAreaEntity choiceAreaEntity = (ChoiceAreaEntity) recentAreas.get(i);
            String name = choiceAreaEntity.getName();
            if (i == 0) {
                textViewArr[i] = firstRecentText;
                textViewArr[i].setText(name);
            } else if (i == 1) {
                textViewArr[i] = secondRecentText;
                textViewArr[i].setText(name);
                secondRecentText.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                textViewArr[i] = thirdRecentText;
                textViewArr[i].setText(name);
                thirdRecentText.setVisibility(View.VISIBLE);
            }
            i++;
        }
    }

    /**
     * Layout must be set before initViews, which looks up views in it, and refreshAreas needs the
     * adapter, cache and header views that initViews creates. bindListeners runs both before and
     * after refreshAreas, and the retry button re-enters refreshAreas through
     * AreaRefreshClickListener.
     */
    @Override
    protected void onInitData(Bundle bundle) {
        setContentLayout(R.layout.tax_area_list_layout);
        initViews();
        bindListeners();
        refreshAreas();
        errorView.setRetryListener(new AreaRefreshClickListener(this));
        bindListeners();
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    /**
     * Wraps AreaAdapter in an LRecyclerViewAdapter and turns off pull-to-refresh and load-more.
     * The header text and layout fields are found inside headerView rather than the fragment
     * layout, so those lookups must follow its inflation.
     */
    protected void initViews() {
        recyclerView = (LRecyclerView) findView(R.id.review_classes_list);
        layoutManager = new DLLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        areaAdapter = new AreaAdapter();
        headerAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(areaAdapter);
        // Inflated with the list as parent but not attached, so layout params are generated from
        // the list while the view stays detached.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.audio_list_area_header, recyclerView, false);
        headerAdapter.b(headerView);
        recyclerView.setAdapter(headerAdapter);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        sideBar = (SideBar) findView(R.id.sidbar_areas);
        emptyContainer = (FrameLayout) findView(R.id.course_empty_textview);
        areaDao = new AreaDao(getContext());
        currentAreaLayout = (RelativeLayout) headerView.findViewById(R.id.current_area_layout);
        recentLayout = (RelativeLayout) headerView.findViewById(R.id.recent_layout);
        currentAreaText = (TextView) headerView.findViewById(R.id.text_current_area);
        firstRecentText = (TextView) headerView.findViewById(R.id.text_first_recent_area);
        secondRecentText = (TextView) headerView.findViewById(R.id.text_second_recent_area);
        thirdRecentText = (TextView) headerView.findViewById(R.id.text_third_recent_area);
        areaCache = new AreaCache();
    }

    /**
     * Rebuilds an AreaEntity from the clicked header text: the name is the displayed text and the
     * id is looked up by that name and parsed with Integer.valueOf. The three recent slots return
     * early when their text is empty, and any other view id is ignored; a pick then goes through
     * openClassesList like a list pick.
     */
    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        AreaEntity areaEntity = new AreaEntity();
        String charSequence;
        switch (view.getId()) {
            case R.id.text_current_area:
                charSequence = currentAreaText.getText().toString();
                areaEntity.setName(charSequence);
                areaEntity.setAreaid(Integer.valueOf(lookupAreaId(charSequence)));
                break;
            case R.id.text_first_recent_area:
                charSequence = firstRecentText.getText().toString();
                areaEntity.setName(charSequence);
                areaEntity.setAreaid(Integer.valueOf(lookupAreaId(charSequence)));
                if (!StringUtils.isNotEmpty(charSequence)) {
                    return;
                }
                break;
            case R.id.text_second_recent_area:
                charSequence = secondRecentText.getText().toString();
                areaEntity.setName(charSequence);
                areaEntity.setAreaid(Integer.valueOf(lookupAreaId(charSequence)));
                if (!StringUtils.isNotEmpty(charSequence)) {
                    return;
                }
                break;
            case R.id.text_third_recent_area:
                charSequence = thirdRecentText.getText().toString();
                areaEntity.setName(charSequence);
                areaEntity.setAreaid(Integer.valueOf(lookupAreaId(charSequence)));
                if (!StringUtils.isNotEmpty(charSequence)) {
                    return;
                }
                break;
            default:
                return;
        }
        openClassesList(areaEntity);
    }

    /**
     * Redraws the header on every return, so an area chosen before ClassesListActivity opened
     * shows up as recent when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshRecentAreas();
    }

    /**
     * Called from onInitData, refreshAreas and AreaLoadCallback; each call creates fresh
     * AreaSideBarListener and AreaSelectListener objects, and all four header texts route to
     * onClick.
     */
    protected void bindListeners() {
        firstRecentText.setOnClickListener(this);
        secondRecentText.setOnClickListener(this);
        thirdRecentText.setOnClickListener(this);
        currentAreaText.setOnClickListener(this);
        sideBar.setOnTouchingLetterChangedListener(new AreaSideBarListener(this));
        areaAdapter.setCallback(new AreaSelectListener(this));
    }
}
