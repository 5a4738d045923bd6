/*
 * Shows a list of areas in a RecyclerView, each row holding the area's name and a letter header
 * taken from the first character of its English name. Callers supply the list through setAreas or
 * setData, and the tap callback through setListener or setCallback. Each bound row gets an
 * AreaClickListener that reads the adapter's listener field at tap time, so a callback set after
 * binding still applies. getLetterPosition maps a side-bar letter to the first matching row.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.callback2.ValueCallback2;
import com.obdera.accmobile.taxrule.entity.AreaEntity;
import com.obdera.framework.util.StringUtils;

import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaRecyclerViewHolder> {
    /**
     * Null until setAreas or setData runs; getItemCount reports 0 and getLetterPosition returns -1
     * while it is null.
     */
    List<AreaEntity> areas;
    ValueCallback2<AreaEntity> listener;

    /**
     * Returns the first character as a one-character string, or an empty string for input
     * StringUtils.isNotEmpty rejects, so callers can compare letters without null checks.
     */
    private String firstLetter(String s) {
        if (StringUtils.isNotEmpty(s)) {
            return s.substring(0, 1);
        } else {
            return "";
        }
    }

    /**
     * Header rules: row 0 always hides its header. A later row shows it when the previous row's
     * non-empty letter differs from its own, and hides it when they match. Row 1 always shows it.
     * Example: "anhui", "beijing", "baoding" gives row 0 hidden, row 1 shown, row 2 hidden.
     */
    @Override
    public void onBindViewHolder(AreaRecyclerViewHolder holder, int position) {
        AreaEntity area = areas.get(position);
        String letter = firstLetter(area.getEnname());
        // Stays empty for row 0, so the comparison block below is skipped for it.
        String lastLetter = "";
        if (position > 0) {
            lastLetter = firstLetter(areas.get(position - 1).getEnname());
        } else {
            if (position == 0) {
                holder.letterHeader.setVisibility(View.GONE);
            }
        }

        if (StringUtils.isNotEmpty(lastLetter)) {
            if (!lastLetter.equals(letter)) {
                holder.letterHeader.setVisibility(View.VISIBLE);
            } else {
                holder.letterHeader.setVisibility(View.GONE);
            }
        }

        if (position == 1) {
            holder.letterHeader.setVisibility(View.VISIBLE);
        }

        // The header text is set even when the header is hidden, and it is uppercased to match the
        // letters getPositionForSection compares.
        holder.letterHeader.setText(letter.toUpperCase());
        holder.nameView.setText(area.getName());
        // A new listener is made on each bind, so a recycled holder always reports the area it
        // currently shows.
        holder.itemView.setOnClickListener(new AreaClickListener(this, area));
    }

    public void setListener(ValueCallback2<AreaEntity> listener) {
        this.listener = listener;
    }

    /**
     * Same as setListener: the callback gets the tapped area.
     */
    public void setCallback(ValueCallback2<AreaEntity> listener) {
        setListener(listener);
    }

    public void setAreas(List<AreaEntity> areas) {
        this.areas = areas;
    }

    /**
     * Same as setAreas.
     */
    public void setData(List<AreaEntity> areas) {
        setAreas(areas);
    }

    /**
     * The first index of the areas whose name starts with that letter, or -1; the side bar's
     * letters scroll the list with it.
     */
    public int getLetterPosition(char letter) {
        if (areas == null) {
            return -1;
        }
        // Uppercasing the argument lets 'b' and 'B' find the same rows, because
        // getPositionForSection compares against uppercased first letters.
        return getPositionForSection(Character.toUpperCase(letter));
    }

    /**
     * Linear scan that returns the index of the first row whose uppercased first letter equals
     * section, or -1. Rows with empty English names are skipped. Example: section 'C' over "",
     * "beijing", "chongqing" returns 2.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < areas.size(); i++) {
            String s = areas.get(i).getEnname();
            String l = firstLetter(s).toUpperCase();
            if (l.isEmpty()) continue;
            char fc = l.toUpperCase().charAt(0);
            if (fc == section) {
                return i;
            }
        }

        return -1;
    }



    @Override
    public AreaRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout params are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tax_area_item, null);
        return new AreaRecyclerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return areas == null ? 0 : areas.size();
    }

    /**
     * Caches the name and header views once per holder, so binding does no view lookups.
     */
    public class AreaRecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView letterHeader;

        public AreaRecyclerViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item);
            letterHeader = (TextView) itemView.findViewById(R.id.alpha);
        }
    }
}
