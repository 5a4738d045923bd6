/*
 * Lets the user pick a sex and type a nickname, then posts both, with the session's getOrgName()
 * as uid, to the nickname binding request. selectSex and the setters keep the sex and nickName
 * fields and the submit button's state in step; submitNickName checks the name and the network
 * before sending. The server answer reaches NickNameCallback, which reads this view's package
 * fields and then calls the SubmitListener given to setViewSubmit.
 */
package com.obdera.accmobile.personal.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.request.url.ApiRequestManager;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.accmobile.account.net.request.PostRequest;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.personal.util.ResultCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonNickNameView<S> extends LinearLayout implements
		View.OnClickListener {
	Context context;
	/**
	 * Holds 男 or 女 after a selection, or whatever string setSex received.
	 */
	String sex;
	/**
	 * Set by selectSex from the trimmed edit text, or by setNickName.
	 */
	String nickName;
	private LinearLayout maleLayout;
	private LinearLayout femaleLayout;
	private ImageView maleIcon;
	private ImageView femaleIcon;
	EditText nickEdit;
	private Button submitButton;
	/**
	 * Built with this during field initialization, so the callback always refers to this view.
	 */
	private ResultCallback<String> submitCallback = new NickNameCallback(this);
	SubmitListener submitListener;

	public PersonNickNameView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void initViews() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.person_nickname, this, true);
		maleLayout = (LinearLayout) view.findViewById(R.id.ll_male);
		femaleLayout = (LinearLayout) view.findViewById(R.id.ll_female);
		nickEdit = (EditText) view.findViewById(R.id.et_nick_name);
		maleIcon = (ImageView) view.findViewById(R.id.iv_male_left);
		femaleIcon = (ImageView) view.findViewById(R.id.iv_female_left);
		submitButton = (Button) view.findViewById(R.id.bt_submit);
	}

	private void init() {
		initViews();
		bindListeners();
	}

	private void bindListeners() {
		maleLayout.setOnClickListener(this);
		femaleLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		addTextWatcher();
	}

	private void submitNickName() {
		// nickName must not be null here, since Pattern.matcher throws on null input.
		if (!isValidNickName(nickName)) {
			ToastUtil.showToast(context,
					"昵称应该是,英文字母数字下划线中文2-18位哟~");
			return;
		}
		if (NetworkUtil.isConnected(context)) {
			// The uid, alias and sex parameters are added to the request type, and the same type
			// then builds both the URL and the POST body.
			RequestType type = ApiRequestType.BINDING_NICK;
			type.addParam("uid", SessionFacade.getOrgName());
			type.addParam("alias", nickName);
			type.addParam("sex", sex);
			String url = ApiRequestManager.getInstance().getUrl(type);
			PostRequest request = new PostRequest(url,
					ApiRequestManager.getInstance().buildParams(type));
			request.setCallback(submitCallback);
			request.execute();
		} else {
			ToastUtils.showToast(context, "请连接网络");
		}
	}

	public void addTextWatcher() {
		nickEdit.addTextChangedListener(new NickNameTextWatcher(this));
	}

	public void selectSex(int sex) {
		// 1 means male; every other value, including the 0 from the female click, selects female.
		int male = 1;
		if (male == sex) {// 男
			this.sex = "男";
			maleIcon.setImageResource(R.drawable.sex_select);
			femaleIcon.setImageResource(R.drawable.sex_normal);
		} else {// 女
			this.sex = "女";
			maleIcon.setImageResource(R.drawable.sex_normal);
			femaleIcon.setImageResource(R.drawable.sex_select);
		}
		// Re-reads the edit text so the submit button reflects both the new sex and the current
		// name.
		nickName = nickEdit.getText().toString().trim();
		updateSubmitState(nickName);
	}

	public boolean isValidNickName(String name) {
		Pattern p = Pattern.compile("^[a-zA-Z0-9_\u4E00-\u9FA5]{2,18}$");// 匹配字母数字下划线中文
		Matcher m = p.matcher(name);
		boolean b = m.matches();
		return b;
	}

	public void updateSubmitState(String name) {
		// Enabled only when both name and sex are non-empty; otherwise the button turns gray and
		// disabled.
		if (StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(sex)) {
			submitButton.setBackgroundResource(R.drawable.blue_btn_bg);
			submitButton.setEnabled(true);
		} else {
			submitButton.setBackgroundResource(R.drawable.gray_btn_bg);
			submitButton.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		// Clicks on any other view are ignored.
		switch (v.getId()) {
		case R.id.ll_male:
			selectSex(1);
			break;
		case R.id.ll_female:
			selectSex(0);
			break;
		case R.id.bt_submit:
			submitNickName();
			break;
		}
	}

	public void setNickName(String name) {
		this.nickName = name;
		// An empty or null name is stored but leaves the edit text unchanged.
		if (StringUtils.isNotEmpty(nickName)) {
			nickEdit.setText(nickName);
		}
	}

	public void setSex(String sex) {
		this.sex = sex;
		// Values other than 男 and 女 are stored without changing the icons or the button state.
		if ("男".equals(this.sex)) {
			selectSex(1);
		} else if ("女".equals(this.sex)) {
			selectSex(0);
		}
	}

	public void setViewSubmit(SubmitListener listener) {
		// Must be set before a submission succeeds, as NickNameCallback calls it unchecked.
		this.submitListener = listener;
	}

	/**
	 * 提交监听器
	 * 
	 */
	public interface SubmitListener {

		/**
		 * 提交监听器接口
		 * 
		 */
		public void onSubmit();
	}
}
