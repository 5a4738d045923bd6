/*
 * Shows a free book's other titles in a RecyclerView, each row holding a round cover and the name
 * from a FreeShopOtherBookListBean. Binding attaches an OtherBookItemClickListener with the row
 * position. That listener forwards taps to the OtherBookListener given to setListener; taps before
 * that call reach a null listener.
 */
package com.obdera.accmobile.ebook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.freebook.FreeBookDetailsAndCommend;
import com.obdera.accmobile.ebook.utils.EbookUtils;

import java.util.List;

public class OtherBookAdapter extends RecyclerView.Adapter<OtherBookAdapter.OtherBookViewHolder> {

    private Context context;
    private List<FreeBookDetailsAndCommend.FreeShopOtherBookListBean> books;

    public <S> OtherBookAdapter(Context context, List<FreeBookDetailsAndCommend.FreeShopOtherBookListBean> books) {
        this.context=context;
        this.books=books;
    }

    OtherBookListener listener;
    public void setListener(OtherBookListener listener) {
        this.listener=listener;
    }

    public class OtherBookViewHolder extends RecyclerView.ViewHolder{

        private final ImageView coverView;
        private final TextView nameView;

        public OtherBookViewHolder(View itemView) {
            super(itemView);
            // These ids are the same ones the recommended-book rows use. The item layout inflated
            // here must declare them, or findViewById returns null and binding fails.
            coverView = itemView.findViewById(R.id.ebook_shelf_detail_like_book_image);
            nameView = itemView.findViewById(R.id.ebook_shelf_detail_like_book_title);
        }
    }

    @Override
    public OtherBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so layout attributes on the item XML's root are
        // not applied.
        View view = View.inflate(context,R.layout.ebook_free_book_details_otherbook_item,null);
        OtherBookViewHolder holder = new OtherBookViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final OtherBookViewHolder holder, final int position) {

        FreeBookDetailsAndCommend.FreeShopOtherBookListBean bean = books.get(position);
        EbookUtils.loadCircleImage(context, holder.coverView, bean.getProductImage());
        holder.nameView.setText(bean.getProductName());

        // The row position is captured when the row is bound and passed on unchanged when the row
        // is tapped.
        holder.itemView.setOnClickListener(new OtherBookItemClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        // A null book list gives an empty list instead of an exception.
        return books==null?0:books.size();
    }

    public interface OtherBookListener {
        void onItemClick(int position);
    }
}
