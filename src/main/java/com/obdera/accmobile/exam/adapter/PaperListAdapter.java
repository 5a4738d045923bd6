/*
 * Lists the exam papers of one center and subject, drawing each row's status marker, download tag
 * and locked styling. A tap on a row's action view runs a chain of checks. onClick handles the
 * locked and offline cases. checkContestAndOpen enforces the attempt limit, asking the server
 * first when online. checkUnfinishedThenOpen offers to resume a cached unfinished attempt before
 * openQuestion starts DoQuestionActivity. SessionFacade.isFirstLaunch and the paper's isFree value
 * together decide whether a paper counts as locked.
 */
package com.obdera.accmobile.exam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.analytics.CourseAccessHelper;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.exam.entity.Center;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.accmobile.exam.newexam.data.entities.ExamRecord;
import com.obdera.accmobile.exam.newexam.ui.DoQuestionActivity;
import com.obdera.accmobile.exam.newexam.util.ExamUtils;
import com.obdera.accmobile.exam.ui.PaperActivity;
import com.obdera.accmobile.quiz.net.ParseBuilder;
import com.obdera.accmobile.exam.request.ExamRequest;
import com.obdera.accmobile.exam.request.model.RequestType;
import com.obdera.accmobile.exam.db.ContestRecords;
import com.obdera.accmobile.exam.api.ExamRequestBuilder;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.http.request.Success;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import app.ui.Dialogs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Each row's action view carries its Paper as a tag, which is how the single onClick knows which
 * paper was tapped.
 */
public class PaperListAdapter<S> extends BaseAdapter implements OnClickListener {

    private ArrayList<Paper> papers;

    private LayoutInflater inflater;

    private Resources resources;

    PaperActivity activity;
    Center center;
    CourseSubject subject;
    /**
     * Set once from ExamUtils.anyPaperCached at construction and never updated. A paper cached
     * later does not change it until a new adapter is built.
     */
    private boolean hasFlag = false;

    private CourseAccessHelper accessHelper;

    public PaperListAdapter(PaperActivity activity, ArrayList<Paper> papers, Center center,
            CourseSubject subject) {
        this.activity = activity;
        this.center = center;
        this.subject = subject;
        inflater = LayoutInflater.from(activity);
        this.papers = papers;
        resources = activity.getResources();
        this.accessHelper = new CourseAccessHelper(activity);
        // 判断是否有缓存记录
        hasFlag = ExamUtils.anyPaperCached(papers, center, subject);
    }

    @Override
    public int getCount() {
        return papers.size();
    }

    @Override
    public Object getItem(int position) {
        return papers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View rowView = convertView;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.exam_paper_list_item, null);
        }
        viewHolder = (ViewHolder) rowView.getTag();

        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            // 得到各个控件的对象
            viewHolder.titleView = (TextView) rowView.findViewById(R.id.titleview);
            viewHolder.actionView = (View) rowView.findViewById(R.id.actionview);
            viewHolder.divider = (View) rowView.findViewById(R.id.line);
            viewHolder.downloadTag = (TextView) rowView.findViewById(R.id.tv_download_tag);
            viewHolder.statusView = (TextView) rowView.findViewById(R.id.tv_status);
            // The listener is set once per new holder; the paper it acts on is re-tagged on every
            // bind below.
            viewHolder.actionView.setOnClickListener(this);
        }
        Paper paper = papers.get(position);
        // 判断是否有缓存
        if (ExamUtils.hasExternalCache(paper, center, subject)) {
            // The condition reduces to first launch or isFree equal to "1". Otherwise the paper is
            // treated as locked and no marker shows. A cached paper gets the used-times colour.
            if (SessionFacade.isFirstLaunch() || !SessionFacade.isFirstLaunch()
                    && "1".equals(paper.getIsFree())) {
                viewHolder.statusView.setVisibility(View.VISIBLE);
                viewHolder.statusView.setText("");
                viewHolder.statusView.setBackgroundResource(R.color.bg_contest_times_used);
            } else {
                setStatusVisibility(viewHolder);
            }
        } else {
            // With no cache, a done record for the paper view picks the other marker colour. With
            // neither, the marker is hidden.
            if (ContestRecords.hasDoneRecord(paper.getPaperViewID())) {
                if (SessionFacade.isFirstLaunch() || !SessionFacade.isFirstLaunch()
                        && "1".equals(paper.getIsFree())) {
                    viewHolder.statusView.setVisibility(View.VISIBLE);
                    viewHolder.statusView.setText("");
                    viewHolder.statusView.setBackgroundResource(R.color.bg_contest_times);
                } else {
                    setStatusVisibility(viewHolder);
                }
            } else {
                setStatusVisibility(viewHolder);
            }
        }
        // Only the exact string "1" shows the download tag; null or any other value hides it.
        if ("1".equals(paper.getIsDownload())) {
            viewHolder.downloadTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.downloadTag.setVisibility(View.GONE);
        }
        // Colour and divider are reset on every bind because a recycled row may still carry the
        // locked styling of another paper.
        viewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.title_text_color));
        viewHolder.divider.setBackgroundResource(R.drawable.line_gradual_change);
        viewHolder.actionView.setTag(paper);
        viewHolder.titleView.setText(paper.getPaperViewName());
        // 如果不是第一次进入界面，那么根据是否试用来决定是否锁定
        if (!SessionFacade.isFirstLaunch() && "0".equals(paper.getIsFree())) {
            viewHolder.titleView.setTextColor(activity.getResources().getColor(
                    R.color.textcontent2));
            viewHolder.divider.setBackgroundResource(R.drawable.line_gradual_change);
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        return rowView;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Paper paper = (Paper) v.getTag();
        // The parts request goes out on every tap, before the locked and network checks. It is
        // sent even when the paper then does not open.
        new ExamRequestBuilder(activity).fetchPaperParts(paper.getPaperID() + "");

        if (v.getId() == R.id.actionview) {
            papers.indexOf(paper);
            // A locked paper goes to the access check instead of opening.
            if (!SessionFacade.isFirstLaunch() && "0".equals(paper.getIsFree())) {
                accessHelper.checkAccess(false, subject);
                return;
            }
        }

        // Offline, only a paper whose isDownload is "1" may continue.
        if ((!NetworkUtil.isConnected(activity)) && !"1".equals(paper.getIsDownload())) {
            ToastUtils.showMessage(activity, R.string.info_load_fail);
            return;
        }
        // Position 0 is passed along, so the cmd extra given to DoQuestionActivity is 0 for taps
        // from this list.
        checkContestAndOpen(paper, 0);

    }

    private void setStatusVisibility(ViewHolder holder) {
        // INVISIBLE keeps the marker's space so titles line up with rows that show a marker. It is
        // used only when some paper is cached; otherwise the marker is GONE.
        holder.statusView.setVisibility(hasFlag ? View.INVISIBLE : View.GONE);
    }

    /**
     * 检查考试限制,并在满足条件的情况下,打开未完成的考试.
     */
    private void checkContestAndOpen(Paper paper, int position) {
        if (paper == null) {
            return;
        }
        // A contestTimes of 0 or less means no limit. Integer.parseInt throws
        // NumberFormatException if the center id is not a decimal integer.
        int contestTimes = paper.getContestTimes();
        int submitCount = ContestRecords.getDoneTimes(Integer.parseInt(center.getCenterID()),
                paper.getPaperID());
        // 限制了次数时,有网络则先向服务器核对已做次数
        if (paper.getContestTimes() > 0) {
            if (NetworkUtil.isConnected(activity)) {
                // Online, the limit check waits for the server reply; offline it uses the local
                // count at once.
                requestPaperSubmit(activity, submitCount, contestTimes, paper, position);
            } else {
                checkContestLimit(paper, position, contestTimes, submitCount);
            }
        } else {
            checkUnfinishedThenOpen(paper, position);
        }
    }

    void checkContestLimit(Paper paper, int position, int contestTimes, int submitCount) {
        // Reaching the limit blocks another attempt. For example, contestTimes 3 with 3 done shows
        // the toast, while 2 done lets the paper proceed.
        if (submitCount >= contestTimes) {
            ToastUtils.showText(activity, "这套题只允许做" + contestTimes + "次", Toast.LENGTH_SHORT);
        } else {
            checkUnfinishedThenOpen(paper, position);
        }
    }

    /**
     * Confirm only closes the dialog. Cancel closes it and opens the paper through openQuestion.
     */
    private void showUnfinishedDialog(final Paper paper, final int position, String unfinishCount, String date) {
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.show();
        ConfirmDialog.ConfirmDialogViews dialogViews = dialog.getViews();
        String tip = date + " 做\"全部\"题:有" + unfinishCount + "道尚未完成,要继续做题吗?";
        dialogViews.messageView.setText(tip);
        dialogViews.confirmButton.setText("继续");
        dialogViews.cancelButton.setText("不继续");
        dialog.setConfirmListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogViews.cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openQuestion(position, paper);
            }
        });
    }

    private void checkUnfinishedThenOpen(final Paper paper, final int position) {
        try {
            // A missing record, or one that throws while being read, falls through to opening the
            // paper directly. Any exception is logged and swallowed.
            ExamRecord examRecord = ExamUtils.readCachedRecord(activity, paper, center, subject);
            if (examRecord != null) {
                int answerSize = examRecord.getUserAnswerSize();
                int totalCount = examRecord.getTotalQuesCount();
                String date = new SimpleDateFormat("M月d日").format(examRecord.getNowDate());
                // For example, 20 questions with 15 answered gives 5, so the dialog appears and
                // this method returns. A fully answered record opens straight away.
                int unfinishCount = totalCount - answerSize;
                if (unfinishCount > 0) {
                    showUnfinishedDialog(paper, position, unfinishCount + "", date);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(PaperListAdapter.class.getSimpleName() + ".junction", e.getMessage());
        }
        openQuestion(position, paper);
    }

    void openQuestion(int position, Paper paper) {
        // The list index, not the position argument, is stored on the activity. indexOf relies on
        // Paper.equals and returns -1 if the paper is no longer in the list.
        int index = papers.indexOf(paper);
        this.activity.setPendingPosition(index);

        Intent intent = new Intent(activity, DoQuestionActivity.class);
        // putExtra with objects requires them to be Serializable or Parcelable.
        intent.putExtra("center", center);
        intent.putExtra("paper", paper);
        intent.putExtra("cmd", position);
        intent.putExtra("subject", subject);
        activity.startActivity(intent);
    }

    private void requestPaperSubmit(final Context context, final int submitCount,
            final int contestTimes, final Paper paper, final int position) {
        Dialogs.showLoading(context, "加载中...");
        BaseBuilder request = new ExamRequest<>(RequestType.PAPER_SUBMIT,
                new Success<Integer>() {
                    @Override
                    public void onSuccess(BaseBuilder request, Integer submitTimes, int startTime, int endTime) {
                        ParseBuilder.parsePaperSubmit(context, paper);
                        checkContestLimit(paper, position, contestTimes, submitCount);
                    }
                });
        // The server request is keyed by paper view id, while the local count was keyed by center
        // id and paper id.
        request.getRequest().addParam("paperViewID", paper.getPaperViewID());
        request.start();
    }

    class ViewHolder {
        public TextView statusView;
        public View divider;
        public View actionView;
        public TextView downloadTag;
        public TextView titleView;
    }

}
