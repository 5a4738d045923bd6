package com.obdera.accmobile.ebook.ui;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;

/**
 * 购买提示
 */
public class EbookHintBuyActivity extends BaseModelFragmentActivity {
    /**
     * Package-private, unlike the other fields, so classes in this package such as the buy
     * listener can read it.
     */
    int bookId;//bookId
    private TextView priceText;
    private Button buyButton;
    private int bookInitPrice;//书的初始价格
    private double bookPrice;//实际售价
    private int courseEduId;

    /**
     * The extras are read before the layout is set, so findViews can use bookPrice right away.
     */
    @Override
    protected void setContentView() {
        Intent intent = getIntent();
        // Each missing extra falls back to 0, for example a bookId of 0 when the caller omits it.
        bookId = intent.getIntExtra("bookId", 0);
        bookInitPrice = intent.getIntExtra("bookInitPrice", 0);
        bookPrice = intent.getDoubleExtra("bookPrice", 0);
        // The extra key is courseEduID with upper-case ID, unlike the field name.
        courseEduId = intent.getIntExtra("courseEduID", 0);
        setContentView(R.layout.activity_ebook_hintbuy);
    }

    @Override
    protected void findViews() {
        baseTitleBar.getTitle_text().setText("购买提示");
        priceText = (TextView) findViewById(R.id.ebook_hintbuy_price);
        buyButton = (Button) findViewById(R.id.ebook_hintbuy_buy);
        // The double is joined as text, so 12.5 shows as ￥12.5 and 12 shows as ￥12.0.
        priceText.setText("￥" + bookPrice);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void setListeners() {
        // The click listener receives the whole activity and reads its fields when the button is
        // tapped.
        buyButton.setOnClickListener(new EbookHintBuyClickListener(this));
    }

    @Override
    protected void updateUI() {

    }
}
