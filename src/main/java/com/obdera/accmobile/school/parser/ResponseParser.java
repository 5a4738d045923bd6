/*
 * Picks the decoder for a school API response from the SchoolApi constant held in the inherited
 * baseType, then records on the BuildResponse whether the call succeeded and returns the parsed
 * list. The raw body is logged, handed to one SchoolJsonParser method, and turned into a list of
 * entity objects. For the three status-only endpoints, only a success flag is computed and the
 * list stays null.
 */
package com.obdera.accmobile.school.parser;

import com.obdera.accmobile.school.url.SchoolApi;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.List;

public class ResponseParser<S> extends CacheParser<S> {

    public final static String TAG = "b";

    /**
     * One SchoolJsonParser serves every call; it has no fields, so reusing it carries no state
     * from one response to the next.
     */
    private SchoolJsonParser parser = new SchoolJsonParser();

    @Override
    public List<S> parse(BuildResponse<S> response, String responseString) {
        Logger.debug(TAG, "parser: response = " + responseString);
        List<S> list = null;
        boolean success = false;
        // baseType is inherited from CacheParser and must hold a SchoolApi constant; a constant
        // with no case here leaves list null and success false.
        switch ((SchoolApi) baseType) {
            case GET_CODE_PRESERVE:
                list = parser.parseQRData(responseString);
                break;
            case GET_CODE_PRESERVE_MS:
                list = parser.parseQRDataMs(responseString);
                break;
            case GET_MY_CLASS:
                list = parser.parseTeacherClassList(responseString);
                break;
            case GET_SIGN_RESULT:
                list = parser.parseFaceSigin(responseString);
                break;
            case GET_MONTH_SCHEDULE:
                list = parser.parseFaceSchedule(responseString);
                break;
            case GET_CODE_SIGN:
                list = parser.parseQRDataAlt(responseString);
                break;
            case GET_INDEX_ICON:
                list = parser.parseIndexIcon(responseString);
                break;
            // These three endpoints return only a status, so isSuccess checks the "code" field and
            // the returned list stays null.
            case SCHOOL_INSERT_CLASS_APPLY://调课插班申请
            case SCHOOL_SAVE_SCORE://保存教师打分
            case SCHOOL_GET_ISSUE_PAPER://题本发放
                success = parser.isSuccess(responseString);
                break;
            case SCHOOL_GET_PAPER_INFOR://获取试卷信息
                list = parser.parsePaperInfo(responseString);
                break;
            case SCHOOL_GET_SCORE_STUDENT:
                list = parser.parseStudentRank(responseString);
                break;
            case SCHOOL_GET_STUDENT_BY_TEACHER://获取按教师角色下全的学生列表
                list = parser.parseStudentList(responseString);
                break;
            case SCHOOL_GET_TEACHER_PAPER://获取教师试题本
                list = parser.parseTeacherPaper(responseString);
                break;
            case SCHOOL_GET_TEST_PAPER://获取模拟卷
                list = parser.parseTestPaper(responseString);
                break;
            case SCHOOL_GET_APPLY_lIST://获取调课理由全列表
                list = parser.parseNewApplyLesson(responseString);
                break;
            case SCHOOL_GET_WARE_BY_CLASSID://获取课程列表
                list = parser.parseMakeUpWare(responseString);
                break;
            case GET_NOFACECOURSE:
                list = parser.parseNoFaceCourse(responseString);
                break;
            case SCHOOL_GET_CLASS_DATE:
                //获取班级日期列表
                list = parser.parseRecordDate(responseString);
                break;
            case GET_FACE_IMAGE:
                //获取人脸图片
                list = parser.parseFaceImage(responseString);
                break;
            case INSERT_STUDENT_SIGIN:
                list = parser.parseFaceSiginScan(responseString);
                break;
            case GET_CHECK_FACE_SIGIN:
                list = parser.parseFaceSiginClass(responseString);
                break;
        }
        // && binds tighter than ||, so the call succeeds when the list has at least one element or
        // the flag is set; e.g. SCHOOL_SAVE_SCORE with code "1" gives null list, success true.
        response.setSuccess(list != null && list.size() > 0 || success);
        // Callers may receive null here for status-only endpoints even when success is true, and
        // an empty list when a body failed to parse.
        return list;
    }

}
