/*
 * Binds a header row that shows experts in a ViewPager, with a row of dot indicators and a button
 * to ask the expert on screen. bindExperts stores the list and preselects the first expert. It
 * then stretches the row to screen width and installs a fresh adapter and page listener.
 * HeaderPageListener afterwards moves the enabled dot, currentPage and selectedExpert as pages
 * change. onClick copies selectedExpert into a UserInfo and opens the ask screen, but refuses when
 * that expert's id equals the logged-in uid.
 */
package expert.header;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.framework.util.ToastUtil;
import com.telnofen.questionlibray.ask.ui.AskMainActicity;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.common.helper.ZhugeStatistics;
import com.telnofen.questionlibray.phone.entity.QuestionHeaderBean;

import app.bean.UserInfo;
import app.bean.QuestionPost;
import com.obdera.baseui.DrawableRes;
import app.player.IdRes;
import base.adapter.BaseViewHolder;
import app.question.adapter.ExpertBannerAdapter;
import app.question.view.ScreenUtil;

import java.util.List;
import java.util.Map;

public class ExpertHeaderViewHolder extends BaseViewHolder implements View.OnClickListener {
    private Context context;
    private TextView requestButton;
    /**
     * pointGroup, currentPage, experts and selectedExpert are package-visible because
     * HeaderPageListener reads and writes them directly.
     */
    LinearLayout pointGroup;
    /**
     * Index of the currently enabled dot; after construction only HeaderPageListener changes it.
     */
    int currentPage = 0;
    List<QuestionHeaderBean.ExpertListBean> experts;
    QuestionHeaderBean.ExpertListBean selectedExpert;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;

    public ExpertHeaderViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        viewPager = (ViewPager) this.itemView.findViewById(IdRes.vp_mfx_holder);
        pointGroup = (LinearLayout) this.itemView.findViewById(IdRes.ll_point_group);

        requestButton = (TextView) this.itemView.findViewById(IdRes.tv_request_expert);
        requestButton.setOnClickListener(this);
    }

    private void addPointIndicators() {
        // Dots appear only for two or more experts; with one or none the group is hidden and no
        // dots exist.
        if (experts != null && experts.size() > 1 && context != null) {
            pointGroup.setVisibility(View.VISIBLE);
            pointGroup.removeAllViews();
            for (int i = 0; i < experts.size(); i++) {
                View point = new View(context);
                point.setBackgroundDrawable(context.getResources().getDrawable(DrawableRes.point_main_bg_selector));
                LinearLayout.LayoutParams params;
                // Both branches give 18 by 18 px dots; only the enabled state differs, and it
                // marks page 0, where the pager opens.
                if (i == 0) {
                    params = new LinearLayout.LayoutParams(18, 18);
                    point.setEnabled(true);
                } else {
                    params = new LinearLayout.LayoutParams(18, 18);
                    point.setEnabled(false);
                }
                // These layout values match the ones HeaderPageListener reapplies, so dots keep
                // their size when selection moves.
                params.leftMargin = 10;
                params.gravity = Gravity.CENTER;
                point.setLayoutParams(params);
                pointGroup.addView(point);
            }
        } else {
            pointGroup.setVisibility(View.GONE);
        }
    }

    private void resizeItemView() {
        try {
            // If the row has no layout params yet, the failure is caught and printed, and the row
            // keeps its size.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = ScreenUtil.getScreenWidth(context);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupPager() {
        // A new adapter is built on each bind, so the pager shows the list passed to the latest
        // bindExperts.
        viewPager.setAdapter(new ExpertBannerAdapter(context, experts));
        // The listener from an earlier bind is removed first, so the pager keeps a single
        // HeaderPageListener across rebinds.
        if (pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        pageListener = new HeaderPageListener(this);
        viewPager.addOnPageChangeListener(pageListener);
        // Dots are rebuilt after the listener is attached, so the child indices line up with pager
        // positions.
        addPointIndicators();
    }

    @Override
    public void onClick(View v) {
        // With no selected expert, for example after binding an empty list, a click does nothing.
        if (selectedExpert != null && context != null) {
            Intent sendIntent = new Intent(context, AskMainActicity.class);
            UserInfo teacher = new UserInfo();
            teacher.setHeadUrl(selectedExpert.getHeadUrl());
            teacher.setCueWord(selectedExpert.getCueWord());
            teacher.setNickName(selectedExpert.getNickName());
            teacher.setTopicNameStr(selectedExpert.getTopicNameStr());
            teacher.setIsVIP(String.valueOf(selectedExpert.getIsVIP()));
            teacher.setUserID(String.valueOf(selectedExpert.getUserID()));
            teacher.setSimpleIntroduce(selectedExpert.getSimpleIntroduce());
            teacher.setPayMoney(String.valueOf(selectedExpert.getPayMoney()));
            teacher.setIsVipFree(String.valueOf(selectedExpert.getIsVipFree()));
            sendIntent.putExtra("teacher", teacher);
            // The self-check runs after the intent is filled but before it is started. The
            // expert's numeric id is compared as text with the session uid.
            String postuid = String.valueOf(selectedExpert.getUserID());
            if (!TextUtils.isEmpty(postuid) && postuid.equals(UserSession.uid)) {
                ToastUtil.showToast(context, "不能向自己提问");
                return;
            }
            // The ask screen receives both the expert as "teacher" and a QuestionPost marked
            // "ask_teacher" under "AskContent".
            QuestionPost askContent = new QuestionPost();
            askContent.setAskType("ask_teacher");
            // The click is reported only when the ask screen is actually opened, not when the
            // self-ask toast is shown.
            reportClick("向TA提问");
            sendIntent.putExtra("AskContent", askContent);
            context.startActivity(sendIntent);
        }
    }

    /**
     * Preselects the first expert because the pager opens on page 0; an empty or null list clears
     * any earlier selection.
     */
    public void bindExperts(List<QuestionHeaderBean.ExpertListBean> list) {
        if (list != null && list.size() > 0) {
            selectedExpert = list.get(0);
        } else {
            selectedExpert = null;
        }
        experts = list;
        resizeItemView();
        setupPager();
    }


    /**
     * 向诸葛上报动作
     *
     * @param btnName 按钮名字
     */
    private void reportClick(String btnName) {
        // The page name is fixed to "推荐" and the other page fields are left empty.
        Map<String, String> map = ZhugeStatistics.buildPageParams("", "推荐", "", "", "", "");
        map.put("按钮名称", btnName);
        ZhugeStatistics.trackEventWithParams("APP-点击-功能导航按钮", map);
    }

}
