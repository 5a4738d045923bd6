/*
 * Binds book product beans to rows inflated from item_book. Each row shows a cover image loaded
 * through ImageLoader with a default cover, the name, a type description, the current price and a
 * struck-through original price. Both prices are prefixed with the price_symbol string. The
 * context comes from onCreateViewHolder and is used for image loading and string lookup.
 * BookClickListener receives the adapter and reads its books list, context and card name to open a
 * detail screen and track the click.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.search.entity.BookListBean;
import com.obdera.framework.util.StringUtils;

import java.util.List;

/**
 * 类描述： 图书的适配器
 * 
 */
public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {

    List<BookListBean>  books;
    Context             context;
    String              cardName;
    /**
     * Holds only the bean of the most recent bind and is overwritten by every onBindViewHolder
     * call.
     */
    private BookListBean currentBook;

    public BookAdapter(List<BookListBean> books) {
        this.books = books;
    }

    /**
     * 纪录card名称，为埋点使用
     */
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        currentBook = books.get(position);
        // A null element skips all text and image updates, so a recycled row keeps its earlier
        // content. The row still gets its tag and click listener below.
        if (currentBook != null) {
            // 课程图片
            ImageLoader.loadImage( context, holder.coverImage, currentBook.getPicUrl(), 
                                R.drawable.ebook_cover_default);
            // 课程名称
            holder.nameView.setText(currentBook.getProductName());
            // 课程副标题
            if (StringUtils.isEmpty(currentBook.getProductTypeDesc()) || "null".equals(currentBook.getProductTypeDesc())) {
                // An empty value or the literal string "null" both blank the type line, so a
                // recycled row never shows another book's type.
                holder.typeView.setText("");
            } else {
                holder.typeView.setText(currentBook.getProductTypeDesc());
            }
            // 课程价格
            String price = context.getString(R.string.price_symbol) + currentBook.getPrice();
            // The price string is appended unchanged after the symbol; for example, a price of
            // "29.8" shows as the symbol followed by 29.8, with no number formatting.
            holder.priceView.setText(price);
            // 课程原价
            String initPrice = context.getString(R.string.price_symbol) + currentBook.getInitPrice();

            // The strikethrough covers the whole string from 0 to its length, symbol included.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps it from spreading to text inserted at either end.
            SpannableString sp = new SpannableString(initPrice);
            StrikethroughSpan l = new StrikethroughSpan();
            sp.setSpan(l, 0, initPrice.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.initPriceView.setText(sp);
        }
        // 点击事件
        holder.itemView.setTag(position);
        // A new listener is made on each bind; it reads the position from the view tag at click
        // time.
        holder.itemView.setOnClickListener(new BookClickListener(this));
    }

    @Override
    public int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is stored here before any bind, and onBindViewHolder needs it for
        // ImageLoader and getString.
        this.context = parent.getContext();
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.item_book, parent, false);
        return new BookViewHolder(rootView);
    }

    class BookViewHolder extends RecyclerView.ViewHolder {
        
        private ImageView coverImage;
        private TextView nameView;
        private TextView typeView;
        private TextView priceView;
        private TextView initPriceView;
        
        public BookViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.img_book);
            nameView = (TextView) itemView.findViewById(R.id.tv_book_name);
            typeView = (TextView) itemView.findViewById(R.id.tv_book_type);
            priceView = (TextView) itemView.findViewById(R.id.tv_book_price);
            initPriceView = (TextView) itemView
                    .findViewById(R.id.tv_book_price_init);
        }

    }
}
