/*
 * Shows the practice report. bindViews wires the title bar, the two review buttons, the result
 * card and the delete button to an ExamReportDataProvider, which must already be attached as the
 * card source when initView runs. Each click listener in this package holds the fragment and calls
 * back into it or its provider. questionIds is copied from the provider's selected ids during
 * binding; it drives the delete button's visibility and the delete flow, where buildSiteCourseList
 * groups those ids per site course. The fragment registers on the EventBus in initView and
 * unregisters in onDestroy.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.ShareHelper;
import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.accmobile.exam.newexam.data.entities.AnswerRecord;
import com.obdera.accmobile.exam.newexam.data.entities.ExamResultBean;
import com.obdera.accmobile.exam.newexam.data.entities.PartInfo;
import com.obdera.accmobile.exam.newexam.util.ExamModeUtil;
import com.obdera.accmobile.exam.newexam.view.answercard.AnswerCardExamResultView;
import com.obdera.accmobile.exam.db.ExamAnswerDao;
import com.obdera.baseui.widget.ConfirmDialog;
import app.skin.util.CollectionUtils;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ExamResultFragment extends BaseCardFragment {
    /**
     * Filled from the provider's getSelectedIds in bindViews and null until then;
     * DeleteConfirmListener and buildSiteCourseList both read it.
     */
    ArrayList<String> questionIds;

    /**
     * The confirm button runs DeleteConfirmListener, which removes the ids, and the cancel button
     * only dismisses the dialog; both listeners get this same dialog so they can close it.
     */
    final void showDeleteWrongDialog(){
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.show();
        dialog.setTitleText("提示");
        dialog.showTitle();
        dialog.setContent("是否将全部已做对题目删除");
        dialog.getViewHolder().confirmView.setText("确定");
        dialog.getViewHolder().cancelView.setText("取消");
        dialog.setConfirmListener(new DeleteConfirmListener(this,dialog));
        dialog.setCancelListener(new DeleteCancelListener(this,dialog));
    }
    private void checkWrongQuestions() {
        if (CollectionUtils.isEmpty(getDataProvider().getWrongIds())) {

        }
    }

    /**
     * Groups questionIds by the remark of each stored answer record. It returns one map per
     * distinct remark, with keys siteCourseID and questionIDs, where questionIDs is a comma-joined
     * list of record codes. Ids with no record in ExamAnswerDao are dropped. Example: ids a, b, c
     * with remarks X, Y, X and codes 1, 2, 3 give [{siteCourseID=X, questionIDs=1,3},
     * {siteCourseID=Y, questionIDs=2}], in first-seen order.
     */
    final List<Map<String, String>> buildSiteCourseList() {
        ArrayList<AnswerRecord> records = new ArrayList<>();
        ArrayList<String> siteCourseList = new ArrayList<>();

        for (String qid : questionIds) {
            AnswerRecord answer = ExamAnswerDao.findByQuestionId(qid);
            if (answer != null) {
                records.add(answer);
                if (!siteCourseList.contains(answer.getRemark())) {
                    siteCourseList.add(answer.getRemark());
                }
            }
        }

        List<Map<String, String>> siteCourseList2 = new ArrayList<>();
        for (String siteCourseId : siteCourseList) {
            Map<String, String> scourse = new HashMap<>();
            scourse.put("siteCourseID", siteCourseId);
            String qIds = "";
            for (AnswerRecord answer : records) {
                if (siteCourseId.equals(answer.getRemark())) {
                    // The first matching code starts the string and each later one is preceded by
                    // a comma, so no leading or trailing comma appears.
                    if (StringUtils.isEmpty(qIds)) {
                        qIds = answer.getCode();
                    } else {
                        qIds = qIds + "," + answer.getCode();
                    }
                }
            }

            scourse.put("questionIDs", qIds);
            siteCourseList2.add(scourse);
        }
        return siteCourseList2;
    }

    /**
     * A cast of the card source: it gives null if none was attached and throws ClassCastException
     * if a different CardSource type was set.
     */
    final ExamReportDataProvider getDataProvider() {
        return (ExamReportDataProvider) cardSource;
    }

    private void bindViews() {
        ImageView exitButton = (ImageView) getView().findViewById(R.id.bar_left_button);
        TextView report = getView().findViewById(R.id.bar_title);
        report.setText("练习报告");
        exitButton.setOnClickListener(new ExitClickListener(this));
        getView().findViewById(R.id.wrongQuestionReview).setOnClickListener(new WrongReviewClickListener(this));
        getView().findViewById(R.id.allQuestionReview).setOnClickListener(new ReviewClickListener(this));

        if (!getDataProvider().isAnswerCardVisible()) {
            getView().findViewById(R.id.examBottomLayout).setVisibility(View.GONE);
        }

        AnswerCardExamResultView resultView = (AnswerCardExamResultView) getView().findViewById(R.id.exampagerView);
        resultView.setResult(getDataProvider().getExamResult());
        resultView.setIsShowTopDesc(getDataProvider().isTopDescShown());

        ImageView shareButton = (ImageView) getView().findViewById(R.id.bar_right_button_img);
        shareButton.setVisibility(View.GONE);//分享按钮隐藏
        shareButton.setOnClickListener(new ShareClickListener(this));

        // This must be set before the delete button can be clicked, because DeleteConfirmListener
        // reads it.
        questionIds = getDataProvider().getSelectedIds();
        ImageView deleteWrongQuestionBtn = (ImageView) getView().findViewById(R.id.bar_right_button2_img);
        deleteWrongQuestionBtn.setOnClickListener(new DeleteWrongClickListener(this));
        // Only in group mode does the delete button follow the selection, hidden when there are no
        // selected ids; in other modes its layout visibility is left as it is.
        if (ExamModeUtil.isGroup(getDataProvider().getFromSource())) {
            deleteWrongQuestionBtn.setVisibility(CollectionUtils.isEmpty(questionIds) ? View.GONE : View.VISIBLE);
        }

        // 检测错题
        if (!CollectionUtils.isEmpty(questionIds)) {
            checkWrongQuestions();
        }

    }

    final void shareReport() {
        ShareMessage message = new ShareMessage();
        message.setContent("4546643454564545654");
        message.setTitle("年后");
        message.setUrl("https://www.baidu.com/?tn=98012088_5_dg&ch=12");
        ShareHelper.dispatchShare(getActivity(), message, "share_web");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_exam_result;
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        bindViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Supplies the report's data and actions. attachTo makes it the fragment's card source, which
     * getDataProvider casts back. The count and the per-index lookups all read
     * getQuestionEntities, so an index outside that array throws.
     */
    public abstract static class ExamReportDataProvider extends BaseCardFragment.CardSource {

        @Override
        public int getCount() {
            return getQuestionEntities().length;
        }

        public void attachTo(ExamResultFragment partQuestionPager) {
            partQuestionPager.setCardSource(this);
        }

        @Override
        public PartInfo getQuestion(int index) {
            return getQuestionEntities()[index];
        }

        @Override
        public int getQuestionCountAt(int index) {
            return getQuestionEntities()[index].getQuestionCount();
        }

        public abstract ArrayList<String> getWrongIds();

        public abstract ArrayList<String> getSelectedIds();

        public abstract int getFromSource();

        public abstract ExamResultBean getExamResult();

        public abstract PartInfo[] getQuestionEntities();

        public abstract boolean isTopDescShown();

        public abstract boolean isAnswerCardVisible();

        public abstract void startReview();

        public abstract void startWrongReview();

        public abstract void exitReport();

    }

}
