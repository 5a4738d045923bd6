/*
 * Shows a course's video parts as an expandable chapter list with the first group opened. Parts
 * come from VideoDao when SessionFacade.isFirstLaunch() is true and from FreeVideoLookup
 * otherwise. When that read gives nothing, the course is loaded through CoursePlayerController and
 * the parts are read again on completion. The listener and callback objects are given this
 * activity so they can reach its package-level members; PaperListCallback, for one, rereads
 * videoParts and calls showVideoList. initExtras relies on cware from findViews and on the adapter
 * and expand manager built in setListeners.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.course.adapter.VideoAdapter;
import com.obdera.accmobile.player.CompletionCallback;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.accmobile.player.ResultCallback;
import com.obdera.accmobile.course.db.FreeVideoLookup;
import com.obdera.accmobile.course.db.VideoDao;
import com.obdera.accmobile.playertask.AccessDialogHelper;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.ArrayList;

public class CoursePaperListActivity extends BaseModelActivity {

    /**
     * Null or empty means there is nothing to list, and showVideoList then shows an error text
     * instead.
     */
    ArrayList<VideoPart> videoParts;
    private RecyclerView recyclerView;
    private VideoAdapter paperAdapter;
    Cware cware;
    String courseId;
    AccessDialogHelper handoutDownloader;

    private RecyclerViewExpandableItemManager expandableManager;
    private RecyclerView.Adapter wrappedAdapter;
    /**
     * Rereads the parts by the same rule as initExtras, then calls showVideoList.
     */
    CompletionCallback loadCallback = new PaperListCallback(this);

    private ResultCallback<Video> dataCallback = new VideoPlayCallback(this);
    private AccessDialogHelper.AccessCallback downloadListener = new CourseActionCallback(this);
    String subjectId;

    @Override
    protected void updateUI() {
        errorView.setRetryListener(new BackClickListener(this));
        titleBar.getLeft_button().setOnClickListener(new FinishClickListener(this));
        titleBar.getRight_button().setOnClickListener(new BuyClickListener(this));

    }

    /**
     * The loading and error views are hidden first, so this works both after the first read and
     * after a course load. Expanding group 0 needs at least one group, which the size check
     * guarantees.
     */
    void showVideoList() {
        hideLoadingView();
        hideErrorView();

        if(videoParts != null && videoParts.size() > 0) {
            paperAdapter.setVideoParts(videoParts);
            paperAdapter.notifyDataSetChanged();
            expandableManager.expandGroup( 0 );
        } else {
            errorView.setErrorText("暂无讲义章节列表");
            showErrorView();
        }
    }

    @Override
    protected void initExtras() {
        // A null cware gives null parts, which the check below sends to the error branch.
        videoParts = cware == null ? null : (SessionFacade.isFirstLaunch() ? VideoDao.listParts(cware.getCwID(), cware.getCwareID(), false, 0) : FreeVideoLookup.getVideoParts(cware.getCwID(), true));
        if(videoParts == null || videoParts.size() <= 0) {
            if (cware != null) {
                showLoadingView();
                // The controller is set up with this intent and activity before any course load
                // starts.
                CoursePlayerController.getInstance().init( getIntent(), this, 0 );
                // With "isBuy" true, loadCallback rereads the parts and shows the list. Without
                // it, RefreshCallback receives completion, sets the player's first video and then
                // does the same.
                if(getIntent().getBooleanExtra(  "isBuy", false ))
                    CoursePlayerController.getInstance().loadCourseVideos(loadCallback);
                else CoursePlayerController.getInstance().loadCourseVideos(new RefreshCallback(this));
            } else {
                errorView.setErrorText("课件数据获取失败");
                showErrorView();
            }
        } else showVideoList();
    }

    @Override
    protected void findViews() {
        // May be null when the extra is absent; initExtras checks for that.
        cware = (Cware) getIntent().getSerializableExtra("cware");
        subjectId = getIntent().getStringExtra("subjectid");
        courseId = getIntent().getStringExtra("courseid");
    }

    @Override
    protected void setListeners() {
        recyclerView = (RecyclerView) findViewById( R.id.list_view );
        final DLLinearLayoutManager llm = new DLLinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        paperAdapter = new VideoAdapter(dataCallback);
        paperAdapter.setShowDetails(false);

        // The RecyclerView gets the wrapped adapter, not paperAdapter, so the manager can map
        // groups and their children.
        expandableManager = new RecyclerViewExpandableItemManager( null );
        wrappedAdapter = expandableManager.createWrappedAdapter( paperAdapter );

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.setAdapter(wrappedAdapter);

        expandableManager.attachRecyclerView( recyclerView 	);

        handoutDownloader = new AccessDialogHelper(this, downloadListener);

        titleBar.getTitle_text().setText("章节列表");
        titleBar.getRight_button().setText( R.string.buy );
    }

    @Override
    protected void init2() {

        // setListeners looks up R.id.list_view, which needs this layout in place first.
        setContentView( R.layout.activity_serials_list );

    }

    void openHandouts() {
        Intent intent = new Intent(this, CourseDownloadHandoutsActivity.class);
        // cware must be non-null here; its fields become the extras of the handout download
        // screen.
        intent.putExtra( "cwareID", cware.getCwareID() );
        intent.putExtra( "mobileTitle", cware.getMobileTitle() );
        intent.putExtra( "yearName", cware.getYearName() );
        intent.putExtra( "subjectName", cware.getEduSubjectName() );
        startActivity(intent);
    }

}
