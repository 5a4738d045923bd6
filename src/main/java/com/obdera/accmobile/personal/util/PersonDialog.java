/*
 * Activity shown as a dialog where the user picks a sex and enters a nickname, then posts both to
 * the nickname binding API. onCreate reads the current values from the intent, inflates the
 * content into the dialog layout's container and fills the views. It wires the listeners last,
 * because bindClickListeners uses the views that initViews sets. The submit button is enabled only
 * while nickname and sex are both non-empty, and the back key is swallowed.
 */
package com.obdera.accmobile.personal.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.account.net.request.PostRequest;
import com.obdera.accmobile.request.url.ApiRequestManager;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonDialog<S> extends Activity implements View.OnClickListener {

    private View rootView;
    private Activity activity;
    private RelativeLayout container;

    private LinearLayout maleLayout, femaleLayout;

    private Button submitButton;

    EditText nickNameEdit;

    private ImageView maleIcon, femaleIcon;

    /**
     * sex holds "男" or "女" once chosen, or whatever the intent passed; nickName is the trimmed
     * text that updateSex last read from the edit box.
     */
    String sex, nickName;

    private void initViews() {
        maleLayout = (LinearLayout) rootView.findViewById(R.id.layout1);
        femaleLayout = (LinearLayout) rootView.findViewById(R.id.layout2);
        nickNameEdit = (EditText) rootView.findViewById(R.id.submit_nick_name);
        maleIcon = (ImageView) rootView.findViewById(R.id.icon1);
        femaleIcon = (ImageView) rootView.findViewById(R.id.icon2);
        submitButton = (Button) rootView.findViewById(R.id.submit);

        if (StringUtils.isNotEmpty(nickName))
            nickNameEdit.setText(nickName);

        // Any other sex value leaves both boxes unchecked and the button state untouched until the
        // user picks one.
        if ("男".equals(sex)) {
            updateSex(1);
        } else if ("女".equals(sex)) {
            updateSex(0);
        }

    }

    private void initLayout() {
        setContentView(R.layout.personal_sex_dialog);
        container = (RelativeLayout) findViewById(R.id.container);
        container.addView(rootView);
    }

    private void bindClickListeners() {
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        addNickNameWatcher();
    }

    private void submitNickName() {
        // Validates the stored nickName field, not the live text in the edit box.
        if (!isValidNickName(nickName)) {
            ToastUtil.showToast(this, "昵称应该是,英文字母数字下划线中文2-18位哟~");
            return;
        }
        if (NetworkUtil.isNetworkAvailable(this)) {
            RequestType binding = ApiRequestType.BINDING_NICK;
            // The uid parameter is the session's org name; the server reply goes to
            // nickNameCallback.
            binding.addParam("uid", SessionFacade.getOrgName());
            binding.addParam("alias", nickName);
            binding.addParam("sex", sex);
            String url = ApiRequestManager.getInstance().getUrl(binding);
            PostRequest request = new PostRequest(url, ApiRequestManager
                    .getInstance().buildParams(binding));
            request.setCallback(nickNameCallback);
            request.start();
        } else {
            ToastUtils.show(this, "请连接网络");
        }
    }

    /**
     * Created with this activity when the object is constructed, before onCreate runs.
     */
    private ResultCallback<String> nickNameCallback = new PersonDialogCallback(this);

    public void addNickNameWatcher() {
        nickNameEdit.addTextChangedListener(new NickNameWatcher(this));
    }

    public void updateSex(int sex) {
        // 1 selects male and any other value selects female. The method also re-reads and trims
        // the nickname, so the button state reflects both inputs.
        if (sex == 1) {
            this.sex = "男";
            maleIcon.setImageResource(R.drawable.common_check_checked);
            femaleIcon.setImageResource(R.drawable.common_check_uncheck);
        } else {
            this.sex = "女";
            maleIcon.setImageResource(R.drawable.common_check_uncheck);
            femaleIcon.setImageResource(R.drawable.common_check_checked);
        }
        nickName = nickNameEdit.getText().toString().trim();
        updateSubmitState(nickName);
    }

    public boolean isValidNickName(String nickName) {
        /* 昵称长度限制：2-18个字符；必须是英文字母、数字、下划线、中文 */
        String rrEmail = "^[a-zA-Z0-9_\\u4e00-\\u9fa5]{2,18}$";
        // Examples: "ab_1" and "张三" pass, while "a", "a b" and a 19-letter name fail. The pattern
        // is compiled on every call.
        Pattern p = Pattern.compile(rrEmail);
        Matcher m = p.matcher(nickName);
        return m.matches();
    }

    public void updateSubmitState(String nickName) {
        // Only emptiness is checked here; whether the nickname is valid is checked only on submit.
        if (StringUtils.isNotEmpty(nickName) && StringUtils.isNotEmpty(sex)) {
            submitButton.setBackgroundResource(R.drawable.common_button_blue);
            submitButton.setEnabled(true);
        } else {
            submitButton.setBackgroundResource(R.drawable.common_button_gray);
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // layout1 and layout2 are the male and female rows, matching updateSex(1) and
        // updateSex(0).
        switch (v.getId()) {
            case R.id.layout1:
                updateSex(1);
                break;
            case R.id.layout2:
                updateSex(0);
                break;
            case R.id.submit:
                submitNickName();
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sex = getIntent().getStringExtra("sex");
        nickName = getIntent().getStringExtra("nickName");

        activity = this;
        // Inflated without a parent; initLayout adds it to the dialog's container.
        rootView = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.personal_sex_dialog_content, null);
        initLayout();
        initViews();
        bindClickListeners();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and does nothing; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
