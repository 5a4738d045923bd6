/*
 * Builds the sign-up panel for one course: title and price, a collapsible list of free courses, a
 * discount strip and a front-money strip, all filled from a CourseDetailBean. The constructor
 * looks up views, binds data and attaches listeners in that order, since binding and listeners
 * both use the views found first. Helper classes in this package read its package-private fields:
 * ClassBuyItemClickListener reads freeCourses, SignToggleClickListener flips courseList and
 * expandToggle, and FrontMsgClickListener reads frontMsgView and courseDetail.
 */
package com.obdera.accmobile.coursefree.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursefree.entity.gsonBean.CourseDetailBean;
import com.obdera.accmobile.coursefree.entity.gsonBean.FreeCourseListBean;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.accmobile.adapter2.FreeCourseAdapter;

import java.util.List;

public class CourseFreeClassesSignView extends RelativeLayout {

    Context context;
    CourseDetailBean courseDetail;
    List<FreeCourseListBean> freeCourses;

    private View rootView;
    private TextView titleView;
    TextView expandToggle;
    RecyclerView courseList;
    private TextView priceView;
    private RelativeLayout discountLayout;
    private TextView savePriceView;
    private TextView discountView;
    private RelativeLayout frontLayout;
    private TextView frontMoneyView;
    TextView frontMsgView;
    private FreeCourseAdapter adapter;
    private TextView frontMoneyLabel;

    public CourseFreeClassesSignView(Context context, CourseDetailBean courseDetail, List<FreeCourseListBean> freeCourses) {
        super(context);
        this.context = context;

        this.courseDetail = courseDetail;
        this.freeCourses = freeCourses;

        // The inflated view is kept in rootView and is not added to this layout; callers reach it
        // through getView().
        rootView = LayoutInflater.from(this.context).inflate(R.layout.course_free_classes_sign, null, false);

        initViews();
        bindData();
        bindListeners();
    }

    private void initViews() {
        titleView = (TextView) rootView.findViewById(R.id.sign_top_title);
        expandToggle = (TextView) rootView.findViewById(R.id.sign_view_expand);
        priceView = (TextView) rootView.findViewById(R.id.sign_top_price);
        courseList = (RecyclerView) rootView.findViewById(R.id.sign_list);

        discountLayout = (RelativeLayout) rootView.findViewById(R.id.discount_layout);
        discountView = (TextView) rootView.findViewById(R.id.discount_msg);
        savePriceView = (TextView) rootView.findViewById(R.id.discount_save);
        frontLayout = (RelativeLayout) rootView.findViewById(R.id.front_layout);
        frontMoneyLabel = (TextView) rootView.findViewById(R.id.front_label);
        frontMoneyView = (TextView) rootView.findViewById(R.id.front_money);
        frontMsgView = (TextView) rootView.findViewById(R.id.front_msg);
    }

    private void bindData() {
        titleView.setText(courseDetail.getMobileTitle());
        // courseDetail must be non-null here; a price of 99 is shown as 99元.
        priceView.setText(courseDetail.getPrice() + "元");
        Drawable drawable = getResources().getDrawable(R.drawable.sign_toggle_open);
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
        // would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        expandToggle.setCompoundDrawables(null, null, drawable, null);

        SignLayoutManager layoutManager = new SignLayoutManager(this, context);
        courseList.setLayoutManager(layoutManager);

        adapter = new FreeCourseAdapter(context, freeCourses, courseDetail.getCourseid());
        courseList.setAdapter(adapter);

        adapter.setSelectListener(new ClassBuyItemClickListener(this));

        Resources resources = context.getResources();
        // The discount strip is shown when the course is in the free activity, has a non-empty
        // save price, or has a non-empty double11 message; any one of them is enough.
        discountLayout.setVisibility(GONE);
        if (courseDetail.getIsFreeActi() == 1) {
            discountLayout.setVisibility(VISIBLE);
            savePriceView.setText(resources.getString(R.string.double_eleven));
        } else if (EmptyChecker.isEmpty(courseDetail.getSavePrice())) {
            // An empty save price clears the text, and the strip stays hidden unless the message
            // check below shows it.
            savePriceView.setText("");
        } else {
            discountLayout.setVisibility(VISIBLE);
            savePriceView.setText(resources.getString(R.string.free_course_save_price_label)
                    + courseDetail.getSavePrice());
        }
        discountView.setText(!EmptyChecker.isEmpty(courseDetail.getDouble11Msg()) ?
                courseDetail.getDouble11Msg() : "");
        if (!EmptyChecker.isEmpty(courseDetail.getDouble11Msg())) {
            discountLayout.setVisibility(VISIBLE);
        }


        // Each return below ends bindData, so anything added after this block would be skipped in
        // those cases.
        frontLayout.setVisibility(GONE);
        if (courseDetail.getIsFreeActi() == 1) {
            frontMoneyLabel.setVisibility(GONE);
            frontMoneyView.setVisibility(GONE);
            // In the free activity the money views are hidden and the strip appears only with a
            // front message, shown as a fixed string rather than the message itself.
            if (EmptyChecker.isEmpty(courseDetail.getFrontMsg())) {
                return;
            }
            frontLayout.setVisibility(VISIBLE);
            frontMsgView.setText(resources.getString(R.string.free_course_double_eleven_front_msg));
        } else {
            if (EmptyChecker.isEmpty(courseDetail.getFrontMoney())
                    || "0".equals(courseDetail.getFrontMoney())) {
                return;
            }
            frontLayout.setVisibility(VISIBLE);
            frontMoneyLabel.setVisibility(VISIBLE);
            frontMoneyView.setVisibility(VISIBLE);
            frontMoneyView.setText(courseDetail.getFrontMoney() + resources.getString(R.string.yuan));
            // Without a front message the message view keeps its layout text;
            // FrontMsgClickListener later uses that text as the dialog title.
            if (EmptyChecker.isEmpty(courseDetail.getFrontMsg())) {
                return;
            }
            frontMsgView.setText(resources.getString(R.string.view_detail_front_msg));
        }
    }

    private void bindListeners() {
        expandToggle.setOnClickListener(new SignToggleClickListener(this));

        frontMsgView.setOnClickListener(new FrontMsgClickListener(this));
    }

    public View getView() {
        return rootView;
    }
}
