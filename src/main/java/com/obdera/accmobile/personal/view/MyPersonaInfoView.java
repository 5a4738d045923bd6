/*
 * Shows the signed-in or signed-out header of a personal page: construction inflates the layout,
 * fills it from the session and saved preferences, and wires click handling. When signed in,
 * refreshView starts a user level request and loads the avatar twice, into a plain image view and
 * into the large circle of an identity avatar. setViewData adds server data later (medals, grade,
 * VIP text) and keeps the MyHomeInfo that clicks pass on to the info page. Clicks that need a
 * session fall through to the login screen when there is none.
 */
package com.obdera.accmobile.personal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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
import com.obdera.accmobile.core.stat.StatTracker;
import com.obdera.accmobile.home.entity.MedalBean;
import com.obdera.accmobile.adapter3.MedalAdapter;
import com.obdera.accmobile.personal.bean.MyHomeInfo;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.accmobile.personal.widget.IdentityImageView;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的界面信息显示view
 * 
 */
public class MyPersonaInfoView extends LinearLayout implements View.OnClickListener {
	TextView consultView;// 咨询
	ImageView avatarImage;// 头像
	TextView vipView;// VIP
	TextView gradeView;// LV7
	TextView nameView;// 昵称
	View loggedInLayout;// 已登录布局
	View loggedOutLayout;// 未登陆布局
	IdentityImageView identityAvatar;// 头像
	RecyclerView medalRecycler;
	/**
	 * Created for the first non-empty medal list and reused afterwards, so the recycler is set up
	 * only once.
	 */
	private MedalAdapter medalAdapter;
	/**
	 * Set by each constructor before initView, because refreshView and loadAvatar read this field
	 * during construction.
	 */
	Context context;
	FrameLayout frame;
	View infoLayout;
	/**
	 * Last value given to setViewData, possibly null; onClick hands it to the info page.
	 */
	MyHomeInfo homeInfo;;

	public MyPersonaInfoView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public MyPersonaInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	@SuppressLint("NewApi")
	public MyPersonaInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	/**
	 * A null or empty medal list returns without touching the recycler, so earlier medals stay on
	 * screen. The first non-empty list builds a horizontal DLLinearLayoutManager, attaches a new
	 * adapter, shows the recycler and sets the medal click listener; later lists only replace the
	 * adapter's data.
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
				medalAdapter.setListener(new MyMedalClickListener(this));
			} else {
				medalAdapter.setMedals(list);
			}
		}
	}

	/**
	 * @param target
	 *            头像地址
	 * @param sex
	 *            0:男 1：女
	 * */
	private void loadAvatar(String target, int sex) {
		// sex 0 picks the male error image and any other value the female one; both paths share
		// the placeholder, a 1000 ms cross-fade and a rounded-corner transformation given 15 as
		// corner radius and 4 as margin.
		if (sex == 0) {
			com.bumptech.glide.DrawableRequestBuilder request = com.bumptech.glide.Glide.with(context).load(target);
			request.placeholder(R.drawable.avater);
			request.error(R.drawable.avatar_male);
			request.crossFade(1000);
			request.bitmapTransform(new com.bumptech.glide.load.Transformation[] { new jp.wasabeef.glide.transformations.RoundedCornersTransformation(context, 15, 4) });
			request.into(avatarImage);
		} else {
			com.bumptech.glide.DrawableRequestBuilder request = com.bumptech.glide.Glide.with(context).load(target);
			request.placeholder(R.drawable.avater);
			request.error(R.drawable.avatar_female);
			request.crossFade(1000);
			request.bitmapTransform(new com.bumptech.glide.load.Transformation[] { new jp.wasabeef.glide.transformations.RoundedCornersTransformation(context, 15, 4) });
			request.into(avatarImage);
		}
	}

	private void initView() {
		// Inflating with attachToRoot true returns this layout itself, so the lookups below find
		// its children.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.my_persona_info, this, true);
		infoLayout = view.findViewById(R.id.rl_top);
		avatarImage = (ImageView) view.findViewById(R.id.img_head);
		consultView = (TextView) view.findViewById(R.id.tv_consult);
		vipView = (TextView) view.findViewById(R.id.tv_vip);
		gradeView = (TextView) view.findViewById(R.id.tv_grade);
		nameView = (TextView) view.findViewById(R.id.tv_name);
		identityAvatar = (IdentityImageView) view.findViewById(R.id.identity_avatar);
		medalRecycler = (RecyclerView) view.findViewById(R.id.medal);
		loggedInLayout = view.findViewById(R.id.ll_login_in_outside);
		loggedOutLayout = view.findViewById(R.id.ll_login_out_outside);
		frame = (FrameLayout) view.findViewById(R.id.fl);
		// refreshView uses every view found above, so it must run after the lookups.
		refreshView();
		setListeners();
	}

	private void getUserInfo() {
		// The request runs asynchronously; its result goes to MyUserLevelCallback, which holds
		// this view.
		RequestType requestType = RequestType.USER_LEVEL;// 获取用户等级
		String url = new ApiRequestBuilder().buildUrl(requestType);
		VipLevelRequest request = new VipLevelRequest(url);
		request.setCallback(new MyUserLevelCallback(this));
		request.execute();
	}

	/**
	 * 设置各种点击事件
	 * 
	 */
	public void setListeners() {
		consultView.setOnClickListener(this);
		vipView.setOnClickListener(this);
		gradeView.setOnClickListener(this);
		identityAvatar.setOnClickListener(this);
		loggedOutLayout.setOnClickListener(this);
	}

	/**
	 * 重置View显示状态
	 */
	public void refreshView() {
		// The session is read on each call, so calling refreshView again after sign-in or sign-out
		// switches the two layouts.
		if (SessionFacade.isSignedIn()) {
			loggedInLayout.setVisibility(View.VISIBLE);
			loggedOutLayout.setVisibility(View.GONE);
			// 获取用户等级
			getUserInfo();
			identityAvatar.setRadiusScale(0.2f);
			identityAvatar.setBorderWidth(12);
			identityAvatar.setBorderColor(R.color.whites);
			// 加载头像
			String imageUrl = AppPreferences.getInstance().getImageUrl(
					SessionFacade.getOrgName());
			// Takes the female branch only when getNickname() returns exactly 女; anything else
			// takes the male branch. getNickname() must not be null here, since equals is called
			// on it.
			if (SessionFacade.getNickname().equals("女")) {
				loadAvatar(imageUrl, 1);
				// A null URL skips Glide for the big circle and sets the default image at once,
				// while loadAvatar above still receives it; the small circle gets the gender icon
				// either way.
				if (imageUrl != null) {
					com.bumptech.glide.DrawableRequestBuilder request = com.bumptech.glide.Glide.with(context).load(imageUrl);
					request.error(R.drawable.avatar_female);
					request.into(identityAvatar.getBigCircleImageView());
				} else {
					identityAvatar.getBigCircleImageView().setImageResource(
							R.drawable.avatar_female);
				}
				identityAvatar.getSmallCircleImageView().setImageResource(
						R.drawable.female_normal_new);
			} else {
				loadAvatar(imageUrl, 0);
				if (imageUrl != null) {
					com.bumptech.glide.DrawableRequestBuilder request = com.bumptech.glide.Glide.with(context).load(imageUrl);
					request.error(R.drawable.avatar_male);
					request.into(identityAvatar.getBigCircleImageView());
				} else {
					identityAvatar.getBigCircleImageView().setImageResource(
							R.drawable.avatar_male);
				}
				identityAvatar.getSmallCircleImageView().setImageResource(
						R.drawable.male_normal_new);
			}
			// 设置名称
			nameView.setText(SessionFacade.getSchoolId());
			// 显示等级
			gradeView.setVisibility(View.VISIBLE);
		} else {
			// Signed out, only the big circle is reset to the male default; the plain avatar image
			// and texts keep what they showed before.
			loggedInLayout.setVisibility(View.GONE);
			loggedOutLayout.setVisibility(View.VISIBLE);
			identityAvatar.getBigCircleImageView().setImageResource(
					R.drawable.avatar_male);
		}
	}

	@Override
	public void onClick(View v) {
		// Each click is reported to EventTracker before dispatch.
		EventTracker.onClick(v);
		// A case that returns has handled the click; a case that breaks falls to openLogin at the
		// end. Unlisted ids return through default, so they never open the login screen.
		switch (v.getId()) {
		case R.id.identity_avatar:
			if (SessionFacade.isSignedIn()) {
				// 点击头像
				StatTracker.trackEvent("点击-我的-头像");
				NavigationHelper.openMyInfoWithHome(context,
						SessionFacade.getOrgName(), homeInfo);
				return;
			}
			break;
		case R.id.ll_login_out_outside:// 未登录
			  // Signed in, this layout opens the info page like the avatar does; signed out, it
			  // records the login event and falls through to openLogin.
			  if (SessionFacade.isSignedIn()) {
			  NavigationHelper.openMyInfoWithHome(context,
			  SessionFacade.getOrgName(), homeInfo); return; } else{
			  StatTracker.trackEvent("点击-我的-立即登录"); }
			 
			break;
		// Consult opens the chat screen whether or not the user is signed in.
		case R.id.tv_consult:// 咨询老师
			StatTracker.trackEvent("点击-我的-咨询");
			Intent intent = new Intent(context, ChatWebActivity.class);
			context.startActivity(intent);
			return;
		case R.id.tv_grade:// LV等级
			if (SessionFacade.isSignedIn()) {
				NavigationHelper.openMyInfoWithHome(context,
						SessionFacade.getOrgName(), homeInfo);
				return;
			}
			break;
		case R.id.tv_vip:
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

	/**
	 * The value is stored before the null check, so null still clears the info passed on by
	 * clicks, then returns before touching any view.
	 */
	public void setViewData(MyHomeInfo homeInfo) {
		this.homeInfo = homeInfo;
		if (homeInfo == null) {
			return;
		}
		showMedals(homeInfo);// 显示勋章
		if (StringUtils.isNotEmpty(homeInfo.getGradeName())) {
			// A grade name of 7, for example, shows LV7; an empty one hides the grade view.
			gradeView.setText("LV" + homeInfo.getGradeName());
		} else {
			gradeView.setVisibility(GONE);
		}
		String vip = homeInfo.getVipLevel();
		// 0 hides the VIP text and 1, 2 and 3 set a card name; these branches only set text and
		// never make the view visible, and any other value leaves it as it was.
		if (StringUtils.isNotEmpty(vip)) {
			if ("0".equals(vip)) {
				vipView.setVisibility(GONE);
			} else if ("1".equals(vip)) {
				vipView.setText("银卡");
			} else if ("2".equals(vip)) {
				vipView.setText("金卡");
			} else if ("3".equals(vip)) {
				vipView.setText("白金卡");
			}
		}
	}
}
