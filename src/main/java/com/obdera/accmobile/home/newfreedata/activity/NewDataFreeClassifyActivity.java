/*
 * Screen that lists free study material for one course. The course id comes from the start intent,
 * or from saved preferences when none is given. findViews builds the list and starts the request,
 * and ClassifyDataCallback later fills datumList and the adapter or calls showTip. showTip and the
 * shared fields are package-private so that callback can reach them.
 */
package com.obdera.accmobile.home.newfreedata.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.datum.adapter.DatumOnlineListAdapter;
import com.obdera.accmobile.faq.reponse.DatumOnlineListResponse;
import com.obdera.accmobile.question.request.CourseInfoRequest;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

public class NewDataFreeClassifyActivity extends BaseModelFragmentActivity {

    private RecyclerView recyclerView;
    private String courseEdu;
    /**
     * Set only by ClassifyDataCallback, so it stays null until a successful response arrives.
     */
    List<DatumOnlineListResponse.DatumOnlineListBean> datumList;
    DatumOnlineListAdapter adapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_new_data_classify);
    }

    @Override
    protected void init() {
        // start() passes no extra, so courseEdu is null here and the preference fallback below
        // applies.
        if (getIntent() != null) {
            courseEdu = getIntent().getStringExtra("courseEdu");
        }
        // Covers both a missing and an empty extra.
        if (TextUtils.isEmpty(courseEdu)){
            courseEdu= AppPreferences.getInstance().getTutorshipCourseEduId();
        }
    }

    @Override
    protected void findViews() {
        titleBar.getTitle_text().setText("免费资料");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        adapter = new DatumOnlineListAdapter();
        recyclerView.setAdapter(adapter);
        // The request is started only after the adapter exists, because the callback writes into
        // it as soon as data returns.
        loadFreeData();
    }

    private void loadFreeData() {
        // Without a network, the loading view is never shown and a no-retry tip appears instead.
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadingView.showView();
            CourseInfoRequest.getInstance().getDatumOnlineList(courseEdu, new ClassifyDataCallback(this));
        } else {
            showTip("请连接网络", false);
        }
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new ClassifyBackClickListener(this));
    }

    @Override
    protected void updateUI() {

    }


    /**
     * Silently does nothing for a null context. The course then comes from preferences in init.
     */
    public static void start(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, NewDataFreeClassifyActivity.class);
        context.startActivity(intent);
    }

    public static void startForCourse(Context context, String courseEdu) {
        if (context == null) return;
        Intent intent = new Intent(context, NewDataFreeClassifyActivity.class);
        intent.putExtra("courseEdu", courseEdu);
        context.startActivity(intent);
    }

    /**
     * Always hides the loading view first, so a tip never appears over a spinner. needTry controls
     * only whether the retry control is visible.
     */
    void showTip(String tip, boolean needTry) {
        loadingView.hideView();
        tipView.showView();
        tipView.setTipText(tip);
        tipView.setRetryVisible(needTry);
    }

}
