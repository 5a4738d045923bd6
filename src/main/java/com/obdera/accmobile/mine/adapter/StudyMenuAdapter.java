package com.obdera.accmobile.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.callback3.ResultListener;

/**
 * Function menu of the study tab: one cell an icon over its name. A tap hands the name to the
 * listener. Icons and names pair by index; the shorter array sets the count.
 */
public class StudyMenuAdapter extends RecyclerView.Adapter<StudyMenuAdapter.MenuViewHolder> {
    private int[] icons;
    private String[] names;
    private ResultListener<String> listener;

    public void setIcons(int[] icons) {
        this.icons = icons;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    public void setListener(ResultListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        cell.setPadding(padding, padding, padding, padding);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView icon = new ImageView(context);
        cell.addView(icon);
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        cell.addView(name);
        return new MenuViewHolder(cell, icon, name);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        final String name = names[position];
        holder.nameView.setText(name);
        try {
            holder.iconView.setImageResource(icons[position]);
        } catch (Exception e) {
            holder.iconView.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSuccess(name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (icons == null || names == null) {
            return 0;
        }
        return Math.min(icons.length, names.length);
    }

    /** One menu cell. */
    static class MenuViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView nameView;

        MenuViewHolder(View itemView, ImageView iconView, TextView nameView) {
            super(itemView);
            this.iconView = iconView;
            this.nameView = nameView;
        }
    }
}
