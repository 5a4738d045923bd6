/*
 * Shows a list of ScoreInfo exam records with a date header that appears only where the create
 * time changes, and a collapsible detail panel per row. Binding sets only the header, the titles
 * and the expanded state. The detail rows are built by bindDetails, which ScoreExpandListener
 * calls after each toggle. bindDetails reads a serialized ExamRecord from external storage through
 * loadRecord, accepting only class names that pass isRecordClass, and shows its question counts
 * and time. setScores supplies the list and the folder name, and the listener classes read them
 * through package-private fields.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.api.TimeFormatter;
import com.obdera.accmobile.exam.entity.ExamRecordEntity;
import com.obdera.accmobile.exam.entity.ScoreInfo;
import com.obdera.accmobile.exam.newexam.data.entities.ExamRecord;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.List;

public class ExamRecordAdapter extends
        RecyclerView.Adapter<ExamRecordAdapter.ExamRecordViewHolder> {
    /**
     * Captured from the parent in onCreateViewHolder; ScoreExpandListener uses it to load arrow
     * images, so it is null until the first holder is created.
     */
    Context context;
    /**
     * Shared with ScoreExpandListener and ContinueClickListener, which set each item's expandable
     * flag so onBindViewHolder can restore the panel state on rebind.
     */
    List<ScoreInfo> scores;
    /**
     * Subfolder under the per-user exam_temp directory where loadRecord looks for saved record
     * files; it is set together with the list in setScores.
     */
    private String folderName;
    /**
     * Dereferenced directly by ContinueClickListener, so it must be set before a continue button
     * can be tapped.
     */
    ExamRecordItemListener listener;

    public void setListener(ExamRecordItemListener listener) {
        this.listener = listener;
    }

    @Override
    public ExamRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_study_record, parent, false);
        return new ExamRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExamRecordViewHolder holder,
                                 final int position) {
        holder.timeText.setText(scores.get(position).getCreateTime());
        // Position 0 always shows its header; a later row hides it when its create time equals the
        // previous row's, so times A, A, B show headers at positions 0 and 2 only.
        if (position != 0 && TextUtils.equals(scores.get(position - 1).getCreateTime(), scores.get(position).getCreateTime())) {
            holder.headerLayout.setVisibility(View.GONE);
        } else {
            holder.headerLayout.setVisibility(View.VISIBLE);
        }
        holder.tagText.setVisibility(View.VISIBLE);
        holder.titleText.setText(scores.get(position).getPaperName());
        holder.centerText.setText(scores.get(position).getCenterName());
        // The expandable flag, not the view's current visibility, decides the panel state, because
        // a recycled holder may still show another row's panel.
        if (scores.get(position).isExpandable()) {
            holder.detailContainer.setVisibility(View.VISIBLE);
            holder.arrowIcon.setImageResource(com.obdera.accmobile.ebook.R.mipmap.arrow_down);
        } else {
            holder.detailContainer.setVisibility(View.GONE);
            holder.arrowIcon.setImageResource(com.obdera.accmobile.ebook.R.mipmap.arrow_right);
        }
        // A new listener per bind captures this holder and position; the detail rows are not
        // rebuilt here, only when the row is toggled.
        holder.clickArea.setOnClickListener(new ScoreExpandListener(this, holder, position));
    }

    /**
     * Builds the file path from the external storage root, the downloadpath property, the user id,
     * folderName and six ScoreInfo fields joined by underscores, then deserializes the file.
     * Returns null when no SD card is available, when the file is absent, or when any exception
     * occurs, since every exception is caught and only printed.
     */
    public static ExamRecordEntity loadRecord(ScoreInfo scoreInfo, String folderName) {
        ExamRecordEntity examRecordEntity = null;
        try {
            File file = null;
            if (StorageUtils.isSdCardAvailable()) {
                String rootPath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/"
                        + ConfigManager.getInstance().getProperties()
                        .getProperty("downloadpath");
                String ROOTPATH = rootPath + "/exam_temp";
                file = new File(
                        ROOTPATH + "/_" + SessionFacade.getUid() + "/"
                                + folderName + "/"
                                + scoreInfo.getPaperName().replace("/", "//") + "_"
                                + scoreInfo.getPaperViewID() + "_" + scoreInfo.getPaperID() + "_"
                                + scoreInfo.getCenterName() + "_" + scoreInfo.getCenterID()
                                + "_" + scoreInfo.getSiteCourseID());
            }
            // file stays null when there is no SD card, and then nothing is read.
            if (file != null && file.exists()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    // The anonymous subclass checks every class descriptor in the stream against
                    // isRecordClass before resolving it and refuses any dynamic proxy class, so
                    // the read fails with InvalidClassException on any other class.
                    ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream) {
                        @Override
                        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                            if (!isRecordClass(desc.getName())) {
                                throw new InvalidClassException(desc.getName(), "unexpected class in exam record");
                            }
                            return super.resolveClass(desc);
                        }

                        @Override
                        protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                            throw new InvalidClassException("unexpected proxy class in exam record");
                        }
                    };
                    // The entity is assigned only after a successful read, so a failed read returns
                    // null; the file is closed whether or not reading throws.
                    ExamRecord examRecord = (ExamRecord) objectInputStream.readObject();
                    // Only the total question count, the answered count and the getLeaveUseTime
                    // value are copied; the deserialized ExamRecord itself is not kept.
                    ExamRecordEntity entity = new ExamRecordEntity();
                    entity.setQuesTotalNum(examRecord.getTotalQuesCount());
                    entity.setQuesAnswerNum(examRecord.getUserAnswerSize());
                    entity.setTotalTime(examRecord.getLeaveUseTime());
                    examRecordEntity = entity;
                    objectInputStream.close();
                } finally {
                    fileInputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return examRecordEntity;
    }

    private static boolean isRecordClass(String name) {
        String n = name;
        while (n.startsWith("[")) {
            n = n.substring(1);
        }
        if (n.length() == 1) {
            return true;
        }
        if (n.startsWith("L") && n.endsWith(";")) {
            n = n.substring(1, n.length() - 1);
        }
        return n.startsWith("com.obdera.")
                || n.startsWith("java.util.")
                || (n.startsWith("java.lang.") && n.indexOf('.', "java.lang.".length()) < 0);
    }

    /**
     * Rebuilds the detail panel for one position. It returns without touching the panel if the
     * score is null or no record can be loaded; otherwise it clears the old children and adds a
     * counts row, a duration row and a continue footer. Because loadRecord reads from disk, each
     * call does file I/O on the calling thread.
     */
    final void bindDetails(ExamRecordViewHolder holder, final int position) {
        ScoreInfo scoreInfo = scores.get(position);
        if (scoreInfo == null) return;
        ExamRecordEntity record = loadRecord(scoreInfo, folderName);
        if (record == null) return;
        if (holder.detailContainer.getChildCount() > 0) {
            holder.detailContainer.removeAllViews();
        }
        // The unanswered count is total minus answered, so 50 total and 30 answered shows 20 not
        // done.
        addRow(holder, 0, "共" + record.getQuesTotalNum() + "题,已做" + record.getQuesAnswerNum() + "道,未做" + (record
                .getQuesTotalNum() - record
                .getQuesAnswerNum()) + "道");
        // Row type 1 is the last text row here, so addRow hides its bottom line; when the
        // formatter returns null the text is just 00:00:00, without the duration label.
        addRow(holder, 1, TimeFormatter.formatDurationWithHours(record.getTotalTime()) != null ?
                "做题时长：" + TimeFormatter.formatDurationWithHours(record
                        .getTotalTime()) : "00:00:00");
        View footerRow = View.inflate(holder.itemView.getContext(), R.layout.item_exam_continue_layout, null);
        TextView footerText = footerRow.findViewById(R.id.tv_continue);
        footerText.setText("继续做题");
        // The footer reports the position through ContinueClickListener, which also clears the
        // expandable flag.
        footerText.setOnClickListener(new ContinueClickListener(this, position));
        holder.detailContainer.addView(footerRow);
    }

    /**
     * Row type 0 hides only its top line and type 1 only its bottom line. Any other type keeps
     * both lines visible, because the top line is forced visible and the bottom line then receives
     * VISIBLE.
     */
    private void addRow(ExamRecordViewHolder holder, int rowtype, String text) {
        View rowView = View.inflate(holder.itemView.getContext(), R.layout
                .item_exam_expand_row, null);
        // the first row hides its top line, the last row its bottom line
        int visibility = View.INVISIBLE;
        View skipLine;
        if (rowtype == 0) {
            skipLine = rowView.findViewById(R.id.skip_line_top);
        } else {
            if (rowtype != 1) {
                View topLine = rowView.findViewById(R.id.skip_line_top);
                visibility = View.VISIBLE;
                topLine.setVisibility(View.VISIBLE);
            }
            skipLine = rowView.findViewById(R.id.skip_line_bottom);
        }
        skipLine.setVisibility(visibility);
        TextView rowText = rowView.findViewById(R.id.content);
        rowText.setText(text);
        holder.detailContainer.addView(rowView);
    }

    /**
     * Stores the list reference and the folder name without notifying the RecyclerView, so the
     * caller has to trigger a refresh.
     */
    public void setScores(List<ScoreInfo> scores, String folderName) {
        this.folderName = folderName;
        this.scores = scores;
    }

    @Override
    public int getItemCount() {
        return scores == null ? 0 : scores.size();
    }

    /**
     * arrowIcon and detailContainer are package-private so the listener classes can toggle them
     * directly.
     */
    public class ExamRecordViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout headerLayout;
        private final TextView timeText;
        private final RelativeLayout clickArea;
        final ImageView arrowIcon;
        private final TextView titleText;
        private final TextView centerText;
        final LinearLayout detailContainer;
        private final TextView tagText;

        public ExamRecordViewHolder(View view) {
            super(view);
            headerLayout = view.findViewById(R.id.header_layout);
            timeText = view.findViewById(R.id.time);
            clickArea = view.findViewById(R.id.click_area);
            arrowIcon = view.findViewById(R.id.arrow_icon);
            titleText = view.findViewById(R.id.title);
            centerText = view.findViewById(R.id.subtitle);
            detailContainer = view.findViewById(R.id.container);
            tagText = view.findViewById(R.id.tag);
        }
    }

    public interface ExamRecordItemListener {
        void onItemClick(View view, int position);
    }
}
