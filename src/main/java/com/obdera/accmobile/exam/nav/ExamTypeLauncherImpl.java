/*
 * Maps an exam type code to a screen in two steps: the code string becomes an index from 0 to 4,
 * then the index chooses what to open. Code O10005 only shows a toast, and the other four codes
 * each start one activity with the subject id as an extra. A code outside these five leaves the
 * index at -1 and does nothing.
 */
package com.obdera.accmobile.exam.nav;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.ui.chapaterexam.SelfHelpSectionPointActivity;
import com.obdera.accmobile.newexam.ui.fullexam.HighFrequencyActivity;
import com.obdera.accmobile.newexam.ui.fullexam.WeakNessActivity;
import com.obdera.accmobile.newexam.ui.paperless_practical.PaperLessAndPracticalActivity;

public class ExamTypeLauncherImpl implements ExamTypeLauncher {

    @Override
    public void launchExamType(Context context, String examType, String eduSubjectId) {

        Intent intent = null;

        int type = -1;
        // A switch on a String calls hashCode, so a null examType throws NullPointerException
        // here.
        switch (examType) {
            case "O10005":
                type = 0;
                break;
            case "A10007":
                type = 1;
                break;
            case "A10008":
                type = 2;
                break;
            case "P10002":
                type = 3;
                break;
            case "P10001":
                type = 4;
                break;
        }

        switch (type) {
            case 0:
                EbookUtils.showCenterToast(context, "学习报告！");
                break;

            case 1:
                intent = new Intent(context, SelfHelpSectionPointActivity.class);
                intent.putExtra("eduSubjectID", eduSubjectId);
                break;

            case 2:
                intent = new Intent(context, PaperLessAndPracticalActivity.class);
                // This screen also receives the type code itself under the "from" key.
                intent.putExtra("from", "A10008");
                intent.putExtra("eduSubjectID", eduSubjectId);
                break;

            case 3:
                intent = new Intent(context, WeakNessActivity.class);
                // String.valueOf turns a null id into the text "null" here, whereas cases 1 and 2
                // put the raw value.
                intent.putExtra("eduSubjectID", String.valueOf(eduSubjectId));
                break;

            case 4:
                intent = new Intent(context, HighFrequencyActivity.class);
                intent.putExtra("eduSubjectID", String.valueOf(eduSubjectId));
                break;

            default:
                break;
        }

        // Null for the toast case and for unknown codes, so no activity starts for them.
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
