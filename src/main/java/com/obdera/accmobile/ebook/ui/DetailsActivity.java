/*
 * Book details screen whose body is one of two fragments in R.id.container. The isBook extra picks
 * the first one: 1 adds BookDetailFragment, and any other value adds BookDetailFragment2. Each
 * fragment's callback, onProductSelected or openProduct, adds the other fragment on first use,
 * then shows it and hides the current one. The BookItemView title bar shows a message count,
 * refreshed in onResume and on updateCount events, which arrive while the activity is registered
 * with EventBus between onCreate and onDestroy.
 */
package com.obdera.accmobile.ebook.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.bookmall.ui.BookDetailFragment;
import com.obdera.accmobile.bookmall.ui.BookDetailFragment2;
import com.obdera.accmobile.ebook.widget.BookItemView;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.baseui.activity.views.TitleBar;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DetailsActivity extends BaseModelFragmentActivity implements BookDetailFragment2.ProductSelectListener, BookDetailFragment.OnProductOpenListener {

    private BookItemView titleView;
    private int bookType;
    private int productId;
    private int isBuy;
    private BookDetailFragment detailFragment;
    private FragmentManager fragmentManager;
    private String eduSubjectId;
    private BookDetailFragment2 detailFragment2;

    @Override
    protected void init() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // titleView stays null until findViews runs.
        if (titleView != null)
            NavigationHelper.showMessageCount(titleView.getSecondTextView());
    }

    @Override
    protected void setContentView() {
        Intent intent = getIntent();
        // Missing extras default to 0, so a missing isBook opens BookDetailFragment2.
        bookType = intent.getIntExtra("isBook", 0);
        productId = intent.getIntExtra("productID", 0);
        isBuy = intent.getIntExtra("isbuy", 0);
        eduSubjectId = intent.getStringExtra("eduSubjectID");
        setContentView(R.layout.activity_details);
    }

    @Override
    protected void setListeners() {
        titleView.getIconView().setOnClickListener(new DetailsBackClickListener(this));
        titleView.getContainer().setOnClickListener(new DetailsBuyClickListener(this));
    }

    @Override
    protected void findViews() {
        // The cast holds because createTitleBar returns a BookItemView.
        titleView = (BookItemView) titleBar;
        titleView.setTitle("书籍详情");
        initFragment();
    }

    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        if (bookType == 1) {
            detailFragment = BookDetailFragment.newInstance(productId, isBuy, eduSubjectId);
            fragmentManager.beginTransaction().add(R.id.container, detailFragment).commit();
        } else {
            detailFragment2 = BookDetailFragment2.newInstance(productId, eduSubjectId);
            fragmentManager.beginTransaction().add(R.id.container, detailFragment2).commit();
        }
    }

    @Override
    protected void updateUI() {

    }

    @Override
    public TitleBar createTitleBar() {
        return new BookItemView(this);
    }

    @Override
    public void onProductSelected(int productID) {
        // Only the first call uses productID; later calls reuse the existing fragment and just
        // show it.
        if (detailFragment == null) {
            detailFragment = BookDetailFragment.newInstance(productID, isBuy, eduSubjectId);
            fragmentManager.beginTransaction().add(R.id.container, detailFragment).commit();
        }
        fragmentManager.beginTransaction().show(detailFragment).hide(detailFragment2).commit();

    }

    @Subscriber(tag = "updateCount")
    public void getMsg(int count) {
        if (titleView != null)
            NavigationHelper.showMessageCount(titleView.getSecondTextView());
    }

    @Override
    public void openProduct(int productId) {
        // As in onProductSelected, productId applies only when detailFragment2 is first created;
        // show and hide run in their own transaction after the add.
        if (detailFragment2 == null) {
            detailFragment2 = BookDetailFragment2.newInstance(productId, eduSubjectId);
            fragmentManager.beginTransaction().add(R.id.container, detailFragment2).commit();
        }
        fragmentManager.beginTransaction().show(detailFragment2).hide(detailFragment).commit();
    }
}
