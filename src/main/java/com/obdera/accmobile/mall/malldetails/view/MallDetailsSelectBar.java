/*
 * Builds a three-tab bar (details, course, recommend) from a layout and forwards each tab click to
 * a StateListener the host supplies. The update methods let the host mark a tab selected and swap
 * its compound drawable, and setIsShowBar hides or shows the whole bar. The listener is looked up
 * at click time, so it may be set before or after inflation; until it is set, clicks do nothing.
 */
package com.obdera.accmobile.mall.malldetails.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.mall.listener.StateListener;

/**
 * @Description: 选择栏
 */
public class MallDetailsSelectBar extends LinearLayout {
    //详情的TextView
    private TextView tvDetail;
    //课程的TextView
    private TextView tvCoursePlan;
    //推荐的TextView
    private TextView tvRecommend;
    /**
     * Kept for the EbookUtils calls made by the update methods.
     */
    private Context context;

    public MallDetailsSelectBar(Context context) {
        super(context);
        init(context);
    }

    public MallDetailsSelectBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MallDetailsSelectBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        // The layout is inflated with no parent and then added as this bar's only child, so the
        // layout root's own layout_ attributes are not applied.
        View view = View.inflate(context, R.layout.mall_details_select_bar_view, null);
        tvDetail = view.findViewById(R.id.tv_details);
        tvCoursePlan = view.findViewById(R.id.tv_course);
        tvRecommend = view.findViewById(R.id.tv_recommend);
        addView(view);
        bindClickListeners();
    }


    /**
     * Mapping to keep when editing: details calls onComplete, course calls onCancel and recommend
     * calls onPrepare, although the listener's method names do not match the tab names.
     */
    private void bindClickListeners() {
        //点击“详情”按钮
        tvDetail.setOnClickListener(v -> {
            if (selectBarClickListener != null) selectBarClickListener.onComplete();
        });
        //点击“课程”按钮
        tvCoursePlan.setOnClickListener(v -> {
            if (selectBarClickListener != null) selectBarClickListener.onCancel();
        });
        //点击“推荐”按钮
        tvRecommend.setOnClickListener(v -> {
            if (selectBarClickListener != null) selectBarClickListener.onPrepare();
        });


    }


    /**
     * 获取tvCoursePlan的值
     */
    public TextView getTvCoursePlan() {
        return tvCoursePlan;
    }

    /**
     * 获取tvDetail的值
     */
    public TextView getTvDetail() {
        return tvDetail;
    }


    /**
     * 获取tvRecommend的值
     */
    public TextView getTvRecommend() {
        return tvRecommend;
    }

    /**
     * state sets the selected flag; isShow picks between the two calls, which differ only in the
     * int passed with the same drawable. Only this tab is changed, so the host must clear the
     * other tabs itself.
     */
    public void updateDetailState(boolean state, boolean isShow) {
        tvDetail.setSelected(state ? true : false);
        if (isShow) {
            EbookUtils.setCompoundDrawable(context, R.drawable.mall_select, 4, tvDetail);
        } else {
            EbookUtils.setCompoundDrawable(context, R.drawable.mall_select, 5, tvDetail);
        }

    }

    /**
     * Same pattern as updateDetailState, applied to the course tab only.
     */
    public void updateCoursePlanState(boolean state, boolean isShow) {
        tvCoursePlan.setSelected(state ? true : false);
        if (isShow) {
            EbookUtils.setCompoundDrawable(context, R.drawable.mall_select, 4, tvCoursePlan);

        } else {
            EbookUtils.setCompoundDrawable(context, R.drawable.mall_select, 5, tvCoursePlan);
        }

    }

    /**
     * Same pattern again, for the recommend tab only.
     */
    public void updateRecommendState(boolean state, boolean isShow) {
        tvRecommend.setSelected(state ? true : false);
        if (isShow) {
            EbookUtils.setCompoundDrawable(context, R.drawable.mall_select, 4, tvRecommend);
        } else {
            EbookUtils.setCompoundDrawable(context, R.drawable.mall_select, 5, tvRecommend);
        }

    }


    public void setIsShowBar(boolean isShow) {
        // GONE also removes the bar from layout, so the views around it move into its space.
        setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setOnSelectBarClickListener(StateListener selectBarClickListener) {
        this.selectBarClickListener = selectBarClickListener;
    }

    /**
     * Package-private and null until setOnSelectBarClickListener is called; every click handler
     * checks it for null first.
     */
    StateListener selectBarClickListener;


}
