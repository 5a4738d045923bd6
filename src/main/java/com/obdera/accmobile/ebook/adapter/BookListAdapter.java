/*
 * Binds a list of books to RecyclerView rows that show a cover, a name, a closing date and either
 * a read or a buy button. Each bind first restores the text colours and expired-tag visibility
 * captured from the freshly inflated layout. It then picks the button from the download record,
 * and greys the row out when the closing date has passed. Rows are recycled, so this reset order
 * matters: without it, a row once greyed out would keep that styling when reused for a valid book.
 * Button clicks go to listener objects built on each bind with the holder and position.
 */
package com.obdera.accmobile.ebook.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.cache.BookDownloadManager;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * 列表适配器
 *
 */

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.BookViewHolder> {

	/**
	 * Held by reference; a null list shows as zero rows.
	 */
	private List<Book> books;

	private Context context;
	private BookDownloadManager recordManager;

	public BookListAdapter(Context context,List<Book> bookList) {

		this.context = context;
		this.books = bookList;
		// Answers whether a book is downloaded and stores expiry records.
		recordManager = new BookDownloadManager(context);
	}

	/**
	 * Package-visible callback target for buy and read clicks, set through setActionListener.
	 */
	BookActionListener actionListener;

	public void setActionListener(BookActionListener actionListener) {
		this.actionListener = actionListener;
	}

	@Override
	public void onBindViewHolder(final BookViewHolder holder, final int position) {

		Book book = books.get(position);
		// Downloaded books show the read button and hide the buy button; all others show the
		// reverse.
		boolean isDown = recordManager.isDownloaded(book.getBookId());
		EbookUtils.loadImageUrl(context, holder.cover, book.getBookUrl());
		holder.name.setText(book.getBookName());
		// Restore the layout's original colours and tag visibility before markExpired may change
		// them, because a recycled holder still carries the previous row's state.
		holder.name.setTextColor(holder.nameColors);
		holder.closeTime.setTextColor(holder.closeTimeColors);
		holder.expiredTag.setVisibility(holder.expiredTagVisibility);
		if (isDown) {
			holder.readButton.setVisibility(View.VISIBLE);
			holder.buyButton.setVisibility(View.GONE);
		} else {
			holder.readButton.setVisibility(View.GONE);
			holder.buyButton.setVisibility(View.VISIBLE);
		}
		// A null or empty close time hides the date line; otherwise the date is shown with a
		// suffix appended.
		if (TextUtils.isEmpty(book.getCloseTime())) {
			holder.closeTime.setVisibility(View.GONE);
		} else {
			holder.closeTime.setVisibility(View.VISIBLE);
			holder.closeTime.setText(book.getCloseTime() + "  到期");
		}
		// 过期
		if (book.getCloseTime() != null) {
			// Only a non-null close time is checked, so an empty string still reaches markExpired.
			markExpired(holder, book);
		}
		// New listeners are created on every bind so they capture the current position.
		holder.buyButton.setOnClickListener(new ItemPrimaryClickListener(this, holder, position));
		holder.readButton.setOnClickListener(new ItemSecondaryClickListener(this, holder, position));
	}

	/**
	 * 判断是否为过期的，如果是，置灰并记录
	 */
	void markExpired(BookViewHolder holder, Book book) {
		// Formats today's date with DateUtil and compares it with the book's close time; a
		// negative result from EbookUtils.dateDiff is treated as expired.
		String currentTime = DateUtil.formatDate(new Date());
		long time = EbookUtils.dateDiff(currentTime, book.getCloseTime());
		if (time < 0) {
			// An expired row is greyed, loses both buttons and shows the expired tag, and a record
			// is saved with "0", the purchase flag, the current user id, the book id and the close
			// time; this runs again on every bind of that row.
			holder.name.setTextColor(context.getResources().getColor(R.color.gray_999999));
			holder.closeTime.setTextColor(context.getResources().getColor(R.color.gray_999999));
			holder.readButton.setVisibility(View.GONE);
			holder.buyButton.setVisibility(View.GONE);
			holder.expiredTag.setVisibility(View.VISIBLE);
			recordManager.saveRecord("0", book.getIsBuy(), SessionFacade.getUid(),
					book.getBookId(), book.getCloseTime());

		}
	}

	@Override
	public int getItemCount() {

		// A null list counts as empty rather than failing.
		if(books==null){
			return 0;
		}
		return books.size();
	}

	@Override
	public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Inflated with a null parent, so the layout_ attributes on the item's root are not
		// applied against the RecyclerView.
		View view = View.inflate(context, R.layout.item_book_list, null);
		BookViewHolder viewHoder = new BookViewHolder(view);
		return viewHoder;
	}

	public class BookViewHolder extends RecyclerView.ViewHolder {

		private final ImageView cover;
		private final TextView name;
		private final TextView closeTime;
		final TextView buyButton;
		final TextView readButton;
		private final TextView expiredTag;
		/**
		 * Values read from the freshly inflated layout, kept so every bind can restore them.
		 */
		private final ColorStateList nameColors;
		private final ColorStateList closeTimeColors;
		private final int expiredTagVisibility;

		public BookViewHolder(View itemView) {
			super(itemView);
			cover = (ImageView) itemView.findViewById(R.id.book_cover);
			name = (TextView) itemView.findViewById(R.id.book_name);
			closeTime = (TextView) itemView.findViewById(R.id.book_close_time);
			buyButton = (TextView) itemView.findViewById(R.id.book_buy_button);
			readButton = (TextView) itemView.findViewById(R.id.book_read_button);
			expiredTag = (TextView) itemView.findViewById(R.id.book_expired_tag);
			nameColors = name.getTextColors();
			closeTimeColors = closeTime.getTextColors();
			expiredTagVisibility = expiredTag.getVisibility();
		}
	}

	/**
	 * Click callbacks receive both buttons of the row along with its adapter position.
	 */
	public interface BookActionListener {
		void onBuyClick(TextView buyButton, TextView readButton,int pos);

		void onReadClick(TextView buyButton, TextView readButton,int pos);
	}

}
