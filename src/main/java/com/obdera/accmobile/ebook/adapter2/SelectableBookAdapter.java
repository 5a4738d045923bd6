/*
 * Shows a list of books with round covers, titles and a check icon whose selected state mirrors a
 * flag list supplied by the caller. Each bound cell gets a SelectClickListener, which calls
 * OnSelectionListener with the position and then writes the number of true flags into countView.
 * The flag list, the count view, the listener and the counter are shared with that click handler
 * through package-private fields.
 */
package com.obdera.accmobile.ebook.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.accmobile.ebook.utils.EbookUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选择书籍的适配器
 */
public class SelectableBookAdapter extends RecyclerView.Adapter<SelectableBookAdapter.SelectableViewHolder> {
    private Context context;
    private List<SubjectBooks.BookListInfoBean> books;
    /**
     * Indexed by adapter position and read in onBindViewHolder, so it needs at least as many
     * entries as books. The list is the caller's own, and changes to it show only after the cells
     * are bound again.
     */
    ArrayList<Boolean> selectedStates;
    TextView countView;
    OnSelectionListener selectionListener;
    /**
     * Scratch counter used only by SelectClickListener, which fills it, displays it and sets it
     * back to 0.
     */
    int selectedCount;

    public SelectableBookAdapter(Context context, List<SubjectBooks.BookListInfoBean> books, ArrayList<Boolean> selectedStates, TextView view) {
        this.context = context;
        this.books = books;
        this.selectedStates = selectedStates;
        this.countView = view;
    }

    public void setSelectionListener(OnSelectionListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public void onBindViewHolder(SelectableViewHolder holder, int position) {
        EbookUtils.loadCircleImage(context, holder.cover, books.get(position).getPicPath());
        holder.title.setText(books.get(position).getShortName());
        // The check icon's selected state follows the flag for this position.
        holder.checkIcon.setSelected(selectedStates.get(position));
        // A new listener is created on each bind so that it captures the current position.
        holder.itemView.setOnClickListener(new SelectClickListener(this, position));//子条目选择状态改变监听
    }

    @Override
    public int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.ebook_download_cell_layout, null);
        return new SelectableViewHolder(view);
    }

    public class SelectableViewHolder extends RecyclerView.ViewHolder {

        private final ImageView cover;
        private final ImageView checkIcon;
        private final TextView title;

        public SelectableViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.item_cover);
            checkIcon = (ImageView) itemView.findViewById(R.id.item_check);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * ViewHolder选中状态改变的接口
     */
    public interface OnSelectionListener {
        void onSelectionChanged(int position);
    }
}
