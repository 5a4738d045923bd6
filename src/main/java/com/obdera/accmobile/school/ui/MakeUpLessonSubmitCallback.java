/*
 * Handles the reply to a make-up lesson request. On success it returns the activity's position to
 * the caller with result code 0x66 and closes the activity. In both cases it shows a toast chosen
 * by the outcome.
 */
package com.obdera.accmobile.school.ui;

import android.content.Intent;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

class MakeUpLessonSubmitCallback implements DataCallback {

    final MakeUpLessonReasonActivity activity;

    MakeUpLessonSubmitCallback(MakeUpLessonReasonActivity makeUpLessonReasonActivity) {
        activity = makeUpLessonReasonActivity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildresponse) {
        MakeUpLessonReasonActivity context;
        String msg;

        if (buildresponse.getSuccess()) {
            Intent intent = new Intent();
            intent.putExtra("pos", activity.position);
            // setResult has to run before finish for the caller to receive the result.
            activity.setResult(0x66, intent);
            activity.finish();
            context = activity;
            msg = "\u7533\u8BF7\u6210\u529F";
        } else {
            context = activity;
            msg = "\u7533\u8BF7\u5931\u8D25";
        }

        ToastUtils.showToast(context, (CharSequence) msg);
    }

}
