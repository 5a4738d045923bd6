/* Stand-in for LRecyclerView (com.github.jdsjlzx): adapter wrapping an inner adapter with headers and footers. */
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an inner adapter and lays out, in this order: the refresh header of the LRecyclerView it
 * is set on, the added header views, the inner adapter's items, the added footer views and the
 * LRecyclerView's load-more footer. Changes the inner adapter notifies are passed on at their
 * shifted positions. Click listeners get the item's position in the inner adapter.
 *
 * <p>The one-letter methods are other names the app's code calls these methods by.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_REFRESH_HEADER = 10000;
    static final int TYPE_LOAD_MORE_FOOTER = 10001;
    private static final int HEADER_INIT_INDEX = 10002;
    private static final int FOOTER_INIT_INDEX = 20002;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<View>();
    private final List<Integer> mHeaderTypes = new ArrayList<Integer>();
    private final List<View> mFooterViews = new ArrayList<View>();
    private final List<Integer> mFooterTypes = new ArrayList<Integer>();
    private int mNextHeaderType = HEADER_INIT_INDEX;
    private int mNextFooterType = FOOTER_INIT_INDEX;
    private View mRefreshHeader;
    private View mLoadMoreFooter;
    private OnItemClickListener mOnItemClickListener;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        if (innerAdapter.hasStableIds()) {
            setHasStableIds(true);
        }
        innerAdapter.registerAdapterDataObserver(new InnerObserver());
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    /** Set by LRecyclerView: the refresh header row, or null for none. */
    void setRefreshHeader(View refreshHeader) {
        if (mRefreshHeader != refreshHeader) {
            mRefreshHeader = refreshHeader;
            notifyDataSetChanged();
        }
    }

    /** Set by LRecyclerView: the load-more footer row, or null for none. */
    void setLoadMoreFooter(View loadMoreFooter) {
        if (mLoadMoreFooter != loadMoreFooter) {
            mLoadMoreFooter = loadMoreFooter;
            notifyDataSetChanged();
        }
    }

    public void addHeaderView(View view) {
        if (view == null || mHeaderViews.contains(view)) {
            return;
        }
        mHeaderViews.add(view);
        mHeaderTypes.add(mNextHeaderType++);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        if (view == null || mFooterViews.contains(view)) {
            return;
        }
        mFooterViews.add(view);
        mFooterTypes.add(mNextFooterType++);
        notifyDataSetChanged();
    }

    /** Removes the first header view. */
    public void removeHeaderView() {
        if (!mHeaderViews.isEmpty()) {
            mHeaderViews.remove(0);
            mHeaderTypes.remove(0);
            notifyDataSetChanged();
        }
    }

    /** Removes the first footer view. */
    public void removeFooterView() {
        if (!mFooterViews.isEmpty()) {
            mFooterViews.remove(0);
            mFooterTypes.remove(0);
            notifyDataSetChanged();
        }
    }

    /** The first header view, or null. */
    public View getHeaderView() {
        return mHeaderViews.isEmpty() ? null : mHeaderViews.get(0);
    }

    /** The first footer view, or null. */
    public View getFooterView() {
        return mFooterViews.isEmpty() ? null : mFooterViews.get(0);
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Same as {@link #addFooterView(View)}. */
    public void a(View view) {
        addFooterView(view);
    }

    /** Same as {@link #addHeaderView(View)}. */
    public void b(View view) {
        addHeaderView(view);
    }

    /** Same as {@link #getHeaderView()}. */
    public View c() {
        return getHeaderView();
    }

    /** Same as {@link #removeFooterView()}. */
    public void f() {
        removeFooterView();
    }

    /** Same as {@link #removeHeaderView()}. */
    public void g() {
        removeHeaderView();
    }

    /** Same as {@link #setOnItemClickListener(OnItemClickListener)}. */
    public void a(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    private int refreshHeaderCount() {
        return mRefreshHeader == null ? 0 : 1;
    }

    /** Rows before the inner adapter's first item. */
    private int innerOffset() {
        return refreshHeaderCount() + mHeaderViews.size();
    }

    public boolean isRefreshHeader(int position) {
        return mRefreshHeader != null && position == 0;
    }

    public boolean isHeader(int position) {
        return position >= refreshHeaderCount() && position < innerOffset();
    }

    public boolean isFooter(int position) {
        int start = innerOffset() + mInnerAdapter.getItemCount();
        return position >= start && position < start + mFooterViews.size();
    }

    public boolean isLoadMoreFooter(int position) {
        return mLoadMoreFooter != null && position == getItemCount() - 1;
    }

    private boolean isSpecial(int position) {
        return isRefreshHeader(position) || isHeader(position) || isFooter(position)
                || isLoadMoreFooter(position);
    }

    private boolean isSpecialType(int viewType) {
        return viewType == TYPE_REFRESH_HEADER || viewType == TYPE_LOAD_MORE_FOOTER
                || mHeaderTypes.contains(viewType) || mFooterTypes.contains(viewType);
    }

    @Override
    public int getItemCount() {
        return innerOffset() + mInnerAdapter.getItemCount() + mFooterViews.size()
                + (mLoadMoreFooter == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (isRefreshHeader(position)) {
            return TYPE_REFRESH_HEADER;
        }
        if (isHeader(position)) {
            return mHeaderTypes.get(position - refreshHeaderCount());
        }
        if (isLoadMoreFooter(position)) {
            return TYPE_LOAD_MORE_FOOTER;
        }
        if (isFooter(position)) {
            return mFooterTypes.get(position - innerOffset() - mInnerAdapter.getItemCount());
        }
        return mInnerAdapter.getItemViewType(position - innerOffset());
    }

    @Override
    public long getItemId(int position) {
        if (isSpecial(position)) {
            return -1 - getItemViewType(position);
        }
        return mInnerAdapter.getItemId(position - innerOffset());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View special = null;
        if (viewType == TYPE_REFRESH_HEADER) {
            special = mRefreshHeader;
        } else if (viewType == TYPE_LOAD_MORE_FOOTER) {
            special = mLoadMoreFooter;
        } else if (mHeaderTypes.contains(viewType)) {
            special = mHeaderViews.get(mHeaderTypes.indexOf(viewType));
        } else if (mFooterTypes.contains(viewType)) {
            special = mFooterViews.get(mFooterTypes.indexOf(viewType));
        }
        if (special != null) {
            ViewGroup.LayoutParams lp = special.getLayoutParams();
            if (lp == null) {
                special.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ViewHolder holder = new ViewHolder(special);
            holder.setIsRecyclable(false);
            return holder;
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isSpecial(position)) {
            return;
        }
        final int adjPosition = position - innerOffset();
        mInnerAdapter.onBindViewHolder(holder, adjPosition);
        bindClick(holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (isSpecial(position)) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - innerOffset(), payloads);
        bindClick(holder);
    }

    private void bindClick(final RecyclerView.ViewHolder holder) {
        if (mOnItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION || mOnItemClickListener == null) {
                    return;
                }
                mOnItemClickListener.onItemClick(holder.itemView, position - innerOffset());
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (isSpecialType(holder.getItemViewType())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            return;
        }
        mInnerAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!isSpecialType(holder.getItemViewType())) {
            mInnerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!isSpecialType(holder.getItemViewType())) {
            mInnerAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            if (inner instanceof SpanLookup) {
                inner = ((SpanLookup) inner).inner;
            }
            grid.setSpanSizeLookup(new SpanLookup(grid, inner));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    /** Holder of a header or footer row. */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Gives header and footer rows the whole width of a grid. */
    private class SpanLookup extends GridLayoutManager.SpanSizeLookup {
        final GridLayoutManager grid;
        final GridLayoutManager.SpanSizeLookup inner;

        SpanLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup inner) {
            this.grid = grid;
            this.inner = inner;
        }

        @Override
        public int getSpanSize(int position) {
            if (isSpecial(position)) {
                return grid.getSpanCount();
            }
            return inner == null ? 1 : inner.getSpanSize(position - innerOffset());
        }
    }

    /** Passes the inner adapter's changes on at the shifted positions. */
    private class InnerObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + innerOffset(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + innerOffset(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + innerOffset(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + innerOffset(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    }
}
