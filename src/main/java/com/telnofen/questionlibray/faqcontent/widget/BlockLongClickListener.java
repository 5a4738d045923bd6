/*
 * Returning true from every long click marks it consumed, so the WebView's own long-press handling
 * is skipped.
 */
package com.telnofen.questionlibray.faqcontent.widget;

import android.view.View;

	class BlockLongClickListener implements View.OnLongClickListener {
	    final FaqQuestionView questionView;

        BlockLongClickListener(FaqQuestionView qv) {
	        this.questionView=qv;
        }

        @Override
		public boolean onLongClick(View v) {
			return true;
		}
	}
