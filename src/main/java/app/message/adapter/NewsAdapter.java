/*
 * Shows question-and-answer notices as list rows. Each NoticeInfo's creation time goes into the
 * date view and a fixed title is set. The notice text is passed to an ExpandTextView along with a
 * SparseBooleanArray held by the adapter and the row position. Holders are built once per inflated
 * row and reused through BaseListAdapter.getView, so bindViewHolder sets visibility on every bind.
 * The notice type decides whether the see-content layout stays visible.
 */
package app.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnofen.questionlibray.message.view.ExpandTextView;

import app.message.holder.NewsViewHolder;
import app.message.model.NoticeInfo;

import app.player.ColorRes;
import app.player.IdRes;
import app.LayoutIds;

import java.util.List;

/**
 * 问答消息
 */
public class NewsAdapter extends BaseListAdapter<NoticeInfo, NewsViewHolder> {

    /**
     * Created once per adapter and handed to ExpandTextView.bindData with the row position, so its
     * entries are keyed by position rather than by notice.
     */
    private SparseBooleanArray expandedPositions = new SparseBooleanArray();

    public NewsAdapter(Context context, List<NoticeInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.view_item_jmessage_news;
    }

    @Override
    public NewsViewHolder createViewHolder(View convertView) {

        NewsViewHolder tag = new NewsViewHolder();
        // Each cast must match the view class in the layout from getLayoutId, or a
        // ClassCastException is thrown the first time a row is inflated.
        tag.rootLayout = (RelativeLayout) convertView.findViewById(IdRes.rl_root_layout);
        tag.title = (TextView) convertView.findViewById(IdRes.jpush_msg_title);
        tag.date = (TextView) convertView.findViewById(IdRes.tv_push_date);
        tag.remindIcon = (ImageView) convertView.findViewById(IdRes.jpush_msg_remind);
        tag.type = (TextView) convertView.findViewById(IdRes.jpush_msg_type);
        tag.content = (TextView) convertView.findViewById(IdRes.tv_push_content);
        tag.goLayout = (LinearLayout) convertView.findViewById(IdRes.ll_msg_go);
        tag.seeContentLayout = (RelativeLayout) convertView.findViewById(IdRes.rl_see_content);
        tag.expandTextView = (ExpandTextView) convertView.findViewById(IdRes.expand_text_view);
        tag.expandableText = (TextView) convertView.findViewById(IdRes.expandable_text);


        return tag;

    }

    @Override
    public void bindViewHolder(NoticeInfo item, NewsViewHolder tag, final int position) {

        // A null or empty time clears the date, so a recycled row does not keep the previous
        // notice's date.
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            tag.date.setText(item.getCreateTime());
        } else {
            tag.date.setText("");
        }
        tag.title.setText("[通知] 财税问答");
        // These visibility calls run on every bind because the holder may come from a row that
        // showed another notice; the switch below sets the final see-content visibility.
        tag.remindIcon.setVisibility(View.INVISIBLE);
        tag.content.setVisibility(View.GONE);
        tag.seeContentLayout.setVisibility(View.GONE);
        tag.expandTextView.setVisibility(View.VISIBLE);
        tag.seeContentLayout.setVisibility(View.VISIBLE);

        tag.expandTextView.bindData(item.getNoticeContent(), expandedPositions, position);
        // The 12 is in scaled pixels, the unit that TextView.setTextSize(float) uses.
        tag.expandTextView.getmTextView().setTextSize(12);
        tag.expandTextView.getmTextView().setTextColor(context.getResources().getColor(ColorRes.text_222222));
        tag.expandTextView.getmTv().setTextColor(context.getResources().getColor(ColorRes.text_999999));

        // 只有这些通知类型显示查看内容入口
        switch (item.getNoticeType()) {
            // Types 1 to 6, 9 and 12 fall through to the visible branch. For example, type 7, or 0
            // when the type was never set, reaches default and hides the entry.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 9:
            case 12:
                tag.seeContentLayout.setVisibility(View.VISIBLE);

                break;

            default:
                tag.seeContentLayout.setVisibility(View.GONE);
                break;

        }

    }

}
