/*
 * Lists recommended books from BookDetailsBean in a RecyclerView. Each row shows a round cover,
 * name, price and a selection icon drawn from the bean's select state. Taps on the row and on the
 * icon go through separate listener classes to one LikeBookListener. The row reports only a
 * position, while the icon also passes its ImageView so the caller can change it. The mode given
 * at construction can hide the icon on every row.
 */
package com.obdera.accmobile.ebook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.BookDetailsBean;
import com.obdera.accmobile.ebook.utils.EbookUtils;

import java.util.List;

public class LikeBookAdapter extends RecyclerView.Adapter<LikeBookAdapter.LikeBookViewHolder> {

    private Context context;
    private List<BookDetailsBean.LikeBookListBean> books;
    private final int viewTypeNormal = 0;
    private final int viewTypeAlt = 1;
    /**
     * Checked on every bind. With 1, each row's select icon is GONE; any other value leaves the
     * icon as the layout inflates it.
     */
    private int layoutMode;//布局模式, 为1时隐藏选择按钮

    public LikeBookAdapter(Context context, List<BookDetailsBean.LikeBookListBean> likeBookList, int mode) {
        this.context=context;
        this.books=likeBookList;
        this.layoutMode=mode;
    }

    LikeBookListener listener;
    public void setListener(LikeBookListener listener) {
        this.listener=listener;
    }

    public class LikeBookViewHolder extends RecyclerView.ViewHolder{

        private final ImageView coverView;
        final ImageView selectView;
        private final TextView nameView;
        private final TextView priceView;

        public LikeBookViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.ebook_shelf_detail_like_book_image);
            selectView = itemView.findViewById(R.id.ebook_shelf_detail_like_book_tips);
            nameView = itemView.findViewById(R.id.ebook_shelf_detail_like_book_title);
            priceView = itemView.findViewById(R.id.ebook_shelf_detail_like_book_price);
        }
    }

    @Override
    public LikeBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context,R.layout.ebook_item_product_detail_like_book,null);
        LikeBookViewHolder holder = new LikeBookViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final LikeBookViewHolder holder, final int position) {

        BookDetailsBean.LikeBookListBean bean = books.get(position);
        // Both branches set an image, so a recycled row never shows the previous book's selection
        // state.
        if (bean.isSelectState()) {
            holder.selectView.setImageResource(R.drawable.ebook_book_select);
        } else {
            holder.selectView.setImageResource(R.drawable.ebook_uncheck);
        }
        EbookUtils.loadCircleImage(context, holder.coverView, bean.getPicPath());
        holder.nameView.setText(bean.getProductName());
        // The price is shown as one fixed prefix character joined to the bean's price value as a
        // string.
        holder.priceView.setText("\uffe5"+bean.getPrice());
        if (layoutMode==1){
            holder.selectView.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new LikeBookItemClickListener(this,position));
        // The icon has its own listener, separate from the row's; while the icon is GONE in mode 1
        // it cannot be tapped.
        holder.selectView.setOnClickListener(new LikeBookCoverClickListener(this,holder,position));

    }

    @Override
    public int getItemCount() {
        return books==null?0:books.size();
    }

    public interface LikeBookListener {
        void onItemClick(int position);
        void onSelectClick(ImageView view, int position);
    }

}
