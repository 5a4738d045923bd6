/*
 * Turns a raw response string into a typed list by switching on the inherited baseType and handing
 * the text to one of two helper loaders. Summary, function, mentoring, subject and comment
 * commands go to commonLoader; chapter, paper, question and collect-action commands go to
 * chapterLoader. Some commands also have side effects. Class-filter requests log a click in
 * CapacityCache, and paper lists are saved through PaperListService. Question-paper requests store
 * the raw response in RecordHistoryStore and start a background favourite sync. The itemId field
 * carries state from one parse call to the next.
 */
package com.obdera.accmobile.exam.loader;

import android.text.TextUtils;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.cache.CapacityCache;
import com.obdera.accmobile.exam.db.PaperListService;
import com.obdera.accmobile.exam.db.RecordHistoryStore;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.ArrayList;
import java.util.List;

public class ExamDataLoader<S> extends CacheParser<S> {
    /**
     * Holds the last itemID read for function-list or chapter-exam requests. It starts as an empty
     * string, so the first such request without parameters parses with "".
     */
    private String itemId = "";
    /**
     * Both helper loaders are built once per instance and reused by every parse call. They are
     * declared without type arguments, so their results reach List<S> unchecked.
     */
    private final CommonDataLoader commonLoader;
    private final ChapterDataLoader chapterLoader;

    public ExamDataLoader() {
        this.commonLoader = new CommonDataLoader<>();
        this.chapterLoader = new ChapterDataLoader<>();
    }

    /**
     * Saves the raw response as a history record keyed by org name, the request's eduSubjectID,
     * bizID and paperViewID. It returns silently when the result is empty, when the request has no
     * parameter map, or when eduSubjectID is missing or empty. Exceptions are printed and
     * swallowed, so a failed save never stops parse from returning its data.
     */
    private void uploadSubjectRecord(BuildResponse request, String result, String bizID, String paperViewID) {
        try {
            if (!TextUtils.isEmpty(result) && request.getRequest() != null && request.getRequest().getMap() != null) {
                String eduSubjectID = request.getRequest().getMap().get("eduSubjectID");
                if (eduSubjectID == null || eduSubjectID.length() == 0) {
                    return;
                }
                RecordHistoryStore.saveRecord(
                        SessionFacade.getOrgName(),
                        eduSubjectID, bizID, paperViewID, result + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same guards as uploadSubjectRecord, but reads the typeFlag parameter and passes it,
     * with the raw response text, to CapacityCache.recordClick. Failures are printed and
     * swallowed.
     */
    private void recordClickType(BuildResponse request, String result) {
        try {
            if (!TextUtils.isEmpty(result) && request.getRequest() != null && request.getRequest().getMap() != null) {
                String typeID = request.getRequest().getMap().get("typeFlag");
                if (typeID == null || typeID.length() == 0) {
                    return;
                }
                // result is already known to be non-empty here, so appending "" leaves the text
                // unchanged.
                CapacityCache.recordClick(typeID, result + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<S> parse(BuildResponse<S> request, String result) {
        // A null request gets an empty list before baseType is even read.
        if (request == null) {
            return new ArrayList<S>();
        }
        // data stays null for any command not listed below, and for GET_PAPERS without parameters,
        // so callers can receive null.
        List<S> data = null;
        // baseType comes from the parent class and must hold a non-null RequestCommand. Any other
        // value makes the cast or the enum switch throw.
        switch ((RequestCommand) baseType) {
            case GET_MASTER_REPORT:
                data = commonLoader.getMasterReport(result);
                break;
            case GET_EACH_FUNCTION:
            // Commands that share a case share a parser, so their responses must have the same
            // shape.
            case GET_COLLECT_TOPIC:
                data = commonLoader.getEachFunction(result);
                break;
            case GET_GRASP_ADVANCE:
                data = commonLoader.getGraspAdvance(result);
                break;
            case GET_MENTORING_PLATE:
            case GET_MENTORING_ESSENCE:
                data = commonLoader.getMentoring(result);
                break;
            case GET_ERROES_OF_POINT:
            case GET_COLLECT_OF_POINT:
                data = commonLoader.getPointQuestions(result);
                break;
            case GET_QUESTION_BANK:
                data = commonLoader.getQuestionBank(result);
                break;
            case GET_EXAM_CENTER:
                data = commonLoader.getExamCenter(result);
                break;
            case GET_FUNCTION_LIST:
            case GET_CAPATER_DO_EXAM:
                // keeps the previous itemID when the request carries no parameters
                if (request.getRequest() != null && request.getRequest().getMap() != null) {
                    itemId = request.getRequest().getMap().get("itemID");
                }
                // Example: a GET_FUNCTION_LIST call with itemID "A" stores "A". A later
                // GET_CAPATER_DO_EXAM without a map then parses with "A".
                data = commonLoader.getItemData(result, itemId);
                break;
            case GET_QBANK_CLASSIFY:
                // The click is recorded from the raw text before parsing, so it is logged even if
                // getQbankClassify later fails.
                recordClickType(request, result);
                data = commonLoader.getQbankClassify(result);
                break;
            case GET_ERRORS_FAV_DETAIL:
                data = commonLoader.getErrorsFavDetail(result);
                break;
            case GET_FALLIBILITY:
                data = commonLoader.getFallibility(result);
                break;
            case GET_EDUSUBJECT_INFO:
                data = commonLoader.getEduSubjectInfo(result);
                break;
            case GET_POINT_DATA:
                data = commonLoader.getPointData(result);
                break;
            case GET_DO_TOPIC_RECORD:
                data = commonLoader.getDoTopicRecord(result);
                break;
            case GET_USER_JURISDICTION:
                data = commonLoader.getUserJurisdiction(result);
                break;
            case COURSE_MYSUBJECT_INTERFACE:
                data = commonLoader.getMySubjects(result);
                break;
            case GET_EDUSUBJECT_TOP_INFO:
                data = commonLoader.getEduSubjectTopInfo(result);
                break;
            case GET_MORE_COMMENT_LIST:
                data = commonLoader.getMoreCommentList(result);
                break;
            case GET_COMMENT_THEMD:
                data = commonLoader.getCommentTheme(result);
                break;
            case QBANK_COMMENT_DETAILS:
                data = commonLoader.getCommentDetails(result);
                break;
            case NEW_EXAM_CENTER_INTERFACE:
                data = commonLoader.getNewExamCenter(result);
                break;
            case GET_CHAPTER_LIST:
                data = chapterLoader.getChapterList(result);
                break;
            case GET_CHAPTER_POINTS:
                data = chapterLoader.getChapterPoints(result);
                break;
            case GET_HIGHFREQUENCY_CHAPTER:
                data = chapterLoader.getHighFrequencyChapter(result);
                break;
            case GET_HIGHCHAPTERPOINTS:
                data = chapterLoader.getHighChapterPoints(result);
                break;
            case GET_WEAK_POINTS:
                data = chapterLoader.getWeakPoints(result);
                break;
            case GET_PAPERS:
                // Without a parameter map this case neither parses nor saves, and falls through to
                // return null.
                if (request.getRequest() != null && request.getRequest().getMap() != null) {
                    String eduSubjectID = request.getRequest().getMap().get("eduSubjectID");
                    // Only eduSubjectID goes to the parser. centerID is used just as the key for
                    // the saved list.
                    data = chapterLoader.getPapers(result, eduSubjectID);
                    // The paper screen shows the center's papers from the local list.
                    PaperListService.savePapers(request.getRequest().getMap().get("centerID"), (List) data);
                }
                break;
            case GET_CENTERPAPER_QUES_COUNT:
                data = chapterLoader.getCenterPaperQuesCount(result);
                break;
            case GET_EACH_FUNCTION_CREATE:
            case GET_COLLECT_TOPIC_CREATE:
                data = chapterLoader.getFunctionCreate(result);
                break;
            case GET_BIG_DATA:
            case GET_CAPATER_EXAM:
            case ONE_TO_ONE_TOPIC:
            case CMD_MASTER_DEGREE:
            case KNOWLEDGER_POINTS:
            case SELF_PRACTICE:
            case GET_EACH_FUNCTION_CREATE_POINT:
            case GET_COLLECT_TOPIC_CREATE_POINT:
            case GET_FALLIBILITY_DETAILS:
                // 如果新增接口参数未使用 paperViewID ,不能运行 以下代码
                if (request.getRequest() != null && request.getRequest().getMap() != null) {
                    // The same paperViewID feeds both the question parser and the history record.
                    String paperViewID = request.getRequest().getMap().get("paperViewID");
                    data = chapterLoader.getPaperQuestions(result, paperViewID);
                    if (data != null && data.size() > 0) {
                        // Only the first element is treated as the paper bean. The cast assumes
                        // getPaperQuestions puts a NewExamQuestionBean at index 0.
                        NewExamQuestionBean bean = (NewExamQuestionBean) data.get(0);
                        // The sync thread is started before the null check below. That is
                        // harmless, because CollectSyncThread does nothing for a null bean.
                        PaperSyncStarter.startCollectSync(bean);
                        if (bean != null && bean.getPaperShow() != null) {
                            // The history record is written on the calling thread, while the
                            // favourite sync runs in parallel on its own thread.
                            uploadSubjectRecord(request, result, bean.getPaperShow().getBizID(), paperViewID);
                        }
                    }
                } else {
                    // Here a missing parameter map yields an empty list, unlike GET_PAPERS, which
                    // yields null.
                    data = new ArrayList<S>();
                }
                break;
            case GET_RECORDSPAPERQUES:
                if (request.getRequest() != null && request.getRequest().getMap() != null) {
                    String paperViewID = request.getRequest().getMap().get("paperViewID");
                    // Unlike the case above, this parser does not receive paperViewID. The value
                    // is read only for the history record.
                    data = chapterLoader.getRecordsPaperQuestions(result);
                    if (data != null && data.size() > 0) {
                        NewExamQuestionBean bean = (NewExamQuestionBean) data.get(0);
                        PaperSyncStarter.startCollectSync(bean);
                        if (bean != null && bean.getPaperShow() != null) {
                            uploadSubjectRecord(request, result, bean.getPaperShow().getBizID(), paperViewID);
                        }
                    }
                } else {
                    data = new ArrayList<S>();
                }
                break;
            case CANCEL_COLLECT_QUESTION:
            case COLLECT_QUESTION:
            case DEL_WRONG_QUESTION:
            case ADD_BLACK_LIST:
            case CANCEL_BLACK_LIST:
                // All five collect and blacklist actions parse their reply the same way.
                data = chapterLoader.collectAction(result);
                break;
            case PAPER_LESS:
            case PRACTICAL:
                data = chapterLoader.getPaperLess(result);
                break;
            case GET_INVOLVEDTESTSITES:
                data = chapterLoader.getInvolvedTestSites(result);
                break;
            case GET_BOARDID:
                data = chapterLoader.getBoardId(result);
                break;
            case GET_COMMENT2QUESTION:
                data = chapterLoader.getComment2Question(result);
                break;
            case GET_REPORTADDITIONAL_INFO:
                data = chapterLoader.getReportAdditionalInfo(result);
                break;
            case POSITIVESYNC:
                data = chapterLoader.positiveSync(result);
                break;
            case GET_INTELLIGENT_PUSH:
                data = chapterLoader.getIntelligentPush(result);
                break;
            case GET_INTELLIGENT_PUSH_FEEDBACK:
                data = chapterLoader.getIntelligentPushFeedback(result);
                break;
            case OVER_YEAR_LIST:
                data = chapterLoader.getOverYearList(result);
                break;
            case OBTAIN_STATE:
                data = chapterLoader.obtainState(result);
                break;
            default:
                // Unlisted commands return null, not an empty list.
                break;
        }
        return data;
    }

}
