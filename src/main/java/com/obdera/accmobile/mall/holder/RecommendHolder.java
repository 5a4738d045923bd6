/*
 * Lists related courses through a RecyclerView whose adapter is created once in the constructor.
 * Each bind swaps in the new course list. It then raises the row's height to at least the display
 * height plus the navigation bar height.
 */
package com.obdera.accmobile.mall.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.mall.adapter2.CorrCourseAdapter;
import com.obdera.accmobile.mall.malldetails.entity.RecommendInfo;
import com.obdera.accmobile.mall.malldetails.entity.ShoppingMallDetailsData;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class RecommendHolder extends BaseDetailHolder {

    private Context context;
    private RecyclerView recyclerView;
    private CorrCourseAdapter adapter;
    private View itemView;

    public RecommendHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        context = itemView.getContext();
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_correlation_courses);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(itemView.getContext()));
        adapter = new CorrCourseAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindData(int position, ShoppingMallDetailsData data) {
        // Null data keeps the adapter's previous list but still runs the height adjustment below.
        if (data != null) {
            List<RecommendInfo.ResultBean.CorrCourseBean> corrCourseList = data.getCorrCourseList();
            adapter.setCourses(corrCourseList);
        }
        if (itemView == null) {
            return;
        }

        if (context == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context
                .WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        // The display height may leave out the navigation bar, which is added back below when it
        // is present.
        int height = windowManager.getDefaultDisplay().getHeight();
        //判断屏幕是否 存在键盘高度
        if (ImmersionBar.hasNavigationBar((Activity) context)) {
            height = height + ImmersionBar.getNavigationBarHeight((Activity) context);
        }
        // Example: a display of 1920 plus a bar of 126 gives 2046, so a 900-tall row is set to
        // 2046 and a 2100-tall row is left alone. Before the first layout getHeight() is 0, so the
        // first bind always sets it.
        if (itemView.getHeight() < height) {
            // The new params replace any earlier ones, with width MATCH_PARENT.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, height);
            itemView.setLayoutParams(layoutParams);
        }
    }
}
