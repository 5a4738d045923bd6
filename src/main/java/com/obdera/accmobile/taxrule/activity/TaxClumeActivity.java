/*
 * Main tax-law screen: a swipeable pager with tabs, in one of two modes chosen by the "from"
 * extra. "tab_main" shows three law tabs and a search button; any other value shows two tabs for
 * saved laws and hides the search button. init must create `titles` before findViews fills it and
 * hands it to TaxRulePagerAdapter. While the screen is alive, it is registered on EventBus so it
 * can turn each search-success post from SearchResultCallback into an analytics event.
 */
package com.obdera.accmobile.taxrule.activity;

import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.widget.MarqueeTwoButtonTitleView;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.faq.ui.MViewPager;
import com.obdera.accmobile.taxrule.adapter.TaxRulePagerAdapter;
import com.obdera.accmobile.taxrule.utils.NewsActions;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;
import com.obdera.baseui.indicator.view.indicator.ScrollIndicatorView;
import com.obdera.baseui.indicator.view.indicator.slidebar.SlideBar;
import com.obdera.baseui.indicator.view.indicator.transition.IndicatorColorTransition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 税务法规模块主界面
 */

public class TaxClumeActivity extends BaseModelFragmentActivity {

  private List<String> titles;
  private TaxRulePagerAdapter pagerAdapter;
  private ScrollIndicatorView indicatorView;
  private IndicatorPagerBinder indicatorPager;
  private MViewPager viewPager;

  /**
   * The search button is always made visible here; findViews hides it again when the screen is not
   * in "tab_main" mode.
   */
  @Override public TitleBar createTitleBar() {
    MarqueeTwoButtonTitleView titleView = new MarqueeTwoButtonTitleView(this);
    titleView.getRight_button().setBackgroundResource(R.drawable.title_search_selector);
    titleView.getRight_button().setVisibility(View.VISIBLE);
    return titleView;
  }

  @Override protected void findViews() {
    String from = getIntent().getStringExtra("from");
    // The "from" extra is required: equals is called on it directly.
    if (from.equals("tab_main")) {
      titles.add("最新法规");
      titles.add("中央法规");
      titles.add("地方法规");
      titleBar.getTitle_text().setText("最新法规");
      titleBar.getRight_button().setVisibility(View.VISIBLE);
      titleBar.getRight_button().setOnClickListener(new TaxClumeSearchListener(this));
    } else {
      titles.add("财税法规");
      titles.add("政策解读");
      titleBar.getTitle_text().setText("收藏的法规");
      titleBar.getRight_button().setVisibility(View.INVISIBLE);
    }
    indicatorView = (ScrollIndicatorView) findViewById(R.id.indictor_view_moving_items);
    viewPager = (MViewPager) findViewById(R.id.view_pager_moving_items);
    // Tab titles shift in color between divide_text and orange as the pager scrolls.
    IndicatorColorTransition colorTransition = new IndicatorColorTransition();
    colorTransition.setColor(
        getResources().getColor(R.color.divide_text), getResources().getColor(R.color.orange));
    indicatorView.setOnTransitionListener(colorTransition);
    indicatorPager = new IndicatorPagerBinder(indicatorView, viewPager);
    viewPager.setCanScroll(true);
    // A limit of 3 keeps every tab in either mode alive, so switching tabs does not rebuild pages.
    viewPager.setOffscreenPageLimit(3);
    pagerAdapter =
        new TaxRulePagerAdapter(getSupportFragmentManager(), context);
    pagerAdapter.setTitles(titles);
    SlideBar slideBar =
        new SlideBar(context, getResources().getColor(R.color.select_color), 2);
    slideBar.setWidth(180);
    indicatorView.setScrollBar(slideBar);
    // Binds after setTitles, so the indicator is built from the titles chosen above.
    indicatorPager.setAdapter(pagerAdapter);
    viewPager.setCurrentItem(0);
  }

  @Override protected void init() {
    titles = new ArrayList<>();
    // Paired with the unregister in onDestroy. The subscriber below only gets events while this
    // activity exists.
    EventBus.getDefault().register(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Tag and keys match the Bundle that SearchResultCallback posts after each successful page.
   */
  @Subscriber(tag = "tax_law_search_success") public void onEventMainThread(Bundle params) {
    if (params == null){
      return;
    }
    String keyWord = params.getString("key_word");
    String resultNum = params.getString("result_num");
    Map<String, String> dimensions = EventTracker.buildEventParams("最新法规", "", "", "", "", "");
    dimensions.put("搜索关键词", keyWord);
    dimensions.put("返回结果数", resultNum);
    EventTracker.trackEvent("APP-点击-搜索", dimensions);
  }

  @Override protected void setContentView() {
    setContentView(R.layout.activity_tax_clume);
  }

  @Override protected void setListeners() {
    titleBar.getLeft_button().setOnClickListener(new TaxClumeBackListener(this));
  }

  @Override protected void updateUI() {
    NewsActions.requestFavourites();
  }
}
