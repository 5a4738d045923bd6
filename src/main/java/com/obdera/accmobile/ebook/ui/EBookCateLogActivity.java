/*
 * Hosts BookCatalogFragment for one product. setContentView reads the serialized productListBean
 * and the isBuy flag (default 0) from the intent and inflates the layout. findViews titles the
 * bar, wires the back button and adds a fragment built from those two values to
 * ebook_catalog_container, so the extras must be read before findViews runs.
 */
package com.obdera.accmobile.ebook.ui;

import android.content.Intent;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.ebook.entity.BookDetailsBean;
import com.obdera.accmobile.bookmall.ui.BookCatalogFragment;

public class EBookCateLogActivity extends BaseModelFragmentActivity {

    private BookCatalogFragment catalogFragment;
    private BookDetailsBean.ProductListBean productListBean;
    private int isBuy;

    @Override
    protected void init() {

    }

    @Override
    protected void setContentView() {
        Intent intent = getIntent();
        this.productListBean = (BookDetailsBean.ProductListBean) intent.getSerializableExtra("productListBean");
        this.isBuy = intent.getIntExtra("isBuy", 0);
        setContentView(R.layout.actiivty_catalog);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void findViews() {
        titleBar.getTitle_text().setText("目录");
        titleBar.getLeft_button().setOnClickListener(new EBookCatalogBackClickListener(this));

        // A new fragment is added on each findViews call.
        catalogFragment = BookCatalogFragment.newInstance(productListBean, isBuy);
        getSupportFragmentManager().beginTransaction().add(R.id.ebook_catalog_container, catalogFragment).commit();
    }
}
