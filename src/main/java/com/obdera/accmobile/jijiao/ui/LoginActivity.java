/*
 * Drives a region-specific login screen. It fetches the region's login types from the server when
 * a network is available, or reads cached ones, and builds one tab per type plus that type's input
 * fields. Submitting sends the field values with an MD5 request key and a device id as a GET
 * request tagged with this activity's tag. The response is handled outside this code and comes
 * back through handleLoginResult. A successful login saves the session, field values and account
 * record, then runs the phone-binding and face-verification checks, with face results arriving on
 * the event bus.
 */
package com.obdera.accmobile.jijiao.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.InputStreamRequest;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.jijiao.entity.Field;
import com.obdera.accmobile.jijiao.entity.LoginAccount;
import com.obdera.accmobile.jijiao.entity.LoginType;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Province;
import com.obdera.accmobile.jijiao.entity.Region;
import com.obdera.accmobile.jijiao.entity.User;
import com.obdera.accmobile.jijiao.face.bean.FaceEvent;
import com.obdera.accmobile.jijiao.face.verify.FaceStatusChecker;
import com.obdera.accmobile.jijiao.face.verify.FaceVerifyPresenter;
import com.obdera.accmobile.jijiao.service.LoginTypeService;
import com.obdera.accmobile.jijiao.service.RegionService;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.accmobile.jijiao.view.CallDialog;
import com.obdera.accmobile.course.ui.widget.CourseDialog;
import com.obdera.accmobile.jijiao.view.LoadError;
import com.obdera.accmobile.jijiao.view.UserListDialog;
import com.obdera.accmobile.module.adapter.UserListAdapter;
import com.obdera.accmobile.api.request2.ApiRequestType;
import com.obdera.accmobile.api.task.ListRequestTask;
import com.obdera.accmobile.api.task.SearchRequestTask;
import com.obdera.accmobile.prefs2.UserPrefs;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.AesCipher;
import com.obdera.framework.crypto.Base64Encoder;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.DeviceUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The type parameter S is used only to type the add-user request task.
 */
public class LoginActivity<S> extends BaseModelActivity implements
		OnClickListener {
	/**
	 * Read from the intent extras in getIntentData; initView, onClick and the login-result paths
	 * use it without a null check. applyLoginAccount can replace it with a region built from a
	 * saved account.
	 */
	Region region;
	/**
	 * Read from the intent extras and used only to fill the province id and name of saved account
	 * records.
	 */
	private Province province;
	Button loginButton;

	// 试听、电话咨询、协议、登陆提示
	private TextView freeTrialView, callButton, protocolView, loginMemoView;
	/**
	 * typeTabContainer holds one tab per login type, and fieldContainer holds one inflated input
	 * row per field of the current type, in field order.
	 */
	private LinearLayout typeTabContainer, fieldContainer;

	/**
	 * Shown by loadCachedTypes when neither the cache nor loginTypes has any login type; its retry
	 * listener is set in setListeners.
	 */
	LoadError loadError;
	// 当前要显示的登陆方式
	private LoginType currentType = null;
	// 登陆信息列表
	private List<LoginType> typeList = new ArrayList<LoginType>();
	// tab的背景
	private int[] tabBackgrounds = { R.drawable.bg_tabselect_left,
			R.drawable.bg_tabselect_middle, R.drawable.bg_tabselect_leftsolid,
			R.drawable.bg_tabselect_rightsolid };
	// 当前选中的tab
	private int selectedIndex = 0;
	/**
	 * Track whether the first and second input rows hold text. The login button is drawn blue only
	 * while both are true.
	 */
	boolean firstFieldFilled = false;
	boolean secondFieldFilled = false;
	/**
	 * Created on the first addUserMember call and reused after that, so its parameters are those
	 * of the first call.
	 */
	private ListRequestTask<S> addUserRequest;
	/** 多用户 */
	UserListDialog listDialog;
	/**
	 * The accounts shown by showUserPicker; this code never assigns it, so it must be set before
	 * the picker opens.
	 */
	List<User> users;
	/**
	 * A fallback list that loadCachedTypes uses when the cache for the current agent is empty.
	 */
	List<LoginType> loginTypes;
	private FaceVerifyPresenter faceHelper;
	/**
	 * Set when a "face_event_ok" event arrives. startMainPage reads it to decide whether to post
	 * that event itself after finishing.
	 */
	private boolean faceSucceeded = false;
	private AdapterView.OnItemClickListener itemClickListener = new LoginAccountItemClickListener(
			this);

	/**
	 * Binds the views and sets the title from the region. It needs getIntentData to have set
	 * region first. The title bar's right button shows a register label only when the region's
	 * IsShowReg flag is "1".
	 */
	@Override
	protected void initView() {
		loginMemoView = (TextView) findViewById(R.id.login_memo);
		fieldContainer = (LinearLayout) findViewById(R.id.field_container);
		typeTabContainer = (LinearLayout) findViewById(R.id.type_tab);
		freeTrialView = (TextView) findViewById(R.id.free_learn);
		callButton = (TextView) findViewById(R.id.call);
		loadError = (LoadError) findViewById(R.id.load_error);
		loginButton = (Button) findViewById(R.id.login_btn);
		protocolView = (TextView) findViewById(R.id.protocol);
		titleBar.getTitle_text().setText(region.getTitle());

		if ("1".equals(region.getIsShowReg())) {
			titleBar.getRight_button().setVisibility(View.VISIBLE);
			titleBar.getRight_button().setText("注册");
		} else {
			titleBar.getRight_button().setVisibility(View.GONE);
			titleBar.getRight_button().setText("");
		}
	}

	/**
	 * Requests the login types from the server when a network is available; otherwise it builds
	 * the screen from the types cached for the current agent.
	 */
	@Override
	protected void loadData() {
		if (NetworkUtil.isNetworkAvailable(BaseApplication.instance)) {
			requestLoginTypes();
		} else {
			loadCachedTypes();
		}
	}

	/**
	 * Reads the serialized region and province extras, then copies the region's settings into
	 * PageExtra. The code assumes the extras bundle is present.
	 */
	@Override
	protected void getIntentData() {
		Bundle bundle = getIntent().getExtras();
		region = (Region) bundle.getSerializable("region");
		province = (Province) bundle.getSerializable("province");
		applyRegionSettings(region);
	}

	/**
	 * Cancels every queued Volley request carrying this activity's tag, which covers both the
	 * login-type request and the login request.
	 */
	@Override
	protected void releaseRequests() {
		Logger.info("info", "release " + tag + "'S  request");
		BaseVolleyApplication.getInstance().cancelPendingRequests(tag);

	}

	/**
	 * Registers this activity with the event bus so onEventMainThread can receive face events;
	 * onDestroy unregisters it.
	 */
	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_login);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void setListeners() {
		loginButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		freeTrialView.setOnClickListener(this);
		protocolView.setOnClickListener(this);
		titleBar.getLeft_button().setOnClickListener(
				new LoginCloseClickListener(this));
		titleBar.getRight_button().setOnClickListener(
				new LoginRegisterClickListener(this));
		loadError
				.setRetryListener(new LoadErrorRetryListener(this));
	}

	/**
	 * Fixed view ids are handled by name. Any other id is treated as a tab: tab views get their
	 * list index as id in addTabView, so clicking a tab passes that index to switchLoginType.
	 */
	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		int id = v.getId();
		switch (id) {
		case R.id.login_btn:
			// Saving the password preference here makes addFieldView decrypt and prefill the
			// stored password on the next visit.
			UserPrefs.getInstance().saveSavePassword(true);
			// currentType stays null until a list of login types has been applied, so taps before
			// loading do nothing.
			if (currentType != null) {
				submitLogin();
			}
			break;
		case R.id.free_learn:
			// 判断有没有试听
			if ("0".equals(region.getIsFree())) {
				ToastUtils.showToast(activity, "该地区不提供试听");
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("region", region);
			Intent intent = new Intent(activity, CourseFreeActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.call:
			showCallDialog();
			break;
		case R.id.protocol:
			startActivity(new Intent(activity, ProtocolActivity.class));
			break;
		default:
			switchLoginType(id);
		}
	}

	/**
	 * Shows the consulting dialog with call and cancel labels. The cancel and call buttons each
	 * get their own listener, and both listeners hold a reference to the dialog.
	 */
	private void showCallDialog() {
		CallDialog dialog = new CallDialog(this);
		dialog.show();
		CallDialog.CourseView courseView = dialog.getCourseView();
		courseView.deleteView.setText("呼叫");
		courseView.cancelView.setText("取消");
		courseView.messageView.setText("拨打010-55501234咨询");
		courseView.cancelView
				.setOnClickListener(new LoginCallDialogClickListener(this, dialog));
		courseView.deleteView.setOnClickListener(new LoginScanHelpClickListener(
				this, dialog));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Receives face events posted with the tag "face_event_tag". An "ok" state marks face
	 * verification as passed and resubmits the login so startMainPage runs again. Any other state
	 * closes the screen, and a null event is ignored.
	 */
	@Subscriber(tag = "face_event_tag")
	public void onEventMainThread(FaceEvent event) {
		Logger.debug(tag, "LoginActivity FaceEvent: " + event);
		if (event != null) {
			if ("face_event_ok".equals(event.getState())) {
				faceSucceeded = true;
				submitLogin();
			} else {
				finish();
			}
		}
	}

	/**
	 * Back closes the screen with a slide-out animation and consumes the key; other keys go to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
				overridePendingTransition(0, R.anim.push_right_out);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 设置当前地区的登陆提示
	 */
	private void setLoginMemo(String memo) {
		// An empty or null memo is replaced by a default prompt that names the site from
		// AppPreferences. Any exception while reading that name is caught and printed, leaving the
		// memo view unchanged.
		if (TextUtils.isEmpty(memo)) {
			try {
				loginMemoView.setText("若第一次使用请到"
						+ AppPreferences.getInstance().getSiteName() + "报名");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			loginMemoView.setText(memo);
		}
	}

	/**
	 * 清空输入内容
	 */
	public void clearFieldInputs() {
		// Empties every input row and puts the button back to its grey background. Both fill flags
		// are reset as well, so the button state starts over after a tab switch.
		for (int i = 0; i < fieldContainer.getChildCount(); i++) {
			secondFieldFilled = false;
			firstFieldFilled = false;
			loginButton.setBackgroundResource(R.drawable.login_button_bg);
			View childAt = fieldContainer.getChildAt(i);
			EditText fieldInput = (EditText) childAt
					.findViewById(R.id.field_input);
			fieldInput.setText("");
		}

	}

	/**
	 * 监听输入框的状态, 以设置登陆按钮的状态
	 */
	public void watchFieldInputs() {
		// Adds a FieldTextWatcher to the input of each row in the container, passing the row index
		// and the row's clear icon, so the watcher can update the fill flags and the button.
		for (int i = 0; i < fieldContainer.getChildCount(); i++) {
			View childAt = fieldContainer.getChildAt(i);
			EditText fieldInput = (EditText) childAt
					.findViewById(R.id.field_input);
			ImageView clearImage = (ImageView) childAt
					.findViewById(R.id.clear_view);
			fieldInput.addTextChangedListener(new FieldTextWatcher(this, fieldInput, clearImage, i));
		}

	}

	/**
	 * 
	 * @param field
	 * @return 返回输入框要显示的内容
	 */
	public String fieldDisplayName(Field field) {
		// Returns the field's name with all whitespace removed, for example "User Name" becomes
		// "UserName"; a null field or empty name gives "".
		if (field == null || TextUtils.isEmpty(field.getName())) {
			return "";
		}

		return field.getName().replaceAll("\\s*", "");
	}

	/**
	 * 设置输入框类型
	 * 
	 * @param pos
	 *            Field所在的位置
	 * @param type
	 *            输入框类型
	 */
	public void setFieldInputType(int pos, int type) {
		// The row at pos must already be in the container, so this is called after addFieldView
		// for the same position.
		View childAt = fieldContainer.getChildAt(pos);
		EditText fieldInput = (EditText) childAt.findViewById(R.id.field_input);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
			fieldInput.setInputType(type);
		}
	}

	/**
	 * 添加Tab对应的View
	 * 
	 * @param index
	 *            Tab编号
	 * @param listener
	 *            响应点击的listener
	 */
	public void addTabView(int index, OnClickListener listener) {
		// Each tab gets equal weight in the horizontal container and its list index as view id.
		// That id is what setTabTitle looks up and what onClick forwards to switchLoginType.
		TextView tabTextView = new TextView(this);
		tabTextView.setId(index);
		tabTextView.setGravity(Gravity.CENTER);
		tabTextView.setOnClickListener(listener);
		LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
		linearLayout.leftMargin = 10;
		linearLayout.rightMargin = 10;
		tabTextView.setLayoutParams(linearLayout);
		typeTabContainer.addView(tabTextView, index);
	}

	/**
	 * 添加Field对应的view
	 * 
	 * @param pos
	 *            Field所在的位置
	 * @param field
	 */
	public void addFieldView(int pos, Field field) {
		// Builds one input row. Row 0 gets focus and the saved value. Row 1 is prefilled only when
		// a saved value exists. For a type "2" field the saved value is decrypted with the device
		// id as key, and only if the save-password preference is on. The row's clear icon and the
		// fill flags are then set from the text, and the row is inserted at pos.
		View fieldView = View.inflate(activity,
				R.layout.login_inputfield, null);
		if (pos == 0) {
			fieldView.findViewById(R.id.field_input).requestFocus();
			Logger.info("info",field.toString());
			((EditText) fieldView.findViewById(R.id.field_input))
					.setText(field.getValue());
		}

		if (pos == 1) {
			// The key and format here match saveFieldValues, which stores type "2" values with
			// AesCipher.encryptToHex under the same device id. A decryption failure is printed and
			// leaves the row empty.
			if (field.getType().equals("2") && field.getValue() != null && UserPrefs.getInstance().isSavePassword()) {
				try {
					((EditText) fieldView.findViewById(R.id.field_input))
							.setText(AesCipher.decrypt(
									DeviceUtil.getDriverId(this),
									field.getValue()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (!field.getType().equals("2")
					&& field.getValue() != null) {
				((EditText) fieldView.findViewById(R.id.field_input))
						.setText(field.getValue());
			} 
		}
		final EditText fieldInput = (EditText) fieldView
				.findViewById(R.id.field_input);
		final ImageView clearImage = (ImageView) fieldView
				.findViewById(R.id.clear_view);
		View fengeView = fieldView.findViewById(R.id.fenge_view);
		// The second row hides its separator view; every other row keeps it.
		if (pos == 1) {
			fengeView.setVisibility(View.GONE);
		}
		// Fill state example: row 0 prefilled and row 1 empty sets firstFieldFilled and keeps the
		// grey button. Row 1 prefilled as well sets secondFieldFilled and turns the button blue.
		if (fieldInput.getText().toString() != null
				&& !"".equals(fieldInput.getText().toString())) {
			clearImage.setVisibility(View.VISIBLE);
			if (pos == 0) {
				firstFieldFilled = true;
				if (!secondFieldFilled) {
					loginButton.setBackgroundResource(R.drawable.login_button_bg);
				} else {
					loginButton
							.setBackgroundResource(R.drawable.login_button_bg_blue);
				}
			} else {
				secondFieldFilled = true;
				if (!firstFieldFilled) {
					loginButton.setBackgroundResource(R.drawable.login_button_bg);
				} else {
					loginButton
							.setBackgroundResource(R.drawable.login_button_bg_blue);
				}
			}
		} else {
			if (pos == 0) {
				firstFieldFilled = false;
			} else {
				secondFieldFilled = false;
			}
			clearImage.setVisibility(View.INVISIBLE);
		}
		// Clicking the clear icon empties this row's input.
		clearImage
				.setOnClickListener(new ClearTextClickListener(this, fieldInput));
		fieldContainer.addView(fieldView, pos);
		// Runs after the row is added, so the new row gets a text watcher along with the rows
		// already in the container.
		watchFieldInputs();
	}

	/**
	 * 设置某个输入框的提示文字
	 * 
	 * @param pos
	 *            输入框所在的位置
	 * @param name
	 *            文字内容
	 */
	public void setFieldHint(int pos, String name) {
		// The hint is the prefix "请输入" followed by the name with all whitespace removed; name must
		// not be null.
		View childAt = fieldContainer.getChildAt(pos);
		EditText fieldInput = (EditText) childAt.findViewById(R.id.field_input);
		fieldInput.setHint("请输入" + name.replaceAll("\\s*", ""));
	}

	/**
	 * 设置Tab的标题
	 * 
	 * @param index
	 *            Tab编号
	 * @param typeName
	 *            Tab的标题
	 */
	public void setTabTitle(int index, String typeName) {
		// Finds the tab by its position in the container and then by the id equal to its index,
		// both set in addTabView.
		View childAt = typeTabContainer
				.getChildAt(index);
		TextView typeView = (TextView) childAt.findViewById(index);
		typeView.setText(typeName);
		typeView.setPadding(0, 0, 0, 20);
		typeView.setTextSize(16);
	}

	/**
	 * 获取某个Field中输入的值
	 * 
	 * @param pos
	 *            Field所在的位置
	 * @return 返回输入的值
	 */
	public String getFieldValue(int pos) {
		View childAt = fieldContainer.getChildAt(pos);
		EditText fieldInput = (EditText) childAt.findViewById(R.id.field_input);
		// Values are trimmed, so input of only spaces reads as empty, and buildLoginParams treats
		// it as missing.
		return fieldInput.getText().toString().trim();
	}

	/**
	 * 高亮显示Tab
	 * 
	 * @param selected
	 *            要高亮显示的Tab
	 */
	public void highlightTab(int selected) {
		// 重置所有tab
		int count = typeTabContainer.getChildCount();
		// Every tab first goes back to grey with a solid background. The last tab uses background
		// 3 when there is more than one tab; all others use background 2.
		for (int i = 0; i < count; i++) {
			TextView tabTextView = (TextView) typeTabContainer.getChildAt(i);
			tabTextView.setTextColor(Color.parseColor("#666666"));
			tabTextView.setBackgroundResource(i != 0 && i == count - 1
					? tabBackgrounds[3] : tabBackgrounds[2]);
		}
		// 设置当前选中的tab
		TextView typeTextView = (TextView) typeTabContainer
				.getChildAt(selected);
		typeTextView.setTextColor(Color.parseColor("#008ee8"));
		// The selected tab turns blue. It gets background 1 when it is the last of several tabs,
		// otherwise background 0. Example with three tabs and selected 2: tabs 0 and 1 are grey
		// with background 2, and tab 2 is blue with background 1.
		typeTextView.setBackgroundResource(selected != 0 && selected == count - 1
				? tabBackgrounds[1] : tabBackgrounds[0]);
	}

	/**
	 * Sends the device id and the given uid as a JIXULOGIN search request; the reply goes to
	 * LoginDataCallback.
	 */
	final void requestJixuLogin(String uid) {
		BaseBuilder request = new SearchRequestTask<>(
				ApiRequestType.JIXULOGIN, new LoginDataCallback(this));
		request.getRequest().addParam("driverId",
				DeviceUtil.getDriverId(activity));
		request.getRequest().addParam("uid", uid);
		request.start();
	}

	/**
	 * Stops if the activity is already dead. It prefers the types cached for the current agent and
	 * falls back to loginTypes. Only when both are empty does it show the error view, and the
	 * failure message is set only when a network is available.
	 */
	final void loadCachedTypes() {
		if (EbookUtils.isActivityDead(activity)) {
			return;
		}
		List<LoginType> types = LoginTypeService.getLoginTypes(PageExtra
				.getAgentID());
		if (types == null || types.size() <= 0) {
			if (loginTypes == null || loginTypes.size() <= 0) {
				loadError.setVisibility(View.VISIBLE);
				if (NetworkUtil.isNetworkAvailable(this)) {
					loadError.setErrMessage("数据加载失败,请稍后重试");
				}
				return;
			}
			setLoginTypes(loginTypes);
		} else {
			setLoginTypes(types);
		}
	}

	/**
	 * Needs a non-empty list because the first type becomes current. Tabs are built only when
	 * there are two or more types, with tab 0 highlighted to match selectedIndex's start value of
	 * 0. Fields and memo come from the first type. Each field row gets its hint and input type 129
	 * for type "2" fields, or 1 for all others.
	 */
	private void setLoginTypes(List<LoginType> types) {
		typeList = types;
		currentType = types.get(0);
		setLoginMemo(currentType.getLoginmemo());
		if (types.size() > 1) {
			for (int i = 0; i < types.size(); i++) {
				addTabView(i, LoginActivity.this);
				setTabTitle(i, types.get(i).getTypeName());
			}
			highlightTab(0);
		}
		List<Field> fileds = currentType.getFileds();
		for (int i = 0; i < fileds.size(); i++) {
			Field field = fileds.get(i);
			if (UserPrefs.getInstance().isFirst(PageExtra.getAgentID())) {
				addFieldView(i, field);
			} else {
				addFieldView(i, currentType.getFileds().get(i));
			}
			setFieldHint(i, field.getName());
			// 设置输入框类型
			if ("2".equals(field.getType())) {
				setFieldInputType(i, 129);
			} else {
				setFieldInputType(i, 1);
			}
		}
	}

	/**
	 * 切换登陆方式
	 * 
	 * @param index
	 *            要切换到的Tab编号
	 */
	private void switchLoginType(int index) {
		// A tap on the already selected tab does nothing. Otherwise the inputs are cleared, all
		// rows are removed and the chosen type's rows are rebuilt in order. selectedIndex is
		// updated last, after highlighting and the memo.
		if (selectedIndex == index) {
			return;
		}
		LoginType type = typeList.get(index);
		currentType = type;
		clearFieldInputs();
		fieldContainer.removeAllViews();
		List<Field> fileds = type.getFileds();
		for (int i = 0; i < fileds.size(); i++) {
			Field field = fileds.get(i);
			if (!UserPrefs.getInstance().isFirst(PageExtra.getAgentID())) {
				field = type.getFileds().get(i);
			}
			addFieldView(i, field);
			setFieldHint(i, fileds.get(i).getName());
			setFieldInputType(i, "2".equals(fileds.get(i).getType()) ? 129 : 1);
		}
		highlightTab(index);
		setLoginMemo(currentType.getLoginmemo());
		selectedIndex = index;
	}

	/**
	 * Checks the network first. A "null" key in the built parameters means a field was left empty
	 * and already reported, so nothing is sent. Otherwise the parameters are appended to the
	 * current type's login URL and queued under this activity's tag. The response goes to
	 * LoginUserResponseListener and failures go to LoginErrorListener.
	 */
	private void submitLogin() {
		// 判断网络是否可用
		if (!NetworkUtil.isNetworkAvailable(BaseApplication.instance)) {
			ToastUtils.showToast(activity, R.string.network_bad);
			return;
		}
		Map<String, String> map = buildLoginParams();
		if (map.containsKey("null")) {
			// 出错退出
			return;
		}
		String loginUrl = StringUtils.buildUrl(currentType.getLoginUrl(), map);
		Logger.debug(tag, "onLine: loginUrl = " + currentType.getLoginUrl());
		InputStreamRequest request = new InputStreamRequest(Request.Method.GET,
				loginUrl, new LoginUserResponseListener(this), new
				LoginErrorListener(this));
		Logger.info(tag, "getLogin = " + currentType.getLoginUrl());
		BaseVolleyApplication.getInstance().addToRequestQueue(request,
				tag);
	}

	/**
	 * Shows the loading view and asks the server for the login types of the current agent. pkey is
	 * the MD5 of a fixed prefix, the agent id and the current time in "yyyy-MM-dd HH:mm:ss" form,
	 * and ptime carries that same time string. Results go to LoginTypesResponseListener and errors
	 * go to LoginTypesErrorListener.
	 */
	final void requestLoginTypes() {
		loadingView.showView();
		Map<String, String> map = new HashMap<String, String>();
		String nowTime = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
		map.put("pkey", Md5Util.md5("eiiskdui" + PageExtra.getAgentID()
				+ nowTime));
		map.put("ptime", nowTime);
		map.put("agentID", PageExtra.getAgentID());
		map.put("version", AppInfoUtils.getVersionName(BaseApplication.instance));
		String loginUrl = StringUtils.buildUrl("http://edu.example/MobileApi/jxjyLogin/GetLoginType", map);
		InputStreamRequest request = new InputStreamRequest(Request.Method.GET,
				loginUrl, new LoginTypesResponseListener(this), new LoginTypesErrorListener(
						this));
		Logger.info(tag, "getLoginType = " + loginUrl);
		BaseVolleyApplication.getInstance().addToRequestQueue(request,
				tag);
	}
	

	/** 生成登陆接口的参数 */
	@SuppressLint("SimpleDateFormat")
	private Map<String, String> buildLoginParams() {
		// Parameters are agentID, then f1..fn for the trimmed input of each field in order. Ptime
		// is the current time. Pkey is the MD5 of a fixed prefix followed by the Base64 of agentID
		// + f1 + ... + fn + Ptime with spaces removed. The app version and device id are added as
		// well. If there are no fields, only agentID is returned.
		Map<String, String> param = new HashMap<String, String>();
		String nowTime = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
		List<Field> fids = currentType.getFileds();
		// 当前在那个地区
		param.put("agentID", PageExtra.getAgentID());
		String keyL = PageExtra.getAgentID();
		int k = fids.size();
		if (k > 0) {
			for (int i = 0; i < k; i++) {
				String value = getFieldValue(i);
				// On the first empty input, a toast names that field and the "null" sentinel key
				// is added. The loop then stops, and Pkey and the rest are still added, but
				// submitLogin sees the sentinel and sends nothing.
				if (value.equals("")) {
					ToastUtils.showToast(activity,
							String.format(getString(R.string.login_input_alert),
									fieldDisplayName(fids.get(i))));
					param.put("null", "null");
					break;
				}
				fids.get(i).getName();
				param.put("f" + (i + 1), value);
				keyL += value;
			}
			keyL += nowTime;
			param.put("Ptime", nowTime);
			param.put("Pkey", Md5Util.md5("eiiskdui" + Base64Encoder.encode(keyL.getBytes()).replace(" ", "")));
			param.put("version", AppInfoUtils.getVersionName(BaseApplication.instance));
			param.put("driverID", DeviceUtil.getDriverId(this));
			return param;
		}
		return param;
	}

	/** 显示选择用户的dialog */
	final void showUserPicker() {
		// Does nothing when the activity is already dead. Otherwise it lists users in a fresh
		// dialog; the close view dismisses it and a row tap goes to itemClickListener.
		if (EbookUtils.isActivityDead(activity)) {
			return;
		}
		listDialog = new UserListDialog(activity);
		listDialog.show();
		listDialog.getCloseView().setOnClickListener(
				new LoginDialogDismissListener(this));
		listDialog.getListView().setAdapter(
				new UserListAdapter(activity, users));
		listDialog.getListView().setOnItemClickListener(itemClickListener);
	}

	/**
	 * 登录接口返回后的处理
	 */
	final void handleLoginResult(Map<String, Object> logins) {
		// The login response fields are read as strings; a missing key gives null.
		final String isPay = (String) logins.get("isPay");
		final String openCourse = (String) logins.get("OpenCourse");
		final String uid = (String) logins.get("uid");
		final String memberID = (String) logins.get("MemberID");
		// 判断当前是否允许所有功能都可用(免登陆的)
		boolean isOpenAll = "1".equals(region.getIsOpenAllFuncs());
		// In an open-all region, a userId other than "0" goes straight to the main page; a missing
		// userId also counts as not "0". Otherwise, a uid other than "0" in a region with
		// IsShowReg "1" asks whether to use the existing account. The answer is handled by the
		// dialog listeners, which receive uid and memberID.
		if (isOpenAll) {
			// 需要判断是否登录过
			if (!"0".equals(logins.get("userId"))) {
				// 已经登陆, 直接进入主页
				startMainPage(logins, isPay, openCourse);
				return;
			}
			// 提示用户是否使用网校账号登陆
			if (!"0".equals(logins.get("uid"))
					&& "1".equals(region.getIsShowReg())) {
				CourseDialog dialog = new CourseDialog(activity);
				dialog.show();
				CourseDialog.CourseView courseView = dialog.getCourseView();
				courseView.messageView.setText("你是否要使用网校账号进入继续教育？");
				courseView.negativeButton.setText("否");
				courseView.positiveButton.setText("是");
				courseView.negativeButton
						.setOnClickListener(new LoginCourseDialogCancelListener(
								this, dialog));
				courseView.positiveButton
						.setOnClickListener(new LoginCourseDialogConfirmListener(
								this, dialog, uid, memberID));
				return;
			}
		}
		// 根据是否开通课程进行处理
		if ("1".equals(isPay)) {
			// 判断开通服务是否关闭
			if ("1".equals(openCourse)) {
				startMainPage(logins, isPay, openCourse);
			} else {
				ToastUtils.showToast(activity, "您的课程还未开通或已关闭");
			}
		} else if ("0".equals(isPay)) {
			ToastUtils.showToast(activity, "未开通课程");
		} else {
			ToastUtils.showToast(activity, "登录失败");
		}
	}

	/**
	 * 保存用户登陆成功后可用的地区
	 * 
	 * @param logins
	 * @param isPay
	 * @param openCourse
	 */
	private void saveLoginRecord(Map<String, Object> logins, String isPay,
			String openCourse) {
		// Builds the account record from the region, the province and the response. parseIntSafe
		// turns missing or non-numeric values into 0. The record is saved when no account exists
		// for the same uid and areaId, and updated otherwise.
		LoginAccount account = new LoginAccount();
		account.setCode(parseIntSafe(region.getCode()));
		account.setAreaId(parseIntSafe((String) logins
				.get("areaId")));
		account.setAgentId(parseIntSafe(region.getId()));
		account.setProvinceId(parseIntSafe(province.getId()));
		account.setProvinceName(province.getTitle());
		account.setIsExam(parseIntSafe(region.getIsExam()));
		account.setIsSimulation(parseIntSafe(region
				.getIsSimulation()));
		account.setMemberId((String) logins
				.get("MemberID"));
		account.setOpenCourse(parseIntSafe(openCourse));
		account.setUid(parseIntSafe((String) logins
				.get("uid")));
		account.setUserId(parseIntSafe((String) logins
				.get("userId")));
		account.setTitle(region.getTitle());
		account.setIsPay(parseIntSafe(isPay));
		account.setUpdate(DateUtil.formatDate(new Date()));
		String faceLoginStatus = (String) logins.get("faceLoginStatus");
		String faceStatus = (String) logins.get("faceStatus");
		account.setFaceLoginStatus(faceLoginStatus);
		account.setFaceStatus(faceStatus);
		if (!RegionService.hasAccount(String.valueOf(account.getUid()),
				String.valueOf(account.getAreaId()))) {
			RegionService.saveAccount(account);
		} else {
			RegionService.updateAccount(account);
		}
	}

	/**
	 * 保存选中用户的登陆记录
	 * 
	 * @param logins
	 * @param areaCode
	 */
	final void saveUserLogin(Map<String, String> logins, String areaCode,
			String isPay, String openCourse, User user) {
		// Same save-or-update as saveLoginRecord, keyed by uid and areaId. Here areaId and userId
		// come from the selected user rather than the response, and no face statuses are stored.
		LoginAccount account = new LoginAccount();
		account.setCode(parseIntSafe(areaCode));
		account.setAreaId(parseIntSafe(user.getAreaId()));
		account.setAgentId(parseIntSafe(region.getId()));
		account.setProvinceId(parseIntSafe(province.getId()));
		account.setProvinceName(province.getTitle());
		account.setIsExam(parseIntSafe(region.getIsExam()));
		account.setIsSimulation(parseIntSafe(region
				.getIsSimulation()));
		account.setMemberId(logins.get("MemberID"));
		account.setOpenCourse(parseIntSafe(openCourse));
		account.setUid(parseIntSafe(logins.get("uid")));
		account.setUserId(parseIntSafe(user.getUserID()));
		account.setTitle(region.getTitle());
		account.setIsPay(parseIntSafe(isPay));
		account.setUpdate(DateUtil.formatDate(new Date()));
		if (!RegionService.hasAccount(String.valueOf(account.getUid()),
				String.valueOf(account.getAreaId()))) {
			RegionService.saveAccount(account);
		} else {
			RegionService.updateAccount(account);
		}
	}

	/**
	 * Marks the app as logged in and stores the account's uid, member id, area id and agent id in
	 * PageExtra and UserPrefs. It also records that the agent is no longer visited for the first
	 * time.
	 */
	final void storeAccountSession(LoginAccount account) {
		UserPrefs.getInstance().saveLogin(true);
		saveUserSessionWithAgent(String.valueOf(account.getUid()),
				String.valueOf(account.getMemberId()),
				String.valueOf(account.getAreaId()),
				String.valueOf(account.getAgentId()));
		UserPrefs.getInstance().saveIsFirst(PageExtra.getAgentID(), false);
	}

	/**
	 * Examples: "12" gives 12; null or "" gives 0; "abc" throws NumberFormatException, which is
	 * caught and printed, and gives 0.
	 */
	private int parseIntSafe(String value) {
		try {
			if (!TextUtils.isEmpty(value)) {
				return Integer.parseInt(value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 进入主页
	 * 
	 * @param logins
	 * @param isPay
	 * @param openCourse
	 */
	private void startMainPage(Map<String, Object> logins, String isPay,
			String openCourse) {
		// The order matters here. saveFieldValues reads the inputs still on screen, so it runs
		// before any page change. The phone-binding page takes over and returns early when the
		// region requires a bound phone and the response has none. When face verification is
		// required, it starts and this method returns without finishing the screen.
		Logger.debug(tag, "startMainPage logins: " + logins + " isPay: " + isPay+ " open: " + openCourse);
		// 记录当前已经登陆
		UserPrefs.getInstance().saveLogin(true);
		// 登陆成功, 保存用户信息
		saveUserSession((String) logins.get("uid"),
				(String) logins.get("MemberID"),
				(String) logins.get("areaId"));
		// 保存用于下次登陆的字段信息
		saveFieldValues();
		// 记录已经登陆过这个地区了
		UserPrefs.getInstance().saveIsFirst(PageExtra.getAgentID(), false);
		Bundle bundle = new Bundle();
		bundle.putSerializable("region", region);
		// 保存当前账户到可用列表
		saveLoginRecord(logins, isPay, openCourse);
		savePageExtras(logins);
		if ("1".equals(region.getBindingPhone())) {
			String userBindingPhone = (String) logins.get("userBindingPhone");
			if (TextUtils.isEmpty(userBindingPhone)) {
				// 需要绑定, 并且没有绑定,进入强制绑定页面
				ProxyActivity.startPhoneNumLogin(this, region.getTitle(), PageExtra.getAgentID(), String.valueOf(logins.get("areaId")));
				return;
			}
		}
		if (FaceStatusChecker.isFaceVerifyRequired(region)) {
			startFaceVerify();
			return;
		} else {
			// Both branches close the screen. When face verification has not already succeeded, a
			// "face_event_ok" event is posted as well, with the same tag onEventMainThread
			// subscribes to.
			if (faceSucceeded) {
				finish();
			} else {
				finish();
				postFaceEvent();
			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	/**
	 * The event is built with fromTag "1" and state "face_event_ok" and posted under
	 * "face_event_tag", the tag that onEventMainThread subscribes to.
	 */
	private void postFaceEvent() {
		FaceEvent event = new FaceEvent();
		event.setFromTag("1");
		event.setState("face_event_ok");
		EventBus.getDefault().post(event, "face_event_tag");
	}

	/**
	 * The presenter is created on the first call and reused afterwards. It is built with the
	 * current region at creation time, and later region changes do not reach it. The
	 * remaining-attempts query takes a LoginActivityCallback.
	 */
	final void startFaceVerify() {
		if (faceHelper == null) {
			faceHelper = new FaceVerifyPresenter(this, getBaseContext(),
					region, "1");
		}
		faceHelper.fetchLeftTimes("1", new LoginActivityCallback(this));
	}

	/**
	 * Copies uid, areaId and the two face statuses from the response into PageExtra; a null or
	 * empty map changes nothing.
	 */
	private void savePageExtras(Map<String, Object> logins) {
		if (logins == null || logins.isEmpty()) {
			return;
		}
		PageExtra.setUid((String) logins.get("uid"));
		PageExtra.setAreaId((String) logins.get("areaId"));
		String faceLoginStatus = (String) logins.get("faceLoginStatus");
		String faceStatus = (String) logins.get("faceStatus");
		PageExtra.setFaceLoginStatus(faceLoginStatus);
		PageExtra.setFaceStatus(faceStatus);
	}

	/**
	 * Copies the region's face, memo, exam, phone-binding and timeout settings into PageExtra
	 * before any view is built. A null region leaves PageExtra unchanged.
	 */
	private void applyRegionSettings(Region region) {
		if (region == null) {
			return;
		}
		PageExtra.setFaceStatus(region.getFaceStatus());
		PageExtra.setFaceLocation(region.getFaceLocation());
		PageExtra.setSuccessMemo(region.getSuccessMemo());
		PageExtra.setErrorMemo(region.getErrorMemo());
		PageExtra.setLoginMemo(region.getLoginMemo());
		PageExtra.setExamMemo(region.getExamMemo());
		PageExtra.setExamShowInterval(region.getExamShowInterval());
		PageExtra.setJijiaoBindingPhone(region.getBindingPhone());
		PageExtra.setJijiaoExamFloatFace(region.getExamFloatFace());
		PageExtra.setJijiaoExamNumMax(region.getExamNumMax());
		PageExtra.setJijiaoExamNumMin(region.getExamNumMin());
		PageExtra.setJijiaoFaceMaxCount(region.getFaceMaxCount());
		PageExtra.setJijiaoFaceMaxSecond(region.getFaceMaxSecond());
		PageExtra.setJijiaoOutLine(region.getOutLine());
		PageExtra.setJijiaoTimeoutMemo(region.getTimeoutMemo());
	}

	/**
	 * 保存当前Page登陆用的用户信息
	 * 
	 * @param uid
	 * @param name
	 * @param areaId
	 */
	final void saveUserSession(String uid, String name, String areaId) {
		// The member id passed as name is stored both as the PageExtra name and as the UserPrefs
		// member id.
		PageExtra.setUid(uid);
		PageExtra.setAreaId(areaId);
		PageExtra.setName(name);
		// 保存用户通用的用户信息
		UserPrefs.getInstance().saveUid(uid);
		UserPrefs.getInstance().saveAreaId(areaId);
		UserPrefs.getInstance().saveMemberId(name);
	}

	/**
	 * Like saveUserSession, but it also stores the agent id in PageExtra and as the last agent id
	 * in UserPrefs.
	 */
	private void saveUserSessionWithAgent(String uid, String name,
			String areaId, String agentId) {
		PageExtra.setUid(uid);
		PageExtra.setAreaId(areaId);
		PageExtra.setAgentID(agentId);
		PageExtra.setName(name);
		// 保存用户通用的用户信息
		UserPrefs.getInstance().saveUid(uid);
		UserPrefs.getInstance().saveAreaId(areaId);
		UserPrefs.getInstance().saveMemberId(name);
		UserPrefs.getInstance().saveLastAgentId(agentId);
	}

	/**
	 * 保存用于下次登陆的字段信息, 密码加密保存
	 */
	final void saveFieldValues() {
		// Stores the current login type id for the agent, then each field tagged with the current
		// uid and type id. It reads values from the on-screen rows, so rows must still match
		// currentType's fields. Type "2" values are stored AES-encrypted as hex with the device id
		// as key, and that is the form addFieldView decrypts. If encryption fails, the field keeps
		// its previous value.
		UserPrefs.getInstance().saveLoginTypeId(PageExtra.getAgentID(),
				currentType.getId());
		List<Field> fileds = currentType.getFileds();
		for (int i = 0; i < fileds.size(); i++) {
			Field field = fileds.get(i);
			field.setUid(PageExtra.getUid());
			field.setLoginType(currentType.getId());
			String value = getFieldValue(i);
			if ("2".equals(field.getType())) {
				try {
					String encryptToHex = AesCipher.encryptToHex(
							DeviceUtil.getDriverId(this), value);
					field.setValue(encryptToHex);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				field.setValue(value);
			}
			LoginTypeService.saveField(field, PageExtra.getAgentID());
		}

	}

	/**
	 * 多用户登陆
	 * 
	 * @param account
	 */
	private void applyLoginAccount(LoginAccount account) {
		// Stores the session from the saved account and updates the uid through RegionService. It
		// then replaces this.region with a region rebuilt from the account's stored values, so
		// later face checks and account records use that account's region, and starts face
		// verification when that region needs it.
		storeAccountSession(account);
		RegionService.updateUid(String.valueOf(account.getUid()));
		Region region = new Region();
		region.setAreaId(String.valueOf(account.getAreaId()));
		region.setIsExam(String.valueOf(account.getIsExam()));
		region.setIsSimulation(String.valueOf(account.getIsSimulation()));
		region.setTitle(account.getTitle());
		region.setCode(String.valueOf(account.getCode()));
		region.setId(String.valueOf(account.getAgentId()));
		region.setIsOpenAllFuncs(account.getIsOpenAllFuncs());
		Bundle bundle = new Bundle();
		bundle.putSerializable("region", region);
		this.region = region;
		if (FaceStatusChecker.isFaceVerifyRequired(this.region)) {
			startFaceVerify();
		}
	}

	/**
	 * The request and its areaId, memberId and uid parameters are set only on the first call; each
	 * later call restarts the same request unchanged. The reply goes to LoginEnterCallback, which
	 * gets the uid of the first call.
	 */
	final void addUserMember(Region region, String uid, String memberId) {
		if (addUserRequest == null) {
			addUserRequest = new ListRequestTask<S>(
					ApiRequestType.ADD_USER, new LoginEnterCallback(this, uid));
			addUserRequest.getRequest().addParam("areaId", region.getAreaId());
			addUserRequest.getRequest().addParam("memberId", memberId);
			addUserRequest.getRequest().addParam("uid", uid);
		}
		addUserRequest.start();
	}

}
