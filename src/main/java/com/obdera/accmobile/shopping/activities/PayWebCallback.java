package com.obdera.accmobile.shopping.activities;

import com.obdera.accmobile.R;

import app.pay.wxpay.WXPayCallback;

/**
 * Bridges the pay web loading callbacks to the progress dialog of the owning activity through the
 * holder chain.
 */
class PayWebCallback implements WXPayCallback {
      final  WxPayCallback holder;
        PayWebCallback(WxPayCallback holder) {
                  this.holder =holder;
        }
        // 隐藏对话框
        @Override
        public void onPayFinished() {
          // Goes through holder.jsInterface.payActivity, so those links must be set before the pay
          // flow calls back.
          holder.jsInterface.payActivity.dismissProgress();
        }
        // 显示对话框
        @Override
        public void onAppRegistered() {
          holder.jsInterface.payActivity.showProgress((holder.jsInterface.payActivity.getResources().getString(R.string.loading_data)));
        }
      }
