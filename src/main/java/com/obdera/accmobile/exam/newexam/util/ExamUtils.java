/*
 * Static helpers for the exam screens: they turn answer records into per-question display entries
 * (part name, part index, question index), map numeric question types to Chinese names, open the
 * Q&A screen for a question, toggle favorites online or cache them offline, and persist an
 * ExamRecord with Java serialization. A record is written to an app-internal file and then
 * byte-copied to external storage. Both paths end in the suffix from buildPaperFileSuffix, so the
 * read, save, clear and existence checks locate the same files for a given paper, center and
 * subject. A self-practice question request is also built and queued on Volley.
 */
package com.obdera.accmobile.exam.newexam.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.analytics.CourseAccessHelper;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.exam.entity.Center;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.entity.QuestionArray;
import com.obdera.accmobile.exam.entity.SelfExamBean;
import com.obdera.accmobile.exam.newexam.data.entities.AnswerRecord;
import com.obdera.accmobile.exam.newexam.data.entities.ExamRecord;
import com.obdera.accmobile.exam.newexam.data.entities.UserAnswer2;
import com.obdera.accmobile.exam.task.QuestionParseRequest;
import com.obdera.accmobile.faq.activities.FaqAboutActivity;
import com.obdera.accmobile.faq.entity.Faq;
import com.obdera.accmobile.exam.db.ExamDataCache;
import com.obdera.accmobile.exam.errorquestion.ErrorQuestionManager;
import com.obdera.accmobile.exam.api.ExamRequestBuilder;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ExamUtils {
    /**
     * 创建默认未配置题型的 QuestionArray
     */
    public static QuestionArray createPlaceholderArray(String questionId) {
        QuestionArray array = new QuestionArray();
        array.setQuestionId(questionId);
        array.setPartName("未配置题型，请联系客服");
        return array;
    }

    /**
     * 从 map 中获取指定 questionId 对应的 QuestionArray，若不存在则返回占位对象
     */
    public static QuestionArray getQuestionArrayOrDefault(HashMap<String, QuestionArray> questionArrayMap, String questionId) {
        // A null map throws. A missing id, or one mapped to null, gets a fresh placeholder on each
        // call, and the placeholder is never stored in the map.
        QuestionArray array = questionArrayMap.get(questionId);
        return array == null ? createPlaceholderArray(questionId) : array;
    }

    /**
     * 构建试卷文件名后缀
     */
    public static String buildPaperFileSuffix(Paper mPaper, Center mCenter, CourseSubject subject) {
        // Layout is /_org/subjectId/viewName_viewID_paperID_centerName_centerID_siteCourseId.
        // Slashes in the view name become '-' so they cannot add directory levels. Other null
        // values are concatenated as the text "null", while a null paper, center, subject or view
        // name throws.
        return "/_"+ SessionFacade.getOrgName() +"/"+ subject.getEduSubjectID() +"/" +
                mPaper.getPaperViewName().replace("/", "-") + "_" + mPaper.getPaperViewID() + "_" +
                mPaper.getPaperID() + "_" + mCenter.getCenterName() + "_" + mCenter.getCenterID() + "_" + mCenter.getSiteCourseId();
    }

    /**
     * 获取去重后的题目ID列表
     */
    public static ArrayList<String> collectDistinctIds(ArrayList<AnswerRecord> answerRecordsArray) {
        // Keeps first-seen order. contains is a linear scan, so cost grows with the square of the
        // record count; for example, ids a,b,a,c give [a,b,c]. A null list throws.
        ArrayList<String> distinctQuestionIds = new ArrayList<>();
        for (AnswerRecord record : answerRecordsArray) {
            if (!distinctQuestionIds.contains(record.getQuestionId())) {
                distinctQuestionIds.add(record.getQuestionId());
            }
        }
        return distinctQuestionIds;
    }

    /**
     * 打开答疑页面，针对当前试题提问
     */
    public static void askQuestion(Context context, Center center, Paper paper, Question question, int mode) {
        Faq faq = new Faq();
        faq.setQuestionID(question.getId());
        // The title defaults to "题" and is used as both the Faq title and its source.
        String title = "题";
        // With both center and paper present, the board comes from the center's site course id
        // (skipped when empty) and the title becomes centerName-paperViewName. Without them, the
        // question must carry its own site course id or the method returns without opening
        // anything.
        if (center != null && paper != null) {
            if (!TextUtils.isEmpty(center.getSiteCourseId())) {
                // Integer.valueOf throws NumberFormatException for a non-numeric id, and that
                // exception reaches the caller before any activity starts.
                faq.setBoardID(Integer.valueOf(center.getSiteCourseId()));
            }
            if (center.getCenterName() != null) {
                title = center.getCenterName() + "-" + paper.getPaperViewName();
            }
        } else {
            if (TextUtils.isEmpty(question.getSiteCourseID())) {
                return;
            }
            faq.setBoardID(Integer.valueOf(question.getSiteCourseID()));
        }
        faq.setCategoryID(16);
        faq.setTitle(title);
        AppLogger2.debug(">>>>>>>>>>>>课堂-课程-练习-答疑路径askTitle=" + title);
        faq.setSource(title);
        Intent intent = new Intent(context, FaqAboutActivity.class);
        intent.putExtra("faq", faq);
        context.startActivity(intent);
    }


    /**
     * 构建试卷的分区-题型map（赋予每道试题题型名）
     *
     * @param answerRecordsArray 答题记录列表
     * @return 分区题型map
     */
    public static HashMap<String, QuestionArray> buildPartedQuestionArrayMap(ArrayList<AnswerRecord> answerRecordsArray) {
        int partIndex = 0;
        int quesIndex;

        quesIndex = 0;

        String partName = null;

        // 试题列表

        HashMap<String, QuestionArray> questionArrayMap = new HashMap<>();

        // Null or empty input returns an empty map rather than null, so callers can look ids up
        // without a null check.
        if (answerRecordsArray == null || answerRecordsArray.size() == 0) {
            return questionArrayMap;
        }

        // A new part starts whenever a record's type name differs from the previous record's, so
        // parts follow runs in list order rather than distinct types. Example: types 1,1,2,1 give
        // part indices 1,1,2,3 and question indices 1,2,1,1.
        for (int i = 0; i < answerRecordsArray.size(); i++) {
            quesIndex++;

            String name = getQuestionTypeName(answerRecordsArray.get(i).getQuestionType() + "");
            String questionId = answerRecordsArray.get(i).getQuestionId();

            if (partName == null || !partName.equals(name)) {
                partIndex++;
                partName = name;
                // quesIndex is incremented first and then reset to 1 when a part starts, so the
                // first question of each part is numbered 1.
                quesIndex = 1;
            }

            // Each record gets a new entry keyed by its question id. A repeated id overwrites the
            // earlier entry, so the later record's indices win.
            QuestionArray questionArray = new QuestionArray();
            questionArray.setQuestionId(questionId);
            questionArray.setPartName(partName);

            questionArray.setChildIndex(0);
            questionArray.setPartIndex(partIndex);
            questionArray.setQuestionIndex(quesIndex);

            // 存入 map
            questionArrayMap.put(questionId, questionArray);
        }

        return questionArrayMap;
    }

    /**
     * 构建试卷题型Map（赋予每道试题题型名，不分区）
     *
     * @param answerRecordsArray 答题记录列表
     * @return 题型map
     */
    public static HashMap<String, QuestionArray> buildQuestionArrayMap(ArrayList<AnswerRecord> answerRecordsArray) {
        int partIndex = 0;
        int quesIndex;

        quesIndex = 0;

        String partName = null;

        //试题列表

        HashMap<String, QuestionArray> questionArrayMap = new HashMap<>();
        if (answerRecordsArray == null || answerRecordsArray.size() == 0) {
            return questionArrayMap;
        }
        // Unlike the parted variant, partIndex stays 0 and quesIndex is never reset, so questions
        // are numbered 1..n across the whole list. partName simply ends up as each record's own
        // type name.
        for (int i = 0; i < answerRecordsArray.size(); i++) {
            quesIndex++;

            String name = getQuestionTypeName(answerRecordsArray.get(i).getQuestionType() + "");
            String questionId = answerRecordsArray.get(i).getQuestionId();

            if (partName == null || !partName.equals(name)) {
                partName = name;
            }

            QuestionArray questionArray = new QuestionArray();
            questionArray.setQuestionId(questionId);
            questionArray.setPartName(partName);
            questionArray.setChildIndex(0);
            questionArray.setPartIndex(partIndex);
            questionArray.setQuestionIndex(quesIndex);

            // 存入 map
            questionArrayMap.put(questionId, questionArray);
        }

        return questionArrayMap;
    }

    /**
     * Codes 1 to 4 map to single choice, multiple choice, true/false and short answer. Any other
     * number falls back to 综合题, and so does unparsable or null text, because Integer.parseInt
     * throws NumberFormatException there; in that case the stack trace is printed.
     */
    public static String getQuestionTypeName(String type) {
        String questionType;
        try {
            switch (Integer.parseInt(type)) {
                case 1:
                    questionType = "单项选择题";
                    break;
                case 2:
                    questionType = "多项选择题";
                    break;
                case 3:
                    questionType = "判断题";
                    break;
                case 4:
                    questionType = "简答题";
                    break;
                default:
                    questionType = "综合题";
                    break;
            }
        } catch (NumberFormatException e) {
            questionType = "综合题";
            e.printStackTrace();
        }
        return questionType;
    }

    /**
     * 是否是单选题
     *
     * @param type 题目类型
     * @return 是单选题返回true，否则返回false
     */
    public static boolean isSingleChoice(int type) {
        // The codes match getQuestionTypeName: 1 is single choice, 2 is multiple choice and 3 is
        // true/false.
        return type == 1;
    }

    /**
     * 是否是多选题
     *
     * @param type 题目类型
     * @return 是多选题返回true，否则返回false
     */
    public static boolean isMultipleChoice(int type) {
        return type == 2;
    }

    /**
     * 是否是判断题
     *
     * @param type 题目类型
     * @return 是判断题返回true，否则返回false
     */
    public static boolean isJudgement(int type) {
        return type == 3;
    }

    /**
     * 将 1-20 转换为中文数字，超出范围返回空串
     */
    public static String toChineseNumber(int number) {
        // Zero, negative numbers and anything above 20 all reach the default branch.
        switch (number) {
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            case 10:
                return "十";
            case 11:
                return "十一";
            case 12:
                return "十二";
            case 13:
                return "十三";
            case 14:
                return "十四";
            case 15:
                return "十五";
            case 16:
                return "十六";
            case 17:
                return "十七";
            case 18:
                return "十八";
            case 19:
                return "十九";
            case 20:
                return "二十";
            default:
                return "";
        }
    }


    /**
     * 有网络时收藏或取消收藏试题，无网络时写入本地缓存
     *
     * @return 总是返回true
     */
    public static boolean handleSubmit(Activity activity, boolean isCollect, String questionID, Center mCenter, Paper mPaper, int mode) {
        // When online and signed in, mode 10 takes the site course id from
        // SessionFacade.getClassName and every other mode takes it from the center; the favorite
        // is then toggled through saveAnswer. When online but signed out, the method only shows
        // the login dialog.
        if (NetworkUtil.isConnected(BaseApplication.appContext)) {
            if (!SessionFacade.isSignedIn()) {
                new CourseAccessHelper(activity).showLoginDialog(BaseApplication.appContext.getString(R.string.please_login_first));
            } else {
                String siteCourseID;
                if (mode == 10) {
                    siteCourseID = SessionFacade.getClassName();
                } else {
                    // mCenter is dereferenced here, and again in the offline save branch, so it
                    // must be non-null on those paths.
                    siteCourseID = mCenter.getSiteCourseId();
                }
                saveAnswer(isCollect, questionID, siteCourseID, mPaper);
            }
        } else {
            //没有网络直接存缓存
            if (ExamDataCache.exists(questionID, SessionFacade.getOrgName())) {
                // Offline: if a cache row for this question and org exists it is updated;
                // otherwise a new row is saved with the center's site course id, chapter, paper
                // view, org and flag "1". Each branch shows its own toast.
                ExamDataCache.update(questionID, SessionFacade.getOrgName());
                ToastUtils.showToastRes(BaseApplication.appContext, R.string.exam_favorite_added);
            } else {
                ExamDataCache.save(mCenter.getSiteCourseId(), mPaper.getChapterID(), mPaper.getPaperViewID(), questionID, SessionFacade.getOrgName(), "1");
                ToastUtils.showToastRes(BaseApplication.appContext, R.string.exam_favorite_removed);
            }
        }
        // Returns true on every path, including signed-out and offline, so the result says nothing
        // about the outcome.
        return true;
    }

    /**
     * isCollect true deletes the question from favorites, and false saves it together with the
     * paper. Any exception from ErrorQuestionManager is printed and swallowed, so callers never
     * see a failure.
     */
    private static void saveAnswer(boolean isCollect, String questionID, String siteCourseID, Paper mPaper) {
        try {
            if (isCollect) {
                ErrorQuestionManager.getInstance(BaseApplication.appContext).deleteFavoriteQuestion(questionID, siteCourseID);
            } else {
                ErrorQuestionManager.getInstance(BaseApplication.appContext).saveFavoriteQuestion(questionID, siteCourseID, mPaper);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏或取消收藏试题，无网络时提示并返回false
     */
    public static boolean toggleFavorite(boolean isCollect, String questionID, String siteCourseID) {
        boolean success;
        if (NetworkUtil.isConnected(BaseApplication.appContext)) {
            // A null paper is passed here. The offline branch only shows a toast and caches
            // nothing, unlike handleSubmit.
            saveAnswer(isCollect, questionID, siteCourseID, null);
            success = true;
        } else {
            ToastUtils.showToastRes(BaseApplication.appContext, R.string.network_unavailable);
            success = false;
        }
        return success;
    }

    public static boolean isQuestionAnswered(UserAnswer2 userAnswer) {
        // For subjective questions (isZhuGuanQues), the result is true only when the answer text
        // is empty and the score equals zero. For other questions, only the answer text is
        // checked.
        if (userAnswer.isZhuGuanQues()) {
            return StringUtils.isEmpty(userAnswer.getUserAnswer()) &&
                    (StringUtils.isEmpty(userAnswer.getUserScore() + "")
                            || userAnswer.getUserScore() == 0.0 || userAnswer.getUserScore() == 0.0f);
        } else {
            return StringUtils.isEmpty(userAnswer.getUserAnswer());
        }
    }

    /**
     * 返回缓存的本地答题记录
     *
     * @return 缓存的本地答题记录
     */
    public static ExamRecord readCachedRecord(Context ctx, Paper mPaper, Center mCenter, CourseSubject mCourse) {
        ExamRecord record = null;
        try {
            // A null context returns null before any path is built.
            if (ctx == null) {
                return null;
            }
            String filePath = getCacheFilePath(ctx, mPaper, mCenter, mCourse);
            File file = new File(filePath);
            File dir = null;
            // The external file is a candidate only while the SD card is mounted. It is used only
            // when the internal file does not exist.
            if (StorageUtils.isSdCardMounted()) {
                // 如果SD卡已安装
                filePath = getExternalCacheFilePath(mPaper, mCenter, mCourse);
                dir = new File(filePath);
            }
            if (file.exists()) {
                //如果缓存目录有记录——优先取此记录
                dir = file;
            } else {
                //没有则取SD卡记录
                if (dir == null || !dir.exists()) {
                    dir = null;
                }
            }
            if (dir != null && dir.exists()) {
                // Reads exactly one serialized ExamRecord. The cast throws if the file holds
                // another type, and that is handled below.
                FileInputStream fileInputStream = new FileInputStream(dir);
                try {
                    ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
                    record = (ExamRecord) objectInputStream.readObject();
                    objectInputStream.close();
                } finally {
                    fileInputStream.close();
                }
            }
            return record;
        } catch (Exception e) {
            e.printStackTrace();
            return record;
        }
    }

    public static void saveRecord(Context ctx, Center mCenter, Paper mPaper, ExamRecord mExamRecord, CourseSubject mCourse) {
        try {
            if (ctx == null) {
                return;
            }
            // Records whose recordCmd is 1 are not written, and existing cache files are left
            // untouched.
            if (mExamRecord.getRecordCmd() != 1) {
                // The internal file is rewritten first: delete, create the parent directory, then
                // serialize. The external file is afterwards a byte copy of it, so both hold the
                // same record; the copy runs only after both streams are closed, which ensures the
                // serialized bytes are complete on disk.
                String filePath = getCacheFilePath(ctx, mPaper, mCenter, mCourse);
                File dir = new File(filePath);
                // 删除旧缓存文件
                dir.delete();

                FileUtils.createDir(dir.getParent());      //创建

                dir.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(dir);
                try {
                    ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
                    objectOutputStream.writeObject(mExamRecord);
                    objectOutputStream.close();
                } finally {
                    fileOutputStream.close();
                }

                File dir2 = null;
                if (StorageUtils.isSdCardMounted()) {
                    // 如果SD卡已安装
                    filePath = getExternalCacheFilePath(mPaper, mCenter, mCourse);
                    dir2 = new File(filePath);
                    if (dir2.exists()) {
                        dir2.delete();
                    }
                    FileUtils.createDir(dir2.getParent());            //创建

                    dir2.createNewFile();
                    // The external copy is replaced only while the SD card is mounted; otherwise
                    // only the internal file is updated.
                    copyFile(dir, dir2);
                }
            }
        } catch (Exception e) {
            // Any exception skips the remaining steps and is only printed. A failure while writing
            // the internal file therefore leaves the external copy as it was.
            e.printStackTrace();
        }
    }


    /**
     * 复制单个文件
     *
     * @param oldFile 原文件路径
     * @param newFile 复制后路径
     * @return boolean
     */
    public static boolean copyFile(File oldFile, File newFile) {
        // Copies in 7168-byte chunks (1024*7) until read returns -1 at end of stream, and
        // try-with-resources closes both streams. Any exception, including a missing source,
        // returns false and may leave a partial target.
        try (FileInputStream fileInputStream = new FileInputStream(oldFile);
             FileOutputStream fileOutputStream = new FileOutputStream(newFile)) {
            byte[] temp = new byte[1024 * 7];
            int length;
            while ((length = fileInputStream.read(temp)) > 0) {
                fileOutputStream.write(temp, 0, length);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getCacheFilePath(Context ctx, Paper mPaper, Center mCenter, CourseSubject mCourse) {
        // getFilesDir is the app's private internal storage, so this path needs no storage
        // permission.
        return ctx.getFilesDir().getAbsolutePath() + buildPaperFileSuffix(mPaper, mCenter, mCourse);
    }

    public static String getExternalCacheFilePath(Paper mPaper, Center mCenter, CourseSubject mCourse) {
        // The path is the external storage root, then the configured downloadpath property, then
        // /exam_temp, then the shared suffix. A missing property is concatenated as the text
        // "null".
        String DATA_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        String downloadDir = DATA_DIR + ConfigManager.getInstance().getProperties().getProperty("downloadpath") + "/exam_temp";
        return downloadDir + buildPaperFileSuffix(mPaper, mCenter, mCourse);
    }

    public static boolean hasExternalCache(Paper mPaper, Center mCenter, CourseSubject mCourse) {
        String filePath;
        File dir = null;
        // Returns false whenever the SD card is not mounted; the internal file is never consulted
        // here.
        if (StorageUtils.isSdCardMounted()) {
            // 如果SD卡已安装
            filePath = getExternalCacheFilePath(mPaper, mCenter, mCourse);
            dir = new File(filePath);
        }
        return dir != null && dir.exists();
    }

    /**
     * 是否含有已经缓存啦的试卷
     */
    public static boolean anyPaperCached(ArrayList<Paper> papers, Center mCenter, CourseSubject mCourse) {
        boolean exist = false;
        // Only the external cache is checked, and the loop stops at the first hit. An empty list
        // gives false and a null list throws.
        for (Paper p : papers) {
            if (hasExternalCache(p, mCenter, mCourse)) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * 清除答案缓存
     */
    public static void clearCachedRecord(Context ctx, Paper mPaper, Center mCenter, CourseSubject mCourse) {
        try {
            if (ctx == null) {
                return;
            }
            // Both copies are deleted independently: the internal file with File.delete and the
            // external path with FileUtils.delete. A null context returns without deleting
            // anything, and exceptions are only printed.
            String filePath = getCacheFilePath(ctx, mPaper, mCenter, mCourse);
            File dir = new File(filePath), dir2 = null;
            if (StorageUtils.isSdCardMounted()) {
                // 如果SD卡已安装
                filePath = getExternalCacheFilePath(mPaper, mCenter, mCourse);
                dir2 = new File(filePath);
            }
            if (dir.exists()) {
                dir.delete();
            }
            if (dir2 != null && dir2.exists()) {
                FileUtils.delete(dir2.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Point, type and count parameters from the bean are appended as a query to the examapi base
     * plus the EXAM_GET_SELF_QUES path from configuration. A QuestionParseRequest that reports to
     * mHandler is then queued, and errors go to an ErrorHandlerListener on the same handler. The
     * raw Map returned by buildQuestionParams is why unchecked warnings are suppressed.
     */
    @SuppressWarnings("unchecked")
    public static void requestSelfExam(Context ctx, SelfExamBean bean, Handler mHandler) {
        ExamRequestBuilder examRequestBuilder = new ExamRequestBuilder(ctx);
        Map map = examRequestBuilder.buildQuestionParams(bean.getPointStr(), bean.getQuestionTypes(), bean.getQuestionNum());
        Properties prop = ConfigManager.getInstance().getProperties();
        String baseUrl = prop.getProperty("examapi");
        String url = baseUrl + prop.getProperty("EXAM_GET_SELF_QUES");
        url = StringUtils.buildUrl(url, map);

        BaseVolleyApplication.getInstance().addToRequestQueue(new QuestionParseRequest(mHandler, ctx, url, new ErrorHandlerListener(mHandler)));
    }



}
