/*
 * Handles the reply to a FAQ list request for ScanFaqPanel. It ends any refresh or load-more
 * animation, merges a successful page into the panel's list and then shows either the list or the
 * empty view. Finally it hides the loading dialog.
 */
package com.obdera.accmobile.scan.view;

import android.os.Message;

import com.obdera.accmobile.scan.entity.ScanFaq;
import com.obdera.accmobile.scan.callback.ResultCallback;

import java.util.List;

class ListResultHandler implements ResultCallback {
    final ScanFaqPanel owner;

    ListResultHandler(ScanFaqPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Message message) {
        // faqList stays null until showListView first inflates the list, so the first reply skips
        // this.
        if (owner.faqList != null) {
            owner.faqList.stopRefresh();// 结束刷新
            owner.faqList.stopLoadMore();// 结束加载
        }

        switch (message.what) {
            case 0:
                @SuppressWarnings("unchecked")
                List<ScanFaq> faqs = (List<ScanFaq>) message.obj;
                // arg1 carries the access state, so it is stored even when the page is empty; the
                // panel sends clicks to the purchase dialog when it is 2.
                owner.accessState = message.arg1;// 赋值新的状态

                // 请求成功
                if (faqs != null && faqs.size() > 0) {
                    // 有数据
                    owner.appendFaqs(faqs);// 追加列表内容
                    // The next request starts after the merged items: with 10 distinct items held,
                    // pageIndex becomes 11.
                    owner.pageIndex = owner.faqs.size() + 1;// 更新访问序号
                    owner.showListView();// 展示数据列表
                } else {
                    owner.showEmptyView();// 展示空的结果界面
                }
                break;

            case -1:
            case -2:
                owner.showEmptyView();// 展示空的结果界面
                break;

            // Unknown codes return here, before the dismiss below, so the loading dialog stays up.
            default:
                return;
        }
        owner.loadingDialog.dismiss();
    }
}
