/*
 * Lists keyword strings, one row per keyword, inflated from item_keyword_list and recycled through
 * a KeywordHolder tag. Each bind attaches a KeywordClickListener that carries the row's keyword to
 * the delete_iv view. A tap there copies the keyword into the shared input of
 * InputKeywordActivity.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdera.webcast.R;

import java.util.ArrayList;

/**
 * 关键字联想相关Adapter
 *
 */

public class KeywordAdapter extends BaseAdapter {
    ArrayList<String> keywords;
    Context context;
    LayoutInflater inflater;

    public KeywordAdapter(Context context, ArrayList<String> keywords) {
        this.context = context;
        this.keywords = keywords;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeywordHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_keyword_list, null);
            holder = new KeywordHolder();
            holder.keywordText = (TextView) convertView.findViewById(R.id.keyword_name);
            // Kept as a plain View because only a click listener is set on it.
            holder.deleteButton = convertView.findViewById(R.id.delete_iv);
            convertView.setTag(holder);
        } else {
            holder = (KeywordHolder) convertView.getTag();
        }
        String keyword = keywords.get(position);
        holder.keywordText.setText(keyword);
        // A new listener is made on each bind so that a recycled row never keeps the keyword of
        // the row it showed before.
        holder.deleteButton.setOnClickListener(new KeywordClickListener(this, keyword));
        return convertView;
    }

    private class KeywordHolder {
        TextView keywordText;
        View deleteButton;
    }
}
