/*
 * Shows the response's topics in a horizontal RecyclerView. The adapter and its click listener are
 * created once in the constructor. Each bind swaps the adapter's list and refreshes every row, and
 * a tap opens that topic's detail screen through TopicClickListener. unbind has nothing to
 * release.
 */
package faq.answer.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;

import app.player.IdRes;
import app.feedback.adapter.TopicListAdapter;
import faq.askcontent.callback.TopicSelectListener;
import app.feedback.entity.QuestionDetailResponse;

import java.util.List;

/**
 * 问题服务话题
 * 
 */
public class TopicListHolder extends AnswerItemHolder {

    Context context;

    private RecyclerView recyclerView;

    private TopicListAdapter adapter;

    /**
     * The field initializer runs before the constructor body, so the listener already exists when
     * initView hands it to the adapter.
     */
    private TopicSelectListener<TopicLibBean> listener = new TopicClickListener(this);

    public TopicListHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        initView(itemView);
    }

    @Override
    public void bind(int position, QuestionDetailResponse data) {
        setTopics(data.getTopicLibs());
    }

    private void initView(View itemView) {
        recyclerView = (RecyclerView)itemView.findViewById(IdRes.rcl_huati);
        adapter = new TopicListAdapter();
        DLLinearLayoutManager llm = new DLLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        adapter.setSelectListener(listener);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void unbind() {

    }

    public void setTopics(List<TopicLibBean> topicList) {
        adapter.setTopics(topicList);
        // The whole list is refreshed, since the new list may differ from the old one in any
        // position.
        adapter.notifyDataSetChanged();
    }
}
