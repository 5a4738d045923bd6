/*
 * Shows function entries in a RecyclerView, each row with an icon loaded from the entry's image
 * and its name. A badge appears only on the entry named 答疑板, and only while selectedIndex is 0;
 * setSelectedIndex changes that index and rebinds every row. Each row's click goes through a
 * FunctionItemClickListener, which reads this adapter's listener field, so setListener must be
 * called before any row is clicked.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.entity.CapacityBean;

import java.util.ArrayList;

public class ChapterFunctionAdapter extends RecyclerView.Adapter<ChapterFunctionAdapter.FunctionViewHolder> {
	private ArrayList<CapacityBean.FunctionListBean> functions;
	private Context context;
	/**
	 * Starts at 0, so the 答疑板 row shows its badge until setSelectedIndex passes another value.
	 */
	private int selectedIndex;
	
	public ChapterFunctionAdapter(Context context, ArrayList<CapacityBean.FunctionListBean> functions) {
		this.context = context;
		this.functions = functions;
	}

	/**
	 * Package-private so FunctionItemClickListener can read it when a row is clicked; it stays
	 * null until setListener runs.
	 */
	OnItemClickListener listener;

	public void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(FunctionViewHolder holder, final int position) {
		EbookUtils.loadImageNoPlaceholder(context, holder.iconView, functions.get(position).getImg());
		holder.nameView.setText(functions.get(position).getFunctionName());
		
		//只有答疑板的条目根据选中状态显示badge
		String name = functions.get(position).getFunctionName();
		// The badge is hidden by default and shown only for the named entry.
		holder.badgeView.setVisibility(View.INVISIBLE);
		if (name != null) {
			if ("答疑板".equals(name)) {
				holder.badgeView.setVisibility(selectedIndex== 0?View.VISIBLE:View.INVISIBLE);
			}
		}
		// A new listener is made on every bind, so a recycled holder always reports the position
		// it currently shows.
		holder.itemView.setOnClickListener(new FunctionItemClickListener(this, position));
	}
	
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		// A full rebind is needed because the 答疑板 row's badge depends on this index, and which row
		// holds that name is not tracked here.
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return functions == null ? 0 :functions.size();
	}

	@Override
	public FunctionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(context, R.layout.view_function_item, null);
		FunctionViewHolder viewHolder = new FunctionViewHolder(view);
		return viewHolder;
	}

	public class FunctionViewHolder extends RecyclerView.ViewHolder {

		private final ImageView iconView;
		private final TextView nameView;
		private final ImageView badgeView;

		public FunctionViewHolder(View itemView) {
			super(itemView);
			iconView = (ImageView) itemView.findViewById(R.id.iv_function_icon);
			badgeView = (ImageView) itemView.findViewById(R.id.iv_function_badge);
			nameView = (TextView) itemView.findViewById(R.id.tv_function_name);
		}
	}

	public interface OnItemClickListener {
		void OnItemClick(View view, int position);
	}

}
