/*
 * Shows the books of one subject category. The launching intent supplies three integer ids and a
 * title, which set the title bar and create the list fragment. The activity is registered on the
 * event bus from onCreate to onDestroy, so an "updateCount" event refreshes the title bar's
 * message badge. The badge is also refreshed on resume.
 */
package com.obdera.accmobile.ebook.ui;

import android.content.Intent;
import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.ebook.widget.BookTitleBar;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.accmobile.bookmall.ui.SubjectBooksFragment2;
import com.obdera.baseui.activity.views.TitleBar;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OtherClassifyActivity extends BaseModelFragmentActivity {
    private BookTitleBar titleBar;
    /**
     * Filled by init from intent extras, defaulting to 0 when absent, and passed unchanged to the
     * fragment factory.
     */
    private int courseEduId;
    private int eduSubjectId;
    private int categoryId;
    String titleName;//标题

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_other_classify);
    }

    @Override
    protected void findViews() {
        titleBar = (BookTitleBar) titleBarView;
        // findViews depends on init having already copied the extras; titleName is null if the
        // intent lacked it.
        titleBar.setTitle(titleName);
        titleBar.getLeftButton().setOnClickListener(new OtherClassifyShareClickListener(this));
        titleBar.getRightButton().setOnClickListener(new OtherClassifyDownloadClickListener(this));
        getSupportFragmentManager().beginTransaction().add(R.id.other_classify_container, SubjectBooksFragment2.newInstance(courseEduId, eduSubjectId, categoryId)).commit();
    }

    @Subscriber(tag = "updateCount")
    public void getMsg(int count) {
        if (titleBar != null) {
            NavigationHelper.showMessageCount(titleBar.getMessageView());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the bus does not keep
        // delivering to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void updateUI() {

    }

    @Override
    public TitleBar createTitleBar() {
        return new BookTitleBar<>(this);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // Without an intent, all four fields keep their defaults of 0 and null.
        if (intent != null) {
            courseEduId = intent.getIntExtra("courseEduID",0);
            eduSubjectId = intent.getIntExtra("eduSubjectID",0);
            categoryId = intent.getIntExtra("categoryID",0);
            titleName = intent.getStringExtra("titleName");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (titleBar != null) {
            NavigationHelper.showMessageCount(titleBar.getMessageView());
        }
    }

}
