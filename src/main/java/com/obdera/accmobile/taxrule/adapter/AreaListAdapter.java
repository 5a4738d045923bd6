/*
 * ListView counterpart of AreaAdapter: it shows the same rows and letter headers from the same
 * item layout, but through BaseAdapter with a tag-cached holder, and it sets no click handlers
 * itself. The list is fixed at construction and held by reference. getPositionForSection finds the
 * first row for a letter.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.taxrule.entity.AreaEntity;
import com.obdera.framework.util.StringUtils;

import java.util.List;

public class AreaListAdapter extends BaseAdapter {
    Context context;
    /**
     * Must be non-null: getCount, getItem, getView and getPositionForSection use it without a
     * check.
     */
    List<AreaEntity> areas;
    LayoutInflater inflater;

    public AreaListAdapter(Context context, List<AreaEntity> areas) {
        super();
        this.context = context;
        this.areas = areas;
        inflater = LayoutInflater.from(context);
    }

    private String firstLetter(String s) {
        if (StringUtils.isNotEmpty(s)) {
            return s.substring(0, 1);
        } else {
            return "";
        }
    }


    /**
     * Compares section with an uppercased char, so callers must pass an uppercase letter; 'b'
     * finds nothing. Returns the first matching index, or -1 when no row matches or every English
     * name is empty.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < areas.size(); i++) {
            String s = areas.get(i).getEnname();
            String l = firstLetter(s).toUpperCase();
            if (l.length() == 0) {
                continue;
            }
            char fc = l.toUpperCase().charAt(0);
            if (fc == section) {
                return i;
            }
        }

        return -1;
    }


    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list's order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaListViewHolder holder = null;
        // A new view gets its holder stored in the view tag. A recycled view returns that same
        // holder, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tax_area_item, null);
            holder = new AreaListViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.item);
            holder.letterHeader = (TextView) convertView.findViewById(R.id.alpha);
            convertView.setTag(holder);
        } else {
            holder = (AreaListViewHolder) convertView.getTag();
        }

        AreaEntity area = areas.get(position);
        String letter = firstLetter(area.getEnname());
        // Applies the same header rules as AreaAdapter: row 0 hidden, a changed letter shown, a
        // repeated letter hidden.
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

        // Row 1 shows its header whatever the letter comparison decided.
        if (position == 1) {
            holder.letterHeader.setVisibility(View.VISIBLE);
        }

        holder.letterHeader.setText(letter.toUpperCase());
        holder.nameView.setText(area.getName());
        return convertView;
    }

    private class AreaListViewHolder {
        TextView letterHeader;
        TextView nameView;
    }
}
