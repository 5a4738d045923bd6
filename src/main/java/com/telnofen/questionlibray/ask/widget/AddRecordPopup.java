/*
 * Full-screen popup where the user types an extra question or answer for an AskContent item and
 * sends it to the server. The constructor inflates the layout and picks the hint from the item's
 * operate type. It also makes a tap on the root dismiss the popup and the button submit. showAt
 * displays the popup and raises the keyboard. The popup registers on the default EventBus when
 * built and unregisters only in dismiss, so each instance should end with dismiss.
 */
package com.telnofen.questionlibray.ask.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.telnofen.questionlibray.common.account.UserSession;

import app.bean.AskContent;
import app.question.params.QuestionRequestBuilder;
import app.question.params.QuestionRequestType;
import app.question.submit.AddNewContentRequest;

import app.player.IdRes;
import app.LayoutIds;

import org.simple.eventbus.EventBus;

public class AddRecordPopup extends PopupWindow {

    private AddNewContentRequest submitRequest;
    public AskContent askData;
    private RequestType request;
    public EditText contentInput;
    private TextView submitButton;
    Context context;
    public View rootView;
    PopupWindow popup;

    public AddRecordPopup(Context context, AskContent item) {
        this.context = context;
        EventBus.getDefault().register(this);
        askData=item;
        popup=this;
        rootView = LayoutInflater.from(context).inflate(LayoutIds.askcontent_addrecord_view, null);
        contentInput = (EditText) rootView.findViewById(IdRes.et_addask);
        submitButton = (TextView) rootView.findViewById(IdRes.tv_submit);
        // Operate type "2" gets the answer hint; any other value, null included, gets the question
        // hint.
        if ("2".equals(item.getOperateType())) {
            contentInput.setHint("请添加答案（请输入10-500个汉字）");
        } else {
            contentInput.setHint("请添加问题（请输入10-500个汉字）");
        }

        this.context = context;
        this.setContentView(rootView);
        // Color 0 is fully transparent, so only the inflated layout is visible.
        this.setBackgroundDrawable(new ColorDrawable(00000000));
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        // Together with the resize mode below, this lets the keyboard push the layout up rather
        // than cover the input field.
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setFocusable(true);
        contentInput.requestFocus();
        // A tap on the root layout that no child consumes closes the popup.
        rootView.setOnClickListener((v) -> popup.dismiss());
        submitButton.setOnClickListener((v) -> {
        submit();
        });
    }

    @Override
    public void dismiss() {
        // Exceptions from the platform dismiss are only printed, so the unregister below still
        // runs.
        try{
            super.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
    }

    public void showAt(View parent, int gravity, int x, int y) {
        showAtLocation(parent, gravity, x, y);
        // Runs after showAtLocation so the window holding the focused input exists when the
        // keyboard is toggled.
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    public void submit() {
        String id=askData.getId();
        String type=askData.getOperateType();
        // Whitespace at both ends is dropped before the length check, so "  abcde " counts as 5
        // characters and passes, while "abcd" gets the 5-500 toast.
        String content = contentInput.getText().toString().trim();
        if (!StringUtils.isEmpty(content)) {
            if (content.length() < 5) {
                ToastUtils.show(context, "请输入5-500个汉字");
                return;
            }
        } else {
            ToastUtils.show(context, "请输入补充内容");
            return;
        }
        // Parameters are added to the request type, then the builder turns it into a URL and a
        // parameter set; the callback is handed this popup.
        request = QuestionRequestType.ADD_NEWCONTENT;
        request.addParam("content", content);
        request.addParam("id", id);
        request.addParam("operatType", type);
        request.addParam("uid", UserSession.uid);
        QuestionRequestBuilder r = new QuestionRequestBuilder();
        String url = r.getBaseUrl(request);
        submitRequest = new AddNewContentRequest(url, r.buildParams(request));
        submitRequest.setCallback(new AskSubmitCallback(AddRecordPopup.this));
         submitRequest.execute();
    }
}
