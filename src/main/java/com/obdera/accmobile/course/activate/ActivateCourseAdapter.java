/*
 * Feeds a list of TaskConfig entries into list rows. It inflates item_activate_course only when no
 * recycled row is offered, and caches the row's three child views in a ViewHolder kept as the
 * row's tag. Each bind writes the entry's path as the title, puts the getMaxTaskCount number in
 * the status, then replaces that with a string chosen by getThreadCount and shows the progress bar
 * for one status only. The list is stored as given, not copied, so later edits to it reach
 * getCount and getView directly.
 */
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

import com.obdera.accmobile.R;
import java.util.List;

public class ActivateCourseAdapter extends BaseAdapter {

    /**
     * Inflater and resources are taken once from the constructor's context and reused for every
     * row.
     */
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
        // Positions at or past the end give null instead of throwing; a negative position still
        // reaches List.get.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids follow list order rather than the item;
        // out-of-range positions give 0.
        return position < items.size() ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_activate_course, null);
        }
        // The instanceof check means a recycled view whose tag is not a ViewHolder gets a new
        // holder, which replaces that tag.
        if (convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        }
        if (holder == null) {
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.titleText = (TextView) convertView.findViewById(R.id.activate_course_title_text);
            holder.statusText = (TextView) convertView.findViewById(R.id.activate_course_status_text);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.activate_course_progress_bar);
        }
        // Unlike getItem, this lookup has no range check, so position must be below the list's
        // current size.
        TaskConfig config = items.get(position);
        holder.titleText.setText(config.getPath());
        holder.statusText.setText("" + config.getMaxTaskCount());
        // Reset on every bind because a recycled row may still show the bar from an earlier
        // status-4 entry.
        holder.progressBar.setVisibility(View.GONE);
        // status text per task state; unknown states keep the plain value
        switch (config.getThreadCount()) {
            case 1:
                holder.statusText.setText(resources.getString(R.string.activate_status_ready));
                break;
            case 2:
            case 5:
                holder.statusText.setText(resources.getString(R.string.activate_status_waiting));
                break;
            // Status 4 is the only value that makes the progress bar visible.
            case 4:
                holder.statusText.setText(resources.getString(R.string.activate_status_downloading));
                holder.progressBar.setVisibility(View.VISIBLE);
                break;
            case 6:
                holder.statusText.setText(resources.getString(R.string.activate_status_6));
                break;
            case 7:
                holder.statusText.setText(resources.getString(R.string.activate_status_7));
                break;
            case 8:
                holder.statusText.setText(resources.getString(R.string.activate_status_8));
                break;
            case 10:
                holder.statusText.setText(resources.getString(R.string.activate_status_10));
                break;
            case 11:
                holder.statusText.setText(resources.getString(R.string.activate_status_11));
                break;
            case 12:
                holder.statusText.setText(resources.getString(R.string.activate_status_12));
                break;
            case 13:
                holder.statusText.setText(resources.getString(R.string.activate_status_13));
                break;
            case 14:
                holder.statusText.setText(resources.getString(R.string.activate_status_14));
                break;
        }

        return convertView;
    }
}
