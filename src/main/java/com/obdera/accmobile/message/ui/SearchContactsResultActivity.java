/*
 * Shows contacts matching a code taken from the Intent. init stores the keyword, and updateUI sets
 * the title bar and calls loadResults, which shows the loading view and asks
 * MessageApi.searchContacts for one fixed range of results. SearchResultCallback gets this
 * activity. showResults keeps a list and puts a UserListFragment fed by SearchResultItemListener
 * into search_result, and highlightKeyword colors a keyword inside a TextView.
 */
package com.obdera.accmobile.message.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.message.api.MessageApi;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.accmobile.message.ui.social.UserListFragment;
import com.obdera.baseui.activity.views.TitleBar;

import java.util.ArrayList;

public class SearchContactsResultActivity<S> extends BaseModelFragmentActivity {


    public static Intent newIntent(Context starter, String searchUserName) {
        Intent intent = new Intent(starter, SearchContactsResultActivity.class);
        intent.putExtra("searchUserName", searchUserName);
        return intent;
    }

    private TitleBarView titleBar;
    String keyword;

    UserListFragment.UserListCallback dataCallback = new SearchResultItemListener(this);

    private void initTitleBar() {
        titleBar.setTitle("");
        titleBar.getRight_button().setVisibility(View.GONE);
        titleBar.getLeft_button().setOnClickListener(new SearchResultBackListener(this));
    }

    @Override
    public TitleBar createTitleBar() {
        titleBar = new TitleBarView(this);
        return titleBar;
    }

    void highlightKeyword(String keyword, TextView studentCode) {
        // 选取关键字
        int colorStart = studentCode.getText().toString().indexOf(keyword);
        // A user found by code whose name does not hold the keyword keeps the name as it is.
        if (colorStart < 0) {
            return;
        }
        // Example: text "AB123" with keyword "123" gives colorStart 2 and colorEnd 5, so the last
        // three characters are colored; only the first occurrence is marked.
        int colorEnd = colorStart + keyword.length();

        // 设置关键字颜色
        Spannable spannable = new SpannableString(studentCode.getText());
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the color.
        spannable.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(this.getResources(), R.color.c301, this.getTheme())), colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        studentCode.setText(spannable);
    }

    private int pageStart = 0;
    /**
     * Initializers run in order, so pageStart is already 0 here and pageEnd is 100; loadResults
     * sends them as the strings "0" and "100".
     */
    private int pageEnd = pageStart + 100;
    ArrayList<MessageUser> results;

    void showResults(ArrayList<MessageUser> results) {
        // The list is stored before the fragment is built. Each call replaces the fragment in
        // search_result with a new one, passing 3 and the session's org name.
        this.results = results;
        replace(UserListFragment.newInstance(dataCallback, 3,
                SessionFacade.getOrgName()), R.id.search_result);
    }


    private void loadResults(String code) {
        loadingView.showView();
        MessageApi.searchContacts(code, "" + pageStart, "" + pageEnd, new SearchResultCallback(this));
    }

    @Override
    protected void updateUI() {

        initTitleBar();
        loadResults(keyword);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_contacts_result);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {
        keyword = getIntent().getStringExtra("searchUserName");

    }

}
