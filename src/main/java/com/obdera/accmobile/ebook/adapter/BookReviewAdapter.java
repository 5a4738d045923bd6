/*
 * Lists book reviews, each row showing the reviewer's member id and the review text. The context
 * and the review list are given once in the constructor. Each bind reads the item at the bound
 * position twice, once for each text field.
 */
package com.obdera.accmobile.ebook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.BookDetailsBean;

import java.util.List;

public class BookReviewAdapter extends RecyclerView.Adapter<BookReviewAdapter.ReviewViewHolder> {

    private Context context;
    private List<BookDetailsBean.ReviewListBean> reviews;

    /**
     * The list is kept by reference, so changes the caller makes show up after the adapter is
     * notified.
     */
    public BookReviewAdapter(Context context, List<BookDetailsBean.ReviewListBean> reviews) {
        this.context = context;
        this.reviews = reviews;
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with no parent, so the layout parameters set on the root of the XML
        // are not applied.
        View root = View.inflate(context, R.layout.item_review, null);
        ReviewViewHolder holder = new ReviewViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {
        // Both fields come from the same review entry, taken from the list at the bound position.
        holder.memberView.setText(reviews.get(position).getMemberid());
        holder.contentView.setText(reviews.get(position).getContext());
    }

    @Override
    public int getItemCount() {
        // The list is dereferenced without a check, so it must not be null.
        return reviews.size();
    }


    /**
     * Looks up the two text views once per created row, so binding only has to set their text.
     */
    public class ReviewViewHolder extends RecyclerView.ViewHolder {
        private final TextView memberView;
        private final TextView contentView;

        public ReviewViewHolder(View itemView) {
            super(itemView);
            memberView = itemView.findViewById(R.id.tv_book_review_member_id);
            contentView = itemView.findViewById(R.id.tv_book_review_content);
        }
    }
}
