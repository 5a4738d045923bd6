/*
 * Hosts ModifyInfoFragment to edit one profile field, named by the ModifyInfo passed in the
 * "modify_info" extra, whose index picks the title. It implements LoadCallback for the change. On
 * success it returns RESULT_OK with that same ModifyInfo, posts a PersonRefreshEvent under the
 * "person_refresh" tag and finishes. On error it shows any non-empty message. It registers with
 * EventBus in init and unregisters in onDestroy.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Intent;
import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.common.widget.LoadCallback;
import com.obdera.accmobile.personal.bean.PersonRefreshEvent;
import com.obdera.accmobile.personal.view.ModifyInfoFragment;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import org.simple.eventbus.EventBus;

import app.ui.Dialogs;

public class PersonalModifyActivity extends BaseModelFragmentActivity implements
        LoadCallback<MyInfoMainActivity.ModifyInfo> {

    public TitleBarView customTitleBar;
    public MyInfoMainActivity.ModifyInfo modifyInfo;


    @Override
    public TitleBar createTitleBar() {
        // Kept as TitleBarView so its title can be set directly; the base class also uses it as
        // titleBar.
        customTitleBar = new TitleBarView(this);
        return customTitleBar;
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void findViews() {
        titleBar.getLeft_button().setOnClickListener(new PersonalModifyClickListener(this));
        getSupportFragmentManager().beginTransaction().add(R.id.fl_folder_setting_container, new ModifyInfoFragment()).commit();
        modifyInfo = (MyInfoMainActivity.ModifyInfo) getIntent().getSerializableExtra("modify_info");
        if (modifyInfo != null) {
            customTitleBar.getTitle_text().setText(modifyInfo.content);
            // The later setText calls win: an index from 12 to 16 gets its own title, and any
            // other index keeps "修改信息". For example, index 14 ends as "修改昵称".
            customTitleBar.getTitle_text().setText("修改信息");
            setTitleByIndex(modifyInfo.index);
        }
    }

    /**
     * Index 12 is email, 13 name, 14 nickname, 15 phone binding and 16 signature; other values
     * leave the title unchanged.
     */
    private void setTitleByIndex(int index) {
        switch (index) {
            case 14:
                customTitleBar.getTitle_text().setText("修改昵称");
                break;
            case 12:
                customTitleBar.getTitle_text().setText("修改邮箱");
                break;
            case 16:
                customTitleBar.getTitle_text().setText("修改签名");
                break;
            case 15:
                customTitleBar.getTitle_text().setText("绑定手机号码");
                break;
            case 13:
                customTitleBar.getTitle_text().setText("修改姓名");
                break;
        }
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void release() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_modify_main);
    }

    @Override
    protected void setListeners() {

    }


    public boolean isBindingPhone() {
        // 15：绑定手机号码
        return modifyInfo.index == 15;
    }

    /**
     * Told by ModifyInfoFragment before it sends the change.
     */
    public void onLoadStart() {

    }

    /**
     * The activity's start step, public as LoadCallback declares it.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(MyInfoMainActivity.ModifyInfo result) {
        Dialogs.hideLoading(this);
        ToastUtils.showToast(getApplicationContext(), "修改成功");
        Intent intent = new Intent();
        // Sends back the ModifyInfo received at launch, not the result argument.
        intent.putExtra("modify_info", modifyInfo);
        setResult(RESULT_OK, intent);
        PersonRefreshEvent personRefreshEvent = new PersonRefreshEvent();
        // Only subscribers registered for the "person_refresh" tag receive this event.
        EventBus.getDefault().post(personRefreshEvent, "person_refresh");
        finish();
    }

    @Override
    public void onError(String error) {
        // A null or empty message shows no toast.
        if (StringUtils.isNotEmpty(error)) {
            ToastUtils.showToast(getApplicationContext(), error);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }
}
