package com.obdera.accmobile.shopping.activities;

import com.obdera.accmobile.R;

import support.pay.web.callback.IOrderActivity;

/**
 * Bridges the pay web loading callbacks to the progress dialog of the owning activity through the
 * holder chain.
 */
class PayWebCallback implements IOrderActivity {
      final  PayWebInnerTask holder;
        PayWebCallback(PayWebInnerTask holder) {
                  this.holder =holder;
        }
        // 隐藏对话框
        @Override
        public void hideLoading() {
          // Goes through holder.parent.activity, so those links must be set before the pay flow
          // calls back.
          holder.parent.activity.dismissProgress();
        }
        // 显示对话框
        @Override
        public void showLoading() {
          holder.parent.activity.showProgress((holder.parent.activity.getResources().getString(R.string.loading_data)));
        }
      }
