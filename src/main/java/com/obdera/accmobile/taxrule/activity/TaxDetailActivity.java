/*
 * Shows one law document in an X5 web view and keeps the title-bar collect button in line with
 * LawDao. launch passes the LawEntity as a Serializable extra, and findViews reads it back and
 * registers on EventBus; the registration is released in onDestroy. initExtras sets the title,
 * refreshes the collect icon and loads the law's file path, or shows an error view without retry
 * when the path is empty.
 */
package com.obdera.accmobile.taxrule.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.SimpleTitleWithDividerView;
import com.obdera.accmobile.tax.db.LawDao;
import com.obdera.accmobile.tax.request2.CollectRequest;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.widget.X5ProgressWebView;

import org.simple.eventbus.EventBus;

/**
 * 法规明细
 */

public class TaxDetailActivity extends BaseModelActivity{

    X5ProgressWebView webView;
    LawEntity law;
    /**
     * Refreshed from LawDao on each updateCollectButton call, not kept up to date on its own.
     */
    boolean collected = false;
    CollectRequest.CollectCallback collectCallback = new TaxCollectCallback(this);

  /**
   * Reads the stored collect state for this law id and switches the button between the collected
   * and not-collected backgrounds.
   */
  final void updateCollectButton() {
    collected = LawDao.isCollected(law.getId());
    if (collected) {
      titleBar.getRight_button().setBackgroundResource(R.drawable.collect_selected);
    } else {
      titleBar.getRight_button()
          .setBackgroundResource(R.drawable.title_collection_directory_selector);
    }
  }

  /**
   * A null law opens nothing.
   */
  public static void launch(Context caller, LawEntity law) {
    if (law == null) {
      return;
    }
    Intent intent = new Intent(caller, TaxDetailActivity.class);
    intent.putExtra("lawEntity", law);
    caller.startActivity(intent);
  }

    @Override
    public TitleBar createTitleBar() {
        return new SimpleTitleWithDividerView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setListeners() {
        webView = (X5ProgressWebView) findViewById(R.id.x5_web_view);
        webView.webView.setWebViewClient(new TaxDetailWebViewClient(this));
    }

    @Override
    protected void initExtras() {
        // The title is parsed as HTML, so markup in law titles is rendered rather than shown as
        // tags.
        titleBar.getTitle_text().setText(Html.fromHtml(law.getTitle()));
        updateCollectButton();
        // An empty file path shows the error view with its retry button hidden, since reloading
        // would not help.
        if (law == null || TextUtils.isEmpty(law.getFilepath())) {
            errorView.setMessage("加载失败，资源地址为空");
            errorView.showRetryButton(false);
            errorView.showView();
        } else {
            webView.webView.loadUrl(law.getFilepath());
        }
    }

    @Override
    protected void findViews() {
        EventBus.getDefault().register(this);
        // Set by launch under the "lawEntity" key; initExtras reads it.
        law = (LawEntity) getIntent().getSerializableExtra("lawEntity");
    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_tax_detail);
    }

    @Override
    protected void updateUI() {
        titleBar.getLeft_button().setOnClickListener(new TaxDetailBackListener(this));
        ((SimpleTitleWithDividerView)titleBar).divider.setOnClickListener(new TaxDetailCloseListener(this));
        // The collect button's state is what updateCollectButton last read from LawDao.
        titleBar.getRight_button().setOnClickListener(new TaxDetailCollectListener(this));
    }
}
