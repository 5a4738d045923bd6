/*
 * Shows one user's basic profile: completion percent, phone, email, name, gender, area, birthday,
 * nickname and sign. The rows can be edited only when the fragment's uid equals
 * SessionFacade.getOrgName(). onInit binds the views, wires the clicks and requests the profile,
 * and bindUserData fills the rows. Text fields open PersonalModifyActivity. Gender, area and
 * birthday open picker dialogs instead, and modifyUserData sends a change to the server. Both
 * paths store the edit in modifyType and values, and updateField reads those shared fields to
 * refresh one row.
 */
package com.obdera.accmobile.livegroup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jiguang.plugin.huawei.R;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.message.model.MessageType;
import com.obdera.accmobile.message.request.MessageRequest;
import com.obdera.accmobile.livegroup.request.task.ModifyUserDataRequest;
import com.obdera.accmobile.network.request.UserDataRequest;
import com.obdera.accmobile.request.url.ApiRequestManager;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.accmobile.personal.activity.MyInfoMainActivity;
import com.obdera.accmobile.personal.activity.PersonalModifyActivity;
import com.obdera.accmobile.personal.activity.PersonalQRActivity;
import com.obdera.accmobile.personal.bean.UserData;
import com.obdera.accmobile.personal.util.ResultCallback2;
import com.obdera.accmobile.personal.view.SelectDialog2;
import com.obdera.accmobile.personal.view.BaseDialog;
import com.obdera.accmobile.personal.view.RoundProgressBar;
import com.obdera.accmobile.shopping.view.ImagePickDialog;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用户的基础信息界面
 */
@SuppressLint("ValidFragment")
public class UserInfoFragment<S> extends BaseFragment2 implements View.OnClickListener {
    private RelativeLayout avatarLayout;
    private TextView completionText;
    private RoundProgressBar completionBar;
    private RelativeLayout qrLayout;
    private RelativeLayout phoneLayout;
    private TextView phoneText;
    private RelativeLayout emailLayout;
    private TextView emailText;
    private RelativeLayout nameLayout;
    private RelativeLayout nicknameLayout;
    private TextView nicknameText;
    private TextView areaText;
    private TextView nameText;
    private RelativeLayout genderLayout;
    private TextView sexText;
    private RelativeLayout areaLayout;
    private RelativeLayout birthdayLayout;
    private TextView birthdayText;
    private RelativeLayout signLayout;
    private TextView signText;
    /**
     * ReloadCallback gets the response of every ModifyUserDataRequest that modifyUserData sends,
     * and one instance serves all of them.
     */
    private ResultCallback2<String> modifyListener = new ReloadCallback(this);
    private String uid;
    private ScrollView scrollView;
    private LinearLayout infoLayout;
    private TextView accountText;
    /**
     * Only the sign case of updateField posts to this. It stays null when the no-arg constructor
     * is used.
     */
    Handler handler;
    /**
     * values and modifyType hold the edit in progress. modifyUserData and onInfoModified write
     * them and updateField reads them, so a newer edit overwrites an older one that is still
     * pending.
     */
    String[] values;
    int modifyType = 0;
    private ResultCallback2<UserData> userDataListener =
            new UserDataCallback(this);
    /**
     * Built on the first gender picker and reused after that.
     */
    List<ImagePickDialog.PickItem> genderOptions;

    /**
     * Android re-creates fragments through this no-arg constructor, which leaves handler and uid
     * null.
     */
    @SuppressLint("ValidFragment")
    public UserInfoFragment() {

    }

    /**
     * uid chooses whose profile is loaded and whether the rows are editable. handler may be null.
     */
    public UserInfoFragment(Handler handler, String uid) {
        this.handler = handler;
        this.uid = uid;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    //type
    private static final int MODIFY_TYPE_PROVINCE = 19;

    /**
     * These codes are shared by two methods. modifyUserData maps four of them (province, birthday,
     * gender, sign) to request params, and updateField handles all eight.
     */
    private static final int MODIFY_TYPE_BIRTHDAY = 20;

    private static final int MODIFY_TYPE_GENDER = 18;

    private static final int MODIFY_TYPE_NAME = 13;

    private static final int MODIFY_TYPE_EMAIL = 12;

    private static final int MODIFY_TYPE_MOBILE = 15;

    private static final int MODIFY_TYPE_SIGN = 16;

    private static final int MODIFY_TYPE_NICKNAME = 14;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_user_info);
        // initViews has to run first, because bindClickListeners and updateViewVisibility use the
        // row views it assigns.
        initViews();
        bindClickListeners();
        loadUserData();
    }

    final void importMembers() {
        // Sends the member-import request. ImportMemberCallback only logs the result.
        new MessageRequest(MessageType.MESSAGE_IMPORT_MEMBER, new ImportMemberCallback(this)).execute();
    }

    /**
     * Applies a ModifyInfo edit locally: the content becomes the only entry of values, and
     * updateField refreshes the row picked by index. No server request is made here. Because
     * values has one entry, only the cases that read values[0] fit this path.
     */
    public void onInfoModified(MyInfoMainActivity.ModifyInfo modifyInfo) {
        modifyType = modifyInfo.index;
        String data = modifyInfo.content;
        values = new String[1];
        values[0] = data;
        updateField();
    }


    /**
     * Returns the row's shown text, trimmed, which becomes the starting content for the edit
     * screen.
     */
    private String textOf(TextView twx) {
        return twx.getText().toString().trim();
    }


    /**
     * Sends one profile change to the server, and saves modifyType and values for updateField
     * first. For province, strings[0] and strings[1] become value and value1. Birthday, gender and
     * sign send strings[0]. Other types add no type or value params in this switch.
     */
    void modifyUserData(int type, String[] strings) {
        modifyType = type;
        values = strings;
        RequestType requestType = ApiRequestType.Modify_UserData;
        switch (type) {
            case MODIFY_TYPE_PROVINCE:
                requestType.addParam("type", "province");
                requestType.addParam("value", strings[0]);
                requestType.addParam("value1", strings[1]);
                break;
            case MODIFY_TYPE_BIRTHDAY:
                requestType.addParam("type", "birthday");
                requestType.addParam("value", strings[0]);
                break;
            case MODIFY_TYPE_GENDER:
                requestType.addParam("type", "sex");
                requestType.addParam("value", strings[0]);
                break;
            case MODIFY_TYPE_SIGN:
                requestType.addParam("type", "sign");
                requestType.addParam("value", strings[0]);
                break;
        }

        // The URL and the param map are both built from the same requestType, so the params added
        // above go with the request.
        String url = new ApiRequestManager().getInstance().getPostUrl(requestType);
        Map<String, String> params = new ApiRequestManager().getInstance().buildParams(requestType);
        ModifyUserDataRequest modifyRequest = new ModifyUserDataRequest(url, params);
        modifyRequest.setCallback(modifyListener);
        modifyRequest.execute();
    }

    // Lets the picker callbacks in this package submit a modification
    static void requestModify(UserInfoFragment fragment, int type, String[] strings) {
        fragment.modifyUserData(type, strings);
    }


    private void loadUserData() {
        // With no connection only a toast shows and no request is made, so the rows keep their
        // layout defaults.
        if (NetworkUtil.isConnected(getContext())) {
            RequestType requestType = ApiRequestType.UserData;
            requestType.addParam("uid", uid);
            String url = ApiRequestManager.getInstance().getUrl(requestType);
            Map<String, String> params = ApiRequestManager.getInstance().buildParams(requestType);
            UserDataRequest ur = new UserDataRequest(url, params);
            ur.setCallback(userDataListener);
            ur.execute();
        } else {
            ToastUtils.show(getContext(), (CharSequence) "请连接网络");
        }
    }

    /**
     * Writes a loaded profile into the rows. The percent drives both the label and the round bar;
     * for example, 60 shows "个人资料完成度：60%". The account row takes SessionFacade.getUserGrade(), not
     * a field of userData.
     */
    public void bindUserData(UserData userData) {
        completionText.setText("个人资料完成度：" + userData.getPercent() + "%");
        phoneText.setText(userData.getPhone());
        accountText.setText(SessionFacade.getUserGrade());
        emailText.setText(userData.getEmail());
        nameText.setText(userData.getName());
        // Clears the hint so that only the loaded gender text shows.
        sexText.setHint("");
        sexText.setText(userData.getSex());
        completionBar.setProgress(userData.getPercent());
        String area = "";
        // Empty parts are skipped, e.g. province "A" and empty city give "A".
        if (StringUtils.isNotEmpty(userData.getProvince())) area += userData.getProvince();
        if (StringUtils.isNotEmpty(userData.getCity())) area += userData.getCity();
        areaText.setText(area);
        birthdayText.setText(userData.getBirthday());
        nicknameText.setText(userData.getNickName());
        signText.setText(userData.getSign());
    }

    private void showAreaPicker() {
        SelectDialog2 areaPickDialog = new SelectDialog2(getContext());
        areaPickDialog.show();
        areaPickDialog.setAreaSelectCallback(new AreaPickCallback(this));
    }

    private void showBirthdayPicker() {
        BaseDialog birthdayPickDialog = new BaseDialog(getActivity());
        birthdayPickDialog.show();
        birthdayPickDialog.setSelectCallback(new BirthdayPickCallback(this));
    }

    private void showGenderPicker() {
        // The two options, 男 and 女, are built once, and later opens reuse the same list.
        if (genderOptions == null) {
            genderOptions = new ArrayList<ImagePickDialog.PickItem>();
            genderOptions.add(new ImagePickDialog.PickItem("男", ImagePickDialog.TEXT_SIZE));
            genderOptions.add(new ImagePickDialog.PickItem("女", ImagePickDialog.TEXT_SIZE));
        }
        GenderPickDialog genderPickDialog = new GenderPickDialog(this, getActivity());
        genderPickDialog.show();
        genderPickDialog.updateItemTexts(genderOptions);
    }

    /**
     * Refreshes the one row chosen by modifyType from values, trimming each entry. Province joins
     * values[2] and values[3], so " A " and "B " show "AB", and it needs at least four entries.
     * Every other case reads values[0]. An unknown type changes nothing.
     */
    public void updateField() {
        switch (modifyType) {
            case MODIFY_TYPE_PROVINCE:
                areaText.setText(values[2].trim() +
                        values[3].trim());
                break;
            case MODIFY_TYPE_BIRTHDAY:
                birthdayText.setText(values[0].trim());
                break;
            case MODIFY_TYPE_NAME:
                nameText.setText(values[0].trim());
                break;
            case MODIFY_TYPE_EMAIL:
                emailText.setText(values[0].trim());
                break;
            case MODIFY_TYPE_MOBILE:
                phoneText.setText(values[0].trim());
                break;
            case MODIFY_TYPE_GENDER:
                sexText.setText(values[0].trim());
                // The new gender also goes to SessionFacade.setSessionKey, but only when uid
                // equals SessionFacade.getOrgName(). uid must be non-null here.
                if (uid.equals(SessionFacade.getOrgName())) {
                    SessionFacade.setSessionKey(values[0].trim());
                }
                break;
            case MODIFY_TYPE_SIGN:
                signText.setText(values[0].trim());
                // The trimmed sign is sent as message.obj to the handler from the constructor.
                // When handler is null, nothing is sent.
                Message message = new Message();
                message.obj = values[0].trim();
                if (handler != null) {
                    handler.sendMessage(message);
                }
                break;
            case MODIFY_TYPE_NICKNAME:
                nicknameText.setText(values[0].trim());
                SessionFacade.setPhone(values[0].trim());
                break;
            default:
                break;
        }
    }

    /**
     * Rows get a click listener only when uid equals SessionFacade.getOrgName(). For any other uid
     * the profile stays read-only.
     */
    private void bindClickListeners() {
        if (SessionFacade.getOrgName().equals(uid)) {
            avatarLayout.setOnClickListener(this);
            phoneLayout.setOnClickListener(this);
            emailLayout.setOnClickListener(this);
            nameLayout.setOnClickListener(this);
            genderLayout.setOnClickListener(this);
            areaLayout.setOnClickListener(this);
            birthdayLayout.setOnClickListener(this);
            nicknameLayout.setOnClickListener(this);
            signLayout.setOnClickListener(this);
            qrLayout.setOnClickListener(this);
        }
    }

    /**
     * This applies only when uid differs from SessionFacade.getOrgName(). If the show-person-info
     * preference is "1", the avatar, phone, email, name and sign rows are hidden and the others
     * stay. For any other value, including null, the whole scroll view is hidden and infoLayout
     * shows instead.
     */
    private void updateViewVisibility() {
        if (!SessionFacade.getOrgName().equals(uid)) {
            if ("1".equals(AppPreferences.getInstance().getShowPersonInfo())) {
                avatarLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.GONE);
                nameLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.GONE);
                signLayout.setVisibility(View.GONE);
            } else {
                scrollView.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void initViews() {
        scrollView = (ScrollView) findView(R.id.other_scroll_view);
        infoLayout = (LinearLayout) findView(R.id.info_layout);
        avatarLayout = (RelativeLayout) findView(R.id.avatar_layout);
        completionText = (TextView) findView(R.id.completion_text_view);
        completionBar = (RoundProgressBar) findView(R.id.user_info_round_progress);
        phoneLayout = (RelativeLayout) findView(R.id.phone_layout);
        phoneText = (TextView) findView(R.id.phone_text_view);
        accountText = (TextView) findView(R.id.account_text_view);
        emailLayout = (RelativeLayout) findView(R.id.email_layout);
        emailText = (TextView) findView(R.id.email_text_view);
        nameLayout = (RelativeLayout) findView(R.id.name_layout);
        nameText = (TextView) findView(R.id.name_text_view);
        genderLayout = (RelativeLayout) findView(R.id.gender_layout);
        sexText = (TextView) findView(R.id.nikname_text_view);
        areaLayout = (RelativeLayout) findView(R.id.area_layout);
        areaText = (TextView) findView(R.id.area_text_view);
        birthdayLayout = (RelativeLayout) findView(R.id.birthday_layout);
        birthdayText = (TextView) findView(R.id.birthday_text_view);
        nicknameLayout = (RelativeLayout) findView(R.id.nickname_layout);
        nicknameText = (TextView) findView(R.id.sex_text_view);
        signLayout = (RelativeLayout) findView(R.id.sign_layout);
        signText = (TextView) findView(R.id.sign_text_view);
        qrLayout = (RelativeLayout) findView(R.id.qr_layout);
        updateViewVisibility();
    }

    /**
     * 修改个人信息
     */

    private void startModifyActivity(int index, String oldContent) {
        // The index and the current text go to PersonalModifyActivity in a ModifyInfo extra named
        // "modify_info". getActivity() starts it with request code 9076, so the result reaches the
        // hosting activity's onActivityResult and not this fragment's.
        Intent intent = new Intent(getActivity(), PersonalModifyActivity.class);
        MyInfoMainActivity.ModifyInfo modifyInfo = new MyInfoMainActivity.ModifyInfo();
        modifyInfo.content = oldContent;
        modifyInfo.index = index;
        intent.putExtra("modify_info", modifyInfo);
        getActivity().startActivityForResult(intent, 9076);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Name, phone, nickname, email and sign open the edit screen with the row's current text.
     * Gender, area and birthday open pickers. Clicks arrive only from rows wired by
     * bindClickListeners.
     */
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {

            case R.id.name_layout:
                startModifyActivity(MODIFY_TYPE_NAME, textOf(nameText));
                break;
            case R.id.phone_layout:
                startModifyActivity(MODIFY_TYPE_MOBILE, textOf(phoneText));
                break;
            case R.id.nickname_layout:
                startModifyActivity(MODIFY_TYPE_NICKNAME, textOf(nicknameText));
                break;
            case R.id.email_layout:
                startModifyActivity(MODIFY_TYPE_EMAIL, textOf(emailText));
                break;
            case R.id.gender_layout:
                showGenderPicker();
                break;
            case R.id.area_layout:
                showAreaPicker();
                break;
            case R.id.birthday_layout:
                showBirthdayPicker();
                break;
            case R.id.sign_layout:
                startModifyActivity(MODIFY_TYPE_SIGN, textOf(signText));
                break;
            case R.id.qr_layout:
                // The QR screen needs a uid, so nothing opens when uid is null, as after the
                // no-arg constructor.
                if (uid != null) {
                    Intent intent = new Intent(getActivity(), PersonalQRActivity.class);
                    intent.putExtra("uid", uid);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
