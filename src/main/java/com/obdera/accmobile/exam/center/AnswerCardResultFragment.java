/*
 * Shows the practice-report answer card. initView registers with EventBus, wires the close, share,
 * delete, toggle and submit buttons, fills the result view from an AnswerCardState and caches its
 * question IDs. All data comes from the inherited provider, which getResultState casts to
 * AnswerCardState, so the provider must be of that type. The cached questionIds drive deletion:
 * the delete dialog's confirm listener groups them by site course through buildSiteQuestions and
 * passes them to ErrorQuestionManager. The EventBus registration made in initView is undone in
 * onDestroy.
 */
package com.obdera.accmobile.exam.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.accmobile.analytics.ShareHelper;
import com.obdera.accmobile.exam.util.ExamTypeUtil;
import com.obdera.accmobile.wrongquestion.dao.WrongQuestionDao;
import com.obdera.accmobile.newexam.entity.ExamResultBean;
import com.obdera.accmobile.newexam.entity.doquesiton.QuesPart;
import com.obdera.accmobile.newexam.oldentity.KeyValuePair;
import com.obdera.accmobile.newexam.view.AnswerCardExamResultView;
import com.obdera.baseui.widget.ConfirmDialog;
import app.skin.util.CollectionUtils;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class AnswerCardResultFragment extends AnswerCardFragment {

    /**
     * Filled by initViews from the state and null until then, so buildSiteQuestions and the delete
     * confirm listener rely on initViews having run.
     */
    ArrayList<String> questionIds;

    // 删除按钮的点击事件
    final void showDeleteDialog() {
        // The dialog is shown before its texts are set. Confirm hands off to
        // DeleteConfirmListener; cancel only dismisses, through CancelDialogListener.
        ConfirmDialog deleteDialog = new ConfirmDialog(getContext());
        deleteDialog.show();
        deleteDialog.setTitleText("提示");
        deleteDialog.showTitle();
        deleteDialog.setMessage("是否将全部已做对题目删除");
        deleteDialog.getHolder().confirmView.setText("确定");
        deleteDialog.getHolder().cancelView.setText("取消");
        deleteDialog.setConfirmListener(new DeleteConfirmListener(this, deleteDialog));
        deleteDialog.setCancelListener(new CancelDialogListener(this, deleteDialog));
    }

    private void checkQuestionIds() {
        if (CollectionUtils.isEmpty(getResultState().getAnswerIds())) {
            return;
        }
    }

    /**
     * Groups the cached question IDs by site course. Each ID is looked up in WrongQuestionDao, and
     * IDs with no entry are dropped. Site IDs keep first-seen order with no duplicates. Example:
     * q1→s1, q2→s2, q3→s1 gives [{siteCourseID s1, questionIDs "q1,q3"}, {siteCourseID s2,
     * questionIDs "q2"}], where each listed ID is the key of the found pair. An empty list gives
     * an empty result.
     */
    final List<Map<String, String>> buildSiteQuestions() {
        ArrayList<KeyValuePair> pairs = new ArrayList<>();
        ArrayList<String> siteIds = new ArrayList<>();
        List<Map<String, String>> siteQuestions = new ArrayList<>();

        for (String qid : questionIds) {
            // 获取siteCourseId
            KeyValuePair entity = WrongQuestionDao.findByQuestionId(qid);
            if (entity != null) {
                pairs.add(entity);
                if (!siteIds.contains(entity.getValue())) {
                    siteIds.add(entity.getValue());
                }
            }
        }
        for (String siteId : siteIds) {
            Map<String, String> question = new HashMap<>();
            question.put("siteCourseID", siteId);
            String questionID = "";
            // Scans every pair for each site, so the cost grows with pairs times sites.
            for (KeyValuePair pair : pairs) {
                if (siteId.equals(pair.getValue())) {
                    if (StringUtils.isEmpty(questionID)) {
                        questionID = pair.getKey();
                    } else {
                        questionID += "," + pair.getKey();
                    }
                }
            }
            question.put("questionIDs", questionID);
            siteQuestions.add(question);
        }
        return siteQuestions;
    }


    final AnswerCardState getResultState() {
        // Unchecked cast: it throws ClassCastException if the provider is any other
        // AnswerCardProvider.
        return (AnswerCardState) provider;
    }

    private void initViews() {
        // getView() must already exist, so this only works once the fragment's view is created.
        ImageView close = (ImageView) getView().findViewById(R.id.close);
        TextView title = (TextView) getView().findViewById(R.id.title);
        title.setText("练习报告");
        close.setOnClickListener(new BackClickListener(this));

        // 分享
        getView().findViewById(R.id.iv_share).setOnClickListener(new ShareClickListener(this));
        // ==========删除按钮==========
        getView().findViewById(R.id.iv_delete).setOnClickListener(new DeleteClickListener(this));
        if (!getResultState().isEditable()) {
            getView().findViewById(R.id.button_layout).setVisibility(View.GONE);
        }
        final AnswerCardExamResultView result = (AnswerCardExamResultView) getView().findViewById(R.id.content);
        result.showResult(getResultState().getResultBean());
        result.setIsShowTopDesc(getResultState().isShowTopDesc());

        ImageView toggle = (ImageView) getView().findViewById(R.id.iv_toggle);
        // The toggle is hidden here but still gets its listener, so it reacts only if something
        // else makes it visible.
        toggle.setVisibility(View.GONE);

        toggle.setOnClickListener(new ToggleClickListener(this));

        questionIds = getResultState().getQuestionIds();

        ImageView submit_card = (ImageView) getView().findViewById(R.id.iv_submit_card);
        submit_card.setOnClickListener(new SubmitClickListener(this));

        // Only editable paper types change the submit button, which then shows only when there are
        // question IDs; other types keep the layout's own visibility.
        if (ExamTypeUtil.isEditableType(getResultState().getPaperType())) {
            submit_card.setVisibility(CollectionUtils.isEmpty(questionIds) ? View.GONE : View.VISIBLE);
        }

        if (!CollectionUtils.isEmpty(questionIds)) {
            checkQuestionIds();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer_card_result;
    }

    @Override
    public void initView() {
        // Super runs first, then the EventBus registration, then initViews. onDestroy unregisters,
        // so the registration made here is paired.
        super.initView();
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 点击分享按钮的跳转事件
    final void shareResult() {
        // Builds a fixed share message and passes it to ShareHelper with the host activity and the
        // string "share_web".
        ShareMessage message = new ShareMessage();
        message.setContent("4546643454564545654");
        message.setTitle("年后");
        message.setUrl("https://www.baidu.com/?tn=98012088_5_dg&ch=12");
        ShareHelper.share(getActivity(), message, "share_web");
    }

    /**
     * Abstract data source behind the report. The fragment reads results, parts, IDs and flags
     * from it, and the part-based overrides below serve AnswerCardProvider from the getParts()
     * array.
     */
    public abstract static class AnswerCardState extends AnswerCardProvider {

        public abstract ExamResultBean getResultBean();

        public abstract QuesPart[] getParts();

        public abstract ArrayList<String> getAnswerIds();

        public abstract ArrayList<String> getQuestionIds();

        public abstract int getPaperType();

        /**
         * 是否显示备注
         *
         * @return
         */
        public abstract boolean isShowTopDesc();

        /**
         * 是否展示再试一次
         */
        public abstract boolean isEditable();

        /**
         * 再试一次
         */
        public abstract void onRetry();

        /**
         * 更新数据
         */
        public abstract void onRefresh();

        @Override
        public int getTotalQuestionCount() {
            // Counts parts (the array length), not the questions inside them.
            return getParts().length;
        }

        @Override
        public QuesPart getPart(int index) {
            // An index outside the parts array throws ArrayIndexOutOfBoundsException; the same
            // holds for getPartTitle and getQuestionCountInPart.
            return getParts()[index];
        }

        /**
         * 关闭
         */
        public abstract void onClose();

        @Override
        public String getPartTitle(int index) {
            return getParts()[index].getName();
        }

        @Override
        public int getQuestionCountInPart(int index) {
            return getParts()[index].getQuestionCount();
        }
    }
}
