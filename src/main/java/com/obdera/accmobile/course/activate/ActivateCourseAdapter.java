package com.obdera.accmobile.course.activate;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.download.config.TaskConfig;

import java.util.List;

/**
 * List adapter for activation tasks. The list is held by reference, not copied, so callers must
 * call notifyDataSetChanged after changing it.
 */
public class ActivateCourseAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<TaskConfig> items;
    private Resources resources;

    public ActivateCourseAdapter(Context context, List<TaskConfig> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        resources = context.getResources();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TaskConfig getItem(int position) {
        // Positions past the end give null rather than throwing.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Out-of-range positions all map to id 0.
        return position < items.size() ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the root layout params of the row are not applied.
            convertView = inflater.inflate(2131427362, null);
        }
        // The tag is checked by type because a recycled view may carry some other tag.
        if (convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        }
        // A fresh holder is made only when no holder was found; recycled rows reuse their cached
        // views.
        if (holder == null) {
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.titleText = (TextView) convertView.findViewById(2131298806);
            holder.statusText = (TextView) convertView.findViewById(2131297887);
            holder.progressBar = (ProgressBar) convertView.findViewById(2131298556);
        }
        TaskConfig config = items.get(position);
        holder.titleText.setText(config.getPath());
        // Default status is the plain number, used when the switch below matches no case.
        holder.statusText.setText("" + config.getMaxTaskCount());
        // The bar is hidden first so a recycled row does not keep it visible; only case 4 shows it
        // again.
        holder.progressBar.setVisibility(View.GONE);
        // status text per task state; unknown states keep the plain value
        switch (config.getThreadCount()) {
            case 1:
                holder.statusText.setText(resources.getString(2131690222));
                break;
            case 2:
            // States 2 and 5 share one status string.
            case 5:
                holder.statusText.setText(resources.getString(2131690212));
                break;
            case 4:
                holder.statusText.setText(resources.getString(2131690217));
                holder.progressBar.setVisibility(View.VISIBLE);
                break;
            case 6:
                holder.statusText.setText(resources.getString(2131690214));
                break;
            case 7:
                holder.statusText.setText(resources.getString(2131690216));
                break;
            case 8:
                holder.statusText.setText(resources.getString(2131690213));
                break;
            case 10:
                holder.statusText.setText(resources.getString(2131690215));
                break;
            case 11:
                holder.statusText.setText(resources.getString(2131690223));
                break;
            case 12:
                holder.statusText.setText(resources.getString(2131690224));
                break;
            case 13:
                holder.statusText.setText(resources.getString(2131690225));
                break;
            case 14:
                holder.statusText.setText(resources.getString(2131690226));
                break;
        }

        return convertView;
    }
}
