/*
 * Shows Board entries as a list of arrow rows, one title per row, using the shared arrow layout;
 * the overrides supply that layout, wrap its title view in a FaqItemHolder and write each board's
 * name into it.
 */
package com.obdera.accmobile.faq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.faq.entity.Board;
import com.obdera.accmobile.faq.ui.holder.FaqItemHolder;
import com.obdera.baseui.adapter.ViewHolderAdapter;

import java.util.List;

/**
 * 讨论
 */
public class BoardAdapter extends ViewHolderAdapter<Board, FaqItemHolder> {

	public BoardAdapter(Context context, List<Board> boards) {
		super(context, boards);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_common_arrow;
	}

	@Override
	public FaqItemHolder createViewHolder(View view) {
		FaqItemHolder viewHolder = new FaqItemHolder();
		viewHolder.titleView = (TextView) view.findViewById(R.id.tv_normal_arrow_title);
		return viewHolder;
	}

	@Override
	public void bindViewHolder(Board board, FaqItemHolder viewHolder) {
		viewHolder.titleView.setText(board.getBoardName());
	}
}
