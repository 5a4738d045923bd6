/*
 * Screen for entering a pickup contact's name and mobile for an order, optionally filled in from
 * the device contacts. Intent extras from the two static starters are read into fields and
 * prefilled into the edits. On submit the input is checked (network, non-empty name and mobile,
 * mobile format). Unless payedOrderApplyInvoice is "1", the pair is saved through a PagedRequest
 * with a PickUpSaveCallback holding the name and mobile; otherwise postPickUpResult publishes it
 * at once, posting a string or a RetPostHisPickUpEntity on the shopping_curstomer_pick_up EventBus
 * tag and closing the screen.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.order.config.ShoppingAction;
import com.obdera.accmobile.order.request.PagedRequest;
import com.obdera.accmobile.shopping.bean.myorder.RetPostHisPickUpEntity;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import org.simple.eventbus.EventBus;

public class CustomerPickUpActivity extends BaseModelActivity implements View.OnClickListener {
    private EditText fullNameEdit, mobileEdit;
    private ImageView contactsButton;
    private TextView submitButton;
    private String mobile;
    /**
     * When non-empty, this replaces "success" as the posted result and is copied into the entity
     * in postPickUpResult.
     */
    private String tagUrl;
    private String orderId;
    private String fullName;
    /**
     * "1" makes postPickUpResult post a RetPostHisPickUpEntity instead of a string.
     */
    private String typeFlag;
    /**
     * "1" skips the save request on submit and posts the result directly.
     */
    private String payedOrderApplyInvoice;

    /**
     * Puts every extra except tagUrl, so tagUrl reads back as null and postPickUpResult falls back
     * to "success" or the entity. Note the key is "orderID".
     */
    public static void startActivity(String orderId, String payedOrderApplyInvoice, String typeFlag, String mobile, String fullName, Context context) {
        Intent mainIntent = new Intent(context, CustomerPickUpActivity.class);
        mainIntent.putExtra("mobile", mobile);
        mainIntent.putExtra("orderID", orderId);
        mainIntent.putExtra("typeFlag", typeFlag);
        mainIntent.putExtra("fullName", fullName);
        mainIntent.putExtra("payedOrderApplyInvoice", payedOrderApplyInvoice);
        context.startActivity(mainIntent);
    }

    /**
     * Same extras as startActivity plus tagUrl, which becomes the posted result when no entity is
     * built.
     */
    public static void startActivityWithTagUrl(String orderId, String payedOrderApplyInvoice, String typeFlag, String mobile, String fullName, Context context, String tagUrl) {
        Intent mainIntent = new Intent(context, CustomerPickUpActivity.class);
        mainIntent.putExtra("mobile", mobile);
        mainIntent.putExtra("tagUrl", tagUrl);
        mainIntent.putExtra("orderID", orderId);
        mainIntent.putExtra("typeFlag", typeFlag);
        mainIntent.putExtra("fullName", fullName);
        mainIntent.putExtra("payedOrderApplyInvoice", payedOrderApplyInvoice);
        context.startActivity(mainIntent);
    }

    public void openContactPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 0 is not checked in onActivityResult, which reacts to any RESULT_OK.
        startActivityForResult(intent, 0);
    }

    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (focus != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                ContentResolver contentResolver = getContentResolver();
                Cursor cursor = managedQuery(data.getData(), null, null, null, null);
                // An empty cursor is treated as a lack of contacts permission and reported with a
                // toast.
                if (!cursor.moveToFirst()) {
                    ToastUtils.showToast(context, "暂无权限读取通讯录", Toast.LENGTH_SHORT);
                    return;
                }
                cursor.moveToFirst();
                String contactId = cursor.getString(cursor.getColumnIndex("_id"));
                // 读取所选联系人的手机号
                Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        "contact_id = ?", new String[]{contactId}, null);
                try {
                    while (phoneCursor.moveToNext()) {
                        // data1 holds the number in phone rows; for example "123 456" is written
                        // as "123456".
                        String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                        mobileEdit.setText(phoneNumber.replace(" ", ""));
                    }
                } finally {
                    // Closed in finally so the query cursor is released even when reading a row
                    // throws.
                    if (phoneCursor != null) {
                        phoneCursor.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void setListeners() {
        // findViewById here depends on init2 having set the layout first.
        contactsButton = (ImageView) findViewById(R.id.book_button);
        submitButton = (TextView) findViewById(R.id.right_button);
        fullNameEdit = (EditText) findViewById(R.id.surname_edit);
        mobileEdit = (EditText) findViewById(R.id.mobile_edit);
    }

    @Override
    protected void initExtras() {
        if (!TextUtils.isEmpty(mobile)) {
            mobileEdit.setText(mobile);
        }
        if (!TextUtils.isEmpty(fullName)) {
            fullNameEdit.setText(fullName);
        }
    }

    @Override
    protected void findViews() {
        Intent intent = getIntent();
        // With no intent every field stays null, and initExtras then leaves both edits empty.
        if (null != intent) {
            mobile = intent.getStringExtra("mobile");
            tagUrl = intent.getStringExtra("tagUrl");
            orderId = intent.getStringExtra("orderID");
            fullName = intent.getStringExtra("fullName");
            typeFlag = intent.getStringExtra("typeFlag");
            payedOrderApplyInvoice = intent.getStringExtra("payedOrderApplyInvoice");
        }
    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_customer_pick_up);
    }

    @Override
    protected void updateUI() {
        submitButton.setOnClickListener(this);
        contactsButton.setOnClickListener(this);
        // The left button is routed into this class's onClick, which sends it to onBackPressed.
        titleBar.getTitle_text().setText("编辑收货人");
        titleBar.getLeft_button().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.left_button:
                super.onBackPressed();
                break;
            case R.id.book_button:
                openContactPicker();
                break;
            /**
             * 提交的时候，首先判断是否是从携带申请发票参数过来的，如果是，则不再请求保存，直接作为结果返回即可
             */
            case R.id.right_button:
                // Checks run in order and the first failure toasts and stops: network, then empty
                // name, then empty mobile, then mobile format.
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtils.showToast(context, "请连接网络", Toast.LENGTH_SHORT);
                    break;
                }
                // These locals shadow the fields of the same name; the trimmed text is what gets
                // saved or posted.
                String fullName = fullNameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(fullName)) {
                    ToastUtils.showToast(context, "请输入用户名", Toast.LENGTH_SHORT);
                    break;
                }
                String mobile = mobileEdit.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showToast(this, "请输入手机号");
                    break;
                }
                // Spaces are stripped only for the format check; for example "123 456" is checked
                // as "123456" but sent as typed.
                if (!StringUtils.isMobile(mobile.replace(" ", ""))) {
                    ToastUtils.showToast(context, "请输入正确手机号", Toast.LENGTH_SHORT);
                    break;
                }
                hideKeyboard();
                if (!"1".equals(payedOrderApplyInvoice)) {
                    // fullName, mobile and orderID are set on the shared SAVE_CURSTERMER_PICKUP
                    // request type, which PagedRequest then executes with PickUpSaveCallback.
                    RequestType requestType = ShoppingAction.SAVE_CURSTERMER_PICKUP;
                    requestType.addParam("fullName", fullName);
                    requestType.addParam("mobile", mobile);
                    requestType.addParam("orderID", orderId);
                    new PagedRequest<>(requestType, new PickUpSaveCallback(this, fullName, mobile), 1).execute();
                } else {
                    // Invoice path: nothing is saved, so postHisId is empty.
                    postPickUpResult(fullName, mobile, "");
                }
                break;
        }
    }

    /**
     * The result is "success" by default, tagUrl when that is non-empty, and a
     * RetPostHisPickUpEntity when typeFlag is "1", which overrides both. For example, tagUrl "x"
     * with typeFlag "0" posts "x". The entity always carries address type "2" and
     * payedOrderApplyInvoice "1" along with the given name, mobile and postHisId.
     */
    final void postPickUpResult(String fullName, String mobile, String postHisId) {
        Object result = "success";
        if (!TextUtils.isEmpty(tagUrl)) {
            result = tagUrl;
        }
        if ("1".equals(typeFlag)) {
            RetPostHisPickUpEntity entity = new RetPostHisPickUpEntity();
            result = entity;
            entity.setTagUrl(tagUrl);
            entity.setAddressType("2");
            entity.setPayedOrderApplyInvoice("1");
            entity.setFullName(fullName);
            entity.setMobile(mobile);
            entity.setPostHisId(postHisId);
        }
        // Subscribers must listen on the shopping_curstomer_pick_up tag, and must accept either a
        // String or the entity.
        EventBus.getDefault().post(result, "shopping_curstomer_pick_up");
        finish();
    }
}
