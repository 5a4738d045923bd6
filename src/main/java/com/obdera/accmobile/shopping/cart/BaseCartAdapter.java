/*
 * Generic RecyclerView adapter for cart lists: it owns the item list, inflates each row from the
 * layout id the subclass returns and wraps it in a CartViewHolder. Full binding goes to bindItem,
 * and payload updates go to bindItemPayload.
 */
package com.obdera.accmobile.shopping.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseCartAdapter<T> extends RecyclerView.Adapter<CartViewHolder> {
    /**
     * Public and mutable; callers who change it directly must send their own notify call, unlike
     * replaceItems.
     */
    public List<T> items = new ArrayList<>();
    protected Context context;
    private LayoutInflater inflater;

    public BaseCartAdapter(Context context) {
        this.context = context;
        // The inflater is fetched once from the constructor's context and reused for every row.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<T> getItems() {
        return items;
    }

    public abstract int getLayoutId();

    public abstract void bindItem(CartViewHolder holder, int position);

    /**
     * The default does nothing, so payload notifications leave rows unchanged unless a subclass
     * overrides this.
     */
    public void bindItemPayload(CartViewHolder holder, int position, List<Object> payload) {

    }

    /**
     * Clears the list, then copies in the new elements; a full refresh follows.
     */
    public void replaceItems(Collection<T> newItems){
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(CartViewHolder holder, int position) {

        bindItem(holder, position);
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind through bindItem; otherwise only
        // bindItemPayload runs.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            bindItemPayload(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the view itself, while parent still
        // supplies the layout params.
        View view = inflater.inflate(getLayoutId(), parent, false);
        return new CartViewHolder(view);

    }


}
