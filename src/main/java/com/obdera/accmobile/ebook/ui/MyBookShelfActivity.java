/*
 * Hosts a single book mall fragment under a book-style title bar, with the left and right title
 * buttons wired to back and download listeners. Title bar creation, view lookup and listener
 * wiring run through the base activity's hooks. On resume the title bar's message badge is
 * refreshed, and on destroy the session cookie and login token are cleared.
 */
package com.obdera.accmobile.ebook.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.ebook.widget.BookTitleBar;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.accmobile.reading.cache.SessionCache;
import com.obdera.accmobile.bookmall.ui.TutorShipFragment;
import com.obdera.baseui.activity.views.TitleBar;

/**
 * 我的书架
 */
public class MyBookShelfActivity extends BaseModelFragmentActivity {

    private BookTitleBar titleBar;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_each_book_shelf);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void findViews() {
        // The cast relies on the base class's title bar being the BookTitleBar returned by
        // createTitleBar.
        titleBar = (BookTitleBar) titleBarView;
        titleBar.setTitle("分类");
        getSupportFragmentManager().beginTransaction().add(R.id.book_shelf_container, TutorShipFragment.getInstance()).commit();
    }

    @Override
    protected void setListeners() {
        titleBar.getLeftButton().setOnClickListener(new MyBookShelfBackClickListener(this));
        titleBar.getRightButton().setOnClickListener(new MyBookShelfDownloadClickListener(this));
    }

    @Override
    protected void updateUI() {

    }

    @Override
    public TitleBar createTitleBar() {
        return new BookTitleBar<>(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both values are reset to empty strings, not null.
        SessionCache.getInstance().setCookie("");
        SessionCache.getInstance().setLoginToken("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // titleBar is only assigned in findViews, so the check covers a resume before findViews
        // has run.
        if (titleBar != null) {
            NavigationHelper.showMessageCount(titleBar.getMessageView());
        }
    }
}
