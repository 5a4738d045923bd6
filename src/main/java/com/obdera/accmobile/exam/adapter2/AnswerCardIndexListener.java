/*
 * Forwards a number-cell click from a group's grid to the owning AnswerCardGroupAdapter's
 * listener, logging the selected question index on the way.
 */
package com.obdera.accmobile.exam.adapter2;

import com.obdera.accmobile.exam.paper.listener.OnItemSelectedListener;
import com.obdera.framework.log.Logger;

/**
 * 答题卡题目选项点击事件
 */
class AnswerCardIndexListener implements OnItemSelectedListener<Integer> {
	
	final AnswerCardGroupAdapter owner;
	
	AnswerCardIndexListener(AnswerCardGroupAdapter owner){
		this.owner = owner;
	}

	@Override
	public void onItemSelected(Integer index, int ... params) {
        Logger.info("AnswerCardAdapter", "点击的试题索引" + index);
        
        // Any params passed in are dropped, and the outer listener always receives 0 as its single
        // extra argument.
        this.owner.listener.onItemSelected(index, 0);
        
	}

}
