/*
 * Shows a personal page's activity feed below one fixed header row that hosts the loading and
 * error views. Position 0 is always the header, and positions 1 to n map to items 0 to n-1;
 * getItemCount, getItemViewType and bindViewHolder all rely on this mapping. The header holder
 * creates a StatusView and a LoadingView2. showLoading, hideLoading and showState switch between
 * these two views, and showLoading and showState also clear the items. A retry tap on the status
 * view goes through RetryClickListener, which calls showLoading and then the ErrorListener.
 */
package question.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.UiUtil;
import com.telnofen.questionlibray.common.helper.ContextImageLoader;
import com.telnofen.questionlibray.common.widget.LoadingView2;
import com.telnofen.questionlibray.common.widget.StatusView;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.PersonalPageDynamic;
import com.telnofen.questionlibray.mine.widget.NameView;
import com.obdera.baseui.DrawableRes;
import app.player.IdRes;
import app.LayoutIds;
import question.library.app.mine.base.BaseListAdapter;
import base.adapter.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

public class PersonalDynamicAdapter extends BaseListAdapter<PersonalPageDynamic.DynamicListBean, BaseViewHolder> {
    /**
     * These type codes come from getItemViewType. createItemView and createViewHolder read them to
     * pick the header or feed layout and holder.
     */
    private static int headerType = 0;
    private static int dynamicType = 1;

    /**
     * Set when the header holder is created, together with loadingView and statusView. Until then
     * all three are null, and the state methods return early.
     */
    private HeaderViewHolder headerHolder;
    ErrorListener errorListener;
    private LoadingView2 loadingView;
    private StatusView statusView;

    public PersonalDynamicAdapter(Context context, List<PersonalPageDynamic.DynamicListBean> items) {
        super(context, items);
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header. With 3 items the list has 4 rows: the header at 0 and the
        // items at 1 to 3.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return headerType;
        return dynamicType;
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        if(viewType == headerType) {
            headerHolder = new HeaderViewHolder(view);
            //状态视图的容器
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,1000);
            // The layout is emptied first so the header holds only these two views, even if the
            // header holder is created again.
            headerHolder.errorLayout.removeAllViews();
            //错误状态与加载视图
            statusView = new StatusView(context);
            loadingView = new LoadingView2(context);
            headerHolder.errorLayout.addView(statusView.get_view(), layoutParams);
            headerHolder.errorLayout.addView(loadingView.get_view(), layoutParams);
            return headerHolder;
        }
        return new DynamicViewHolder(view);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        if(viewType == headerType)
            return inflater.inflate(LayoutIds.item_mine_header, parent, false);
        return inflater.inflate(LayoutIds.mine_item_personal_dynamic, parent, false);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder viewHolder, int position) {
        if(getItemViewType(position) != headerType) {
            // Subtracting one skips the header, so adapter position 3 binds items.get(2).
            PersonalPageDynamic.DynamicListBean dynamic = items.get(position - 1);
            DynamicViewHolder holder = (DynamicViewHolder)viewHolder;
            ContextImageLoader.loadImageWithDefault(dynamic.getHeadUrl(), holder.avatar, new WeakReference<Context>(context));
            // tqType 1 rows show the answerer strip and the type label. Every other tqType shows
            // the attention count, and the type label is made invisible.
            if (dynamic.getTqType() == 1) {
                holder.askerText.setText(dynamic.getAskNickName() + buildOperateText(dynamic));
                holder.answerLayout.setVisibility(View.VISIBLE);
                holder.attentionText.setVisibility(View.GONE);
                // The strip is cleared before adding a new NameView, so recycled rows do not
                // collect views from earlier binds.
                holder.answerLayout.removeAllViews();
                holder.typeText.setVisibility(View.VISIBLE);
                holder.answerLayout.addView(new NameView(context, dynamic.getAnswerList(),
                        dynamic.getAnswerCount(), 5, dynamic.getQuestionType()).getView());
            } else {
                holder.askerText.setText(dynamic.getAskNickName() + buildOperateText(dynamic));
                holder.answerLayout.setVisibility(View.GONE);
                holder.attentionText.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the label's space so both row kinds stay aligned.
                // bindQuestionType below still sets its content.
                holder.typeText.setVisibility(View.INVISIBLE);
                // For example, an attention count of 12 shows "12人关注".
                holder.attentionText.setText(dynamic.getAttentionCount() + "人关注");
            }

            holder.questionText.setText(dynamic.getQuestionTitle());
            holder.timeText.setText(dynamic.getQuestionTime());

            bindQuestionType(holder.typeText, dynamic.getQuestionType());

            // The listener gets the adapter position, which includes the header. Position 1
            // therefore refers to items.get(0).
            holder.rootLayout.setOnClickListener(new DynamicClickListener(this, position));
        }
    }

    /**
     * Shows the spinner over an emptied list. Clearing the items and notifying leaves only the
     * header, with its loading view visible and its status view hidden.
     */
    public void showLoading(){
        if(loadingView == null){
            return;
        }
        loadingView.get_view().setVisibility(View.VISIBLE);
        statusView.get_view().setVisibility(View.GONE);

        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Hides both state views and leaves the items as they are.
     */
    public void hideLoading(){
        if(loadingView == null){
            return;
        }
        loadingView.get_view().setVisibility(View.GONE);
        statusView.get_view().setVisibility(View.GONE);
    }

    // 1 请求失败可重试， 2 无数据， 其他仅隐藏加载视图
    public void showState(int state){
        // The items are cleared and the list refreshed before any branch runs. Even when the
        // header views do not exist yet, the list still drops to just the header.
        items.clear();
        notifyDataSetChanged();

        switch (state){
            case 2:
                if(loadingView == null){
                    return;
                }
                loadingView.get_view().setVisibility(View.GONE);
                statusView.get_view().setVisibility(View.VISIBLE);
                statusView.setMessage("暂无数据");
                statusView.showRetryButton(false);
                break;
            case 1:
                if(loadingView == null){
                    return;
                }
                loadingView.get_view().setVisibility(View.GONE);
                statusView.get_view().setVisibility(View.VISIBLE);
                statusView.setMessage("网络请求失败，请重试");
                statusView.showRetryButton(true);
                // A fresh RetryClickListener is set each time the failure state is shown. Its tap
                // leads to showLoading and then the ErrorListener.
                statusView.setRetryListener(new RetryClickListener(this));
                break;
            default:
                if(loadingView == null){
                    return;
                }
                // Any other state only hides the spinner. The status view keeps whatever
                // visibility it had before.
                loadingView.get_view().setVisibility(View.GONE);
                break;
        }
    }

    private String buildOperateText(PersonalPageDynamic.DynamicListBean dynamic) {
        String text = "";
        // An operate type outside 1 to 4 leaves an empty suffix, so the row shows the nickname
        // alone.
        switch (dynamic.getOperateType()) { // 1 回答了， 2 发起了， 3 看了， 4 关注了
            case 1:
                text = "回答了问题";
                break;
            case 2:
                text = "发起了提问";
                break;
            case 3:
                text = "看了问题";
                break;
            case 4:
                text = "关注了话题";
                break;
        }

        return text;
    }

    /**
     * 绑定问题类型
     * @param text 显示类型的控件
     * @param type 问题类型， 1 悬赏， 2 专家
     */
    private void bindQuestionType(TextView text, int type){
        int iconId = DrawableRes.icon_reward;
        String type_name = "";
        switch (type){
            case 1:
                type_name = "悬赏问题";
                iconId = DrawableRes.icon_reward;
                break;
            case 2:
                type_name = "专家问题";
                iconId = DrawableRes.icon_zj;
                break;
            // This branch covers every type except 1 and 2, including 3. Clearing the text and
            // drawables stops a recycled row from keeping an earlier icon.
            default:
                // -1 marks types without an icon; such rows show no label and no icon.
                iconId = -1;
                text.setText("");
                text.setCompoundDrawables(null, null, null, null);
                break;
        }

        // Cases 1 and 2 always set a non-empty name, so this block runs for exactly those two
        // types.
        if(iconId != -1 && StringUtils.isNotEmpty(type_name)){
            Drawable drawable = UiUtil.getDrawable2(iconId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            text.setCompoundDrawablePadding(UiUtil.dpToPx(15));
            text.setCompoundDrawables(drawable, null, null, null);
            text.setText(type_name);
        }

    }

    /**
     * Holds the FrameLayout that receives the status and loading views in createViewHolder.
     */
    static class HeaderViewHolder extends BaseViewHolder{

        private FrameLayout errorLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            errorLayout = itemView.findViewById(IdRes.fl_load_error);
        }
    }

    /**
     * Holds the feed row's views, found once per inflated row.
     */
    static class DynamicViewHolder extends BaseViewHolder {

        private TextView askerText, typeText, timeText, attentionText, questionText;
        private RelativeLayout rootLayout;
        private LinearLayout answerLayout;
        private ImageView avatar;

        public DynamicViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(IdRes.rl_root);
            answerLayout = itemView.findViewById(IdRes.ll_answer_people);
            avatar = itemView.findViewById(IdRes.iv_avatar);
            askerText = itemView.findViewById(IdRes.tv_who);
            typeText = itemView.findViewById(IdRes.tv_type);
            timeText = itemView.findViewById(IdRes.tv_time);
            questionText = itemView.findViewById(IdRes.tv_question);
            attentionText = itemView.findViewById(IdRes.tv_attention_num);
        }
    }

    /**
     * Callback that the retry button reaches through RetryClickListener, after the network check
     * passes and showLoading has run.
     */
    public interface ErrorListener{
        public void onError();
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }
}
