/*
 * Fills sn_message_item rows for a list of SnMessage objects that belong to one SNTopic.
 * ViewHolderAdapter.getView drives it: createViewHolder runs once per inflated row and
 * bindViewHolder runs on every display. Type "1" messages show HTML content in an expandable text
 * view, and a SparseBooleanArray owned by the adapter is handed to it. Type "2" messages show the
 * content plus a "详情请戳" detail link. Taps on content, title or detail reach messageClickListener
 * through three listener classes, and two of them call it without a null check.
 */
package com.obdera.accmobile.feed.adapter;

import android.content.Context;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.message.entity.SNTopic;
import com.obdera.accmobile.message.entity.SnMessage;
import com.obdera.accmobile.message.widget.ExpandableTextView;
import com.obdera.accmobile.message.widget.SnMessageViewHolder;
import com.obdera.framework.util.StringUtils;

import java.util.List;

public class SnMessageAdapter extends ViewHolderAdapter<SnMessage, SnMessageViewHolder> {

    /**
     * Package-visible so the listener classes can read it; the content and title listeners call it
     * unchecked, so set it before rows can be tapped.
     */
    OnMessageClickListener messageClickListener;
    /**
     * A single map for all rows, passed to bindText together with each row's position; it lives as
     * long as the adapter.
     */
    private SparseBooleanArray expandedStates;
    /**
     * Only its title is read, to pick the row icon; all rows share it, so every row gets the same
     * icon.
     */
    private SNTopic topic;

    public interface OnMessageClickListener {
        void onMessageClick(SnMessage snMessage);
    }

    public void setMessageClickListener(OnMessageClickListener listener) {
        this.messageClickListener = listener;
    }

    public SnMessageAdapter(Context context, List<SnMessage> messages, SNTopic topic) {
        super(context, messages);
        this.topic = topic;
        expandedStates = new SparseBooleanArray();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sn_message_item;
    }

    @Override
    public SnMessageViewHolder createViewHolder(View rootView) {

        SnMessageViewHolder viewHolder = new SnMessageViewHolder();
        viewHolder.iconView = (ImageView) rootView.findViewById(R.id.icon_imageview);
        viewHolder.container = (RelativeLayout) rootView.findViewById(R.id.content_container);
        viewHolder.titleView = (TextView) rootView.findViewById(R.id.title_view);
        viewHolder.contentView = (TextView) rootView.findViewById(R.id.content_view);
        viewHolder.detailView = (TextView) rootView.findViewById(R.id.detail_view);
        viewHolder.timeView = (TextView) rootView.findViewById(R.id.time_view);

        viewHolder.expandableContent = (ExpandableTextView) rootView.findViewById(R.id.expand_text_view);
        return viewHolder;
    }

    @Override
    public void bindViewHolder(SnMessage data, SnMessageViewHolder holder, int position) {

        // title
        holder.titleView.setText(data.getTitle());
        // The release time is shown exactly as received, without formatting.
        holder.timeView.setText(data.getReleaseTime());

        // content
        // type：1 只读，2 可点击
        if ("1".equals(data.getType())) {
            // Hides the type "2" views that a recycled row may still be showing.
            holder.contentView.setVisibility(View.GONE);
            holder.container.setVisibility(View.GONE);

            holder.expandableContent.setVisibility(View.VISIBLE);
            holder.expandableContent.bindText(Html.fromHtml(data.getContent()), expandedStates, position);
            // setTextSize with a bare float uses sp units.
            holder.expandableContent.getmTextView().setTextSize(12);
            holder.expandableContent.getmTextView().setTextColor(context.getResources().getColor(R.color.row_text));
            holder.expandableContent.getmTv().setTextColor(context.getResources().getColor(R.color.share_btn_bg));


        } else if ("2".equals(data.getType())) {
            // contentView is set VISIBLE only when the parsed HTML has text and is never set GONE
            // here, so a row recycled from a type "1" message keeps it hidden for empty content.
            holder.container.setVisibility(View.VISIBLE);
            holder.contentView.setText(Html.fromHtml(data.getContent()));
            holder.expandableContent.setVisibility(View.GONE);

            if (StringUtils.hasText(Html.fromHtml(data.getContent()).toString())) {
                holder.contentView.setVisibility(View.VISIBLE);
            }
            holder.detailView.setVisibility(View.VISIBLE);
            holder.detailView.setText("详情请戳");
        }

        // icon
        if ("直播提醒".equals(topic.getTitle())) {
            holder.iconView.setImageResource(R.drawable.directseedingwarn);
        } else if ("每日一练".equals(topic.getTitle())) {
            holder.iconView.setImageResource(R.drawable.everyexercise);
        } else if ("最新资讯".equals(topic.getTitle())) {
            holder.iconView.setImageResource(R.drawable.faxian_zhishi);
        } else if ("课程更新".equals(topic.getTitle())) {
            holder.iconView.setImageResource(R.drawable.courseupdates);
        }
        // listener
        holder.contentView.setOnClickListener(new SnMessageClickListener(this, data));
        // The content and title taps forward for every type; the detail tap forwards only type
        // "2".
        holder.titleView.setOnClickListener(new SnMessageTitleClickListener(this, data));
        holder.detailView.setOnClickListener(new SnMessageActionListener(this, data));
    }


}
