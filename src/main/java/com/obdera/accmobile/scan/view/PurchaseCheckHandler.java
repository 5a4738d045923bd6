/*
 * Handles the reply to the ask-permission check that ScanFaqPanel.loadAnswer sends. It hides the
 * loading dialog, stores the returned status as the panel's access state, and then opens the ask
 * page or shows the purchase dialog.
 */
package com.obdera.accmobile.scan.view;

import android.os.Message;

import com.obdera.accmobile.scan.callback.ResultCallback;

/**
 * 检查当前用户的消费状态
 *
 */
class PurchaseCheckHandler implements ResultCallback {
    final ScanFaqPanel owner;

    PurchaseCheckHandler(ScanFaqPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Message message) {
        owner.loadingDialog.dismiss();
        switch (message.what) {
            case 0:// 请求成功
                String status = (String) message.obj;
                // status must be a decimal integer string, because parseInt throws on anything
                // else, including null.
                owner.accessState = Integer.parseInt(status);

                if (String.valueOf(1).equals(status)) {// 可提问
                    // A board id of "0" is replaced by the id in arg1: for example, arg1 57 gives
                    // "57" in both the point and the panel, so later submitAsk calls open the ask
                    // page directly.
                    if ("0".equals(owner.boardId)) {// 板块ID为0时使用返回的ID
                        String boardId = message.arg1 + "";
                        owner.point.setBoardID(boardId);// 设定数据
                        owner.boardId = boardId;// 本地存储
                    }
                    owner.openAskPage();// 请求成功打开提问页面
                } else if (String.valueOf(2).equals(status)) {
                    owner.showPurchaseDialog("用户您好，购买课程后将可以免费获得高质量答疑服务");
                }
                // A success status other than 1 or 2 only updates accessState and leaves the
                // screen unchanged.
                break;

            case -1:
            case -2:
                owner.showPurchaseDialog("用户您好，购买课程后将可以免费获得高质量答疑服务");
                break;

            // Other result codes leave the screen as it is.
            default:
                break;
        }
    }
}
