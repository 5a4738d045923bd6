/*
 * Provides one text tab per title for an Indicator, reusing convertView when one is given and
 * inflating item_tab_layout otherwise.
 */
package com.obdera.accmobile.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.baseui.indicator.view.indicator.Indicator;
import com.obdera.framework.log.Logger;

import java.util.List;

public class FaqTabAdapter extends Indicator.IndicatorAdapter {

    private List<String> titles;
    private Context context;

    public FaqTabAdapter(Context context,List<String> titles){
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null title list gives no tabs.
        return titles == null? 0 : titles.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        TextView textView = (TextView) (convertView == null? LayoutInflater.from(context)
                .inflate(R.layout.item_tab_layout, container, false) : convertView);
        // A failing lookup is logged at info level, and the tab keeps whatever text it already
        // had.
        try {
            textView.setText(titles.get(position));
        } catch (Exception e) {
            Logger.info("FaqPersnoalAdapter",e.toString());
        }
        // Padding of 20 pixels left and right, reapplied to reused views as well.
        textView.setPadding(20,0,20,0);
        return textView;
    }
}
