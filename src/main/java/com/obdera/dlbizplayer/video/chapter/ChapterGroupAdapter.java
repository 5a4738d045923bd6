/*
 * Binds each chapter group to a row that holds its title and a nested RecyclerView of its items.
 * Each bind builds a new ChapterItemAdapter that gets this adapter's listener, so item taps reach
 * the same ChapterListener the dialog passed in.
 */
package com.obdera.dlbizplayer.video.chapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obdera.dlbizplayer.video.BaseRecyclerAdapter;
import com.obdera.dlbizplayer.video.ViewHolder;

import lib.core.player.R;

import java.util.List;

/**
 * 描述: 呈现整个章节列表
 */
public class ChapterGroupAdapter extends BaseRecyclerAdapter{

	private ChapterListener listener;

	public ChapterGroupAdapter(Context context, List list,ChapterListener listener) {
		super(context, list);
		this.listener = listener;
	}

	@Override
	public int getLayoutRes() {
		return R.layout.briderix_video_chapter_title;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Binding is skipped when the list is null or the element is not a ChapterGroup, and the
		// row keeps whatever it showed before.
		if(items==null||items.size()<position||!(items.get(position) instanceof  ChapterGroup)){
			return;
		}
		ChapterGroup group = (ChapterGroup) items.get(position);
		String title = group.getFirstTitle();
		List itemList = group.getItemList();
		holder.getTextView(R.id.briderix_video_chapter_title).setText(title);
		// Every bind sets a new item adapter and layout manager, so a recycled row shows the new
		// group's items and not those of the row it last held.
		ChapterItemAdapter itemAdapter = new ChapterItemAdapter(context,itemList,listener);
		holder.getView(R.id.briderix_video_chapter_item_recycle).setFocusableInTouchMode(false);
		((RecyclerView)holder.getView(R.id.briderix_video_chapter_item_recycle)).setLayoutManager(new LinearLayoutManager(context));
		((RecyclerView)holder.getView(R.id.briderix_video_chapter_item_recycle)).setAdapter(itemAdapter);
	}
}
