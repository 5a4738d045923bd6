/*
 * Result header for a finished exam. load stores the mode code and score text, then fills the
 * labels from a NewExamResultBean. Modes 2 and 6 show the correct count against the number of
 * questions attempted, and any other mode shows the score against the objective total. In every
 * mode it then writes the motto, the correct rate and the time spent. setIsShowItem shows or hides
 * the mistake row separately.
 */
package com.obdera.accmobile.newexam.widget.answercard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.api.TimeFormatter;
import com.obdera.accmobile.newexam.entity.NewExamResultBean;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.StringUtil;

public class AnswerCardHeaderView extends LinearLayout {
    private TextView exam_answer_result_grade_tv;
    private TextView exam_answer_result_correct_tv;
    private TextView exam_answer_result_time_tv;
    private TextView exam_answer_result_grade;
    private TextView exam_answer_result_correct;
    private TextView exam_answer_result_rate;
    private TextView exam_answer_result_time;
    private TextView exam_answer_result_grade_tv_count;
    private ImageView exam_answer_iv;
    private RelativeLayout exam_answer_commit_container;
    private String totalScore;
    private LinearLayout mis_ll;
    private TextView exam_answer_result_grade_tv1;
    private String motto = "路漫漫其修远兮,锲而不舍金石可镂";
    private TextView exam_answer_result_rate_tv;
    /**
     * Mode code from the caller; until load sets it, -1 selects the score layout.
     */
    private int cmd = -1;

    public AnswerCardHeaderView(Context context) {
        super( context );
        init( context );
    }

    public AnswerCardHeaderView(Context context, AttributeSet attrs) {
        super( context, attrs );
        init( context );
    }


    private void init(Context context) {
        LayoutInflater.from( context ).inflate( R.layout.view_answer_card_header, this );
        exam_answer_commit_container = (RelativeLayout) findViewById( R.id.exam_answer_commit_container );
        // The commit container is made visible here whatever the inflated layout says.
        exam_answer_commit_container.setVisibility( VISIBLE );
        exam_answer_result_grade_tv = (TextView) findViewById( R.id.exam_answer_result_grade_tv );
        exam_answer_result_grade = (TextView) findViewById( R.id.exam_answer_result_grade );
        exam_answer_result_grade_tv1 = (TextView) findViewById( R.id.exam_answer_result_grade_tv1 );
        exam_answer_result_correct = (TextView) findViewById( R.id.exam_answer_result_correct );
        exam_answer_result_correct_tv = (TextView) findViewById( R.id.exam_answer_result_correct_tv );
        exam_answer_result_rate = (TextView) findViewById( R.id.exam_answer_result_rate );
        exam_answer_result_rate_tv = (TextView) findViewById( R.id.exam_answer_result_rate_tv );
        exam_answer_result_time = (TextView) findViewById( R.id.exam_answer_result_time );
        exam_answer_result_time_tv = (TextView) findViewById( R.id.exam_answer_result_time_tv );
        exam_answer_result_grade_tv_count = (TextView) findViewById( R.id.exam_answer_result_grade_tv_count );
        exam_answer_iv = (ImageView) findViewById( R.id.exam_answer_iv );
        mis_ll = (LinearLayout) findViewById( R.id.exam_answer_mis_layout );
    }

    private void loadExamResultDesc(NewExamResultBean bean) {
        if(bean == null){
            return ;
        }
        // Example: cmd 2 with 8 correct out of 10 attempted shows "答对 8 道", with "10" under
        // "共做答(道)".
        switch (cmd) {
            case 6:
            case 2:
                exam_answer_result_grade_tv.setText("答对");
                exam_answer_result_grade.setText(bean.getCorrectNum() + "");
                exam_answer_result_grade_tv1.setText("道");
                exam_answer_result_correct.setText(bean.getDoQuesTotalNum() + "");
                exam_answer_result_correct_tv.setText("共做答(道)");

                break;
            default:
                // With no score given, the placeholder from resources is shown at 14sp with the
                // unit labels cleared, not at 20sp. The field keeps that text until the next load
                // replaces it.
                if (StringUtils.isEmpty(totalScore)) {
                     totalScore = getResources().getString( R.string.answer_card_total_score );
                    exam_answer_result_grade_tv.setText("");
                    exam_answer_result_grade.setText(totalScore);
                    exam_answer_result_grade.setTextSize( 14 );
                    exam_answer_result_grade_tv1.setText("");
                } else {
                    exam_answer_result_grade_tv.setText("得分");
                    exam_answer_result_grade.setText(totalScore);
                    exam_answer_result_grade.setTextSize( 20 );
                    exam_answer_result_grade_tv1.setText("分");
                }
                exam_answer_result_correct.setText(bean.getQuesTotalScore() + "");
                exam_answer_result_correct_tv.setText("客观题总分(分)");
                break;
        }
        exam_answer_result_grade_tv_count.setText(motto);

        // 正确题数
        int correctCount = bean.getCorrectNum();
        // 总题数
        int questionCount = -1;
        // The total stays -1 when the bean's total is empty, and a non-numeric total makes
        // parseInt throw NumberFormatException.
        if (!StringUtil.isEmpty(bean.getTotalNum())) {
            questionCount = Integer.parseInt( bean.getTotalNum());
        }
        //正确率（百分制）
        String fmt = String.format("%.1f",bean.getRightRate());
        // The rate is taken as already on a 0–100 scale and only rounded to one decimal, so 66.666
        // becomes "66.7%". %.1f needs a float or double value.
        String rateText = fmt + "%";
        exam_answer_result_rate.setText(rateText);
        //用时
        int timeSpent = bean.getSpendTime();
        // The spend time goes to TimeFormatter as an int, and the string that comes back includes
        // hours.
        String timeText = TimeFormatter.formatDurationWithHours( timeSpent );
        exam_answer_result_time.setText( timeText );

    }
    /**
     * The fields are set first because loadExamResultDesc reads cmd and totalScore. A null result
     * leaves every label as it was.
     */
    public void load(NewExamResultBean result,int cmd,String totalScore) {
        this.cmd = cmd;
        this.totalScore = totalScore;
        loadExamResultDesc(result);
    }

    public void setIsShowItem(boolean is_show_item) {
        if(is_show_item){
            // GONE rather than INVISIBLE, so the hidden mistake row takes no space in the header.
            mis_ll.setVisibility( VISIBLE );
        }else{
            mis_ll.setVisibility( GONE );
        }

    }
}
