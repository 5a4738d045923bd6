/*
 * Pages a ViewPager through one prebuilt view per expert. The constructor calls initPages, which
 * inflates and fills every page up front and stores the pages in pageViews. instantiateItem and
 * destroyItem only attach and detach those stored views, so later edits to the experts list are
 * not shown until initPages runs again. Each page carries its index as a tag, which
 * ExpertClickListener uses to look up the expert, send the click to statistics via
 * trackExpertClick and open the profile.
 */
package app.question.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obdera.baseui.widget.CircleImageView;
import com.telnofen.questionlibray.common.helper.ZhugeStatistics;
import com.telnofen.questionlibray.phone.entity.QuestionHeaderBean;
import app.R;
import app.question.view.AvatarLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpertBannerAdapter extends PagerAdapter {
    /**
     * Package-private so ExpertClickListener can read both the expert at a page index and the
     * context for launching.
     */
    List<QuestionHeaderBean.ExpertListBean> experts;
    Context context;
    private List<View> pageViews;
    /**
     * Cached by getVipIcon so every page shares one drawable instance.
     */
    private Drawable vipIcon;

    /**
     * The stored view is only detached, never discarded, so instantiateItem can attach the same
     * instance again later.
     */
    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        // The count follows the built pages, not the experts list directly.
        return pageViews == null ? 0 : pageViews.size();
    }

    @Override
    public Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    public ExpertBannerAdapter(Context context, List<QuestionHeaderBean.ExpertListBean> experts) {
        this.context = context;
        this.experts = experts;
        initPages();
    }

    /**
     * Loads the icon once and gives it bounds equal to its minimum size. setCompoundDrawables
     * draws a drawable using the bounds already set on it.
     */
    private Drawable getVipIcon() {
        if (this.vipIcon == null) {
            this.vipIcon = this.context.getResources().getDrawable(R.drawable.icon_cshy);
            this.vipIcon.setBounds(0, 0, this.vipIcon.getMinimumWidth(), this.vipIcon.getMinimumHeight());
        }
        return this.vipIcon;
    }

    /**
     * Description: 初始化所有View
     */
    public void initPages() {
        // A new list replaces any earlier pages. The pager is not notified here.
        pageViews = new ArrayList<View>();
        for (int i = 0; i < experts.size(); i++) {
            // Inflated with no parent, so layout params on the root of item_banner_expert are not
            // applied.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_banner_expert, null);
            CircleImageView avatarView = (CircleImageView) view
                    .findViewById(R.id.cv_search_icon);
            TextView tv_search_topic_name = (TextView) view
                    .findViewById(R.id.tv_search_topic_name);
            TextView tv_search_expert_cue_word = (TextView) view.findViewById(R.id.tv_search_topic_level);

            // The VIP icon shows only when isVipFree is 1 and the cue word is non-empty. For
            // example, isVipFree 1 with an empty cue word gives no icon, and the text view is
            // hidden below anyway.
            if (experts.get(i).getIsVipFree() == 1 && !TextUtils.isEmpty(experts.get(i).getCueWord())) {
                tv_search_expert_cue_word.setCompoundDrawables(getVipIcon(), null, null, null);
            } else {
                tv_search_expert_cue_word.setCompoundDrawables(null, null, null, null);
            }
            if (!TextUtils.isEmpty(experts.get(i).getCueWord())) {
                tv_search_expert_cue_word.setVisibility(View.VISIBLE);
                tv_search_expert_cue_word.setText(experts.get(i).getCueWord());
            } else {
                // INVISIBLE rather than GONE keeps the cue word's space, so the page layout does
                // not shift.
                tv_search_expert_cue_word.setVisibility(View.INVISIBLE);
            }
            TextView tv_search_topic_introduce = (TextView) view
                    .findViewById(R.id.tv_search_topic_introduce);
            TextView tv_search_topic_goodat = (TextView) view
                    .findViewById(R.id.tv_search_topic_goodat);

            String url = experts.get(i).getHeadUrl();
            AvatarLoader.loadImage(url, avatarView, new WeakReference<Context>(context), R.drawable.image_mrtx, R.drawable.image_mrtx);
            tv_search_topic_name.setText(experts.get(i).getNickName());
            if (!TextUtils.isEmpty(experts.get(i).getSimpleIntroduce())) {
                tv_search_topic_introduce.setText(experts.get(i).getSimpleIntroduce());
            } else {
                tv_search_topic_introduce.setText("");
            }
            // With no topic names, the view keeps the text from the freshly inflated layout.
            if (!TextUtils.isEmpty(experts.get(i).getTopicNameStr())) {
                tv_search_topic_goodat.setText("擅长领域：" + experts.get(i).getTopicNameStr());
            }
            pageViews.add(view);
            // The tag is the index into experts that ExpertClickListener reads back.
            view.setTag(i);
            view.setOnClickListener(new ExpertClickListener(this));
        }
    }

    /**
     * Builds the common page parameters with the value 推荐 and adds the expert's name and
     * introduction, then sends them as one statistics event.
     */
    final void trackExpertClick(String name, String introduce) {
        Map<String, String> param = ZhugeStatistics.buildPageParams("", "推荐", "", "", "", "");
        param.put("人物名称", name);
        param.put("人物介绍", introduce);
        ZhugeStatistics.trackEventWithParams("APP-点击-问答", param);
    }
}
