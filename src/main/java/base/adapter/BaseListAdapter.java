/*
 * Generic RecyclerView adapter over a list of T that leaves row layout, holder creation and
 * binding to subclasses. onCreateViewHolder inflates the row through inflateItemView and wraps it
 * with createViewHolder, and onBindViewHolder hands each position to bindItem. Every data change
 * goes through the shared items list and ends with notifyDataSetChanged, so the whole list
 * redraws. The alias methods go through replaceFrom or appendFrom, which only redraw when they are
 * handed the adapter's own list.
 */
package base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.ui.NullUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description 处理recyclerView数据的适配器,不适合item要有多个控件点击的回调
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public List<T> items = new ArrayList<>();
    /**
     * Set through setItemClickListener; this class only stores it, so subclasses decide when to
     * call it.
     */
    public OnItemClickListener itemClickListener;
    public Context context;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = NullUtils.requireNonNull(context);
        this.items = NullUtils.requireNonNull(items);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<T> getItems() {
        // The field is public, so it may have been set to null from outside; an empty list is put
        // back rather than returning null.
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    @Override
    public int getItemCount() {
        // Counts zero instead of failing when items was set to null from outside.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the row position, not the item, so an item moved to another row gets a new
        // id.
        return position;
    }

    /**
     * 功能： 由子类提供item布局
     *
     */
    protected abstract View inflateItemView(ViewGroup parent, int viewType, LayoutInflater inflater);

    public abstract VH createViewHolder(View view, int viewType);

    protected abstract void bindItem(VH holder, int position);

    public void addItems(List<T> newItems) {
        int oldSize = NullUtils.requireNonNull(items).size();
        items.addAll(NullUtils.requireNonNull(newItems));
        // Redraws every row rather than only the appended range.
        notifyDataSetChanged();
    }

    public void replaceItems(List<T> newItems) {
        // Clears first, so passing the adapter's own list here would leave it empty; replaceFrom
        // guards against that.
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
        // Compares references: the same list object only needs a redraw, since clearing it before
        // addAll would lose every item.
        if (newItems == items) {
            notifyDataSetChanged();
        } else {
            replaceItems(newItems);
        }
    }

    private void appendFrom(List<T> newItems) {
        // Adding a list to itself would repeat every item, so the own list only triggers a redraw.
        if (newItems == items) {
            notifyDataSetChanged();
        } else {
            addItems(newItems);
        }
    }


    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the adapter's context, not the parent's; the subclass chooses
        // the layout and how it attaches.
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflateItemView(parent, viewType, inflater);
        VH viewHolder = createViewHolder(itemView, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindItem(holder, position);
    }


}
