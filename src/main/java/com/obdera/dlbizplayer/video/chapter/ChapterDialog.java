/*
 * Full-screen popup that lists chapter groups in a vertical RecyclerView and closes when its root
 * view is tapped. setChapters needs the recyclerView that initLayout creates. The listener must be
 * set before setChapters, because the new ChapterGroupAdapter keeps the reference it is given.
 */
package com.obdera.dlbizplayer.video.chapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.obdera.briderix.base.video.dialog.FullScreenPopup;

import lib.core.player.R;

import java.util.List;

/**
 * 描述: 章节目录的dialog
 */
public class ChapterDialog<S extends ChapterItem, T extends ChapterGroup<S>> extends FullScreenPopup {


	private RecyclerView recyclerView;
	private ChapterGroupAdapter adapter;
	private View rootView;
	private ChapterListener listener;

	public ChapterDialog(Context context) {
		super(context);
	}

	public void setListener(ChapterListener listener) {
		this.listener = listener;
	}

	@Override
	public void initLayout(Context context) {
		rootView = LayoutInflater.from(context).inflate(R.layout.briderix_video_chapter_layout, null, false);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.briderix_video_chapter_recycle);
		setContentView(rootView);
		rootView.setOnClickListener(new DialogDismissListener(this));
	}

	public void setChapters(List<T> chapterGroups) {
		// With no context this returns without change, and any earlier adapter stays in place.
		if(context==null){
			return;
		}
		// Each call replaces the adapter, so a later setListener does not reach rows built by this
		// adapter.
		adapter = new ChapterGroupAdapter(context, chapterGroups, listener);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(adapter);
	}

	public void refresh() {
		// Before setChapters has run there is no adapter, and refresh does nothing.
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}
}
