/*
 * Builds the my-study section of the mine tab: a five-column grid menu whose taps go to
 * MyStudyMenuListener, plus a continue-study entry view. ContinueStudyObserver adds that view to
 * the container or removes it. Each refresh pushes the current names and icons to the adapter and
 * requests continue-study status for signed-in, connected users.
 */
package com.obdera.accmobile.mystudy;

import android.Manifest;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.mine.constants.FillInKeys;
import com.obdera.accmobile.callback3.ResultListener;
import com.obdera.accmobile.course.xbxx.ContinueStudyLoader;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.NetworkUtil;

/**
 * 我的tab，我的学习部分
 *
 */
public class MyStudyViewHolder extends BaseViewHolder {
    Context context;
    final LinearLayout container;
    private RecyclerView recyclerView;
    final View continueView;
    /**
     * Log tag that ContinueStudyObserver uses when the request fails.
     */
    String tag = MyStudyViewHolder.class.getSimpleName();
    /**
     * Storage permissions the menu listener requests before it opens downloads.
     */
    public final String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Names and icons pair by index, so both arrays must keep the same length and order.
     */
    private String[] menuNames = {"书架", "答疑", "面授班", "下载", "最近学习"};
    private int[] menuIcons = {R.drawable.ic_my_study_bookshelf, R.drawable.ic_my_study_faq, R.drawable.ic_my_study_face_class, R.drawable.ic_my_study_download, R.drawable.ic_my_study_recent};
    private com.obdera.accmobile.mine.adapter.StudyMenuAdapter adapter;
    private ResultListener<String> menuListener = new MyStudyMenuListener(this);

    public MyStudyViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        container = itemView.findViewById(R.id.my_study_container);
        recyclerView = itemView.findViewById(R.id.my_study_recycler_view);
        recyclerView.setLayoutManager(new DLGridLayoutManager(itemView.getContext(), 5));
        adapter = new com.obdera.accmobile.mine.adapter.StudyMenuAdapter();
        adapter.setListener(menuListener);
        recyclerView.setAdapter(adapter);

        // Inflated once with no parent and then reused; the tag lets the observer check whether
        // the view is in the container.
        continueView = LayoutInflater.from(context).inflate(R.layout.item_my_study_continue, null, false);
        continueView.setTag(FillInKeys.CONTINUE_VIEW_TAG);
    }

    private void loadContinueStudy() {
        if (!SessionFacade.isSignedIn()) {
            return;
        }
        // Signed-out or offline refreshes send no request, so the container keeps whatever
        // continue view state it had.
        if (NetworkUtil.isConnected(context)) {
            ContinueStudyLoader.getInstance().requestContinueStudy(new ContinueStudyObserver(this));
        }
    }

    @Override
    public void refresh(int position) {
        if (BaseVolleyApplication.domainSuffix == "@site-one.example" || BaseVolleyApplication.domainSuffix == "@site-two.example") {
            // Both arrays are replaced together and stay replaced on later refreshes, because
            // nothing resets them to the five defaults.
            menuNames = new String[]{"书架", "答疑板", "收藏"};
            menuIcons = new int[]{R.drawable.ic_my_study_bookshelf, R.drawable.ic_my_study_faq_board, R.drawable.ic_my_study_favorite};
        }
        adapter.setIcons(menuIcons);
        adapter.setNames(menuNames);
        adapter.notifyDataSetChanged();
        loadContinueStudy();
    }

    @Override
    public void release() {

    }
}
