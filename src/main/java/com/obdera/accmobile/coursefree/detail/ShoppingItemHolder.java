/*
 * Builds the purchase options panel of a free course detail from one FreeCourseDetailBean. It
 * appends a sign-up view, optional upgrade and no-paper course lines, and a recommendation header
 * with paper and e-book multi-select lists to signContainer, in that order. The constructor adds
 * StatusViewManager loading and error views to the coupon container, and bindDetail hides them. A
 * bound flag makes only the first bindData build views. clear() drops the bean references and
 * empties the lists.
 */
package com.obdera.accmobile.coursefree.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obdera.webcast.R;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.entity.gsonBean.ContinueEduBean;
import com.obdera.accmobile.coursefree.entity.gsonBean.CourseDetailBean;
import com.obdera.accmobile.coursefree.entity.gsonBean.EBookListBean;
import com.obdera.accmobile.coursefree.entity.gsonBean.FreeCourseDetailBean;
import com.obdera.accmobile.coursefree.entity.gsonBean.FreeCourseListBean;
import com.obdera.accmobile.coursefree.entity.gsonBean.NoPaperBean;
import com.obdera.accmobile.coursefree.entity.gsonBean.PaperBookListBean;
import com.obdera.accmobile.coursefree.widget.CourseFreeClassesLine;
import com.obdera.accmobile.coursefree.widget.CourseFreeClassesMultiSelect;
import com.obdera.accmobile.coursefree.widget.CourseFreeClassesSignView;
import com.obdera.accmobile.coursefree.widget.CourseFreeSingleLineSelectView;
import com.obdera.accmobile.home.utils.StatusViewManager;

import java.util.ArrayList;
import java.util.List;

public class ShoppingItemHolder extends CourseColumnViewHolder {

    private LinearLayout classesContainer;
    private LinearLayout signContainer;
    private CourseDetailBean courseDetail;
    private ContinueEduBean continueEdu;
    private String titleText = "";
    private String subtitleText = "";
    private List<PaperBookListBean> paperBookList = new ArrayList<>();
    private List<EBookListBean> eBookList = new ArrayList<>();
    private List<FreeCourseListBean> freeCourseList = new ArrayList<>();
    /**
     * The first bindData sets this to true. Later binds skip bindDetail, so the panel is not
     * appended twice.
     */
    private boolean bound = false;
    private CourseFreeClassesLine recommendLine;
    private CourseFreeClassesMultiSelect multiSelectPaper;
    private CourseFreeClassesMultiSelect multiSelectEbook;
    private FrameLayout couponContainer;
    private StatusViewManager detailHelper;
    private Context context;
    private NoPaperBean noPaper;

    public ShoppingItemHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        classesContainer = (LinearLayout) itemView.findViewById(R.id.ll_classes_container);
        signContainer = (LinearLayout) itemView.findViewById(R.id.ll_sign_container);
        couponContainer = (FrameLayout) itemView.findViewById(R.id.fl_coupon_container);
        detailHelper = new StatusViewManager(itemView.getContext());
        // The loading and error views share one height, read from the homework_unanswerway_height
        // dimen, and fill the container's width.
        int couponHeight = context.getResources().getDimensionPixelSize(R.dimen.homework_unanswerway_height);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, couponHeight);
        couponContainer.addView(detailHelper.getLoadingView().get_view(), params);
        couponContainer.addView(detailHelper.getErrorView().get_view(), params);
    }


    @Override
    public void bindData(int columnType, CourseFreeClume clume) {
        // bindDetail only adds children to signContainer and never removes them. Without this
        // guard, every rebind would stack another full set of rows.
        if (!bound) {
            bound = true;
            FreeCourseDetailBean freeCourseDetailBean = clume.getFreeCourseDetailBean();
            bindDetail(freeCourseDetailBean);
        }
    }

    /**
     * Requires a non-null bean, because its getters are called without a check.
     */
    private void bindDetail(FreeCourseDetailBean freeCourseDetailBean) {
        // Reveals the sign area and hides the coupon container and both status views before any
        // rows are built.
        signContainer.setVisibility(View.VISIBLE);
        couponContainer.setVisibility(View.GONE);
        detailHelper.hideErrorView();
        detailHelper.hideLoadingView();

        courseDetail = freeCourseDetailBean.getCourseDetail();
        continueEdu = freeCourseDetailBean.getContinuEdu();
        paperBookList = freeCourseDetailBean.getPaperbookList();
        freeCourseList = freeCourseDetailBean.getFreeCourseList();
        eBookList = freeCourseDetailBean.getEbookList();
        noPaper = freeCourseDetailBean.getNoPaper();
        // The sign view is always the first child, built from the course detail and the free
        // course list.
        CourseFreeClassesSignView signView = new CourseFreeClassesSignView(context, courseDetail, freeCourseList);
        signContainer.addView(signView.getView());
        // The upgrade line needs both the bean and its course id. Its text joins the addition info
        // and the price, so "Plus" and "199" give "Plus ¥ 199".
        if (continueEdu != null&&continueEdu.getCourseid() != null) {
            CourseFreeSingleLineSelectView courseFreeSingleLineSelectView = new CourseFreeSingleLineSelectView(context, continueEdu.getCourseid(), context.getString(R.string.classes_upgrade), continueEdu.getAdditionInfo() + " ¥ " + continueEdu.getPrice());
            signContainer.addView(courseFreeSingleLineSelectView.getView());
        }
        // The no-paper line follows the same rule, but puts two spaces before the currency sign,
        // so "Basic" and "50" give "Basic  ¥ 50".
        if (noPaper != null && noPaper.getCourseid() != null) {
            CourseFreeSingleLineSelectView noPaperCourseSelect = new CourseFreeSingleLineSelectView(context, noPaper.getCourseid(), context.getString(R.string.classes_no_paper), noPaper.getMobileTitle() + "  ¥ " + noPaper.getPrice());
            signContainer.addView(noPaperCourseSelect.getView());
        }

        // 如果有教材推荐,就加上这一个行,包含标题
        if (paperBookList != null && paperBookList.size() > 0 || eBookList != null && eBookList.size() > 0) {
            recommendLine = new CourseFreeClassesLine(context, "为您推荐");
            signContainer.addView(recommendLine.getView());
        }
        // The paper book list comes first under the header, and the e-book list follows in the
        // next block.
        if (paperBookList != null && paperBookList.size() > 0) {
            multiSelectPaper = new CourseFreeClassesMultiSelect(context, paperBookList, context.getString(R.string.classes_paper_book_title));
            signContainer.addView(multiSelectPaper.getView());
        }
        if (eBookList != null && eBookList.size() > 0) {
            multiSelectEbook = new CourseFreeClassesMultiSelect(context, eBookList, context.getString(R.string.classes_ebook_title));
            signContainer.addView(multiSelectEbook.getView());
        }
    }

    @Override
    public void clear() {
        // The lists are emptied in place and the two bean references are nulled. Views already
        // added to signContainer stay attached, and noPaper is left as it is.
        courseDetail = null;
        continueEdu = null;
        if (paperBookList != null) {
            paperBookList.clear();
        }
        if (eBookList != null) {
            eBookList.clear();
        }
        if (freeCourseList != null) {
            freeCourseList.clear();
        }
    }


}
