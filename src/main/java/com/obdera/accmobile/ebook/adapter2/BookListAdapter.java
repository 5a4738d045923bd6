/*
 * Binds a RecyclerView of book cells in one of two modes chosen by listType: the value "shopFree"
 * shows the free-shop list, and any other value shows the subject book list. The caller supplies
 * the lists and the mode through the setters before the list is shown. getItemCount and
 * onBindViewHolder read the same mode, so both work on one list. Each cell shows a Glide-loaded
 * cover, a title and a type icon, is a third of the screen wide, and gets a click listener built
 * from the bound item.
 */
package com.obdera.accmobile.ebook.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.accmobile.ebook.entity.freebook.FreeBookClassifyDetails;
import app.question.view.ScreenUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.UiUtil;

import java.util.List;
import java.util.Map;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.BookViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder. onBindViewHolder needs it for Glide and for the
     * screen width, which works because RecyclerView creates a holder before binding it.
     */
    private Context context;
    private List<SubjectBooks.BookListInfoBean> books;
    private List<FreeBookClassifyDetails.FreeShopListBean> freeBooks;
    public String categoryName;
    /**
     * Mode switch: only the exact value "shopFree" selects freeBooks, while null or any other
     * value selects books.
     */
    public String listType;
    OnBookClickListener clickListener;

    public void setClickListener(OnBookClickListener listener) {
        this.clickListener = listener;
    }

    public void setCategoryName(String name) {
        this.categoryName = name;
    }

    public void setBooks(List<SubjectBooks.BookListInfoBean> books) {
        this.books = books;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setFreeBooks(List<FreeBookClassifyDetails.FreeShopListBean> freeBooks) {
        this.freeBooks = freeBooks;
    }

    /**
     * Counts the list of the current mode and reports 0 when that list is null, so an adapter
     * without data shows no cells.
     */
    @Override
    public int getItemCount() {
        if (!StringUtils.isEmpty(listType) && "shopFree".equals(listType)){
            return freeBooks == null ? 0 : freeBooks.size();
        }
        else{
            return books == null ? 0 : books.size();
        }

    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.ebook_list_cell_layout, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        if ("shopFree".equals(listType)){
            FreeBookClassifyDetails.FreeShopListBean freeBook = freeBooks.get(position);
            com.bumptech.glide.DrawableRequestBuilder request = com.bumptech.glide.Glide.with(context).load(freeBook.getProductImage());
            request.placeholder(R.drawable.default_error_bookcity);
            request.error(R.drawable.default_error_bookcity);
            request.crossFade();
            request.into(holder.cover);
            holder.title.setText(freeBook.getProductName());
            // Each cell is a third of the screen wide, e.g. 360 px on a 1080 px screen, and the
            // title gets that same width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(context) / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.title.setWidth(ScreenUtil.getScreenWidth(context) / 3);
            holder.typeIcon.setImageResource(R.drawable.electronic);
            holder.itemView.setLayoutParams(layoutParams);
            holder.itemView.setOnClickListener(new FreeBookClickListener(this, freeBook, position));
        }else {
            SubjectBooks.BookListInfoBean book = books.get(position);
            com.bumptech.glide.DrawableRequestBuilder request = com.bumptech.glide.Glide.with(context).load(book.getPicPath());
            request.placeholder(R.drawable.default_error_bookcity);
            request.error(R.drawable.default_error_bookcity);
            request.crossFade();
            request.into(holder.cover);
            holder.title.setText(book.getShortName());

            String bookType;

            // Joining with "" turns the value into text whatever its type, so an int 0 and the
            // string "0" both mean paper. Anything else, including null (which becomes "null"), is
            // shown as an electronic book.
            if ( "0".equals("" + book.getIsEbook())) {
                holder.typeIcon.setImageResource(R.drawable.paper);
                // The label chosen here is passed into BookListClickListener together with the
                // book.
                bookType = "纸质书";
            } else {
                holder.typeIcon.setImageResource(R.drawable.electronic);
                bookType = "电子书";
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(context) / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.title.setWidth(ScreenUtil.getScreenWidth(context) / 3);
            holder.itemView.setLayoutParams(layoutParams);
            holder.itemView.setOnClickListener(new BookListClickListener(this, book, bookType, position));
        }

        // The cast holds because both branches above have just installed
        // LinearLayout.LayoutParams. The margins add 5 dp at the sides and 15 dp above and below
        // every cell, and setting the params again makes the view apply them.
        LinearLayout.LayoutParams marginLayoutParams = (LinearLayout.LayoutParams) holder.itemView.getLayoutParams();
        marginLayoutParams.setMargins(UiUtil.dpToPx(5), UiUtil.dpToPx(15), UiUtil.dpToPx(5), UiUtil.dpToPx(15));
        holder.itemView.setLayoutParams(marginLayoutParams);
    }

    public interface OnBookClickListener {
        /**
         * Callback stored through setClickListener. Its signature carries both item kinds and the
         * position, since a cell may come from either list.
         */
        void onBookClick(SubjectBooks.BookListInfoBean book, FreeBookClassifyDetails.FreeShopListBean freeBook, int position);
    }

    /**
     * Builds the common bookstore event parameters with the given category, adds the book type and
     * the book name under their own keys, and sends them as the book click event.
     */
    final void trackClick(String category, String bookType, String bookName) {
        Map<String, String> values = EventTracker.buildEventParams("书城", "书城", "", category, "", "");
        values.put("书籍类型", bookType);
        values.put("书籍名称", bookName);
        EventTracker.track("APP-点击-书籍", values);
    }

    /**
     * Looks up the cover, title and type icon once per inflated cell, so binding does not search
     * the view tree again.
     */
    class BookViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        ImageView typeIcon;

        public BookViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.book_cover);
            title = (TextView) itemView.findViewById(R.id.book_title);
            typeIcon = (ImageView) itemView.findViewById(R.id.book_type);
        }
    }
}
