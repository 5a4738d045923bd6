/*
 * Hosts the personal-centre FaqFragment in a container and sets up the base title bar. Back goes
 * to a NegativeClickListener, the title reads "答疑板", and the right button is hidden.
 */
package com.obdera.accmobile.faq.activities;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.faq.ui.FaqFragment;

/**
 * 答疑板个人中心
 *
 */
public class FaqPersonalActivity extends BaseModelFragmentActivity {
    /**
     * Adds the fragment on create unless the container already holds a restored one, with no
     * back-stack entry.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.faq_personal_main_layout);
        if (getSupportFragmentManager().findFragmentById(R.id.faq_layout_id) != null) return;
        FaqFragment faqFragment = new FaqFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.faq_layout_id, faqFragment, null)
                .commit();
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void updateUI() {
        // The title bar is set up in updateUI because the other hooks here are left empty.
        baseTitleBar.getLeft_button().setOnClickListener(new NegativeClickListener(this));
        baseTitleBar.getTitle_text().setText("答疑板");
        baseTitleBar
                .getRight_button().setVisibility(View.GONE);
    }


}
