package com.obdera.accmobile.homepage.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.recommend.BaseRecommendHolder;
import com.obdera.accmobile.home.recommend.CourseSubjectViewHolder;
import com.obdera.accmobile.home.recommend.EmptyRecommendHolder;
import com.obdera.accmobile.home.recommend.FamousTeacherHolder;
import com.obdera.accmobile.home.recommend.LiveHolder;
import com.obdera.accmobile.home.recommend.NewsHolder;

/**
 * Builds the home recommendation rows for the view types of HomeRecommendAdapter: 1 course, 2
 * live, 3 teacher, 4 news, 5 pinned news, 7 divider line; undefined (6) rows get the empty
 * placeholder.
 */
public class RecommendHolderFactory {

    public BaseRecommendHolder createViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.item_recommend_course, parent, false);
                return new CourseSubjectViewHolder(view);
            case 2:
                view = inflater.inflate(R.layout.item_recommend_live, parent, false);
                return new LiveHolder(view);
            case 3:
                view = inflater.inflate(R.layout.item_recommend_teacher, parent, false);
                return new FamousTeacherHolder(view);
            case 4:
            case 5:
                view = inflater.inflate(R.layout.item_recommend_news, parent, false);
                return new NewsHolder(view);
            case 7:
                view = inflater.inflate(R.layout.item_recommend_divider, parent, false);
                return new EmptyRecommendHolder(view);
            default:
                view = inflater.inflate(R.layout.item_recommend_empty, parent, false);
                return new EmptyRecommendHolder(view);
        }
    }
}
