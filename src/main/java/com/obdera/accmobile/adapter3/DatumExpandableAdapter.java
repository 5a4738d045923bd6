/*
 * Feeds an ExpandableListView with two levels: each DatumOnlineListBean is a group row, and the
 * entries of its getDatumList() are its child rows. setGroups and setData only swap the list
 * reference, so the caller has to refresh the list view itself. Each get*View call reuses the
 * holder kept in the convert view's tag or inflates a new one, then fills it from the bean at that
 * position. The count methods return 0 for a missing or empty list, so no rows are requested in
 * that case, and the view methods do not check for null.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.faq.reponse.DatumOnlineListResponse.DatumOnlineListBean;
import com.obdera.accmobile.faq.reponse.DatumOnlineListResponse.DatumOnlineListBean.DatumListBean;
import com.obdera.accmobile.home.utils.FileSizeUtils;
import com.obdera.framework.widget.ExpandableViewHolder;

import java.util.List;

public class DatumExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference and never copied, so changes the caller makes to this list show up on the
     * next refresh.
     */
    private List<DatumOnlineListBean> groups;
    /**
     * Both inner holders inflate their layouts with this context, so it has to be set before any
     * view is requested.
     */
    private Context context;

    /**
     * These view lookups are field initializers, which Java runs after the super constructor call
     * that receives the inflated item_datum_online layout.
     */
    private class DatumGroupHolder extends ExpandableViewHolder {
        private TextView previewName = itemView.findViewById(R.id.tv_present_name);
        private ImageView newIcon = itemView.findViewById(R.id.iv_new_icon);
        private ImageView expandIcon = itemView.findViewById(R.id.iv_expand);

        private DatumGroupHolder() {
            super(View.inflate(context, R.layout.item_datum_online, null));
        }
    }

    /**
     * Same pattern as the group holder, using the item_datum_online_file layout.
     */
    private class DatumChildHolder extends ExpandableViewHolder {
        TextView fileName = itemView.findViewById(R.id.tv_datum_title);
        TextView fileSize = itemView.findViewById(R.id.tv_datum_size);
        TextView preview = itemView.findViewById(R.id.tv_datum_preview);

        private DatumChildHolder() {
            super(View.inflate(context, R.layout.item_datum_online_file, null));
        }
    }

    public DatumExpandableAdapter(Context context) {
        this.context = context;
    }

    public void setGroups(List<DatumOnlineListBean> groups) {
        this.groups = groups;
    }

    /** Same as {@link #setGroups(List)}. */
    public void setData(List<DatumOnlineListBean> groups) {
        setGroups(groups);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A null list gives null instead of an exception; with a list present, an out-of-range
        // position still throws from List.get.
        if (groups == null) return null;
        return groups.get(groupPosition).getDatumList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        DatumChildHolder holder;
        // A recycled view is reused only when its tag is an ExpandableViewHolder; otherwise a new
        // holder is inflated and stored in the view's tag so the next call can pick it up.
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ExpandableViewHolder) {
            holder = (DatumChildHolder) convertView.getTag();
        } else {
            holder = new DatumChildHolder();
            holder.getView().setTag(holder);
        }
        // groups is not null-checked here because getChildrenCount returns 0 when there is no
        // data, so a child row is never requested then.
        DatumListBean datumListBean = groups.get(groupPosition).getDatumList().get(childPosition);
        if (datumListBean != null) {
            // If a getter or the size formatting throws, the stack trace is printed and the row is
            // returned partly filled.
            try {
                holder.fileName.setText(datumListBean.getFileName());
                holder.preview.setText("预览");
                String fileSize = FileSizeUtils.convertBytes(datumListBean.getFileSize(), true);
                // The formatted size is wrapped in parentheses, so a convertBytes result of "2 MB"
                // shows as "(2 MB)".
                holder.fileSize.setText("(" + fileSize + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return holder.getView();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The checks short-circuit, so getDatumList() is only called on a non-empty groups list; a
        // null or empty datum list counts as zero children.
        if (groups == null || groups.isEmpty() || groups.get(groupPosition).getDatumList() == null || groups.get(groupPosition).getDatumList().isEmpty()) {
            return 0;
        }
        return groups.get(groupPosition).getDatumList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups == null ? null : groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DatumGroupHolder holder;
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ExpandableViewHolder) {
            holder = (DatumGroupHolder) convertView.getTag();
        } else {
            holder = new DatumGroupHolder();
            holder.getView().setTag(holder);
        }

        DatumOnlineListBean datumOnlineListBean = groups.get(groupPosition);
        if (datumOnlineListBean != null) {
            try {
                holder.previewName.setText(datumOnlineListBean.getPreviewName());
                // Only an isTypeNew of exactly 1 shows the badge; any other value sets GONE, which
                // also clears a badge that a recycled row kept from an earlier group.
                holder.newIcon.setVisibility(datumOnlineListBean.getIsTypeNew() == 1 ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                AppLogger2.error(">>>>" + e.toString());
            }

            // Set outside the try so the arrow still follows the expanded state when the text
            // calls fail; arrow_left marks an expanded group and arrow_right a collapsed one.
            holder.expandIcon.setVisibility(View.VISIBLE);
            holder.expandIcon.setImageResource(isExpanded ? R.drawable.arrow_left : R.drawable.arrow_right);
        }
        return holder.getView();
    }

    @Override
    public boolean hasStableIds() {
        // IDs are plain positions, so an ID names a row slot rather than a particular bean.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
