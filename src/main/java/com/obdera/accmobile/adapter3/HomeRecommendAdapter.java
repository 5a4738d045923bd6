/*
 * Shows home recommendation results in a RecyclerView whose row kind comes from each result's tag
 * and content. getItemViewType maps a result to a view type number, onCreateViewHolder hands that
 * number to the RecommendHolderFactory to build the holder, and onBindViewHolder passes the
 * position and result to the holder. The results list is held by reference, and no method here
 * notifies the RecyclerView of changes.
 */
package com.obdera.accmobile.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdera.accmobile.home.entity.HomeRecommentBean;
import com.obdera.accmobile.homepage.factory.RecommendHolderFactory;
import com.obdera.accmobile.home.recommend.BaseRecommendHolder;
import com.obdera.accmobile.report.util.EmptyChecker;

import java.util.List;

public class HomeRecommendAdapter extends RecyclerView.Adapter<BaseRecommendHolder> {

    private List<HomeRecommentBean.HomeRecommentResult> results;
    private RecommendHolderFactory listener;

    public HomeRecommendAdapter(RecommendHolderFactory listener, List<HomeRecommentBean.HomeRecommentResult> results) {

        this.results = results;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BaseRecommendHolder holder, int position) {
        // A position past the end or a null entry leaves the holder unbound instead of throwing.
        if (results != null && results.size() > position && results.get(position) != null) {
            holder.bindItem(position, results.get(position));
        }
    }


    public void addResults(List<HomeRecommentBean.HomeRecommentResult> datas) {
        // Appends into the held list object, so the caller's list grows as well.
        results.addAll(datas);
    }

    public void setResults(List<HomeRecommentBean.HomeRecommentResult> results) {
        // A different list replaces the current one only after the current one is emptied in
        // place, so any other holder of that list sees it empty; passing the same list keeps its
        // contents.
        if (this.results != null && this.results != results) {
            this.results.clear();
            this.results = null;
        }
        this.results = results;
    }

    @Override
    public int getItemCount() {
        return results != null ? results.size() : 0;
    }

    // View types: 1 course, 2 live, 3 teacher, 4 news, 5 pinned news, 6 undefined, 7 divider line
    @Override
    public int getItemViewType(int position) {
        if (results != null && results.get(position) != null) {
            HomeRecommentBean.HomeRecommentResult result = results.get(position);
            String tagDec = result.getTagDec();
            if (!EmptyChecker.isEmpty(tagDec)) {
                // The tag first becomes an internal code that differs from the returned view type:
                // LIVE_L becomes code 3 but returns type 2, and TEACHER_T becomes code 2 but
                // returns type 3.
                int tabValue = -1;
                switch (tagDec) {
                    case "NEWS_N":
                        tabValue = 0;
                        break;

                    case "COURSE_C":
                        tabValue = 1;
                        break;

                    case "TEACHER_T":
                        tabValue = 2;
                        break;

                    case "LIVE_L":
                        tabValue = 3;
                        break;

                    case "DIVED_LINE":
                        tabValue = 4;
                        break;
                }
                // A case whose data is missing falls to the final return 6: NEWS_N with a topFlag
                // of 1 gives 5, with 0 gives 4, and with any other flag or null data gives 6; an
                // unknown tag keeps code -1 and also gives 6.
                switch (tabValue) {
                    case 0:
                        if (result.getData() != null) {
                            if (result.getData().getTopFlag() == 1) { //置顶
                                return 5;
                            } else if (result.getData().getTopFlag() == 0) { //非置顶
                                return 4;
                            }
                        }
                        break;

                    case 1:
                        if (result.getCourseList() != null && result.getCourseList().size() > 0) {
                            return 1;
                        }
                        break;

                    case 3:
                        if (result.getLiveList() != null && result.getLiveList().size() > 0) {
                            return 2;
                        }
                        break;

                    case 2:
                        if (result.getFamousTeacherList() != null && result.getFamousTeacherList().size() > 0) {
                            return 3;
                        }
                        break;

                    case 4:
                        return 7;
                }
                return 6;
            }
        }
        // A null list, a null entry or an empty tag gives 1, the course type, even when that entry
        // has no course list.
        return 1;
    }

    @Override
    public BaseRecommendHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Every type getItemViewType can return, including 6 and 7, goes to the factory, so the
        // factory has to handle each of them.
        return listener.createViewHolder(parent, viewType);
    }
}
