/*
 * Maps the integer cmd that identifies a question-screen mode to four things: the request command
 * that loads questions, a lookup key for collected and wrong questions, the state icon, and an
 * upload code. Each mapping is an independent switch, so a cmd handled by one method may be
 * missing from another. For example, cmd 15 has a key but no request command and no code.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import android.view.View;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.framework.config.RequestType;

/**
 * 题目做题状态Util
 */
public class QuestionTypeUtil {


    /**
     * 根据传入的操作码，返回对应的统一的请求命令。
     *
     * @param cmd 操作凭证Code。
     * @return select 根据查询到的请求命令码搜索到的统一的请求命令。
     */
    public static RequestType getExamRequestType(int cmd) {
        // Any cmd not listed below, such as 1, 2 or 3, returns null, so callers must handle a null
        // request type.
        RequestCommand select = null;
        switch (cmd) {
            case 4:
                select = RequestCommand.GET_CAPATER_EXAM;
                break;
            case 5:
                select = RequestCommand.GET_BIG_DATA;
                break;
            case 6:
                select = RequestCommand.ONE_TO_ONE_TOPIC;
                break;
            case 11:
                select = RequestCommand.GET_EACH_FUNCTION_CREATE;
                break;
            case 12:
                select = RequestCommand.GET_COLLECT_TOPIC_CREATE;
                break;
            case 13:
                select = RequestCommand.GET_EACH_FUNCTION_CREATE_POINT;
                break;
            case 14:
                select = RequestCommand.GET_COLLECT_TOPIC_CREATE_POINT;
                break;
            case 17:
                select = RequestCommand.GET_FALLIBILITY_DETAILS;
                break;
            case 18:
                select = RequestCommand.GET_FALLIBILITY_FOME_PAPER;
                break;
        }
        return select;
    }

    /**
     * 用于收藏题目和错题所使用进行精确查找。
     *
     * @param cmd            该操作的凭证Code。
     * @param eduSubjectID   学科ID。
     * @param chapterID      章ID。
     * @param keyPointID     知识点ID
     */
    public static String buildQuestionKey(int cmd, String eduSubjectID, String chapterID, String keyPointID, String doQuestionType) {
        // The default applies to every cmd not in a case below, such as 3, 11 to 14 and 23. For
        // eduSubjectID "S", chapterID "C" and cmd 3 it gives "SC3".
        String key = eduSubjectID + chapterID + cmd;
        switch (cmd) {
            case 1:
                // For example, eduSubjectID "S", keyPointID "K" and cmd 4 give "SK4". A null part
                // is concatenated as the text "null".
                key = eduSubjectID + keyPointID + cmd;
                break;
            case 2:
                key = eduSubjectID + keyPointID + cmd;
                break;
            case 4:
                key = eduSubjectID + keyPointID + cmd;
                break;

            case 5:
                key = eduSubjectID + keyPointID + cmd;
                break;

            case 6:
                key = eduSubjectID + keyPointID + cmd;
                break;

            case 7:
            case 8:
            case 9:
            case 10:
                // These cmds ignore the subject and point IDs and key only on doQuestionType, so,
                // for example, type "T" with cmd 8 gives "T8".
                key = doQuestionType + cmd;
                break;

            case 15:
                // Only the chapter ID and cmd are used.
                key = chapterID + cmd;
                break;

            case 16:
                key = doQuestionType + cmd;
                break;

            case 17:
                key = eduSubjectID + keyPointID + cmd;
                break;

            case 18:
                key = eduSubjectID + keyPointID + cmd;
                break;
            case 19:
                key = eduSubjectID + keyPointID + cmd;
                break;
            case 20:
                key = eduSubjectID + keyPointID + cmd;
                break;
            case 21:
                key = doQuestionType + cmd;
                break;
            case 22:
                key = chapterID + cmd;
                break;
        }
        return key;
    }

    /**
     * 用于设置正确性图标的获取显示。
     *
     * @param cmd       该操作的凭证Code。
     * @param iconState 图标View.
     */
    public static void setStateIcon(int cmd, ImageView iconState) {
        // Icons are set only for cmds 1 to 6 and 21, and every other value hides the view, so a
        // reused ImageView never keeps a stale icon.
        switch (cmd) {
            case 1:
                iconState.setVisibility(View.VISIBLE);
                iconState.setImageResource(R.drawable.score_yzd);
                break;

            case 2:
                iconState.setVisibility(View.VISIBLE);
                iconState.setImageResource(R.drawable.score_ct);
                break;

            case 3:
                iconState.setVisibility(View.VISIBLE);
                iconState.setImageResource(R.drawable.score_sc);
                break;

            case 4:
                iconState.setVisibility(View.VISIBLE);
                iconState.setImageResource(R.drawable.score_cuo);
                break;

            case 5:
                iconState.setVisibility(View.VISIBLE);
                iconState.setImageResource(R.drawable.score_e);
                break;

            case 6:
                iconState.setVisibility(View.VISIBLE);
                iconState.setImageResource(R.drawable.score_eb);
                break;

            case 21:
                iconState.setVisibility(View.VISIBLE);
                iconState.setImageResource(R.drawable.score_wait_judge);
                break;

            default:
                // GONE also removes the icon's space from the layout, unlike INVISIBLE.
                iconState.setVisibility(View.GONE);

        }
    }

    /**
     * 用于上传收藏和答错的题目信息。
     *
     * @param cmd 该操作的凭证Code。
     */
    public static String getQuestionCode(int cmd) {
        // Cmds without a case, such as 15, 16 and 22, return the empty string, not null.
        String code = "";
        switch (cmd) {
            case 1:
                code = "Q10006";
                break;
            case 2:
                code = "Q10001";
                break;
            case 3:
                code = "Q10012";
                break;
            case 4:
                code = "A10004";
                break;
            case 5:
                code = "A10002";
                break;
            case 6:
                code = "A10003";
                break;
            case 7:
                code = "Q100051";
                break;
            case 8:
                code = "Q100052";
                break;
            case 9:
                code = "Q100053";
                break;
            case 10:
                code = "Q100054";
                break;
            case 11:
                code = "O10001";
                break;
            case 12:
                code = "O10002";
                break;
            case 13:
                code = "Q10007";
                break;
            case 14:
                code = "Q10008";
                break;
            case 17:
                code = "Q10009";
                break;
            case 18:
                code = "Q10004";
                break;
            case 19:
                code = "Q100012";
                break;
            case 20:
                code = "Q100011";
                break;
            case 21:
                code = "Q10013";
                break;
            case 23:
                code = "Q10018";
                break;
            case 24:
                code = "Q10017";
                break;
        }
        return code;
    }


}
