/*
 * Backs a ListView of exam papers for FullExamPaperActivity. Each row shows a title, a lock mark
 * when the paper can't be used, a status marker from PaperListService and four buttons that open
 * the paper in one of four question types. A tap goes through onClick to openPaper, which either
 * shows the buy dialog or checks the attempt limit; when online it asks the server through
 * submitPaper and PaperSubmitCallback. It then goes on to openWithRecord and openDoPaper, which
 * launch the question screen through DoQuestionLauncher. Counts arrive through loadQuestionCount
 * and ChapterCountCallback, are drawn and cached by bindChapterCounts, and onClick reads that
 * cache to decide whether a filtered type has anything to show.
 */
package com.obdera.accmobile.exam.adapter3;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.db.ChapterCountStore;
import com.obdera.accmobile.exam.db.PaperListService;
import com.obdera.accmobile.exam.db.RecordHistoryStore;
import com.obdera.accmobile.exam.db.UnDoneRecordStore;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.exam.request.model.RequestType;
import com.obdera.accmobile.exam.request.ExamRequest;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.newexam.entity.PeperCenterBean.ViewPapersNameBean;
import com.obdera.accmobile.newexam.entity.PeperCenterChapterCountBean;
import com.obdera.accmobile.newexam.entity.RecordUnDoneBean;
import com.obdera.accmobile.newexam.entity.doquesiton.RecordHistoryBean;
import com.obdera.accmobile.newexam.ui.fullexam.FullExamPaperActivity;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.baseui.widget.LoadingDialogFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.util.ToastUtils;

import app.ui.Dialogs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PaperListAdapter<S> extends BaseAdapter implements OnClickListener {

    /**
     * Overwritten by every updateStatusView call with a result for the whole list, not for one
     * row.
     */
    private boolean isAnswered = false;
    /**
     * The same list object the caller passed in. getCount, getItem and onClick index straight into
     * it, so it must not be null.
     */
    ArrayList<ViewPapersNameBean> papers;
    /**
     * Package-private so that BuyDialogListener can use it as the context for opening the course.
     * It also receives the pending paper index from openDoPaper and openUndone.
     */
    FullExamPaperActivity activity;
    private LayoutInflater inflater;
    private com.obdera.accmobile.analytics.CourseAccessHelper dataHelper;
    /**
     * Sent with question-count requests and passed to every question-screen launch.
     */
    private String eduSubjectId;


    public PaperListAdapter(FullExamPaperActivity activity, String eduSubjectId, ArrayList<ViewPapersNameBean> list) {
        this.activity = activity;
        // Taken from the activity, so rows are inflated with the activity's theme.
        inflater = LayoutInflater.from(activity);
        /*
         * 设置模拟卷数据
         */
        papers = list;
        this.eduSubjectId = eduSubjectId;
        dataHelper = new com.obdera.accmobile.analytics.CourseAccessHelper(activity);
    }

    /**
     * Shows a loading dialog, then asks the server for the paper's completion count with a
     * PAPER_SUBMIT request keyed by paperViewID. PaperSubmitCallback compares that count with
     * minTimes, the local count, and calls showTimesLimit. The position argument carries the
     * question type, not a row index.
     */
    private void submitPaper(Context context, final int minTimes, final int limit, final ViewPapersNameBean bean, final int position) {
        Dialogs.showLoading(context, "加载中...");
        BaseBuilder request =
                new ExamRequest<>(RequestType.PAPER_SUBMIT, new PaperSubmitCallback(this, context, minTimes, bean, position, limit));
        request.getRequest().addParam("paperViewID", bean.getPaperViewID());
        request.start();
    }

    /**
     * Entry point for the four row buttons; position here is the question type chosen in onClick.
     * Unless SessionFacade.isFirstLaunch() is true, a paper whose isUse is "0" only gets the buy
     * dialog.
     */
    private void openPaper(final ViewPapersNameBean bean, final int position) {
        if (!SessionFacade.isFirstLaunch() && "0".equals(bean.getIsUse())) {
            showBuyDialog(bean);
        }else{
            if (bean != null) {
                int completeTimes = PaperListService.getSubmitTimes(bean.getPaperViewID());
                int contestTimes = bean.getContestTimes();
                // A positive contestTimes is the attempt limit checked below. Zero or less skips
                // the count check and goes straight to the history lookup.
                if (bean.getContestTimes() > 0) {
                    // Online, the server count is fetched and the larger of it and the local count
                    // is used. Offline, only the locally stored submit count is checked.
                    if (NetworkUtil.isNetworkAvailable(activity)) {
                        submitPaper(activity, completeTimes, contestTimes, bean, position);
                    } else {
                        showTimesLimit(bean, position, contestTimes, completeTimes);
                    }
                } else {
                    openWithRecord(bean, position);
                }
            }
        }
    }

    /**
     * Stops once completeTimes reaches limit. With limit 3, a count of 3 shows the toast and
     * returns, while a count of 2 goes on to openWithRecord. It is package-private because
     * PaperSubmitCallback calls it after the server replies.
     */
    void showTimesLimit(ViewPapersNameBean bean, int position, int limit, int completeTimes) {
        if (completeTimes >= limit) {
            ToastUtils.showToast(activity, "这套题只允许做" + limit + "次", Toast.LENGTH_SHORT);
            return;
        }
        openWithRecord(bean, position);
    }

    /**
     * Offers to resume an unfinished attempt; the message holds the record's date and the number
     * of questions left. The dialog is shown first, and its views are filled in afterwards.
     */
    private void showContinueDialog(final ViewPapersNameBean bean, final int position, String notDoCount, String time) {
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.show();
        final ConfirmDialog.ConfirmDialogViews views = dialog.getViews();

        String message = time + " 做\"全部\"题:有" + notDoCount + "道尚未完成,要继续做题吗?";
        views.messageView.setText(message);
        views.continueButton.setText("继续");
        views.cancelButton.setText("不继续");

        // The continue button is wired through setPositiveListener, while the cancel button's
        // click listener is replaced directly. Both listeners receive the dialog, the paper and
        // the question type.
        dialog.setPositiveListener(new DialogOkWithAnswerListener(this, dialog, bean, position));
        views.cancelButton.setOnClickListener(new DialogOkListener(this, dialog, bean, position));
    }

    /**
     * 做套题
     */
    void openDoPaper(final ViewPapersNameBean bean, final int questType, boolean isRecordView) {
        // The paper's index is stored in the activity before the usability check, so it is
        // recorded even when the buy dialog appears. indexOf gives -1 if bean is not in papers.
        int pendingPaperIndex = papers.indexOf(bean);
        activity.setPendingIndex(pendingPaperIndex);
        if ("0".equals(bean.getIsUse())) {// 0：不可用，1：可用
            showBuyDialog(bean);
            return;
        }
        // Marks the paper as status "1" in local storage, which getView then draws with the
        // recent-record colour.
        PaperListService.savePaperStatus(SessionFacade.getOrgName(), bean.getPaperViewID(), "1");
        boolean isSingleOrFramework;
        final String paperParam = bean.getPaperParam();
        // Only the second character of paperParam is read, and a "0" there sets the
        // single-or-framework flag. An empty paperParam launches with the flag false.
        if (!StringUtil.isEmpty(paperParam)) {
            String singleOrFramework = String.valueOf(paperParam.charAt(1));
            isSingleOrFramework = "0".equals(singleOrFramework);
            DoQuestionLauncher.startDoQuestionForCenter(activity, bean.getBizID(), eduSubjectId, bean.getCenterID(), bean.getCourseID(), bean.getPaperViewID(), questType, isRecordView, isSingleOrFramework);
        }else{
            DoQuestionLauncher.startDoQuestionForCenter(activity, bean.getBizID(), eduSubjectId, bean.getCenterID(), bean.getCourseID(), bean.getPaperViewID(), questType, isRecordView, false);
        }

    }

    /**
     * 更新试卷状态
     */
    private void updateStatusView(PaperViewHolder holder) {
        // Asks PaperListService about the whole papers list, not just this row. Either branch
        // hides the marker: INVISIBLE keeps its layout space, while GONE removes it.
        isAnswered = PaperListService.isAnswered(SessionFacade.getOrgName(), papers);
        if (isAnswered) {
            holder.statusView.setVisibility(View.INVISIBLE);
        } else {
            holder.statusView.setVisibility(View.GONE);
        }
    }


    /**
     * 加载题统计
     */
    void loadQuestionCount(String centerId, final String paperViewId, final PaperViewHolder holder) {
        // Fetches the favourite, total, error and not-done counts for one paper.
        // ChapterCountCallback draws them into holder and caches them for onClick.
        BaseBuilder task =
                new RequestTask<>(RequestCommand.GET_CENTERPAPER_QUES_COUNT,
                        new ChapterCountCallback(this, paperViewId, holder));
        // Empties the request's param map before the three params below go in.
        task.getRequest().getMap().clear();
        task.getRequest().addParam("centerID", centerId);
        task.getRequest().addParam("eduSubjectID", eduSubjectId);
        task.getRequest().addParam("paperViewID", paperViewId);
        task.start();
    }

    /**
     * History is looked up under the paperViewID with the type appended as text; for example,
     * paperViewID "123" and type 7 give the key "1237". Only the first record is used.
     */
    private void openWithRecord(ViewPapersNameBean bean, int type) {
        try {
            List<RecordHistoryBean> list
                    = RecordHistoryStore.getRecords(bean.getPaperViewID() + type);
            RecordHistoryBean recordBean = null;
            if (null != list) {
                if (list.size() > 0) {
                    recordBean = list.get(0);
                }
            }
            if (null != recordBean) {
                SimpleDateFormat formater = new SimpleDateFormat("M月d日");
                String time = formater.format(recordBean.getNowDate());
                // Unanswered count: a record with 50 questions and 30 answers gives 20. With
                // questions left, type 7 shows the continue dialog and other types open the paper
                // directly.
                int notQuesCount = recordBean.getTotalQuesCount() - recordBean.getUserAnswerSize();
                if (notQuesCount > 0) {
                    if (type == 7) {
                        showContinueDialog(bean, type, notQuesCount + "", time);
                    } else {
                        openDoPaper(bean, type, false);//其他情况直接跳转
                    }
                    // Returning here stops the final openDoPaper below from running a second time.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(PaperListAdapter.class.getSimpleName() + ".junction", e.getMessage());
        }

        // Reached when there is no record, when every question is answered, or when reading
        // failed.
        openDoPaper(bean, type, false);//其他情况直接跳转
    }

    /**
     * 继续未做完的套题　
     */
    final void openUndone(final ViewPapersNameBean bean, final int questType, final boolean isRecordView) {
        // Same pending-index and usability steps as openDoPaper, done before any unfinished record
        // is looked up.
        final int pendingPaperIndex = papers.indexOf(bean);
        activity.setPendingIndex(pendingPaperIndex);
        if ("0".equals(bean.getIsUse())) {// 0：不可用，1：可用
            showBuyDialog(bean);
            return;
        }
        PaperListService.savePaperStatus(SessionFacade.getOrgName(), bean.getPaperViewID(), "1");
        // Unfinished attempts are looked up by organisation, subject and paperViewID. Only the
        // first one is resumed, and its bizID, bizCode, title and subtitle go to the question
        // screen.
        List<RecordUnDoneBean> undoneList
                = UnDoneRecordStore.getUnDoneRecords(SessionFacade.getOrgName(), eduSubjectId, bean.getPaperViewID());
        // Stays false when paperParam is empty; otherwise it follows the second character, as in
        // openDoPaper.
        boolean isSingleOrFramework = false;
        // Without an unfinished record the paper opens from the start.
        if (undoneList != null && undoneList.size() > 0) {
            RecordUnDoneBean undoneBean = undoneList.get(0);
            final String paperParam = bean.getPaperParam();
            if (!StringUtil.isEmpty(paperParam)) {
                String singleOrFramework = String.valueOf(paperParam.charAt(1));
                isSingleOrFramework = "0".equals(singleOrFramework);
            }
            DoQuestionLauncher.startDoQuestion(activity, eduSubjectId, bean.getCenterID(), bean.getCourseID(),
                    bean.getPaperViewID(), bean.getPaperViewName(),
                    undoneBean.getBizID(), undoneBean.getBizCode(),
                    undoneBean.getTitle(), undoneBean.getSubtitle(),
                    questType, isRecordView, isSingleOrFramework);
        } else {
            openDoPaper(bean, questType, isRecordView);
        }
    }

    /**
     * 购买课程弹出框
     */
    public void showBuyDialog(ViewPapersNameBean bean) {
        // The positive button (not now) only cancels the dialog through CancelDialogListener. The
        // negative button (buy now) goes to BuyDialogListener, which opens the course.
        AlertDialog.Builder builder = LoadingDialogFactory.buildAlertDialog(activity, "提示", "您需要购买课程后才能使用");
        builder.setPositiveButton("暂不", new CancelDialogListener(this));

        builder.setNegativeButton("立刻购买", new BuyDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Draws only the first count bean; null or empty data leaves the row's count views as they
     * were, and any empty count shows "0". When isFromServer is true the bean is also saved to
     * ChapterCountStore, which onClick reads, so a saved reply is what lets the filtered buttons
     * open a paper.
     */
    public void bindChapterCounts(String paperViewId, List<PeperCenterChapterCountBean> data, PaperViewHolder holder, boolean isFromServer) {
        if (data != null && data.size() > 0) {
            PeperCenterChapterCountBean chapterCountBean = data.get(0);
            if (isFromServer) {
                ChapterCountStore.saveChapterCount(SessionFacade.getOrgName(), paperViewId, chapterCountBean);
            }
            //收藏
            if (!StringUtil.isEmpty(chapterCountBean.getFavCount())) {
                holder.favCountView.setText(chapterCountBean.getFavCount());
            } else {
                holder.favCountView.setText("0");
            }
            //全部
            if (!StringUtil.isEmpty(chapterCountBean.getTotalCount())) {
                holder.totalCountView.setText(chapterCountBean.getTotalCount());
            } else {
                holder.totalCountView.setText("0");
            }
            //错题
            if (!StringUtil.isEmpty(chapterCountBean.getErrorCount())) {
                holder.errorCountView.setText(chapterCountBean.getErrorCount());
            } else {
                holder.errorCountView.setText("0");
            }
            //未做题
            if (!StringUtil.isEmpty(chapterCountBean.getNotDoCount())) {
                holder.notDoCountView.setText(chapterCountBean.getNotDoCount());
            } else {
                holder.notDoCountView.setText("0");
            }
        }
    }

    @Override
    public int getCount() {
        // Reads the shared list directly, so changes the caller makes appear after
        // notifyDataSetChanged.
        return papers.size();
    }

    @Override
    public Object getItem(int position) {
        return papers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids don't follow a paper when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused when it is given. The holder comes from its tag and is rebuilt
        // with fresh findViewById lookups whenever no tag is present.
        PaperViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.exam_center_paper_item, null);
        }
        holder = (PaperViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new PaperViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.container = convertView.findViewById(R.id.container);
            holder.markView = convertView.findViewById(R.id.mark);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            holder.statusView = (TextView) convertView.findViewById(R.id.status);
            holder.actionView = convertView.findViewById(R.id.action);
            holder.favButton = convertView.findViewById(R.id.exam_center_paper_fav);
            holder.errorButton = convertView.findViewById(R.id.exam_center_paper_error);
            holder.notDoButton = convertView.findViewById(R.id.exam_center_paper_notdo);
            holder.downloadView = convertView.findViewById(R.id.exam_center_paper_download_);
            holder.totalCountView = (TextView) convertView.findViewById(R.id.exam_center_paper_total_count);
            holder.notDoCountView = (TextView) convertView.findViewById(R.id.exam_center_paper_notdo_count);
            holder.errorCountView = (TextView) convertView.findViewById(R.id.exam_center_paper_error_count);
            holder.favCountView = (TextView) convertView.findViewById(R.id.exam_center_paper_fav_count);
        }
        ViewPapersNameBean paper = papers.get(position);

        // Status "0" hands off to updateStatusView, and "1" and "2" show the marker with different
        // background colours. Any other value leaves the marker as the recycled view had it.
        String status = PaperListService.getPaperStatus(SessionFacade.getOrgName(), paper.getPaperViewID());
        //0 未做 1 做过 2 收藏
        if ("0".equals(status)) {
            updateStatusView(holder);
        } else {
            if ("1".equals(status)) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText("");
                holder.statusView.setBackgroundResource(R.color.new_exam_recent_record);
            } else if ("2".equals(status)) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText("");
                holder.statusView.setBackgroundResource(R.color.new_exam_recent_collect);
            }
        }
        if ("1".equals(paper.getIsDownload())) {
            holder.subtitleView.setVisibility(View.VISIBLE);

        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }
        // The title colour and lock mark are reset to the unlocked look on every bind, because a
        // recycled row may still show the locked look of another paper.
        holder.titleView.setTextColor(activity.getResources().getColor(R.color.newexam_d5_black_color));
        holder.markView.setBackgroundResource(R.drawable.new_exam_center_lock);
        holder.markView.setVisibility(View.GONE);
        holder.container.setTag(paper);
        holder.titleView.setText(paper.getPaperViewName());

        // The locked look applies only when isFirstLaunch() is false and isUse is "0", the same
        // test openPaper uses before showing the buy dialog.
        if (SessionFacade.isFirstLaunch() || !"0".equals(paper.getIsUse())) {
        } else {//0 是不能用 1 是可能用
            holder.titleView.setTextColor(activity.getResources().getColor(R.color.new_exam_n2_color));
            holder.markView.setBackgroundResource(R.drawable.new_exam_center_lock);
            holder.markView.setVisibility(View.VISIBLE);
        }

        holder.container.setTag(position);
        // The container's click goes to PaperClickListener, which is given this holder and the
        // adapter.
        holder.container.setOnClickListener(new PaperClickListener(this, holder));
        // Each button carries its row position as an Integer tag, which onClick casts back to find
        // the paper. All four buttons share this adapter as their listener.
        holder.favButton.setTag(position);
        holder.errorButton.setTag(position);
        holder.notDoButton.setTag(position);
        holder.downloadView.setTag(position);
        holder.favButton.setOnClickListener(this);
        holder.errorButton.setOnClickListener(this);
        holder.notDoButton.setOnClickListener(this);
        holder.downloadView.setOnClickListener(this);
        return convertView;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The tag must be the Integer set in getView, or the cast fails.
        int position = (Integer) v.getTag();
        final ViewPapersNameBean bean = papers.get(position);
        int questType;

        // Counts come from the local cache filled by bindChapterCounts, not from the text on
        // screen. A null count string is not equal to "0", so such a count still lets the paper
        // open.
        List<PeperCenterChapterCountBean> countList
                = ChapterCountStore.getChapterCounts(SessionFacade.getOrgName(), bean.getPaperViewID());
        switch (v.getId()) {
            case R.id.exam_center_paper_fav://全部
                // The fav button opens type 7 with no count check.
                questType = 7;
                this.openPaper(bean, questType);
                return;
            case R.id.exam_center_paper_error://未做题
                // The error button opens type 8 only when the cached notDoCount is not "0". With
                // no cached counts at all, it shows the same toast as a zero count.
                if (countList != null && countList.size() > 0) {
                    if (!"0".equals(countList.get(0).getNotDoCount())) {
                        questType = 8;
                        this.openPaper(bean, questType);
                        return;
                    } else {
                        ToastUtil.showToast(activity, "没有未做题");
                    }
                } else {
                    ToastUtil.showToast(activity, "没有未做题");
                }
                break;
            case R.id.exam_center_paper_notdo://错题
                // The notdo button opens type 9 only when the cached errorCount is not "0".
                if (countList != null && countList.size() > 0) {
                    if (!"0".equals(countList.get(0).getErrorCount())) {
                        questType = 9;
                        this.openPaper(bean, questType);
                        return;
                    } else {
                        ToastUtil.showToast(activity, "没有错题");
                    }
                } else {
                    ToastUtil.showToast(activity, "没有错题");
                }
                break;
            case R.id.exam_center_paper_download_://收藏
                // The download view opens type 10 only when the cached favCount is not "0".
                if (countList != null && countList.size() > 0) {
                    if (!"0".equals(countList.get(0).getFavCount())) {
                        questType = 10;
                        this.openPaper(bean, questType);
                        return;
                    } else {
                        ToastUtil.showToast(activity, "没有收藏题");
                    }
                } else {
                    ToastUtil.showToast(activity, "没有收藏题");
                }
                break;
            default:
                break;
        }

    }

    /**
     * A plain cache of one row's views. getView fills it, and bindChapterCounts and
     * updateStatusView write into its views.
     */
    class PaperViewHolder {
        public TextView titleView, subtitleView;
        public View container, markView;
        public TextView statusView;
        public View actionView;
        public View favButton;
        public View errorButton;
        public View notDoButton;
        public View downloadView;
        public TextView totalCountView, notDoCountView, errorCountView, favCountView;
    }

}
