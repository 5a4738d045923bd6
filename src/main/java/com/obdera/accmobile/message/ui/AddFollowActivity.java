/*
 * Screen for following users: it shows a title bar, a search field and a user list fragment, and
 * toggles follow state per list item. Field-initialised callbacks (FollowListCallback,
 * FollowToggleListener) are handed to the fragment in initFragment, and follow or unfollow
 * requests go through MessageApi with callbacks that receive the tapped TextView, so the result
 * can restyle that same view. The static apply*Style bridges let helper classes in this package
 * reach the private style methods. titleBar is created in createTitleBar and the fragment in
 * updateUI, so both must have run before refreshList or any title bar access.
 */
package com.obdera.accmobile.message.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.message.api.MessageApi;
import com.obdera.accmobile.message.ui.social.UserListFragment;
import com.obdera.accmobile.message.widget.IconCenterEditText;
import com.obdera.baseui.activity.views.TitleBar;

/**
 * 添加好友模块
 */
public class AddFollowActivity<S> extends BaseModelFragmentActivity {
    IconCenterEditText    searchEditText;
    private LinearLayout  searchLayout;
    private TextView      contactsEntry;
    private TitleBarView  titleBar;

    private UserListFragment resultFragment;
    /**
     * Built during field initialisation with this activity, before any view exists, so the
     * callback must not touch views until the fragment calls it.
     */
    UserListFragment.UserListCallback   listCallback    = new FollowListCallback(this);
    private UserListFragment.UserItemActionCallback fragmentListener =
            new FollowToggleListener(this);

    private void initTitleBar() {
        titleBar.setTitle("\u6dfb\u52a0\u5173\u6ce8");
        titleBar.getRight_button().setVisibility(View.GONE);
        titleBar.getLeft_button().setOnClickListener(new BackClickListener(this));
    }

    private void initFragment() {
        // The list starts with mode 0 and the current organisation name; the callback supplies the
        // users and the item action listener handles taps.
        resultFragment = UserListFragment.newInstance(listCallback, 0, SessionFacade.getOrgName());
        resultFragment.setItemActionCallback(fragmentListener);
        replace(resultFragment, R.id.frag_container_main);
    }

    /**
     * Assumes initFragment has already run; before updateUI resultFragment is null and this call
     * would throw.
     */
    final void refreshList() {
        resultFragment.reload();
    }

    /**
     * 设置已关注样式
     */
    private void setFollowedStyle(final TextView view) {
        view.setBackgroundResource(R.drawable.circle_white_background);
        view.setTextColor(
                ResourcesCompat.getColor(getResources(), R.color.COLOR_7F7F7F, getTheme()));
        // Clears all four compound drawables so the icon added by setUnfollowedStyle disappears
        // when a user becomes followed.
        view.setCompoundDrawables(null, null, null, null);
        view.setText("\u5df2\u5173\u6ce8");
    }

    /**
     * Static bridges so other classes in this package can apply the private styles with an
     * explicit activity reference.
     */
    static void applyFollowedStyle(AddFollowActivity activity, TextView view) {
        activity.setFollowedStyle(view);
    }

    static void applyUnfollowedStyle(AddFollowActivity activity, TextView view) {
        activity.setUnfollowedStyle(view);
    }

    /**
     * followUser and unfollowUser differ only in the first argument to addFollow (1 or 2) and in
     * the callback that handles the reply; the view is passed along so the callback can restyle
     * the same item.
     */
    final void followUser(TextView view, String userId) {
        MessageApi.addFollow(1, userId, new AddFollowCallback(this, view));
    }

    /**
     * 设置未关注样式
     */
    private void setUnfollowedStyle(final TextView view) {
        view.setBackgroundResource(R.drawable.login_button);
        view.setTextColor(
                ResourcesCompat.getColor(getResources(), R.color.COLOR_FFFFFF, getTheme()));

        final Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.follow_people_icon, getTheme());
        // setCompoundDrawables draws nothing unless the drawable already has bounds, so a 20 by 20
        // pixel box is set first; these are raw pixels, not density-scaled.
        drawable.setBounds(0, 0, 20, 20);

        view.setCompoundDrawables(drawable, null, null, null);
        // Each style sets background, text colour, drawables and text in full, so the two can be
        // applied in any order on a recycled view without leftovers from the other.
        view.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.margin_smaller));
        view.setText("\u5173\u6ce8");
    }

    final void unfollowUser(TextView view, String userId) {
        MessageApi.addFollow(2, userId, new CancelAddFollowCallback(this, view));
    }

    final void startSearch(String value) {
        // Null or empty input is ignored, leaving the field and focus untouched.
        if (TextUtils.isEmpty(value)) {
            return;
        }

        // The query is already captured in value, so clearing the field first does not affect what
        // is passed to the results screen; the cursor is hidden and focus dropped so the field
        // looks idle when the user returns.
        searchEditText.setText("");
        searchEditText.setCursorVisible(false);
        searchEditText.clearFocus();

        startActivity(SearchContactsResultActivity.newIntent(this, value));
    }

    @Override
    public TitleBar createTitleBar() {
        // Keeps a typed reference so initTitleBar can reach the TitleBarView buttons later.
        titleBar = new TitleBarView(this);
        return titleBar;
    }

    @Override
    protected void findViews() {
        searchEditText = (IconCenterEditText) findViewById(R.id.follow_search_content_layout);
        // Starts with the cursor hidden; the click listener attached below is what reacts to taps
        // on the field.
        searchEditText.setCursorVisible(false);
        searchLayout = (LinearLayout) findViewById(R.id.follow_people_search_layout);
        contactsEntry = (TextView)findViewById(R.id.add_follow_mobile_phone_contacts);
        searchEditText.setOnSearchClickListener(new SearchIconClickListener(this));

        searchEditText.setOnClickListener(new EditCursorClickListener(this));
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_follow);
    }

    @Override
    protected void setListeners() {
        searchLayout.setOnClickListener(new ScanClickListener(this));
        contactsEntry.setOnClickListener(new ResetClickListener(this));
    }

    @Override
    protected void updateUI() {
        // Title bar setup runs before the fragment is created, and relies on titleBar already
        // being set by createTitleBar.
        initTitleBar();
        initFragment();
    }
}
