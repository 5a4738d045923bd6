/*
 * Binds the title card of a free course detail page: the title, addition info, description, detail
 * link, trial and buy buttons, savings and Double 11 messages, and a buy button whose text, color
 * and background follow the Double 11 pay status. The three click listeners keep a reference to
 * this holder. At tap time they read its package-private courseFree and context, and they call
 * reportButtonClick for analytics. The constructor registers the holder with the default EventBus,
 * and clear() unregisters it, so each holder needs clear() to drop that registration.
 */
package com.obdera.accmobile.coursefree.detail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.coursefree.entity.CourseFree;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.analytics.ContextHelper;
import com.obdera.framework.BaseVolleyApplication;

import java.util.Map;

import org.simple.eventbus.EventBus;

public class TitleItemHolder extends CourseColumnViewHolder {

    private TextView titleView;
    private TextView detailButton;
    private TextView additionInfoView;
    private TextView descriptionView;
    private TextView typeView;
    private TextView priceView;
    private RelativeLayout savePriceLayout;
    private TextView double11MsgView;
    private TextView savePriceView;
    private LinearLayout trialLayout;
    private LinearLayout buyLayout;
    /**
     * This is set by bindData and read by the click listeners. It is null before the first bind
     * and after clear().
     */
    CourseFree courseFree;
    /**
     * This is the item view's context. It is used here for resources and by the listeners to start
     * activities.
     */
    Context context;
    private RelativeLayout detailLayout;

    public TitleItemHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        titleView = (TextView) itemView.findViewById(R.id.tv_classes_title);
        detailButton = (TextView) itemView.findViewById(R.id.tv_classes_detail);
        additionInfoView = (TextView) itemView.findViewById(R.id.classes_addition_info);
        descriptionView = (TextView) itemView.findViewById(R.id.classes_title);
        typeView = (TextView) itemView.findViewById(R.id.tv_buy_bottom_info);
        priceView = (TextView) itemView.findViewById(R.id.tv_buy_course);
        savePriceLayout = (RelativeLayout) itemView.findViewById(R.id.rl_save_price_layout);
        double11MsgView = (TextView) itemView.findViewById(R.id.tv_double_eleven_save_price);
        savePriceView = (TextView) itemView.findViewById(R.id.tv_save_price);
        detailLayout = (RelativeLayout) itemView.findViewById(R.id.rl_detail_layout);
        trialLayout = (LinearLayout) itemView.findViewById(R.id.ll_trial_layout);
        buyLayout = (LinearLayout) itemView.findViewById(R.id.ll_buy_layout);
        // The starting background depends on the configured domain. Once a non-null course is
        // bound, the pay-status switch below always replaces it.
        buyLayout.setBackgroundResource(BaseVolleyApplication.domain.equals("@brand-b.example") ? R.drawable.course_free_shape_blue_round_rect : R.drawable.course_free_shape_round_rect);

        // This registration is paired with the unregister in clear().
        EventBus.getDefault().register(this);
    }

    /**
     * 上报点击事件
     *
     * @param btnName
     */
    final void reportButtonClick(String btnName) {
        // Passes the page name "科目详情", three empty strings and the chosen major id and name to
        // buildEventParams. It then adds the button name and sends the "APP-点击-功能导航按钮" event.
        Map<String, String> map = EventTracker.buildEventParams("科目详情", "", "", "", AppPreferences.getInstance().getChooseMajorId(), AppPreferences.getInstance().getChooseMajorName());
        map.put("按钮名称", btnName);
        EventTracker.trackEvent("APP-点击-功能导航按钮", map);
    }

    @Override
    public void bindData(int columnType, CourseFreeClume clume) {

        // courseFree is replaced on every bind, even with null. A null course skips every view
        // update below.
        courseFree = clume.getCourseFree();
        // update details about courseFree to views
        if (courseFree != null) {
            titleView.setText(courseFree.getMobileTitle());
            // An empty value, or the literal "null", hides the line instead of showing placeholder
            // text.
            if (TextUtils.isEmpty(courseFree.getAdditionInfo()) || "null".equals(courseFree.getAdditionInfo())) {
                additionInfoView.setVisibility(View.GONE);
            } else {
                additionInfoView.setVisibility(View.VISIBLE);
                additionInfoView.setText(courseFree.getAdditionInfo());
            }
            if (TextUtils.isEmpty(courseFree.getDescription()) || "null".equals(courseFree.getDescription())) {
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(courseFree.getDescription());
            }
            // Flag 1 shows "详情" and makes the whole detail layout open the class details. Any
            // other value clears the text and removes the listener, so the layout stops reacting.
            if (courseFree.getDetailFlag() == 1) {
                detailButton.setVisibility(View.VISIBLE);
                detailButton.setText("详情");
                detailLayout.setOnClickListener(new ChooseClassClickListener(this));
            } else {
                detailButton.setVisibility(View.GONE);
                detailButton.setText("");
                detailLayout.setOnClickListener(null);
            }
            // A status of 1 shows the trial button. Any other value hides it.
            if (courseFree.getAppShowStatus() == 1) {
                trialLayout.setVisibility(View.VISIBLE);
                trialLayout.setOnClickListener(new TrialClickListener(this));
            } else {
                trialLayout.setVisibility(View.GONE);
            }

            // A new listener is attached on each bind, and the previous one is replaced.
            buyLayout.setOnClickListener(new BuyClickListener(this));

            Resources resources = context.getResources();

            // The layout starts hidden, and each branch below may reveal it. For example, with
            // isFreeActi 0, an empty savePrice and a Double 11 message "X", it shows an empty
            // savings text next to "X".
            savePriceLayout.setVisibility(View.GONE);

            // The free-activity text takes priority over the savings amount, which is appended
            // after the save_price string.
            if (courseFree.getIsFreeActi() == 1) {
                savePriceLayout.setVisibility(View.VISIBLE);
                savePriceView.setText(resources.getString(R.string.course_free));
            } else if (!TextUtils.isEmpty(courseFree.getSavePrice())) {
                savePriceLayout.setVisibility(View.VISIBLE);
                savePriceView.setText(resources.getString(R.string.save_price) +
                        courseFree.getSavePrice());
            } else {
                savePriceView.setText("");
            }
            if (!TextUtils.isEmpty(courseFree.getDouble11Msg())) {
                savePriceLayout.setVisibility(View.VISIBLE);
                double11MsgView.setText(courseFree.getDouble11Msg());
            } else {
                double11MsgView.setText("");
            }

            // Status 1 shows snap-up, 2 shows already-bought in gray on a gray background, and 3
            // shows cashback received. Any other status shows the price followed by the
            // course_content string, so a price of "299" becomes "299" plus that text, with a red
            // cart icon 10dp to its left.
            switch (courseFree.getDouble11PayStatus()) {
                case 1: {
                    priceView.setText(resources.getString(R.string.snap_up));
                    priceView.setTextColor(resources.getColor(com.obdera.webcast.R.color.white));
                    buyLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.course_free_shape_round_rect));
                    // Each non-default case clears the compound drawables, because a holder last
                    // bound with the default case would otherwise keep showing the cart icon.
                    priceView.setCompoundDrawables(null, null, null, null);
                    break;
                }
                case 2: {
                    priceView.setText(resources.getString(R.string.already_buy));
                    priceView.setTextColor(resources.getColor(R.color.gray));
                    buyLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.course_free_shape_gray_round_rect));
                    priceView.setCompoundDrawables(null, null, null, null);
                    break;
                }
                case 3: {
                    priceView.setText(resources.getString(R.string.got_backcash));
                    priceView.setTextColor(resources.getColor(com.obdera.webcast.R.color.white));
                    buyLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.course_free_shape_round_rect));
                    priceView.setCompoundDrawables(null, null, null, null);
                    break;
                }
                default: {
                    String pay = courseFree.getPrice() + resources.getString(R.string.course_content);
                    priceView.setText(pay);
                    priceView.setTextColor(resources.getColor(com.obdera.webcast.R.color.white));
                    buyLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.course_free_shape_round_rect));
                    Drawable drawable = resources.getDrawable(R.drawable.course_free_icons_cart_red);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    priceView.setCompoundDrawables(drawable, null, null, null);
                    priceView.setCompoundDrawablePadding(ContextHelper.dpToPx(context,10f));
                    break;
                }
            }

        }

    }

    @Override
    public void clear() {
        // This drops the course reference and ends the EventBus registration made in the
        // constructor.
        courseFree = null;
        EventBus.getDefault().unregister(this);
    }


}
