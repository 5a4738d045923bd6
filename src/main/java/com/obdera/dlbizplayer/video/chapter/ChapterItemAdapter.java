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
	public int getLayoutId() {
		return R.layout.briderix_video_chapter_item;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		if (list == null || list.size() < position || !(list.get(position) instanceof ChapterItem)) {
			return;
		}
		if (position == list.size() - 1) {
			holder.findView(R.id.briderix_video_chapter_top_line).setVisibility(View.VISIBLE);
		} else {
			holder.findView(R.id.briderix_video_chapter_top_line).setVisibility(View.GONE);
		}

		ChapterItem chapterItem = (ChapterItem) list.get(position);
		holder.findTextView(R.id.briderix_video_chapter_content).setText(chapterItem.getSectionTitle());

		PlayerItem playerItem = chapterItem.getPlayerItem();

		//改变字体颜色
		if(BizVideoPlayerManager.getInstance().getVideoPlayer()!=null&&context!=null){
			PlayerItem playingItem = BizVideoPlayerManager.getInstance().getVideoPlayer().getPlayerItem();
			if(playingItem!=null&&playerItem!=null&&playerItem.getId().equals(playingItem.getId())){
				holder.findTextView(R.id.briderix_video_chapter_content).setTextColor(ContextCompat.a(context,R.color.briderix_main_color));
			}else{
				holder.findTextView(R.id.briderix_video_chapter_content).setTextColor(ContextCompat.a(context,R.color.briderix_color_white));
			}
		}
		//点击事件
		holder.findTextView(R.id.briderix_video_chapter_content).setOnClickListener(new ChapterItemClickListener(this,playerItem));
		holder.getItemView().setOnClickListener(new ChapterHeaderClickListener(this));
	}
}
