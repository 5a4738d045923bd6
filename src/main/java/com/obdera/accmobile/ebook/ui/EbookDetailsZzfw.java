/*
 * Shows the static service page for book details, with a title bar that reads 服务 and a back
 * button; the remaining lifecycle hooks do nothing.
 */
package com.obdera.accmobile.ebook.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;

/**
 * @Description：图书详情-服务
 */
public class EbookDetailsZzfw extends BaseModelFragmentActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_ebook_details_zzfw);
    }

    @Override
    protected void findViews() {
        // The back button's behaviour comes from EbookDetailsBackClickListener, which receives
        // this activity.
        baseTitleBar.getLeft_button().setOnClickListener(
                new EbookDetailsBackClickListener(this));
        baseTitleBar.getTitle_text().setText("服务");
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void updateUI() {

    }
}
