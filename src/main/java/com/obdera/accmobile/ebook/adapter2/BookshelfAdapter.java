/*
 * Binds the user's own ebooks to RecyclerView rows, showing each book's cover, name, a badge when
 * its file is downloaded, and a status chosen by purchase state and download status. During
 * binding, each row's RoundProgressBar is registered in a map keyed by book id, so updateProgress
 * can push download percentages straight to the bar on screen without a rebind. replaceBooks swaps
 * in a new list and clears that map before refreshing, while updateBooks copies into the existing
 * list and toggles an empty layout. Taps and long presses leave through BookActionListener by way
 * of the per-row listener objects.
 */
package com.obdera.accmobile.ebook.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.cache.BookDownloadManager;
import com.obdera.accmobile.reader.db.DownloadProgressStore;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.ebook.widget.RoundProgressBar;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：我的电子书书架
 */

public class BookshelfAdapter extends RecyclerView.Adapter<BookshelfAdapter.BookViewHolder>{

    private Context context;
    private ArrayList<Book> books;
    private RelativeLayout emptyLayout;
    /**
     * Package-visible so BookClickListener and BookLongClickListener can call it; they do so
     * without a null check, so set it before rows can be tapped.
     */
    BookActionListener actionListener;
    /**
     * Maps a numeric book id to the progress bar now showing that book. Each bar's tag holds the
     * id it is registered under, which lets a recycled bar be found and unregistered.
     */
    private HashMap<String, RoundProgressBar> progressBars = new HashMap<>();
    /**
     * Refreshed from DownloadProgressStore.queryAllProgress for the current org name in
     * onCreateViewHolder and replaceBooks.
     */
    private HashMap<String, String> progressMap;

    public BookshelfAdapter(Context context, ArrayList<Book> books, RelativeLayout layout) {
        this.context = context;
        this.books = books;
        this.emptyLayout = layout;
    }

    public interface BookActionListener{

        void onItemLongClick(int position);

        void onItemClick(int position);
    }

    public void setActionListener(BookActionListener actionListener){
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        // With a null or empty list, the empty layout is shown instead of binding a row.
        if (books != null && books.size() > 0){
            // Downloaded state comes from BookDownloadManager and is queried by book id on every
            // bind; a downloaded book also hides the empty layout.
            boolean downLoaded = BookDownloadManager.getInstance().isDownloaded(books.get(position).getBookId());
            if (downLoaded){
                holder.badgeLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }else {
                // A book not downloaded yet is bound too: its row is what the user taps to
                // download it, and the download states below are its own.
                holder.badgeLayout.setVisibility(View.GONE);
            }
            EbookUtils.loadCircleImage(context, holder.coverView, books.get(position).getBookUrl());
            holder.nameView.setText(books.get(position).getBookName());
            holder.itemView.setOnClickListener(new BookClickListener(this, position));
            holder.itemView.setOnLongClickListener(new BookLongClickListener(this, position));
            final Book book = books.get(position);
            if (book == null) {
                return;
            }
            final String bookId = book.getBookId();
            // A recycled holder's bar may still be registered under the id of the book it showed
            // before. That entry is removed, but only while the map still points to this same bar,
            // so updateProgress can't draw another book's progress on it.
            final Object oldTag = holder.progressBar.getTag();
            if (oldTag != null && progressBars.get(oldTag) == holder.progressBar) {
                progressBars.remove(oldTag);
            }
            if (StringUtils.isNumeric(bookId)) {
                // 如果进度条有其他值,清空,保证进度条控件不被共享
                final RoundProgressBar other = progressBars.get(bookId);
                // Drops the older binding for this id, so a stale entry doesn't get this book's
                // progress; the holder's previous id was dropped above.
                if (other != null) {
                    other.setTag("");
                    progressBars.remove(bookId);
                }
            /* 进度条控件绑定bookId */
                holder.progressBar.setTag(bookId);
                progressBars.put(bookId, holder.progressBar);
            }
            // Books whose id is not numeric stop here, before any status icon or progress is set.
            if (!StringUtils.isNumeric(bookId)) {
                return;
            }
            holder.progressBar.setVisibility(View.VISIBLE);
            // isBuy 0 shows only a static status icon, with no percentage and no bar.
            if (book.getIsBuy() == 0) {
                holder.percentView.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.VISIBLE);
                EbookUtils.loadImage(context, holder.statusIcon, R.drawable.white_book_detial_img);
                holder.progressBar.setVisibility(View.GONE);
                return;
            }
            // For isBuy 2, reading progress is the AppPreferences string stored under the book id.
            // "0.0" or empty counts as not started; any other value is shown with a percent sign,
            // e.g. "37.5" becomes "37.5%". The download bar stays hidden.
            if (2 == book.getIsBuy()) {

                String readProgress = AppPreferences.getInstance().getStringValue(book.getBookId());
                Log.d("---->", readProgress + "--");
                if (TextUtils.equals("0.0", readProgress) || TextUtils.isEmpty(readProgress)) {//没有阅读进度时：
                    holder.percentView.setVisibility(View.GONE);
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    EbookUtils.loadImage(context, holder.statusIcon, R.drawable.book_no_start);
                } else {//有阅读进度时：
                    holder.percentView.setVisibility(View.VISIBLE);
                    holder.percentView.setText(readProgress + "%");
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    EbookUtils.loadImage(context, holder.statusIcon, R.drawable.book_has_start);
                }
                holder.progressBar.setVisibility(View.GONE);

                return;
            }
            // 其他状态
            holder.statusIcon.setVisibility(View.GONE);

            // Any other isBuy value is handled by download status. Status 0 hides the percentage
            // and then falls through into 4 and 5, which share the start bitmap. Statuses 2, 3 and
            // 6 show the loading bitmap. Both groups then get book.getPercent() below, while
            // status 1 and unknown statuses return first.
            switch (book.getDownloadStatus()) {
                case 0:
                    holder.percentView.setVisibility(View.GONE);
                case 4:
                case 5:
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setBitmap(R.drawable.book_download_start);
                    break;
                case 1:

                    holder.progressBar.setVisibility(View.GONE);
                    // For status 1, the loop takes the value under the "progress" key for this
                    // book in the current org, leaving "" if there is none. "0.00" or empty shows
                    // the not-started icon, "100.00" shows "100 %" with a space, and any other
                    // value, e.g. "42.10", shows "42.10%".
                    Map<String, Object> map = DownloadProgressStore.getInstance().queryBookProgress(SessionFacade.getOrgName(), book.getBookId());
                    String pro = "";
                    for (String key : map.keySet()) {
                        if (TextUtils.equals("progress", key)) {
                            pro = (String) map.get(key);
                        }
                    }
                    Log.d("---->pro阅读进度", pro);

                    if (TextUtils.equals("0.00", pro) || TextUtils.isEmpty(pro)) {//没有阅读进度时：
                        holder.percentView.setVisibility(View.GONE);
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        EbookUtils.loadImage(context, holder.statusIcon, R.drawable.book_no_start);
                    } else if (TextUtils.equals("100.00", pro)) {
                        holder.percentView.setVisibility(View.VISIBLE);
                        holder.percentView.setText("100 %");
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        EbookUtils.loadImage(context, holder.statusIcon, R.drawable.book_has_start);
                    } else {//有阅读进度时：
                        holder.percentView.setVisibility(View.VISIBLE);
                        holder.percentView.setText(pro + "%");
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        EbookUtils.loadImage(context, holder.statusIcon, R.drawable.book_has_start);
                    }


                    return;
                case 2:
                case 3:
                case 6:
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setBitmap(R.drawable.book_download_loading);
                    break;
                // An unknown status returns with the bar still visible from the numeric-id path
                // and the status icon hidden.
                default:
                    return;
            }
            holder.progressBar.setProgress(book.getPercent());
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
        }



    }

    /**
     * Reaches only a bar that onBindViewHolder registered for this id, so ids with no registered
     * bar, including non-numeric ones, are ignored.
     */
    public void updateProgress(String bookId, final int percent) {
            RoundProgressBar progressBar = progressBars.get(bookId);
            if (progressBar != null) {
                progressBar.setProgress(percent);
            }
    }

    /**
     * Keeps the caller's list itself, so it must be an ArrayList or the cast throws, and a later
     * updateBooks edits that same list. Every bar registration is cleared because the rebind after
     * notifyDataSetChanged registers the rows again.
     */
    public void replaceBooks(List<Book> books) {
        this.books = (ArrayList<Book>) books;
        progressBars.clear();
        // 刷新下载进度
        progressMap = DownloadProgressStore.getInstance().queryAllProgress(SessionFacade.getOrgName());
        super.notifyDataSetChanged();
    }

    /**
     * 更新页面
     *
     * @param books
     */
    public void updateBooks(List<Book> books, RelativeLayout emptyLayout) {
        // A null list changes nothing. Otherwise the contents are copied into the current list,
        // and the empty layout passed in is shown or hidden by the new size: e.g. 0 books shows
        // it, 3 hides it.
        if (books != null) {
            this.books.clear();
            this.books.addAll(books);
            if (this.books.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                //隐藏提示
                emptyLayout.setVisibility(View.GONE);
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        progressMap = DownloadProgressStore.getInstance().queryAllProgress(SessionFacade.getOrgName());
        // Inflated without a parent, so the item layout's root layout attributes are not applied
        // and RecyclerView supplies default params.
        View view = View.inflate(context, R.layout.book_item_view, null);

        return new BookViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the single default view type, so every row uses book_item_view.
        return super.getItemViewType(position);
    }

    /**
     * Looks up the row's views once per inflated item so that each bind doesn't search the
     * hierarchy again.
     */
    public class BookViewHolder extends RecyclerView.ViewHolder{

        private final ImageView coverView;
        private final TextView nameView;
        private final ImageView statusIcon;
        private final LinearLayout badgeLayout;
        private final RoundProgressBar progressBar;
        private final TextView percentView;

        public BookViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.item_book_cover);
            nameView = (TextView) itemView.findViewById(R.id.item_book_name);
            statusIcon = (ImageView) itemView.findViewById(R.id.item_book_status);
            badgeLayout = (LinearLayout) itemView.findViewById(R.id.item_badge_layout);
            progressBar = (RoundProgressBar) itemView.findViewById(R.id.download_progress);
            percentView = (TextView) itemView.findViewById(R.id.item_book_percent);

        }
    }
}
