/*
 * Shows a learner's wrong questions or favorites as two tabbed pages of ErrorPointsFragment. The
 * mode comes from the integer "from" extra held in fromType: 2 or 6 mean wrong questions, 4 or 8
 * mean favorites, and 6 is used if the extra is absent. For 6 and 8 the screen first asks the
 * server for the user's subjects through an ExamRequest. buildDataCallBack then either picks the
 * first subject, attaches the tabs and reveals the filter button, or shows an error view. The
 * small listener classes in this package hold the activity and call back into showSubjectPopup,
 * requestSubjects and startQuestionActivity, and SubjectSelectListener writes the selection fields
 * directly.
 */
package com.obdera.accmobile.exam.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.PublicObject;
import com.obdera.accmobile.exam.newexam.ui.DoQuestionActivity;
import com.obdera.accmobile.exam.ui.score.ErrorPointsFragment;
import com.obdera.accmobile.exam.view.SubjectSelectPopup;
import com.obdera.accmobile.exam.db.ExamAnswerDao;
import com.obdera.accmobile.exam.request.ExamRequest;
import com.obdera.accmobile.exam.request.model.RequestType;
import com.obdera.accmobile.resource.AppStrings;
import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;
import com.obdera.baseui.indicator.view.indicator.transition.IndicatorColorTransition;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

/**
 * 错题收藏界面
 */
public class ErrorAndFavActivity<S> extends BaseModelFragmentActivity
        implements DataCallback {

    /**
     * Entry mode read from the "from" extra; every mode check, title, request parameter and
     * question command is derived from it.
     */
    public int fromType;
    /**
     * Set by SubjectSelectListener: true after a different subject is picked, false when the
     * current one is picked again.
     */
    public boolean subjectChanged = false;
    /**
     * Id of selectedSubject, kept in step with it by buildDataCallBack and SubjectSelectListener.
     */
    public String subjectId;
    SubjectSelectPopup subjectPopup;
    OnSubjectSelectedListener subjectSelectedListener;
    OnSubjectChangedListener subjectChangedListener;
    /**
     * Compared by reference in SubjectSelectListener to tell a new pick from a repeat.
     */
    PublicObject selectedSubject;
    private SViewPager viewPager;
    private FixedIndicatorView indicatorView;
    private IndicatorPagerBinder indicatorHelper;
    /**
     * Subjects from the last successful request; null until one arrives.
     */
    private List<PublicObject> publicObjects;
    private Button startButton;
    private BaseBuilder<S> subjectRequest;
    /**
     * Text shown when the subject list comes back empty; updateTitle chooses the wrong-question or
     * favorite wording.
     */
    private String emptyHint;

    @Override
    protected void setContentView() {
        setContentView(R.layout.error_fav_activity);

    }

    @Override
    protected void setListeners() {

        // The right button opens the subject popup, but it stays hidden until buildDataCallBack
        // has a non-empty subject list to offer.
        titleBar.getRight_button().setOnClickListener(new ShowPopupListener(this));
        titleBar.getLeft_button().setOnClickListener(new FinishClickListener(this));
        loadingIndicator.setOnReloadListener(new ReloadClickListener(this));
        startButton.setOnClickListener(new StartQuestionListener(this));

    }

    @Override
    protected void updateUI() {

        // Only modes 6 and 8 are filtered by subject; the other modes already got their tabs in
        // findViews.
        if (isPersonalMode()) {
            requestSubjects();
        }

    }

    @Override
    protected void findViews() {
        indicatorView = (FixedIndicatorView) findViewById(R.id.indicator);
        viewPager = (SViewPager) findViewById(R.id.view_pager);

        // Tab titles shift between the theme primary color and gray as the pager moves.
        IndicatorColorTransition colorTransition = new IndicatorColorTransition();
        colorTransition.setColors(ContextCompat.getColor(this, R.color.base_theme_primary), Color.GRAY);
        indicatorView.setOnTransitionListener(colorTransition);
        indicatorHelper = new IndicatorPagerBinder(indicatorView, viewPager);

        // Two off-screen pages keep both tabs alive, so switching tabs does not recreate their
        // fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCanScroll(true);
        titleBar.getRight_button().setVisibility(View.GONE);
        titleBar.getRight_button().setText("筛选");

        startButton = (Button) findViewById(R.id.start_btn);

        // Depends on fromType having been read by init, since the title and the empty hint both
        // follow it.
        updateTitle();


        // Modes without subject filtering attach the tabs at once; personal modes wait for the
        // subject list and hide the start button.
        if (!isPersonalMode()) {
            indicatorHelper.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        } else {
            startButton.setVisibility(View.GONE);
        }

    }

    @Override
    protected void init() {
        // Defaults to 6, so a launch without the extra behaves as the personal wrong-question
        // screen.
        fromType = getIntent().getIntExtra("from", 6);
    }

    @Override
    protected void release() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // selectedIndex is static on the popup class, so it is reset here to let the next screen
        // start at the first subject.
        SubjectSelectPopup.selectedIndex = 0;
        // Leaves the answer store's error flag matching this screen's mode: true for 2 and 6,
        // false otherwise.
        ExamAnswerDao.setErrorMode(isErrorMode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume rechecks connectivity and shows or hides the network message accordingly.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            if (loadingIndicator != null) {
                loadingIndicator.setMessage("请连接网络");
                loadingIndicator.showView();
            }
        } else {
            loadingIndicator.hideView();
        }
    }

    final void showSubjectPopup() {
        // Built once with whatever publicObjects held at first use, then reused on later openings.
        if (subjectPopup == null) {
            subjectPopup = new SubjectSelectPopup(this, publicObjects);
        }
        subjectPopup.setWindowAlpha(this, 0.5f);
        subjectPopup.setOnSubjectSelectListener(new SubjectSelectListener(this));
        subjectPopup.showAsDropDown(titleBar.get_view());
    }

    final void requestSubjects() {

        if (NetworkUtil.isNetworkAvailable(this)) {
            if (pageStateView != null) {
                pageStateView.showView();
            }

            // The activity is the DataCallback, so the reply arrives in buildDataCallBack.
            subjectRequest = new ExamRequest<>(RequestType.EXAM_GET_USER_EDUSUBJECTID, this);
            // Mode 6 sends type 1 and mode 8 sends type 2; other modes add no type parameter.
            switch (fromType) {
                case 6:
                    subjectRequest.getRequest().addParam("type", "1");
                    break;
                case 8:
                    subjectRequest.getRequest().addParam("type", "2");
                    break;
                default:
            }
            subjectRequest.start();

        } else {
            // Offline, no request is sent and the error view shows the network message instead.
            this.loadingIndicator.setMessage(getResources().getString(R.string.error_view_network_error_hint_content));
            showErrorView();
        }

    }

    /**
     * Both indicators are hidden first, then one of four outcomes follows. A non-empty list
     * selects its first entry and builds the tabs. A null list shows the no-subject hint with
     * retry. An empty list shows emptyHint without retry and hides the filter. A failed request
     * shows the network hint with retry.
     */
    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (loadingIndicator != null) {
            loadingIndicator.hideView();
        }
        if (pageStateView != null) {
            pageStateView.hideView();
        }

        if (response.getSuccess()) {
            publicObjects = (List<PublicObject>) response.getData();
            if (publicObjects != null && publicObjects.size() > 0) {
                selectedSubject = publicObjects.get(0);
                subjectId = selectedSubject.getSubjectID();
                indicatorHelper.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
                titleBar.getRight_button().setVisibility(View.VISIBLE);
            } else if (publicObjects == null) {
                loadingIndicator.setMessage(getResources().getString(
                        R.string.no_subject_owned_hint));
                loadingIndicator.setRetryVisible(true);
                showErrorView();
            } else if (publicObjects.size() == 0) {
                titleBar.getRight_button().setVisibility(View.GONE);
                loadingIndicator.setRetryVisible(false);
                loadingIndicator.setMessage(emptyHint);
                showErrorView();
            }
        } else {
            loadingIndicator.setMessage(getResources().getString(R.string.error_view_network_error_hint_content));
            loadingIndicator.setRetryVisible(true);
            showErrorView();
        }
    }

    /**
     * 更新标题
     */
    private void updateTitle() {
        // Starts from the generic title and the wrong-question hint; for example, fromType 4 ends
        // with the paper-favorites title and the favorite hint, while 2 keeps both defaults.
        String title = AppStrings.getString(R.string.error_fav_title);
        emptyHint = getResources().getString(R.string.empty_subject_error_hint);
        switch (fromType) {
            case 6:
                title = AppStrings.getString(R.string.my_error_ppt_title);
                break;
            case 8:
                emptyHint = getResources().getString(R.string.empty_subject_fav_hint);
                title = AppStrings.getString(R.string.my_fav_title);
                break;
            case 4:
                emptyHint = getResources().getString(R.string.empty_subject_fav_hint);
                title = AppStrings.getString(R.string.my_fav_paper_title);
                break;
            default:
                break;
        }
        titleBar.getTitle_text().setText(title);
    }

    private boolean isPersonalMode() {
        // Personal modes are the only ones that load a subject list and offer the filter.
        return fromType == 6 || fromType == 8;
    }

    /**
     * 是否在做错题 而非 做收藏
     */
    public boolean isErrorMode() {
        return 2 == fromType || 6 == fromType;
    }

    /**
     * 是否在做收藏 而非做错题
     */
    public boolean isFavMode() {
        return 4 == fromType || 8 == fromType;
    }

    /**
     * Maps the mode to a command for DoQuestionActivity: 2 or 6 give 5, 4 or 8 give 7, and any
     * other value shows a toast and starts nothing. The result returns to the launching context
     * under request code 258.
     */
    protected void startQuestionActivity() {
        Intent intent = new Intent(context, DoQuestionActivity.class);
        // The subject extra is taken from the session, not from the subject chosen on this screen.
        intent.putExtra("eduSubjectId", SessionFacade.getClassName());
        int cmd;
        if (fromType == 2 || fromType == 6) {
            cmd = 5;
        } else if (fromType == 4 || fromType == 8) {
            cmd = 7;
        } else {
            ToastUtils.show(this, "from is null", Toast.LENGTH_SHORT);
            return;
        }
        intent.putExtra("cmd", cmd);
        intent.putExtra("class", context.getClass());
        ((Activity) context).startActivityForResult(intent, 258);
    }

    /**
     * Swaps the loading view for the error view; callers set the message and the retry flag before
     * calling.
     */
    public void showErrorView() {
        if (pageStateView != null) {
            pageStateView.hideView();
        }
        if (loadingIndicator != null) {
            loadingIndicator.showView();
        }
    }

    /**
     * Only one listener is held, so a later call replaces an earlier one.
     */
    public void setSubjectSelectedListener(
            OnSubjectSelectedListener subjectSelectedListener) {

        this.subjectSelectedListener = subjectSelectedListener;
    }

    public void setSubjectChangedListener(
            OnSubjectChangedListener subjectChangedListener) {

        this.subjectChangedListener = subjectChangedListener;
    }

    /**
     * 当科目切换时回调
     */
    public interface OnSubjectChangedListener {

        /**
         * Called after the selected listener, only when a different subject is picked.
         */
        void onSubjectChanged(PublicObject subject);
    }

    /**
     * 当科目选中时回调
     */
    public interface OnSubjectSelectedListener {

        /**
         * Called before the changed listener with the newly picked subject.
         */
        void onSubjectSelected(PublicObject subject);
    }

    /**
     * Supplies two tabs, each an ErrorPointsFragment told its kind by a "type" argument and the
     * current mode by "from".
     */
    private class TabPagerAdapter extends IndicatorPagerBinder.PagerAdapter {

        /**
         * The tab count comes from this array, so each name needs a matching case in
         * getFragmentForPage.
         */
        private String tabNames[] = {
                AppStrings.getString(R.string.error_paper_tab_name),
                AppStrings.getString(R.string.error_ppt_tab_name)
        };
        private LayoutInflater inflater;

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            inflater = LayoutInflater.from(ErrorAndFavActivity.this
                    .getApplicationContext());
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            TextView textView;
            // Reuses the recycled tab view when one is passed in, and inflates a new one only
            // otherwise.
            if (convertView == null) {
                textView = (TextView) inflater.inflate(
                        R.layout.tab_secondary_indicator, container, false);
            } else {
                textView = (TextView) convertView;
            }

            textView.setText(tabNames[position]);
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            // Page 0 gets type "1" and page 1 gets type "0"; both carry fromType.
            switch (position) {
                case 0:
                    fragment = new ErrorPointsFragment<>();
                    bundle.putString("type", "1");
                    bundle.putInt("from", fromType);
                    break;
                case 1:
                    fragment = new ErrorPointsFragment<>();
                    bundle.putString("type", "0");
                    bundle.putInt("from", fromType);
                    break;

                default:
                    break;
            }
            fragment.setArguments(bundle);
            return fragment;

        }
    }

}
