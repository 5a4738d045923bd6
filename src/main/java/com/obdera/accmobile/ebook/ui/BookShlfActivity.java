/*
 * Hosts a two-page pager with a shop page on the left and a bookshelf page on the right, switched
 * by two tab labels with indicator views, and opens on the shelf page. init builds the fragment
 * list and the empty tab lists, and findViews then fills the tab lists, so init must run first.
 * The title bar is hidden in favour of the layout's own back button and message count view. That
 * count is refreshed on resume and on updateCount events, whose argument is ignored.
 */
package com.obdera.accmobile.ebook.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.bookmall.ui.BookShopFragment;
import com.obdera.accmobile.bookmall.ui.BookshelfFragment;
import com.obdera.accmobile.ebook.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.personal.util.NavigationHelper;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BookShlfActivity extends BaseModelFragmentActivity {

	private ImageView backButton;
	ViewPager pager;
	private TextView leftTab, rightTab;
	private View leftIndicator, rightIndicator;
	/**
	 * Index 0 is the shop tab and index 1 the shelf tab, matching the order of fragments.
	 */
	ArrayList<TextView> tabTexts;
	ArrayList<View> tabIndicators;

	private FrameLayout containerLayout;
	private TextView countView;
	private ArrayList<Fragment> fragments;
    /**
     * Page 1 is the bookshelf fragment, so the shelf tab starts selected and its indicator
     * visible.
     */
    private final int defaultPage = 1;

	@Override
	protected void findViews() {
		titleBarView.hideView();
		backButton = (ImageView) findViewById(R.id.back_button);
		leftTab = (TextView) findViewById(R.id.shop_index_tv);
		rightTab = (TextView) findViewById(R.id.shelf_index_tv);
		leftIndicator = (View) findViewById(R.id.shop_index_indicator_v);
		rightIndicator = (View) findViewById(R.id.shelf_index_indicator_v);

		tabTexts.add(leftTab);
		tabTexts.add(rightTab);

		tabIndicators.add(leftIndicator);
		tabIndicators.add(rightIndicator);
		containerLayout = (FrameLayout) findViewById(R.id.container);
		countView = (TextView) findViewById(R.id.tv_bookshlf_count);
		// 设置Viewpager的适配器
		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(new ShelfPagerAdapter(getSupportFragmentManager()));
		pager.setCurrentItem(defaultPage);
		tabTexts.get(defaultPage).setSelected(true);
		tabIndicators.get(defaultPage).setVisibility(View.VISIBLE);
		// Page changes go to BookShlfPageChangeListener, which receives this activity.
		pager.setOnPageChangeListener(new BookShlfPageChangeListener(this));

	}



	@Subscriber(tag = "updateCount")
	public void getMsg(int num) {
		if (countView != null) {
			NavigationHelper.showMessageCount(countView);
		}
	}

	private void initFragments() {
		fragments = new ArrayList<Fragment>();
		BookShopFragment bookShopFragment = new BookShopFragment();
		fragments.add(bookShopFragment);
		// Both fragments are created once here and kept for the adapter to return by position.
		BookshelfFragment bookshelfFragment = BookshelfFragment
				.newInstance(1);
		fragments.add(bookshelfFragment);

		tabTexts = new ArrayList<TextView>();
		tabIndicators = new ArrayList<View>();
	}

	@Override
	protected void init() {
		initFragments();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed, so it applies to the finishing transition.
		EbookUtils.applyEnterAnimation(BookShlfActivity.this);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so the updateCount subscriber only
		// receives events while the activity exists.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		loadShelfData();
	}

	public void loadShelfData() {
		BookshelfFragment.newInstance(1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (countView != null) {
			NavigationHelper.showMessageCount(countView);
		}
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_book_shlf);

	}



	@Override
	protected void setListeners() {
		backButton.setOnClickListener(new BookShlfBackClickListener(this));
		containerLayout.setOnClickListener(new BookShlfMineClickListener(this));
		// Tab label clicks are handled by separate listeners for position 0 and position 1.
		leftTab.setOnClickListener(new BookShlfTabZeroClickListener(this));
		rightTab.setOnClickListener(new BookShlfTabOneClickListener(this));

	}

	@Override
	protected void updateUI() {

	}

	/**
	 * Returns fragments from the shared list by position, so the page count is the list size, two
	 * as built.
	 */
	class ShelfPagerAdapter extends FragmentPagerAdapter {
		public ShelfPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

	}
}
