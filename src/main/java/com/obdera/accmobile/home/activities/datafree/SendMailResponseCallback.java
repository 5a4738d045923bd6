/*
 * Handles the server reply to the send-mail request. When the reply has data, the first item is
 * read as SendMailToDatumResponse, the loadingDialog's two buttons get listeners chosen by the
 * result, and the dialog is shown.
 */
package com.obdera.accmobile.home.activities.datafree;

import com.obdera.accmobile.faq.reponse.SendMailToDatumResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class SendMailResponseCallback implements DataCallback {
    final AcceptActivity activity;

    SendMailResponseCallback(AcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Null or empty data shows nothing at all.
        if (response.getData() != null && response.getData().size() > 0) {
            SendMailToDatumResponse sendMailResponse = (SendMailToDatumResponse) response.getData().get(0);
            // A null item, or any code other than 1, gets the retry and cancel pair; code 1 gets
            // the ok and confirm pair. Each of these four listeners only dismisses the dialog.
            if (sendMailResponse == null || sendMailResponse.getCode() != 1) {
                activity.loadingDialog.setFirstButtonListener(new MailDialogRetryListener(this));
                activity.loadingDialog.setSecondButtonListener(new MailDialogCancelListener(this));
            } else {
                activity.loadingDialog.setFirstButtonListener(new MailDialogOkListener(this));
                activity.loadingDialog.setSecondButtonListener(new MailDialogConfirmListener(this));
            }
            activity.loadingDialog.show();
        }
    }
}
