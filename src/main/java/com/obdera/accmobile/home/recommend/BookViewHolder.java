/*
 * Holds one book tile and fills it from a BookListInfoBean: price label, cover, full and short
 * names, and a BookClickListener on the container. Each branch of bind writes every one of these
 * views, so a recycled tile is repainted for its new book.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.accmobile.report.util.EmptyChecker;

public class BookViewHolder extends RecyclerView.ViewHolder {
    Context context;
    private LinearLayout container;
    private ImageView coverView;
    private TextView nameView;
    private TextView priceView;
    private TextView shortNameView;

    public BookViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.container = (LinearLayout) itemView.findViewById(R.id.book_container);
        this.nameView = (TextView) itemView.findViewById(R.id.book_name);
        this.shortNameView = (TextView) itemView.findViewById(R.id.book_short_name);
        this.priceView = (TextView) itemView.findViewById(R.id.book_price);
        this.coverView = (ImageView) itemView.findViewById(R.id.book_cover);
    }

    public void bind(int position, SubjectBooks.BookListInfoBean bookListInfoBean) {
        // The free label depends only on the initial price being 0. For any other initial price
        // the text is the currency header followed by getPrice, so an initial price of 50 with a
        // price of 30 shows the header and 30.
        if (bookListInfoBean.getInitPrice() == 0) {
            this.priceView.setText(this.context.getString(R.string.ebook_free));
        } else {
            this.priceView.setText(this.context.getString(R.string.ebook_money_header) + bookListInfoBean.getPrice());
        }

        // With a picture path, the e-book loader gets ebook_defaultbook as its error image; with
        // none, the tile shows get_default instead.
        if (!EmptyChecker.isEmpty(bookListInfoBean.getPicPath())) {
            com.obdera.accmobile.ebook.utils.EbookUtils.loadImageWithError(coverView, bookListInfoBean.getPicPath(), R.drawable.ebook_defaultbook);
        } else {
            coverView.setImageResource(R.drawable.get_default);
        }

        // Name and short name are cleared when the new value is empty, so a recycled
        // view shows no previous text.
        if (!EmptyChecker.isEmpty(bookListInfoBean.getProductName())) {
            this.nameView.setText(bookListInfoBean.getProductName());
        } else {
            this.nameView.setText("");
        }

        if (!EmptyChecker.isEmpty(bookListInfoBean.getShortName())) {
            this.shortNameView.setText(bookListInfoBean.getShortName());
        } else {
            this.shortNameView.setText("");
        }

        // A new listener is made on each bind, so a tap opens the book now shown rather than one
        // from an earlier bind.
        this.container.setOnClickListener(new BookClickListener(this, bookListInfoBean));
    }
}
