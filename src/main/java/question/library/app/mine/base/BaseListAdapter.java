package question.library.app.mine.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.util.ui.NullUtils;
import base.adapter.BaseViewHolder;
import base.adapter.OnItemClickListener;

/**
 * RecyclerView adapter over a list of items whose subclasses bind rows in bindViewHolder. The
 * adapter is typed on RecyclerView.ViewHolder, since RecyclerView.Adapter's own bindViewHolder is
 * final; each holder it gets back from createViewHolder is handed on as VH. A subclass makes its
 * row views in either createItemView or inflateItemView.
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> items = new ArrayList<>();
    /**
     * The same list as items, under the names some subclasses read it by.
     */
    public List<T> data;
    public List<T> dataList;
    public OnItemClickListener itemClickListener;
    public Context context;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = NullUtils.requireNonNull(context);
        this.items = NullUtils.requireNonNull(items);
        this.data = this.items;
        this.dataList = this.items;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<T> getItems() {
        if (items == null) {
            items = new ArrayList<>();
            data = items;
            dataList = items;
        }
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Makes the view of one row; by default the one inflateItemView makes.
     */
    protected View createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflateItemView(parent, viewType, inflater);
    }

    /**
     * Makes the view of one row for subclasses that don't override createItemView.
     */
    protected View inflateItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        throw new IllegalStateException(getClass().getName() + " makes no row views");
    }

    public abstract VH createViewHolder(View view, int viewType);

    protected abstract void bindViewHolder(VH holder, int position);

    public void addItems(List<T> newItems) {
        NullUtils.requireNonNull(items).addAll(NullUtils.requireNonNull(newItems));
        notifyDataSetChanged();
    }

    public void replaceItems(List<T> newItems) {
        items.clear();
        items.addAll(NullUtils.requireNonNull(newItems));
        notifyDataSetChanged();
    }

    public void clearItems() {
        NullUtils.requireNonNull(items).clear();
        notifyDataSetChanged();
    }

    /**
     * Row clicks handed on by subclasses, as LRecyclerView's item listener.
     */
    public com.github.jdsjlzx.interfaces.OnItemClickListener listener;

    public void setOnItemClickListener(com.github.jdsjlzx.interfaces.OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Clicks on views inside a row (buttons and the like), handed on by subclasses. */
    public com.github.jdsjlzx.interfaces.OnItemClickListener childClickListener;

    public void setOnChildClickListener(com.github.jdsjlzx.interfaces.OnItemClickListener listener) {
        this.childClickListener = listener;
    }

    /**
     * Replaces the items with newItems, as replaceItems does; when newItems is the adapter's own
     * list, only redraws. The names below are the ones the list screens call.
     */
    public void setData(List<T> newItems) {
        replaceFrom(newItems);
    }

    public void replaceData(List<T> newItems) {
        replaceFrom(newItems);
    }

    public void replaceList(List<T> newItems) {
        replaceFrom(newItems);
    }

    /**
     * Appends newItems, as addItems does; when newItems is the adapter's own list, only redraws.
     */
    public void addData(List<T> newItems) {
        appendFrom(newItems);
    }

    public void appendData(List<T> newItems) {
        appendFrom(newItems);
    }

    public void appendList(List<T> newItems) {
        appendFrom(newItems);
    }

    public void addAll(List<T> newItems) {
        appendFrom(newItems);
    }

    /**
     * Removes every item; the same as clearItems.
     */
    public void clear() {
        clearItems();
    }

    public void clearData() {
        clearItems();
    }

    private void replaceFrom(List<T> newItems) {
        if (newItems == items) {
            notifyDataSetChanged();
        } else {
            replaceItems(newItems);
        }
    }

    private void appendFrom(List<T> newItems) {
        if (newItems == items) {
            notifyDataSetChanged();
        } else {
            addItems(newItems);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = createItemView(parent, viewType, LayoutInflater.from(context));
        return createViewHolder(itemView, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((VH) holder, position);
    }
}
