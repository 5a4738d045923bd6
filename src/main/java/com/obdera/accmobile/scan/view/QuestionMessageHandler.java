/*
 * Handles the result of ScanQuestionView's question-analysis request. On what 0 it takes the
 * ScanQuestion from obj, copies its related points to the owner, and calls bindQuestion to fill
 * the page. On -1 and -2 it shows a toast.
 */
package com.obdera.accmobile.scan.view;

import android.os.Message;
import android.widget.Toast;

import com.obdera.accmobile.scan.callback.ResultCallback;
import com.obdera.accmobile.scan.entity.ScanQuestion;
import com.obdera.framework.util.ToastUtils;

class QuestionMessageHandler implements ResultCallback {
	final ScanQuestionView owner;

	QuestionMessageHandler(ScanQuestionView owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Message msg) {
		owner.loadingHelper.dismiss();
		switch (msg.what) {
		case 0: {
			owner.question = (ScanQuestion) msg.obj;
			// relatedPoints has to be set before bindQuestion, because bindQuestion ends in
			// refreshPoints, which hands this list to the adapter.
			owner.relatedPoints = owner.question.getRalatePoint();
			owner.bindQuestion();
			break;
		}
		case -1: {
			ToastUtils.showToast(owner.context, "没有最新数据！", Toast.LENGTH_SHORT);
			break;
		}
		case -2: {
			ToastUtils.showToast(owner.context, "请求网络异常！", Toast.LENGTH_SHORT);
			break;
		}

		}
	}
}
