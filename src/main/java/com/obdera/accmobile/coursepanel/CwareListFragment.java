/*
 * Lists the courseware of one subject and opens the item the user taps. onCreateView shows the
 * loading view, reads the subject and mode, builds the list with a CwareAdapter wired to
 * CwareClickCallback, and attaches the retry listener. onReload and retry clicks call
 * requestCwareList. Its CwareLoadCallback then stores cwareList and calls refreshList. Items open
 * by cwareMode: 0 launches the player, 1 starts the chapter list, and items not open on mobile get
 * an explanation dialog.
 */
package com.obdera.accmobile.coursepanel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.BaseFragment3;
import com.obdera.accmobile.app.ui.LivingLoadActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.ui.ChapterListActivity;
import com.obdera.accmobile.course.ui.widget.CoursePopupDialog;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.adapter.CwareAdapter;
import com.obdera.accmobile.course.request3.RequestTask;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.playertask.PlayerLauncher;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.UiUtil;

import java.util.List;

public class CwareListFragment extends BaseFragment3 implements View.OnClickListener {
	private RecyclerView recyclerView;
	private CwareAdapter adapter;
	private RelativeLayout emptyView;
	/**
	 * Written by CwareLoadCallback; null means no list has arrived yet, which onReload uses to
	 * choose between the error view and just hiding the loader.
	 */
	List<Cware> cwareList;

	private CourseSubject subject;
	private int cwareMode;
	String cwId;
	
	/**
	 * Only items whose mobile open flag is exactly "1" are opened. Before opening, the subject's
	 * major ID, subject ID and subject name are copied onto the item. A cwareMode other than 0 or
	 * 1 opens nothing.
	 */
	void handleCwareClick (Cware cware) {
	    if(cware != null) {
            // A null mobile open flag is treated as not open, so the explanation dialog is shown.
            if ("1".equals(cware.getMobileOpen())) {
                cwId = cware.getCwID();
                cware.setMajorId(subject.getCourseEduID());
                cware.setEduSubjectID(subject.getEduSubjectID());
                cware.setEduSubjectName(subject.getEduSubjectName());
                if (cwareMode == 0) {
                    PlayerLauncher.openCourseWare(getActivity(), cware.getCwID(),
                    cware.getCwareID(), cware.getCwareName(),
                    cware.getBoardid(), cware.getCwareUrl(),
                    cware.getMobileTitle(), cware.getCwareImg(),
                    subject.getEduSubjectID(),
                    subject.getEduSubjectName(),
                    subject.getCourseEduID(), "", "", false);
                    
                    
                } else if (cwareMode == 1) {
                    Intent intent = new Intent(getActivity(),
                    ChapterListActivity.class);
                    // The first-launch flag is cleared in the session before the chapter list
                    // starts.
                    SessionFacade.setFirstLaunch(false);
                    intent.putExtra("cware_extra", cware);
                    intent.putExtra("subject", subject);
                    intent.putExtra("isBuy", false);
                    getActivity().startActivity(intent);
                }
            } else {
                // This dialog shows only the item's explanation text, left-aligned with 15, 20, 15
                // and 40 dp padding; the title and confirm views are hidden, and cancel dismisses
                // it.
                CoursePopupDialog dialog = new CoursePopupDialog(getActivity());
                dialog.show();
                dialog.getConfirmView().setVisibility(View.GONE);
                dialog.getMessageView().setText(cware.getCourseOpenExplain());
                dialog.getMessageView().setGravity(Gravity.LEFT);
                dialog.getMessageView().setPadding(UiUtil.dpToPx(15),
                        UiUtil.dpToPx(20), UiUtil.dpToPx(15),
                        UiUtil.dpToPx(40));
                dialog.getTitleView().setVisibility(View.GONE);
                dialog.getCancelView().setOnClickListener(new DialogConfirmListener(this, dialog));
                dialog.getConfirmView().setVisibility(View.GONE);
            }
        }
	}

	/**
	 * Created when the fragment is constructed, so the listener already exists when initView hands
	 * it to the adapter.
	 */
	private CwareAdapter.OnCwareClickListener cwareClickListener = new CwareClickCallback(this);

	/**
	 * A non-empty list is handed to the adapter and redrawn. A null or empty list shows the error
	 * view with its text only when isRefresh is false, so a refresh with no data leaves the screen
	 * unchanged.
	 */
	void refreshList(boolean isRefresh) {
		if (cwareList != null && cwareList.size() != 0) {
			adapter.setCwares(cwareList);
			adapter.notifyDataSetChanged();
		} else {
			if (!isRefresh) {
                showErrorView();
              errorView.setErrText("暂无课件");
            }
		}
	}

	/**
	 * Same layout as the dialog in handleCwareClick, but with caller-supplied text and
	 * DialogDismissListener on cancel.
	 */
	void showExplainDialog(String explain) {
		CoursePopupDialog dialog = new CoursePopupDialog(getActivity());
		dialog.show();
		dialog.getConfirmView().setVisibility(View.GONE);
		dialog.getMessageView().setText(explain);
		dialog.getMessageView().setGravity(Gravity.LEFT);
		dialog.getMessageView().setPadding(UiUtil.dpToPx(15), UiUtil.dpToPx(20),
                UiUtil.dpToPx(15), UiUtil.dpToPx(40));
		dialog.getTitleView().setVisibility(View.GONE);
		dialog.getCancelView().setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.getConfirmView().setVisibility(View.GONE);
	}

	private void initView () {
		recyclerView = (RecyclerView) findView(R.id.recycler_view);
		emptyView = (RelativeLayout) findView(R.id.empty_view);
		emptyView.setVisibility(View.GONE);

		DLLinearLayoutManager linearLayoutManager = new DLLinearLayoutManager(getContext());
		recyclerView.setLayoutManager(linearLayoutManager);
		adapter = new CwareAdapter(false);
		recyclerView.setAdapter(adapter);
		adapter.setClickListener(cwareClickListener);
	}
	
	private void readArguments () {
		subject = (CourseSubject) getArguments().getSerializable("subject");
		// An absent isCware key gives 0, which selects the player path in handleCwareClick.
		cwareMode = getArguments().getInt("isCware");
	}
	
	final void requestCwareList () {
		// The subject's topic ID goes into the CWARE_FREE request type as eduSubjectID before each
		// request.
		CourseRequestType.CWARE_FREE.addParam("eduSubjectID", subject.getTopicid());
		RequestTask task = new RequestTask(CourseRequestType.CWARE_FREE, new CwareLoadCallback(this));
		task.execute();
	}
	
	private void setRetryListener () {
		errorView.setRetryListener(new RetryClickListener(this));
	}

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(  R.layout.fragment_cware_list);
        // onCreateView sends no request itself; requestCwareList is called from onReload and from
        // the retry button.
        showLoadingView();
        readArguments();
        initView();
        setRetryListener();
    }

	@Override
	public TitleBar getTitleBar() {
		return null;
	}

	@Override
	public void onClick(View v) {
		ClickTracker.onClick(v);
        switch (v.getId()) {
		}
	}

	public void openLiving(WebCastBean bean) {
        Intent toLiveItent = new Intent(getContext(), LivingLoadActivity.class);
        toLiveItent.putExtra("webCastBean", bean);
        startActivity(toLiveItent);
    }

    @Override
    protected void onReload() {
        super.onReload();
        // With no network, a fragment that has never received a list shows a toast and the error
        // view; one that already has a list only hides the loader and keeps its rows.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            requestCwareList();
        } else {
            if (cwareList == null) {
                hideLoadingView();
                showToast("请连接网络！");
                showErrorView();
            } else {
                hideLoadingView();
            }
        }
    }
}
