/*
 * Explanation panel that shows the user's answer against the correct answer, the analysis text,
 * and optional lists of comments and related points. loadData treats a question with a null or
 * empty option list as subjective and hides the user-answer line for it; otherwise it colors that
 * line by exact comparison with the correct answer. chanageAnswerForSolution later re-renders the
 * user answer from a UserAnswer, using the subjective flag from the last loadData, so it should
 * follow loadData. Text sizes come from the user's saved size and fall back to a dimension
 * resource.
 */
package com.obdera.accmobile.newexam.widget.question;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.newexam.entity.CommentForQuesDetailsBean;
import com.obdera.accmobile.newexam.entity.InvolvedTestBean;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;
import com.obdera.accmobile.newexam.entity.doquesiton.UserAnswer;
import com.obdera.accmobile.newexam.utils.DisplayUtil;
import com.obdera.accmobile.newexam.utils.oldutils.ImageZoomMarker;
import com.obdera.accmobile.newexam.view.CommonContentView;
import com.obdera.accmobile.newexam.widget.CommentView;
import com.obdera.accmobile.newexam.widget.RelatedPointView;
import app.skin.manager.SkinManager;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtil;

import e.e.theme.ThemeColor;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 解析面板
 */
public class SolutionPanel extends LinearLayout implements ImageZoomMarker{

    private Context mContext;
    private boolean isSolutionMode,isErrorOrFavOrOffLine;
    private CommonContentView tvRightAnswer,tv_answerSolution;
    private TextView tvUserAnswer;
    private TextView tv_answer_descrip,tv_other_question,tv_more_comment;
    private LinearLayout ll_rightanswer_usreanswer,ll_relate_points,ll_comment;
    private LinearLayout llZhuguanUsreanswer;
    private View viewLineOne,viewLineTwo;
    private TextView tvZhuguanUseranswer;
    //是否是主观题
    private boolean isZhuGuanQues = false;

    public SolutionPanel(Context context, boolean isSolutionMode,boolean isErrorOrFavOrOffLine) {
        super(context);
        mContext = context;
        this.isSolutionMode = isSolutionMode;
        this.isErrorOrFavOrOffLine = isErrorOrFavOrOffLine;
        init();
    }
    //修改分割线的颜色
    private void changeSkin(Context context, View viewLine) {
        // In night mode the divider gets the night color; otherwise it gets the day color.
        if (!SkinManager.getInstance().isDayMode()) {
            viewLine.setBackgroundColor(context.getResources().getColor(R.color.solution_divider_night));
        } else {
            viewLine.setBackgroundColor(context.getResources().getColor(R.color.solution_divider_day));
        }

    }

    /** 四舍五入取整*/
    public static int format(double v) {
        // HALF_UP at scale 0 rounds halves away from zero: 2.5 becomes 3, -2.5 becomes -3 and 2.4
        // becomes 2; values outside the int range make parseInt throw NumberFormatException.
        String v2 = new BigDecimal(v).setScale(0, RoundingMode.HALF_UP).toString();
        return Integer.parseInt(v2);
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_solution,this,true);
        setOrientation(VERTICAL);

        tvRightAnswer = (CommonContentView)findViewById(R.id.tv_rightAnswer);
        tvRightAnswer.setTextColorRes(R.color.answer_right_text,1);
        tvUserAnswer = (TextView)findViewById(R.id.tv_userAnswer);
        tv_answer_descrip = (TextView)findViewById(R.id.tv_answer_descrip);
        tv_answerSolution = (CommonContentView)findViewById(R.id.tv_answerSolution);
        tv_answerSolution.setTextColorRes(R.color.option_content_text, -1);

        ll_rightanswer_usreanswer = (LinearLayout) findViewById(R.id.ll_rightanswer_usreanswer);
        ll_relate_points= (LinearLayout) findViewById(R.id.ll_relate_points);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        tv_other_question = (TextView) findViewById(R.id.tv_other_question);
        tv_more_comment = (TextView) findViewById(R.id.tv_more_comment);
        // Tapping the "more comments" view only shows a toast.
        tv_more_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onClick(v);
                ToastUtil.showToast(getContext(),"更多");
            }
        });
        viewLineOne = findViewById(R.id.viewLineOne);
        viewLineTwo = findViewById(R.id.viewLineTwo);
        //修改分割线的颜色
        changeSkin(getContext(),viewLineOne);
        changeSkin(getContext(),viewLineTwo);

        llZhuguanUsreanswer = (LinearLayout) findViewById(R.id.llZhuguanUsreanswer);
        tvZhuguanUseranswer = (TextView) findViewById(R.id.tvZhuguanUseranswer);
    }

    public void loadData(NewExamQuestionBean.PaperShowBean.QuestionsBean questionWrapper) {
        String rightAnswer = questionWrapper.getRightAnswer();
        String userAnswerStr = questionWrapper.getUserAnswer();
        //选项为空则视为主观题
        isZhuGuanQues = false;
        // Both a null and an empty option list mark the question as subjective.
        if (questionWrapper.getOptions() == null) {
            isZhuGuanQues = true;
        }
        if (questionWrapper.getOptions() != null && questionWrapper.getOptions().size() == 0) {
            isZhuGuanQues = true;
        }
        //如果是主观题隐藏对比框
        if (isZhuGuanQues) {
                llZhuguanUsreanswer.setVisibility(GONE);
                tvUserAnswer.setVisibility(GONE);
        } else {
                // For objective questions the plain user-answer line is shown and the subjective
                // container stays hidden.
                llZhuguanUsreanswer.setVisibility(GONE);
                tvUserAnswer.setVisibility(VISIBLE);

            // The placeholder string and an empty answer are both displayed as "not answered".
            if(mContext.getString(R.string.user_answer_placeholder).equals(userAnswerStr)||StringUtils.isEmpty(userAnswerStr)){
                tvUserAnswer.setText(mContext.getString(R.string.user_answer_not_answered));
            }else{
                tvUserAnswer.setVisibility(VISIBLE);
                // The comparison is exact, so "BA" against a correct answer of "AB" is colored as
                // wrong.
                if(!isZhuGuanQues && !userAnswerStr.equals(rightAnswer)){
                    tvUserAnswer.setTextColor(getResources().getColor(R.color.answer_wrong_text));
                    // Concatenating the parsed HTML with a String keeps only its text and drops
                    // any formatting spans.
                    tvUserAnswer.setText(mContext.getString(R.string.user_answer_prefix)+Html.fromHtml(userAnswerStr+""));
                }else {
                    tvUserAnswer.setTextColor(getResources().getColor(R.color.answer_right_text)); //答案正确 or 主观题
                    tvUserAnswer.setText(mContext.getString(R.string.user_answer_prefix)+Html.fromHtml(userAnswerStr+""));

                }
            }

        }
        // The literal text "null" is treated like an empty answer, and the placeholder meaning
        // "none yet" is shown instead.
        if("null".equals(rightAnswer) || StringUtils.isEmpty(rightAnswer)){
            tvRightAnswer.setContent("正确答案："+"暂无",ThemeColor.domainColorHex());
        }else{
            tvRightAnswer.setContent("正确答案："+rightAnswer,ThemeColor.domainColorHex());
        }
        if("null".equals(questionWrapper.getAnalysis()) || StringUtils.isEmpty(questionWrapper.getAnalysis())){
            tv_answerSolution.setContent("暂无");
        }else{
            tv_answerSolution.setContent(questionWrapper.getAnalysis());
            // The highlight color is applied only when a real analysis is present.
            tv_answerSolution.setTextColorRes(R.color.solution_text_highlight,1);
        }
        initFontSize(getContext());

    }


    private void initFontSize(Context context){
        int fontSize = AppPreferences.getInstance().getUserTextSize();
        // A saved size of 0 means the user has never set one, so the dimension resource is used
        // instead.
        if(fontSize == 0){
            fontSize = context.getResources().getDimensionPixelSize(R.dimen.question_font_size);
        }
        adjustFontSize(fontSize);
    }

    private void updateTextSize(TextView textView, int fontSize){
        float textSize = (float)fontSize;
        float lengthPerLine = DisplayUtil.getLineSpacingExtra(textSize);
        // The size is applied in pixels, so both the saved preference and the dimension fallback
        // are pixel values; the extra line spacing is derived from that size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        textView.setLineSpacing(lengthPerLine,1);
    }

    public void loadForCommentData(CommentForQuesDetailsBean commentInfo){
        // At most three comments are shown: 5 comments give 3 views and 2 give 2; each call
        // appends views to any already added.
        if(commentInfo!=null&&commentInfo.getCommentList().size()>0){
            ll_comment.setVisibility(VISIBLE);
            int num = 3;
            if(commentInfo.getCommentList().size() <= 3) {
                num = commentInfo.getCommentList().size();
            }
            for(int i=0;i<num;i++){
                CommentView commentView = new CommentView(getContext());
                commentView.loadData(commentInfo.getCommentList().get(i));
                ll_comment.addView(commentView);
            }

        }else{
            ll_comment.setVisibility(GONE);
        }
    }
    public void loadForInvolvedTestData(InvolvedTestBean info){
        if(info!=null &&info.getJsonArrayList().size()>0){
            ll_relate_points.setVisibility(VISIBLE);
            // Every related point in the list gets its own view, appended in list order.
            for(int i=0;i<info.getJsonArrayList().size();i++){
                RelatedPointView relatedPointView = new RelatedPointView(getContext());
                relatedPointView.loadData(info.getJsonArrayList().get(i));
                ll_relate_points.addView(relatedPointView);
            }
        }else{
            ll_relate_points.setVisibility(GONE);
        }
    }

    /**
     * The content views are resized through their own setTextSize, while the plain TextViews go
     * through updateTextSize so their line spacing follows the new size.
     */
    public void adjustFontSize(int dimen) {
        tvRightAnswer.setTextSize(dimen);
        updateTextSize(tvUserAnswer,dimen);
        updateTextSize(tv_answer_descrip,dimen);
        tv_answerSolution.setTextSize(dimen);
    }

    public void chanageAnswerForSolution(UserAnswer userInfoBean) {
        if(userInfoBean == null) {
            return;
        }
        String userAnswerStr = userInfoBean.getUserAnswer();
        // An empty answer or the text "null" is replaced by the "none" string before it is
        // compared and displayed.
        if(StringUtils.isEmpty(userAnswerStr) || "null".equals(userAnswerStr)){
            userAnswerStr = mContext.getString(R.string.user_answer_none);
        }
        if(isZhuGuanQues){//如果是主观题
                llZhuguanUsreanswer.setVisibility(GONE);
                tvUserAnswer.setVisibility(GONE);
        }else{
            llZhuguanUsreanswer.setVisibility(GONE);
            tvUserAnswer.setVisibility(VISIBLE);
            // The color depends on the UserAnswer's own correct answer, not on the question's, and
            // the comparison is exact.
            if(userAnswerStr.equals(userInfoBean.getRightAnswer())){
                tvUserAnswer.setTextColor(getResources().getColor(R.color.answer_right_text));
            }else{
                tvUserAnswer.setTextColor(getResources().getColor(R.color.answer_wrong_text));
            }
            tvUserAnswer.setText(mContext.getString(R.string.user_answer_prefix)+Html.fromHtml(userAnswerStr));
        }
    }
}
