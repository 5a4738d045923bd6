package com.obdera.accmobile.personal.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obdera.accmobile.account.net.request.PostRequest;
import com.obdera.accmobile.personal.activity.MyInfoMainActivity;
import com.obdera.accmobile.personal.activity.PersonalModifyActivity;
import com.obdera.accmobile.personal.util.ResultCallback;
import com.obdera.accmobile.request.url.ApiRequestManager;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.ToastUtils;

/**
 * Edits the one profile field its screen was opened for (email 12, name 13, nickname 14, phone
 * 15, signature 16): shows the current value, and on save sends it and tells the screen.
 */
public class ModifyInfoFragment extends Fragment {

    private EditText inputView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        inputView = new EditText(context);
        MyInfoMainActivity.ModifyInfo info = modifyInfo();
        if (info != null && info.content != null) {
            inputView.setText(info.content);
            inputView.setSelection(info.content.length());
        }
        Button saveButton = new Button(context);
        saveButton.setText("保存");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        layout.addView(inputView);
        layout.addView(saveButton);
        return layout;
    }

    private MyInfoMainActivity.ModifyInfo modifyInfo() {
        return getActivity() instanceof PersonalModifyActivity
                ? ((PersonalModifyActivity) getActivity()).modifyInfo : null;
    }

    /** The user-data field name of a profile row. */
    private static String fieldName(int index) {
        switch (index) {
            case 12:
                return "email";
            case 13:
                return "fullname";
            case 15:
                return "mobile";
            case 16:
                return "sign";
            default:
                return "nickname";
        }
    }

    private void save() {
        final MyInfoMainActivity.ModifyInfo info = modifyInfo();
        if (info == null) {
            return;
        }
        final String value = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showToast(getActivity(), "内容不能为空");
            return;
        }
        final PersonalModifyActivity activity = (PersonalModifyActivity) getActivity();
        activity.onLoadStart();
        // The parameters are set on the shared request type each time.
        RequestType requestType = ApiRequestType.Modify_UserData;
        requestType.addParam("type", fieldName(info.index));
        requestType.addParam("value", value);
        PostRequest request = new PostRequest(ApiRequestManager.getInstance().getPostUrl(requestType),
                ApiRequestManager.getInstance().buildParams(requestType));
        request.setCallback(new ResultCallback<String>() {
            @Override
            public void onError(String msg) {
                activity.onError(msg);
            }

            @Override
            public void onSuccess(String msg) {
                info.content = value;
                activity.onSuccess(info);
            }
        });
        request.start();
    }
}
