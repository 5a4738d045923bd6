/*
 * Shows FaqChapterMsg entries as a list of arrow rows; the overrides supply the shared arrow
 * layout, wrap its title view in a FaqItemHolder and set each row's text to the chapter's name.
 */
package com.obdera.accmobile.faq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.faq.entity.FaqChapterMsg;
import com.obdera.accmobile.faq.ui.holder.FaqItemHolder;
import com.obdera.baseui.adapter.ViewHolderAdapter;

import java.util.List;

/**
 * 选择答疑章节
 */
public class FaqChapterAdapter extends ViewHolderAdapter<FaqChapterMsg, FaqItemHolder> {

	public FaqChapterAdapter(Context context, List<FaqChapterMsg> chapterMsgs) {
		super(context, chapterMsgs);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.item_common_arrow;
	}

	@Override
	public FaqItemHolder createViewHolder(View view) {
		FaqItemHolder itemHolder = new FaqItemHolder();
		itemHolder.titleView = (TextView) view.findViewById(R.id.tv_normal_arrow_title);
		return itemHolder;
	}

	@Override
	public void bindViewHolder(FaqChapterMsg chapterMsg, FaqItemHolder itemHolder) {
		itemHolder.titleView.setText(chapterMsg.getChapterName());
	}
}
