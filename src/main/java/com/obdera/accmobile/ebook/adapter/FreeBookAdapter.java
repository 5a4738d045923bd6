/*
 * Shows free books in a RecyclerView, one row per FreeShopListBean, with its name and a round
 * cover loaded through EbookUtils. Each bind attaches a new FreeBookItemClickListener that holds
 * the row position and forwards taps to the FreeBookListener set through setListener. That
 * listener must be set before rows are tapped, because the click handler calls it without a null
 * check.
 */
package com.obdera.accmobile.ebook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.freebook.FreeBookClassifyDetails;
import com.obdera.accmobile.ebook.utils.EbookUtils;

import java.util.List;

public class FreeBookAdapter extends RecyclerView.Adapter<FreeBookAdapter.FreeBookViewHolder> {

    private Context context;
    private List<FreeBookClassifyDetails.FreeShopListBean> books;

    public <S> FreeBookAdapter(Context context, List<FreeBookClassifyDetails.FreeShopListBean> books) {
        this.context=context;
        this.books=books;
    }

    /**
     * Package-private so FreeBookItemClickListener can read it; null until setListener is called.
     */
    FreeBookListener listener;
    public void setListener(FreeBookListener listener) {
        this.listener=listener;
    }

    public class FreeBookViewHolder extends RecyclerView.ViewHolder{

        private final ImageView coverView;
        private final TextView nameView;

        public FreeBookViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.ebook_free_book_cover);
            nameView = itemView.findViewById(R.id.ebook_free_book_name);
        }
    }

    @Override
    public FreeBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so layout attributes on the item XML's root are
        // not applied.
        View view = View.inflate(context,R.layout.ebook_free_book_default_item,null);
        FreeBookViewHolder holder = new FreeBookViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final FreeBookViewHolder holder, final int position) {

        holder.nameView.setText(books.get(position).getProductName());
        EbookUtils.loadCircleImage(context, holder.coverView, books.get(position).getProductImage());

        // The position is captured at bind time, so the listener reports the index the row had
        // when it was last bound.
        holder.itemView.setOnClickListener(new FreeBookItemClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        // A null book list gives an empty list instead of an exception.
        return books==null?0:books.size();
    }

    public interface FreeBookListener {
        void onItemClick(int position);
    }

}
