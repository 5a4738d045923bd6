/*
 * Lists exam papers with title, the user's attempt count and the allowed attempt count. The list
 * can be swapped with setPapers, and getItem and getView both check the position against the
 * current size before reading it.
 */
package com.obdera.accmobile.exam.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdera.accmobile.jijiao.exam.entity.ExamPaper;
import com.obdera.framework.util.ListUtil;
import com.obdera.webcast.R;

import java.util.List;

/**
 * 试卷列表适配器
 */
public class ExamPaperAdapter extends BaseAdapter {
	private List<ExamPaper> papers;
	private Context context;
	public ExamPaperAdapter(Context context, List<ExamPaper> papers) {
		this.context = context;
		this.papers = papers;
	}
	
	class PaperViewHolder {
		TextView titleText, userNumText, maxNumText;
	}

	/**
	 * Replaces the list only; the ListView redraws with it once notifyDataSetChanged is called, as
	 * for any BaseAdapter.
	 */
	public void setPapers(List<ExamPaper> papers) {
		this.papers = papers;
	}

	@Override
	public int getCount() {
		return ListUtil.size(papers);
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a position at or beyond the current size.
		return position < ListUtil.size(papers) ? papers.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	private int titleColor = Color.parseColor("#1196EA");
	private int subTextColor = Color.parseColor("#666666");

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PaperViewHolder holder;
		if(null == convertView){
			convertView = View.inflate(context, R.layout.exam_paper_item, null);
			holder = new PaperViewHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.exam_paper_title);
			holder.userNumText = (TextView) convertView.findViewById(R.id.exam_paper_user_num);
			holder.maxNumText = (TextView) convertView.findViewById(R.id.exam_paper_max_num);
			convertView.setTag(holder);
		} else {
			holder = (PaperViewHolder) convertView.getTag();
		}
		
		// For an out-of-range position the row's texts are left as they were in the recycled view.
		if(!ListUtil.isEmpty(papers) && position < ListUtil.size(papers)){
			ExamPaper ep = papers.get(position);
			holder.titleText.setText(ep.getTitle());
            holder.userNumText.setText(ep.getUserExamNum() + "次");

            // The maximum is a numeric string: "800" shows as unlimited, "3" as "3次"; a
            // non-numeric value throws NumberFormatException.
            if(Integer.parseInt(ep.getExamMaxNum()) > 500)
                holder.maxNumText.setText("不限次数");
            else
                holder.maxNumText.setText(ep.getExamMaxNum()+"次");
		}
		
		return convertView;
	}
}
