package com.obdera.accmobile.jpush.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.feed.adapter.ViewHolderAdapter;
import com.obdera.accmobile.jpush.holder.PushViewHolder;
import com.obdera.accmobile.message.widget.ExpandableTextView;

import push.message.model.PushMessage;

import java.util.List;

/**
 * Binds push messages to rows of item_push_msg.
 */
public class PushAdapter extends ViewHolderAdapter<PushMessage, PushViewHolder> {

    /**
     * Called directly by the row listeners with no null check, so it must be non-null for rows to
     * be tappable.
     */
    public PushActionListener listener;
    // 记录各条目的展开状态
    private SparseBooleanArray expandStates;

    @Override
    public int getLayoutId() {
        return R.layout.item_push_msg;
    }

    /**
     * Every row interaction goes to this single callback: a tap on the row, a tap on the content,
     * or a change in expand state.
     */
    public interface PushActionListener {
        public void onPushAction(PushMessage item);
    }

    /**
     * The list screens' listener: every row action opens (and marks read) that message.
     */
    public interface ItemClickListener extends PushActionListener {
        void onMessageRead(PushMessage pushMessage);

        @Override
        default void onPushAction(PushMessage item) {
            onMessageRead(item);
        }
    }

    public PushAdapter(Context context, List<PushMessage> data, PushActionListener listener) {
        super(context, data);
        this.listener = listener;
        expandStates = new SparseBooleanArray();
    }

    @Override
    public PushViewHolder createViewHolder(View view) {
        PushViewHolder holder = new PushViewHolder();
        holder.itemLayout = (RelativeLayout) view.findViewById(R.id.push_item_holder);
        holder.titleView = (TextView) view.findViewById(R.id.push_title);
        holder.timeView = (TextView) view.findViewById(R.id.push_time);
        holder.unreadIcon = (ImageView) view.findViewById(R.id.push_unread_icon);
        holder.subtitleView = (TextView) view.findViewById(R.id.push_subtitle);
        holder.summaryView = (TextView) view.findViewById(R.id.push_content_summary);
        holder.actionLayout = (LinearLayout) view.findViewById(R.id.push_action_holder);
        holder.buttonLayout = (RelativeLayout) view.findViewById(R.id.push_button_holder);
        holder.expandableContent = (ExpandableTextView) view.findViewById(R.id.push_content_holder);
        holder.expandHint = (TextView) view.findViewById(R.id.push_expand_hint);

        return holder;
    }

    @Override
    public void bindViewHolder(PushMessage item, PushViewHolder holder, int position) {
        if (!TextUtils.isEmpty(item.getPushDate())) {
            holder.timeView.setText(item.getPushDate());
        }
        // 如果分类名存在，则显示到标题前面
        if (!TextUtils.isEmpty(item.getCategoryName())) {
            // A category of "News" and a title of "Hi" give "[News]Hi".
            holder.titleView.setText("[" + item.getCategoryName() + "]" + item.getPushTitle());
        } else {
            holder.titleView.setText(item.getPushTitle());
        }
        // Only 0 counts as unread. INVISIBLE keeps the icon's space, so titles stay aligned across
        // rows.
        if (item.getIsRead() == 0) {
            holder.unreadIcon.setVisibility(View.VISIBLE);
        } else {
            holder.unreadIcon.setVisibility(View.INVISIBLE);
        }

        // These four actions show a plain summary and the button area. Every other action,
        // including a null one, shows the collapsible content instead. Both branches set all three
        // views because rows are recycled.
        if (item != null && item.getAction() != null && (item.getAction().equals("command_action_web") ||
                item.getAction().equals("command_action_shopcart") || item.getAction().equals("command_action_confirmorder")
                ||(item.getAction().equals("command_action_live")))) {
            holder.summaryView.setVisibility(View.VISIBLE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.expandableContent.setVisibility(View.GONE);
            holder.summaryView.setText(item.getPushContent());
        } else {

            holder.summaryView.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.GONE);
            holder.expandableContent.setVisibility(View.VISIBLE);
            // The position ties the row to its entry in expandStates, so a recycled view shows
            // that row's own state.
            holder.expandableContent.bindText(item.getPushContent(), expandStates, position);
            holder.expandableContent.getmTextView().setTextSize(12); // 正文设置为12sp
            holder.expandableContent.getmTextView().setTextColor(context.getResources().getColor(R.color.textColor58)); // 正文颜色
            holder.expandableContent.getmTv().setTextColor(context.getResources().getColor(R.color.textColor24));
        }

        // The listeners are reattached on every bind so they carry the item now shown, not the
        // item shown before recycling.
        holder.expandableContent.setOnExpandStateChangeListener(new PushExpandStateListener(this, item));

        holder.itemLayout.setOnClickListener(new PushItemClickListener(this, item));

        holder.expandableContent.setOnContentClickListener(new PushContentClickListener(this, item));

    }

}
