/*
 * Lists courseware for the study screen, showing each item's name, the minutes studied and, when a
 * local viewing record exists, the minutes not yet synchronized. For each row, getView asks
 * CwareDao whether a record is cached for the current user (PageExtra.getUid()) and the item's
 * cwId, and picks the icon and the sync line from that answer. setCwares swaps the list without
 * notifying, so callers follow it with notifyDataSetChanged.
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
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.service.CwareDao;

import java.util.ArrayList;

public class CwareStudyAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private ArrayList<Cware> cwares;

    public CwareStudyAdapter(Context context, ArrayList<Cware> cwares) {
        inflater = LayoutInflater.from(context);
        this.cwares = cwares;
    }

    /**
     * Replaces the reference only; the list redraws once the caller calls notifyDataSetChanged.
     */
    public void setCwares(ArrayList<Cware> cwares) {
        this.cwares = cwares;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return null == cwares ? 0 : cwares.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < cwares.size()) {
            return cwares.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (position < cwares.size()) {
            return position;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.study_ware_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.cwareIcon);
            holder.titleText = (TextView) convertView.findViewById(R.id.cwareTitleText);
            holder.studyText = (TextView) convertView.findViewById(R.id.studyText);
            holder.syncText = (TextView) convertView.findViewById(R.id.syncText);
            convertView.setTag(holder);
        }

        // Fresh and recycled rows both read their holder from the tag; a fresh row's tag was set
        // just above.
        if (convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        }

        Cware cware = cwares.get(position);

        holder.titleText.setText(cware.getCwareName());

        // Both branches set syncText visibility, because a recycled row may still show the sync
        // line of a cached item.
        if (CwareDao.isCachedFor(PageExtra.getUid(), cware.getCwId())) {
            // 有观看记录文件
            holder.icon.setImageResource(R.drawable.study_caches_icon);

            // Minutes are read back from CwareDao for the same user and courseware and shown as
            // unsynced time.
            int minutes = CwareDao.getIntValue(PageExtra.getUid(), cware.getCwId());

            // 显示未同步时长
            holder.syncText.setVisibility(View.VISIBLE);
            holder.syncText.setText("未同步时长：" + minutes + "分钟");
        } else {
            holder.icon.setImageResource(R.drawable.study_nocaches_icon);
            holder.syncText.setVisibility(View.GONE);
        }

        // studyTime is a numeric string: "12" shows 已学12分钟, "0" or a negative value shows the
        // under-one-minute text, and a non-numeric value makes parseInt throw
        // NumberFormatException.
        if (Integer.parseInt(cware.getStudyTime()) > 0) {
            holder.studyText.setText("已学" + cware.getStudyTime() + "分钟");
        } else {
            holder.studyText.setText("已学不足1分钟");
        }

        return convertView;
    }

    final class ViewHolder {

        public TextView titleText;
        public ImageView icon;
        public TextView studyText;
        public TextView syncText;
    }
}
