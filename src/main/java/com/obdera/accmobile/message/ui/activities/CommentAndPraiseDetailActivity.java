/*
 * Shows one comment or like item, passed in the intent as a serialized CommentAndPraise. The
 * header holds the avatar, name, time, level and text, and below it a single-tab indicator is
 * bound to a pager holding a CommentFragment. The tab's label is the item's recycle count, read
 * when DetailPagerAdapter is constructed in findViews. So init must already have stored
 * commentAndPraise, or the tab shows "0". On back, if the comment fragment reports a reply, an
 * empty Bundle is posted on the EventBus tagged with this class's simple name.
 */
package com.obdera.accmobile.message.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.home.utils.DateFormatUtil;
import com.obdera.accmobile.message.entity.CommentAndPraise;
import com.obdera.accmobile.message.ui.social.CommentFragment;
import com.obdera.accmobile.message.view.IndicatorWrapperRelativeLayout;
import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;
import com.obdera.baseui.indicator.view.indicator.transition.IndicatorColorTransition;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.simple.eventbus.EventBus;

public class CommentAndPraiseDetailActivity<S> extends BaseModelFragmentActivity implements DataCallback {
    /**
     * Filled from the intent extra in init; it is null when the extra is missing, which both the
     * adapter constructor and updateUI check.
     */
    public CommentAndPraise commentAndPraise;
    CommentAndPraiseDetailActivity<S>.DetailPagerAdapter pagerAdapter;
    /**
     * Its colors are set in findViews before it is attached to the indicator view.
     */
    IndicatorColorTransition tabListener = new IndicatorTextProvider(this);

    private TextView nameView;
    private TextView timeView;
    private TextView levelView;
    private TextView replyView;
    private ImageView avatarView;
    private TextView contentView;

    private String type;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    private IndicatorPagerBinder indicatorController;
    private FixedIndicatorView indicatorView;
    private SViewPager viewPager;

    @Override
    public void buildDataCallBack(BuildResponse response) {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_comment_and_praise_detail);
    }

    @Override
    protected void findViews() {
        this.avatarView = ((ImageView) findViewById(R.id.iv_avatar));
        this.nameView = ((TextView) findViewById(R.id.tv_name));
        this.timeView = ((TextView) findViewById(R.id.tv_time));
        this.levelView = ((TextView) findViewById(R.id.tv_level));
        this.replyView = ((TextView) findViewById(R.id.tv_reply));
        this.contentView = ((TextView) findViewById(R.id.tv_content));
        this.indicatorView = ((FixedIndicatorView) findViewById(R.id.comment_indicator_view));
        this.viewPager = ((SViewPager) findViewById(R.id.viewPager));

        this.tabListener.setColor(ContextCompat.getColor(this, R.color.common_blue), getResources().getColor(R.color.line_gray));
        this.indicatorView.setOnTransitionListener(this.tabListener);
        this.indicatorController = new IndicatorPagerBinder(this.indicatorView, this.viewPager);

        this.titleBar.getRight_button().setVisibility(View.GONE);

        this.pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        this.indicatorController.setAdapter(this.pagerAdapter);

        // Must come after setAdapter, because getViewForTab gives every tab the normal icon; this
        // swaps tab 0's icon for the selected one.
        View tabView1 = this.indicatorView.getItemView(0);
        ((ImageView) tabView1.findViewById(R.id.comment_indicator_item_icon)).setImageDrawable(getResources().getDrawable(R.drawable.comment_icon_select));
        this.titleBar.getTitle_text().setText("详情");
    }

    @Override
    protected void init() {
        this.commentAndPraise = ((CommentAndPraise) getIntent().getSerializableExtra("commentAndPraise"));
        this.type = getIntent().getStringExtra("type");

        // One placeholder avatar serves for loading, an empty URI and a failed load. Images are
        // cached in memory and on disc and scaled exactly to the view.
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.mine_userimage_nor).showImageForEmptyUri(R.drawable.mine_userimage_nor).showImageOnFail(R.drawable.mine_userimage_nor).cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY).resetViewBeforeLoading().build();
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cast relies on the first fragment in the manager being the CommentFragment, the only
        // kind this activity's pager creates.
        CommentFragment commentFragment = (CommentFragment) getSupportFragmentManager().getFragments().get(0);
        if (commentFragment.getCommentComponent().hasReplied) {
            EventBus.getDefault().post(new Bundle(), CommentAndPraiseDetailActivity.class.getSimpleName());
        }
    }

    @Override
    protected void setListeners() {
        this.replyView.setOnClickListener(new CommentAndPraiseChatListener(this));
        this.titleBar.getLeft_button().setOnClickListener(new CommentAndPraiseDetailCloseListener(this));
        this.avatarView.setOnClickListener(new CommentAndPraiseProfileListener(this));
    }

    /**
     * A one-tab adapter: counts always has exactly one entry, so getTabCount returns 1.
     */
    class DetailPagerAdapter extends IndicatorPagerBinder.FragmentTabAdapter {
        /**
         * Holds an explicit reference to the enclosing activity.
         */
        final CommentAndPraiseDetailActivity<S> activity = CommentAndPraiseDetailActivity.this;
        private LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        private String[] counts;
        private TextView countView;

        public DetailPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);

            if (CommentAndPraiseDetailActivity.this.commentAndPraise != null) {
                // The recycle count becomes the tab label; for example, a count of 3 gives "3".
                counts = new String[]{"" + CommentAndPraiseDetailActivity.this.commentAndPraise.getRecyleCnt()};
                return;
            }
            counts = new String[]{"0"};
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // The position is ignored. Each call makes a new CommentFragment with type "1" and a
            // RecycleCountCallback that holds this adapter.
            CommentFragment frag = new CommentFragment();
            frag.setType("1");
            frag.setCallback(new RecycleCountCallback(this));
            return frag;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses convertView when one is given; the child views are looked up either way.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.layout_share_tab_details, container, false);
            }

            IndicatorWrapperRelativeLayout layout = (IndicatorWrapperRelativeLayout) convertView.findViewById(R.id.root_item);
            TextView count = (TextView) layout.findViewById(R.id.comment_indicator_item_count);
            count.setText(this.counts[position]);
            layout.setTextView(count);

            ImageView iconView = (ImageView) convertView.findViewById(R.id.comment_indicator_item_icon);
            iconView.setImageDrawable(CommentAndPraiseDetailActivity.this.getResources().getDrawable(R.drawable.comment_icon_normal));
            // Remembers the most recently built tab's count view, which getCountView returns.
            this.countView = count;
            iconView.setPressed(true);
            return layout;
        }

        @Override
        public int getTabCount() {
            return this.counts.length;
        }

        public TextView getCountView() {
            return countView;
        }
    }

    @Override
    protected void updateUI() {
        if (commentAndPraise != null) {
            imageLoader.displayImage(commentAndPraise.getMemImg(), avatarView, displayOptions);
            this.avatarView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The name is trimmed before display.
            this.nameView.setText(this.commentAndPraise.getUserName().trim());
            this.timeView.setText(DateFormatUtil.formatDisplayDate(this.commentAndPraise.getCreateTime()));
            // For example, gradeCur 5 is shown as "LV5".
            this.levelView.setText("LV" + this.commentAndPraise.getGradeCur());
            this.contentView.setText(this.commentAndPraise.getMessageContext());
        }
    }
}
