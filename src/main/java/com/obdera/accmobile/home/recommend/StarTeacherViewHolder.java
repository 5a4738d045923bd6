/*
 * Shows the star-teacher column as a horizontal list of teachers with a title and a more link.
 * bind shows the column's in-memory list if it has items; otherwise it requests teachers when
 * online, or reads the on-disk cache when offline. StarTeacherCallback passes the server result to
 * showTeachers or falls back to loadData. loadData either shows the cached teachers or calls
 * showError, whose retry listener sends the request again. showTeachers is the only place that
 * stores the list on the column, fills the adapter and rebinds the item click listener.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.cache.key.CacheKeys;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.StarTeacherBean;
import com.obdera.accmobile.home.utils.StatusViewManager;
import com.obdera.accmobile.adapter3.TeacherAdapter;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.response.CacheQuery;
import com.obdera.accmobile.home.request.task.ReportLoader;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

/**
 * 推荐行视图的"星级老师"项
 */
public class StarTeacherViewHolder extends ColumnHolder {

    private TextView titleView;
    private TextView moreView;
    private RecyclerView recyclerView;
    private List<StarTeacherBean> teacherList;

    private FrameLayout container;
    ColunmBean column;
    private TeacherAdapter adapter;
    StatusViewManager helper;
    /**
     * Message passed to showError: null after an online bind, the network-error string after an
     * offline bind.
     */
    private String errorText;
    Context context;

    public StarTeacherViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        recyclerView = itemView.findViewById(R.id.rv_column);
        recyclerView.setNestedScrollingEnabled(false);
        titleView = itemView.findViewById(R.id.tv_category);
        moreView = itemView.findViewById(R.id.tv_more);
        LinearLayoutManager layoutManager = new DLLinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TeacherAdapter();
        recyclerView.setAdapter(adapter);

        moreView.setOnClickListener(new StarTeacherMoreListener(this));
        container = itemView.findViewById(R.id.container);
        helper = new StatusViewManager(context);
        int height = context.getResources().getDimensionPixelSize(R.dimen.size_60);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        container.addView(helper.getLoadingView().get_view(), layoutParams);
        container.addView(helper.getErrorView().get_view(), layoutParams);
        // At construction the loading view is shown only when the network is available.
        if (NetworkUtil.isNetworkAvailable(context)) {
            helper.showLoadingView();
        }
    }


    /**
     * A new click listener is installed for every list shown, so taps index into the same list the
     * adapter holds.
     */
    private void setItemClickListener(List list) {
        adapter.setOnTeacherClickListener(new StarTeacherItemClickListener(this, list));
    }


    @Override
    public void bind(int position, ColunmBean column) {
        this.column = column;
        // Concatenating an empty string turns a null name into the text "null" rather than passing
        // null.
        titleView.setText(column.getDisItemName() + "");
        // Unchecked cast: the column's cache is expected to hold StarTeacherBean items.
        teacherList = (List<StarTeacherBean>) column.getCacheData();
        if (teacherList != null && teacherList.size() > 0) {
            showTeachers(teacherList);
        } else {
            if (NetworkUtil.isNetworkAvailable(context)) {
                errorText = null;
                requestStarTeachers();
            } else {
                errorText = context.getResources().getString(R.string.loading_net_error);
                loadData();
            }
        }
    }

    final void showTeachers(List<StarTeacherBean> baseBeans) {
        recyclerView.setVisibility(View.VISIBLE);
        helper.hideErrorView();
        helper.hideLoadingView();
        // Caching the list on the column lets the next bind of the same column show it without a
        // request.
        column.setCacheData(baseBeans);
        adapter.setTeachers(baseBeans);
        adapter.notifyDataSetChanged();
        setItemClickListener(baseBeans);
    }

    final void loadData() {
        // The offline cache is read under the key built from the column's disID.
        List<StarTeacherBean> starTeachers = new CacheQuery<StarTeacherBean>().getStarTeachers(CacheKeys.buildKey(column.getDisID()));
        if (starTeachers == null || starTeachers.size() == 0) {
            showError();
        } else {
            showTeachers(starTeachers);
        }
    }

    final void requestStarTeachers() {
        RequestType requestType = HomeRequestType.GET_START_TEACHER;
        // The index range 0 to 10 and the column's disID are added before the ReportLoader is
        // created and started; the reply arrives in StarTeacherCallback.
        requestType.addParam("startIndex", "0");
        requestType.addParam("endIndex", "10");
        requestType.addParam("disID", column.getDisID());
        BaseBuilder builder = new ReportLoader<>(requestType, new StarTeacherCallback(this));
        builder.start();
    }

    private void showError() {
        // The strip is hidden so only the error view shows, and the retry listener routes back to
        // requestStarTeachers.
        recyclerView.setVisibility(View.GONE);
        helper.showError(errorText);
        helper.setRetryListener(new StarTeacherRetryListener(this));
    }
}
