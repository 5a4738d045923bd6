/*
 * Shows a flat RecyclerView menu of icon-and-label rows built from two parallel arrays, names and
 * icons. Tapping a row passes that row's name to the ResultListener's onSuccess via
 * MenuClickListener. The setters only store references, so the caller refreshes the adapter after
 * changing them.
 */
package com.obdera.accmobile.course.adapter2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.callback3.ResultListener;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private Context context;
    private int[] icons;
    /**
     * Package-private so MenuClickListener can read the tapped name.
     */
    String[] names;
    ResultListener<String> listener;

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_menu_item, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        holder.labelView.setText(names[position]);
        // icons must be at least as long as names, since the item count comes from names. A
        // shorter icons array throws ArrayIndexOutOfBoundsException here.
        holder.iconView.setImageResource(icons[position]);
        holder.itemView.setOnClickListener(new MenuClickListener(this, position));
    }

    public void setListener(ResultListener<String> listener) {
        this.listener = listener;
    }

    public void setIcons(int[] icons) {
        this.icons = icons;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    @Override
    public int getItemCount() {
        // Null names gives an empty list even when icons are set.
        return names == null ? 0 : names.length;
    }


    public class MenuViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView labelView;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            labelView = (TextView) itemView.findViewById(R.id.label);
        }
    }
}
