/*
 * Lists books for a subject. Each row shows a cover with a type tag, a name, a struck-through
 * original price, a current price and action views. Which action views are visible depends on the
 * presale flag, the ebook flag and the purchased flag. The tap on each view goes through a small
 * listener class that calls the shared SubjectBookActionListener with the row position.
 * updateBooks replaces or extends the list page by page.
 */
package com.obdera.accmobile.ebook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.baseui.activity.views.LoadingIndicator;

import java.util.List;

public class SubjectBookAdapter extends RecyclerView.Adapter<SubjectBookAdapter.SubjectBookViewHolder> {

    private Context context;
    /**
     * This is the same list object given to the constructor. updateBooks clears it and appends to
     * it in place, so the caller's list changes too.
     */
    private List<SubjectBooks.BookListInfoBean> books;
    /**
     * Package-private so the five click classes can read it at click time. It must be set before
     * any row is tapped.
     */
    SubjectBookActionListener listener;

    public interface SubjectBookActionListener {
        void onRead(int position);

        void onFavorite(int position);

        void onAddToCart(int position);

        void onDetail(int position);

        void onBuy(int position);
    }

    public SubjectBookAdapter(Context context, List<SubjectBooks.BookListInfoBean> books) {
        this.context = context;
        this.books = books;
    }

    public void setOnItemClickListener(SubjectBookActionListener listener) {
        this.listener = listener;
    }

    @Override
    public SubjectBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout parameters of the XML root are not applied.
        View root = View.inflate(context, R.layout.item_subject_book, null);
        SubjectBookViewHolder holder = new SubjectBookViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(SubjectBookViewHolder holder, int position) {
        SubjectBooks.BookListInfoBean book = books.get(position);
        // A null entry returns before any click listener is bound, so a recycled row keeps its old
        // content and listeners.
        if (book == null) return;
        holder.nameView.setText(book.getShortName());
        holder.priceOriginalView.setVisibility(View.VISIBLE);
        String priceStr = String.valueOf(book.getInitPrice());
        SpannableString priceSpan = new SpannableString(priceStr);
        StrikethroughSpan styleSpan = new StrikethroughSpan();
        // The strikethrough covers the whole price string, from 0 to its length.
        priceSpan.setSpan(styleSpan, 0, priceStr.length(), 33);
        holder.priceOriginalView.setText(priceSpan);
        // Presale shows only the tertiary (cart) view. In the other branches, a purchased ebook
        // shows only the primary view, an unpurchased ebook shows the secondary and quaternary
        // views, and a non-ebook shows only the secondary view. For example, destine 0, isEbook 1
        // and flag 0 show the read and detail views.
        if (book.getDestine() == 1) {//1:预售中
            holder.tertiaryActionView.setVisibility(View.VISIBLE);
            holder.secondaryActionView.setVisibility(View.GONE);
            holder.primaryActionView.setVisibility(View.GONE);
            holder.quaternaryActionView.setVisibility(View.GONE);
            holder.priceView.setText("￥" + book.getPrice());
            int bookType = book.getIsEbook();
            // The ebook flag also selects the cover tag in loadBookCover.
            loadBookCover(book.getPicPath(), holder.coverView, holder.ebookTagView, bookType);
        } else {//0其它
            if (book.getIsEbook() == 1) {
                loadBookCover(book.getPicPath(), holder.coverView, holder.ebookTagView, book.getIsEbook());
                if (book.getFlag() == 1) {//已购买
                    holder.tertiaryActionView.setVisibility(View.GONE);
                    holder.secondaryActionView.setVisibility(View.GONE);
                    holder.primaryActionView.setVisibility(View.VISIBLE);
                    holder.quaternaryActionView.setVisibility(View.GONE);
                    // Both branches give the same text, the currency sign followed by the current
                    // price.
                    if (book.getInitPrice() == 0) {
                        holder.priceView.setText("￥" + book.getPrice() );
                    } else {
                        holder.priceView.setText( "￥" + book.getPrice() );
                    }
                } else {//未购买
                    holder.secondaryActionView.setVisibility(View.VISIBLE);
                    holder.quaternaryActionView.setVisibility(View.VISIBLE);
                    holder.tertiaryActionView.setVisibility(View.GONE);
                    holder.primaryActionView.setVisibility(View.GONE);
                    if (book.getInitPrice() == 0) {
                        holder.priceView.setText( "￥" + book.getPrice());
                    } else {
                        holder.priceView.setText( "￥" +book.getPrice() );
                    }
                }
            } else {
                loadBookCover(book.getPicPath(), holder.coverView, holder.ebookTagView, book.getIsEbook());
                holder.secondaryActionView.setVisibility(View.VISIBLE);
                holder.quaternaryActionView.setVisibility(View.GONE);
                holder.tertiaryActionView.setVisibility(View.GONE);
                holder.primaryActionView.setVisibility(View.GONE);
                if (book.getInitPrice() == 0) {
                    holder.priceView.setText("￥" +  book.getPrice());
                } else {
                    holder.priceView.setText("￥" +  book.getPrice() );
                }
            }
        }
        // The listeners are rebuilt on every bind, so each one carries the position the row has
        // now. The row maps to onBuy, secondary to onRead, primary to onFavorite, tertiary to
        // onAddToCart and quaternary to onDetail.
        holder.itemView.setOnClickListener(new BookBuyClickListener(this, position));
        holder.secondaryActionView.setOnClickListener(new BookReadClickListener(this, position));
        holder.primaryActionView.setOnClickListener(new BookFavClickListener(this, position));
        holder.tertiaryActionView.setOnClickListener(new BookCartClickListener(this, position));
        holder.quaternaryActionView.setOnClickListener(new BookDetailClickListener(this, position));
    }

    /**
     * @param url       图书封面
     * @param view      显示书籍封面
     * @param labelView 显示书籍标签，如：电子书
     * @param bookType  图书类型 纯电 / 纸电
     */
    public void loadBookCover(String url, ImageView view, ImageView labelView, int bookType) {
        // Type 0 loads the paper tag and type 1 loads the ebook tag. Any other value loads no tag,
        // so the view keeps the image it showed before.
        switch (bookType) {
            case 0:
                EbookUtils.loadImage(context, labelView, R.drawable.ic_ebook_paper);
                break;
            case 1:
                EbookUtils.loadImage(context, labelView, R.drawable.ic_ebook);
                break;
        }
        // The cover loads whatever the type value is.
        EbookUtils.loadCircleImage(context, view, url);
    }

    /**
     * A null page is ignored. Page 1 with results replaces the list. Page 1 with no results shows
     * the indicator with the empty text and leaves the list as it was. Any other page appends. For
     * example, page 1 with 10 books gives 10 rows, and page 2 with 10 more gives 20.
     */
    public void updateBooks(List<SubjectBooks.BookListInfoBean> books, LoadingIndicator loadingIndicator, int pageIndex) {
        // The loop body runs once. It only lets the returns above end the update early.
        do {
            if (books == null)
                return;
            if (pageIndex == 1) {
                if (books.size() > 0) {
                    this.books.clear();
                } else {
                    loadingIndicator.showView();
                    loadingIndicator.setTitleResource(R.string.str_ebook_none);
                    return;
                }
            }
            this.books.addAll(books);
            // The whole list is refreshed, even when a later page adds nothing.
            notifyDataSetChanged();
        } while (false);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return books == null ? 0 : books.size();
    }

    /**
     * The view names do not follow the ids: primary is the favorite view, secondary the read view,
     * tertiary the buy-cart view and quaternary the detail view.
     */
    public class SubjectBookViewHolder extends RecyclerView.ViewHolder {
        private final ImageView coverView;
        private final ImageView ebookTagView;
        private final TextView nameView;
        private final TextView priceOriginalView;
        private final TextView priceView;
        private final TextView primaryActionView;
        private final TextView secondaryActionView;
        private final TextView tertiaryActionView;
        private final TextView quaternaryActionView;

        public SubjectBookViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_book_cover);
            ebookTagView = itemView.findViewById(R.id.iv_ebook_tag);
            nameView = itemView.findViewById(R.id.tv_book_name);
            priceOriginalView = itemView.findViewById(R.id.tv_book_price_original);
            priceView = itemView.findViewById(R.id.tv_book_price);
            primaryActionView = itemView.findViewById(R.id.tv_favorite);
            secondaryActionView = itemView.findViewById(R.id.tv_read);
            tertiaryActionView = itemView.findViewById(R.id.tv_buy_cart);
            quaternaryActionView = itemView.findViewById(R.id.tv_detail);
        }
    }
}
