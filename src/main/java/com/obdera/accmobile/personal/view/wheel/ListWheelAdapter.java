package com.obdera.accmobile.personal.view.wheel;

import android.content.Context;

import java.util.List;

/**
 * A wheel adapter over a list; each item shows its toString().
 */
public class ListWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final List<T> items;

    public ListWheelAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount() || items.get(index) == null) {
            return null;
        }
        T item = items.get(index);
        return item instanceof CharSequence ? (CharSequence) item : item.toString();
    }
}
