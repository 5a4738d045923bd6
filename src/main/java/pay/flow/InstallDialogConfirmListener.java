package pay.flow;

import android.content.DialogInterface;

import pay.RawResources;
import pay.util.ApkInstaller;

/**
 * For the dialog button labelled Ensure: installs the bundled plugin, then ends the pay flow.
 */
class InstallDialogConfirmListener implements DialogInterface.OnClickListener {
        final UnionPayManager owner;

        InstallDialogConfirmListener(UnionPayManager owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Runs on the UI thread and does file I/O before the dialog is dismissed.
            ApkInstaller.installFromRawResource(owner.activity,
                    RawResources.uppay_plugin);
            dialog.dismiss();
            if (owner.listener != null) {
                owner.listener.onPayFinished(); // 手机未安装银联的提示安装
            }
        }
    }
