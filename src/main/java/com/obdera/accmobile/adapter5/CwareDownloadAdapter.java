/*
 * Backs a list view of courseware download progress, where each row shows the courseware name and
 * a downloaded/total count taken from the Cware at that position. getView reuses rows passed back
 * by the list and caches their child views in a ViewHolder tag, so the lookups run only when a row
 * is first built. The list is held by reference and must not be null, since getCount reads its
 * size directly.
 */
package com.obdera.accmobile.adapter5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.coursenew.entity.Cware;

import java.util.List;

public class CwareDownloadAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<Cware> cwares;

    public CwareDownloadAdapter(Context context, List<Cware> cwares) {
        inflater = LayoutInflater.from(context);
        this.cwares = cwares;
    }

    @Override
    public int getCount() {
        return cwares.size();
    }

    @Override
    public Cware getItem(int position) {
        // Positions past the end return null instead of throwing.
        if (position < cwares.size()) {
            return cwares.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, with 0 for positions past the end.
        if (position < cwares.size()) {
            return position;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.download_ware_item, null);
        }

        // The tag check is separate from the null check, so a recycled row that has no holder
        // still gets one.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            convertView.setTag(holder);
        }

        Cware cware = cwares.get(position);

        holder.title.setText(cware.getCwareName());
        // With 3 of 10 downloaded, the status reads 已下载3/10.
        holder.status.setText("已下载" + cware.getDownloadNum() + "/" + cware.getTotalNum());
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    final class ViewHolder {

        public TextView title;
        public ImageView icon;
        public TextView status;
    }
}
