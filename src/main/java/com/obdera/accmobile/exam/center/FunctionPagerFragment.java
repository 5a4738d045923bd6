/*
 * Splits a function list into at most two grid pages inside a ViewPager with two indicator dots.
 * newInstance stores the list, display mode and subject name in the arguments. onCreate reads them
 * back, then onCreateContent builds the views, so setupPages sees a filled functionList. Display
 * mode "2" uses 10 items per page and a 180dp pager; any other value uses 5 items and 100dp.
 * DotPageChangeListener reads the shared dots list to mark the current page.
 */
package com.obdera.accmobile.exam.center;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.exam.adapter3.ExamPagerAdapter;
import com.obdera.accmobile.newexam.entity.CapacityBean;
import com.obdera.framework.util.UiUtil;

import java.util.ArrayList;

public class FunctionPagerFragment extends BaseFragment2 {

    private ViewPager viewPager;
    private LinearLayout dotLayout;
    private ImageView firstDot,secondDot;
    /**
     * Dot index matches page index (first dot for page 0, second for page 1) and is read by
     * DotPageChangeListener.
     */
    ArrayList<ImageView> dots;
    private ArrayList<Fragment> pageFragments = new ArrayList<>();
    private String displayItem;
    private String subjectName;
    /**
     * Read from the arguments in onCreate; if it is null or empty, the pager gets no adapter and
     * the dots stay unselected.
     */
    ArrayList<CapacityBean.FunctionListBean> functionList;

    public static FunctionPagerFragment newInstance(ArrayList<CapacityBean.FunctionListBean> functionListBeans, String displayItem, String subjectName) {
        FunctionPagerFragment functionPagerFragment = new FunctionPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("displayItem", displayItem);
        bundle.putString("eduSubjectName", subjectName);
        bundle.putSerializable("functionList", functionListBeans);
        functionPagerFragment.setArguments(bundle);
        return functionPagerFragment;
    }

    private void initViews() {
        titleView.hideView();
        viewPager = (ViewPager) findView(R.id.view_pager);
        dotLayout = (LinearLayout) findView(R.id.dot_layout);
        firstDot = (ImageView) findView(R.id.first_dot);
        secondDot = (ImageView) findView(R.id.second_dot);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The dots are collected before setupPages, which selects one of them.
        dots = new ArrayList<>();
        dots.add(firstDot);
        dots.add(secondDot);
        setupPages();
        // Attached after the adapter is set, so the first selection comes from setupPages, not
        // from the listener.
        viewPager.setOnPageChangeListener(new DotPageChangeListener(this));
    }

    private void setupPages() {
        if (functionList != null && functionList.size() != 0) {
            ArrayList<CapacityBean.FunctionListBean> demoPage = new ArrayList<>();
            ArrayList<CapacityBean.FunctionListBean> demoPage2 = new ArrayList<>();
            ViewGroup.LayoutParams params;

            // Example with 13 items and mode "2": the first 10 go to a FunctionGridFragment page
            // and the other 3 to an ExerciseGridFragment page, and the dots are shown. With 25
            // items the second page gets 15, since nothing is split beyond two pages.
            if (TextUtils.equals(displayItem,"2")){
                // 每页10个
                params = viewPager.getLayoutParams();
                params.height = UiUtil.dpToPx(180);
                viewPager.setLayoutParams(params);
                // Ten or fewer items fit one page, so the dots are hidden.
                if (functionList.size() <= 10) {
                    pageFragments.add(FunctionGridFragment.newInstance(functionList, subjectName));
                    dotLayout.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < functionList.size(); i++) {
                        if (i < 10) {
                            demoPage.add(functionList.get(i));
                        } else {
                            demoPage2.add(functionList.get(i));
                        }
                    }
                    pageFragments.add(FunctionGridFragment.newInstance(demoPage, subjectName));
                    pageFragments.add(ExerciseGridFragment.newInstance(demoPage2, subjectName));
                    dotLayout.setVisibility(View.VISIBLE);
                }
            }else {
                // 每页5个
                params = viewPager.getLayoutParams();
                params.height = UiUtil.dpToPx(100);
                viewPager.setLayoutParams(params);
                if (functionList.size() <= 5) {
                    dotLayout.setVisibility(View.GONE);
                    pageFragments.add(FunctionGridFragment.newInstance(functionList, subjectName));
                } else {
                    for (int i = 0; i < functionList.size(); i++) {
                        if (i < 5) {
                            demoPage.add(functionList.get(i));
                        } else {
                            demoPage2.add(functionList.get(i));
                        }
                    }
                    pageFragments.add(FunctionGridFragment.newInstance(demoPage, subjectName));
                    pageFragments.add(ExerciseGridFragment.newInstance(demoPage2, subjectName));
                    dotLayout.setVisibility(View.VISIBLE);
                }
            }

            ExamPagerAdapter pagerAdapter = new ExamPagerAdapter(getChildFragmentManager(), pageFragments);
            viewPager.setAdapter(pagerAdapter);
            // getCurrentItem() is 0 right after this first setAdapter, so the first dot starts
            // selected.
            dots.get(viewPager.getCurrentItem()).setSelected(true);
        }
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentLayout(R.layout.exam_fragment_function_pager);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is assumed non-null, which holds when the fragment is built through
        // newInstance; the default values cover missing keys.
        Bundle args = getArguments();
        displayItem = args.getString("displayItem", "");
        subjectName = args.getString("eduSubjectName", "");
        // Unchecked cast of the Serializable extra; a missing key leaves the list null.
        functionList = (ArrayList<CapacityBean.FunctionListBean>) args.getSerializable("functionList");
    }
}
