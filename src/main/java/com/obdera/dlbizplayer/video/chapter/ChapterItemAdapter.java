/*
 * Binds the items of one chapter group. Each row shows the section title, coloured by whether its
 * PlayerItem id matches the item now playing in BizVideoPlayerManager's player view. A tap on the
 * title sends that PlayerItem through onItemClick, and a tap elsewhere on the row sends
 * onGroupClick. Both go through the package-visible listener field, which the click handler
 * classes read when the tap happens.
 */
package com.obdera.dlbizplayer.video.chapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.obdera.dlbizplayer.video.BaseRecyclerAdapter;
import com.obdera.dlbizplayer.video.BizVideoPlayerManager;
import com.obdera.dlbizplayer.video.ViewHolder;
import com.obdera.briderix.domain.PlayerItem;

import lib.core.player.R;

import java.util.List;

/**
 * 描述: 每一个章节的item列表
 */
public class ChapterItemAdapter extends BaseRecyclerAdapter {

	ChapterListener listener;

	public ChapterItemAdapter(Context context, List list,ChapterListener listener) {
		super(context, list);
		this.listener = listener;
	}

	@Override
	public int getLayoutRes() {
		return R.layout.briderix_video_chapter_item;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		if (items == null || items.size() < position || !(items.get(position) instanceof ChapterItem)) {
			return;
		}
		// Only the last item shows the top line. For example, with 3 items only position 2 shows
		// it.
		if (position == items.size() - 1) {
			holder.getView(R.id.briderix_video_chapter_top_line).setVisibility(View.VISIBLE);
		} else {
			holder.getView(R.id.briderix_video_chapter_top_line).setVisibility(View.GONE);
		}

		ChapterItem chapterItem = (ChapterItem) items.get(position);
		holder.getTextView(R.id.briderix_video_chapter_content).setText(chapterItem.getSectionTitle());

		PlayerItem playerItem = chapterItem.getPlayerItem();

		//改变字体颜色
		if(BizVideoPlayerManager.getInstance().getPlayerView()!=null&&context!=null){
			PlayerItem playingItem = BizVideoPlayerManager.getInstance().getPlayerView().getPlayerItem();
			// Items are matched by getId() equality. If either item is null, the row counts as not
			// playing and gets the white colour.
			if(playingItem!=null&&playerItem!=null&&playerItem.getId().equals(playingItem.getId())){
				holder.getTextView(R.id.briderix_video_chapter_content).setTextColor(ContextCompat.getColor(context,R.color.briderix_main_color));
			}else{
				holder.getTextView(R.id.briderix_video_chapter_content).setTextColor(ContextCompat.getColor(context,R.color.briderix_color_white));
			}
		}
		//点击事件
		holder.getTextView(R.id.briderix_video_chapter_content).setOnClickListener(new ChapterItemClickListener(this,playerItem));
		holder.getItemView().setOnClickListener(new ChapterHeaderClickListener(this));
	}
}
