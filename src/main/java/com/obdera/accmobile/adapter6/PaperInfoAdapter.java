/*
 * Lists papers with name, subject name and user score, reusing each row's view lookups through a
 * PaperViewHolder kept in the row tag.
 */
package com.obdera.accmobile.adapter6;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.home.entity.gson.PaperInfo;

import java.util.List;

public class PaperInfoAdapter extends BaseAdapter {
    /**
     * Held by reference; a null list gives zero rows.
     */
    private List<PaperInfo.PaperInforEntity> paperList;
    private Context context;

    public PaperInfoAdapter(List<PaperInfo.PaperInforEntity> paperList, Context context) {
        this.paperList = paperList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return (paperList == null) ? 0 : paperList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaperViewHolder holder;
        // The first time a row is built, its three text views are looked up once and kept in the
        // holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_paper_info, null);
            holder = new PaperViewHolder();
            holder.nameText =  convertView.findViewById(R.id.tv_name);
            holder.subjectText =  convertView.findViewById(R.id.tv_subject_name);
            holder.scoreText =  convertView.findViewById(R.id.tv_paper_score);
            convertView.setTag(holder);
        } else {
            holder = (PaperViewHolder) convertView.getTag();
        }
        PaperInfo.PaperInforEntity paperInforEntity = paperList.get(position);
        holder.nameText.setText(paperInforEntity.getName());
        holder.subjectText.setText(paperInforEntity.getSunjectName());
        // setText with a String shows it as is. If getUserScore returned an int instead, it would
        // be taken as a resource id.
        holder.scoreText.setText(paperInforEntity.getUserScore());
        return convertView;
    }

    class PaperViewHolder {
        TextView nameText;
        TextView subjectText;
        TextView scoreText;
    }
}
