package pay.flow;

import android.content.DialogInterface;

/**
 * Cancel still calls onPayFinished, so the caller treats both buttons as ending the flow.
 */
class InstallDialogCancelListener implements DialogInterface.OnClickListener {
        final UnionPayManager owner;

        InstallDialogCancelListener(UnionPayManager owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (owner.listener != null) {
                owner.listener.onPayFinished(); // 手机未安装银联的提示安装
            }
        }
    }
