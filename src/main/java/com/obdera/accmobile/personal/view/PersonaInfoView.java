/*
 * Shows a personal header with avatar, name, grade, VIP badge and medals, plus entries to the
 * help, favourites and wrong-answer screens. Construction inflates the layout and runs
 * refreshView, which, when signed in, sets a gender icon beside the name, starts a VIP level
 * request answered by VipLevelCallback, and loads the avatar through Glide. setViewData adds
 * server data later and keeps the MyHomeInfo that the header click passes on. Each entry opens its
 * screen only with a session and falls through to the login screen otherwise.
 */
package com.obdera.accmobile.personal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.api.request.ApiRequestBuilder;
import com.obdera.accmobile.api.request.RequestType;
import com.obdera.accmobile.core.net.provider.VipLevelRequest;
import com.obdera.accmobile.exam.ui.activities.ErrorAndFavActivity;
import com.obdera.accmobile.exam.ui.activities.MyFavActivity;
import com.obdera.accmobile.faq.activities.FaqPersonalActivity;
import com.obdera.accmobile.home.entity.MedalBean;
import com.obdera.accmobile.adapter3.MedalAdapter;
import com.obdera.accmobile.personal.bean.MyHomeInfo;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息显示view
 * 
 */
public class PersonaInfoView extends LinearLayout implements View.OnClickListener {
	private View loggedInLayout;// 已登录布局
	private View infoLayout;
	private View loggedOutLayout;// 未登录布局
	public ImageView avatarView;// 头像
	public TextView nameView;// 姓名
	/**
	 * VipLevelCallback sets this badge's image from the level request result.
	 */
	public ImageView vipBadge;// Vip等级
	public ImageView hiddenVipBadge;// 隐藏的VipIcon
	public TextView gradeView;// 等级
	public TextView faqView;// 帮助反馈
	public TextView favView;// 我的收藏
	public TextView errorView;// 我的错题
	/**
	 * Set before initView; onClick and showMedals use it to start screens and build the adapter.
	 */
	Context context;
	/**
	 * Last value from setViewData, possibly null, passed on by the header click.
	 */
	MyHomeInfo homeInfo;

	private RecyclerView medalRecycler;
	private MedalAdapter medalAdapter;

	public PersonaInfoView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public PersonaInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	@SuppressLint("NewApi")
	public PersonaInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	/**
	 * A null or empty list returns without touching the recycler. The first non-empty list sets a
	 * horizontal layout manager and adapter once; later ones only swap the adapter's data.
	 */
	private void showMedals(MyHomeInfo homeInfo) {
		if (homeInfo.getMedalList() == null) {
			return;
		}
		List<MedalBean> list = new ArrayList<MedalBean>();
		if (homeInfo.getMedalList() != null
				&& homeInfo.getMedalList().size() > 0) {
			list = homeInfo.getMedalList();
			if (medalAdapter == null) {
				medalAdapter = new MedalAdapter(context, list);
				final LinearLayoutManager linearLayoutManager = new DLLinearLayoutManager(
						context);// 创建线性布局
				linearLayoutManager
						.setOrientation(LinearLayoutManager.HORIZONTAL);
				medalRecycler.setLayoutManager(linearLayoutManager);
				medalRecycler.setAdapter(medalAdapter);
				medalRecycler.setVisibility(View.VISIBLE);
				medalAdapter.setListener(new PersonaInfoItemListener(this));
			} else {
				medalAdapter.setMedals(list);
			}
		}
	}

	private void initView() {
		View root = LayoutInflater.from(getContext()).inflate(
				R.layout.my_persona_info_new, this, true);
		loggedInLayout = root.findViewById(R.id.logged_in);
		infoLayout = root.findViewById(R.id.rl_top);
		loggedOutLayout = root.findViewById(R.id.rl_login_out);
		nameView = (TextView) root.findViewById(R.id.name);
		gradeView = (TextView) root.findViewById(R.id.grade);
		errorView = (TextView) root.findViewById(R.id.error);
		favView = (TextView) root.findViewById(R.id.fav);
		hiddenVipBadge = (ImageView) root.findViewById(R.id.iv_vip_badge);
		vipBadge = (ImageView) root.findViewById(R.id.vip_badge);
		avatarView = (ImageView) root.findViewById(R.id.avatar);
		faqView = (TextView) root.findViewById(R.id.faq);
		// Looked up on this view rather than on root; the result is the same, since root is this
		// layout after inflating with attachToRoot true.
		medalRecycler = (RecyclerView) findViewById(R.id.rv_medal);
		// Runs after all lookups, as refreshView uses these views.
		refreshView();
		setListeners();
	}

	/**
	 * 加载用户等级信息并显示
	 */
	private void loadUserLevel() {
		// Only 男 or 女 from getNickname() gets an icon; any other value, including null, leaves the
		// name without one.
		Drawable drawable = null;
		// 根据性别显示图标
		if ("男".equals(SessionFacade.getNickname())) {
			drawable = getResources().getDrawable(R.drawable.user_icon_nan);
		} else if ("女".equals(SessionFacade.getNickname())) {
			drawable = getResources().getDrawable(R.drawable.user_icon_nv);
		}
		if (null != drawable) {
			// setCompoundDrawables uses the drawable's existing bounds, so it is sized to its
			// minimum width and height first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			nameView.setCompoundDrawables(null, null, drawable, null);
		}
		// 获取用户VIP等级
		RequestType requestType = RequestType.USER_LEVEL;// 获取用户等级
		String url = new ApiRequestBuilder().buildUrl(requestType);
		VipLevelRequest request = new VipLevelRequest(url);
		// The request runs asynchronously; VipLevelCallback updates vipBadge when it answers.
		request.setCallback(new VipLevelCallback(this));
		request.execute();
	}

	/**
	 * 设置各种点击事件
	 * 
	 */
	public void setListeners() {
		faqView.setOnClickListener(this);
		infoLayout.setOnClickListener(this);
		favView.setOnClickListener(this);
		errorView.setOnClickListener(this);
	}

	/**
	 * 重置View显示状态
	 */
	public void refreshView() {
		if (SessionFacade.isSignedIn()) {
			loggedInLayout.setVisibility(View.VISIBLE);
			loggedOutLayout.setVisibility(View.GONE);
			// 加载登录用户的等级
			loadUserLevel();
			String imageUrl = "";
			int defaultImage = R.drawable.avatar_male;
			// getNickname() must be non-null here, since equals is called on it; 女 picks the
			// female fallback and anything else the male one.
			if (SessionFacade.getNickname().equals("女")) {
				defaultImage = R.drawable.avatar_female;
			}
			imageUrl = AppPreferences.getInstance().getImageUrl(
					SessionFacade.getOrgName());
			// Glide is bound to the application context, so the load is not tied to an activity
			// lifecycle; the gender default shows if the load fails.
			com.bumptech.glide.DrawableRequestBuilder request = com.bumptech.glide.Glide.with(BaseVolleyApplication.getInstance()
					.getApplicationContext()).load(imageUrl);
			request.error(defaultImage);
			request.into(avatarView);
			nameView.setText(SessionFacade.getSchoolId());
			gradeView.setVisibility(View.VISIBLE);
			hiddenVipBadge.setVisibility(GONE);
		} else {
			// Signed out, only the avatar image is reset; name, grade and badge keep earlier
			// content.
			loggedInLayout.setVisibility(View.GONE);
			loggedOutLayout.setVisibility(View.VISIBLE);
			avatarView.setImageResource(R.drawable.avatar_male);
		}
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		// Each entry returns after opening its screen when signed in; otherwise it breaks to
		// openLogin. Unlisted ids return through default.
		switch (v.getId()) {
		case R.id.faq:
			if (SessionFacade.isSignedIn()) {
				Intent intent = new Intent(context, FaqPersonalActivity.class);
				context.startActivity(intent);
				return;
			}
			break;
		case R.id.fav:
			if (SessionFacade.isSignedIn()) {
				context.startActivity(new Intent(context, MyFavActivity.class));
				return;
			}
			break;
		case R.id.error:
			if (SessionFacade.isSignedIn()) {
				Intent errIntent = new Intent(context, ErrorAndFavActivity.class);
				// The wrong-answer screen receives the int extra from, set to 6.
				errIntent.putExtra("from", 6);
				context.startActivity(errIntent);
				return;
			}
			break;
		case R.id.rl_top:
			if (SessionFacade.isSignedIn()) {
				NavigationHelper.openMyInfoWithHome(context,
						SessionFacade.getOrgName(), homeInfo);
				return;
			}
			break;
		default:
			return;
		}
		NavigationHelper.openLogin(context);
	}

	public void setViewData(MyHomeInfo homeInfo) {
		// The value is stored before the null check, so null clears the info passed on by later
		// header clicks.
		this.homeInfo = homeInfo;
		if (homeInfo == null) {
			return;
		}
		showMedals(homeInfo);// 显示勋章
		if (StringUtils.isNotEmpty(homeInfo.getGradeName())) {
			// A grade name of 3, for example, shows LV3; an empty one hides the grade view, which
			// only refreshView makes visible again.
			gradeView.setText("LV" + homeInfo.getGradeName());
		} else {
			gradeView.setVisibility(GONE);
		}
		String vipLevel = homeInfo.getVipLevel();
		// 0 hides the badge; 1, 2 and 3 set its background to a card icon and show it; other
		// values leave it unchanged. This sets the background, while VipLevelCallback sets the
		// image of the same badge.
		if (StringUtils.isNotEmpty(vipLevel)) {
			if ("0".equals(vipLevel)) {
				vipBadge.setVisibility(GONE);
			} else if ("1".equals(vipLevel)) {
				vipBadge.setBackgroundResource(R.drawable.vip_yinka_icon);
				vipBadge.setVisibility(VISIBLE);
			} else if ("2".equals(vipLevel)) {
				vipBadge.setBackgroundResource(R.drawable.vip_jinka_icon);
				vipBadge.setVisibility(VISIBLE);
			} else if ("3".equals(vipLevel)) {
				vipBadge.setBackgroundResource(R.drawable.vip_bianjinka_icon);
				vipBadge.setVisibility(VISIBLE);
			}
		}
	}
}
