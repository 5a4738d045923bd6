/*
 * Screen for adding a new mailing address, or editing or deleting an existing one. The mode
 * depends on whether the launching Intent carries a "MailAddress" extra. The base class hooks read
 * the extras, find the views, pre-fill the form in edit mode and wire the clicks. submitAddress
 * reads the form, validates it and sends every address field as request parameters through
 * AddressSaveRequest. finishWithResult reports the saved address over EventBus and closes the
 * screen. The contact picker and the location screen fill the phone, region and detail fields
 * through onActivityResult.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.map.LocationActivity;
import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.telnofen.questionlibray.common.widget.ExitDialog;
import com.obdera.accmobile.personal.view.SelectDialog;
import com.obdera.accmobile.shopping.bean.MailAddress;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * 添加或编辑地址界面
 *
 */
public class AddressEditActivity extends BaseModelActivity implements View.OnClickListener
{

    private EditText detailEdit;
    private ImageView contactButton;
    private ImageView locationButton;
    TextView regionView;
    private TextView submitButton;
    private CheckBox defaultCheck;
    private RelativeLayout defaultLayout;

    private String type = "1"; // 地址状态：1新增地址，2更新地址，3删除地址
    private String orderId;
    private String postHisId = "";
    private String fullName = "";
    private String mobile = "";
    /**
     * The province, city and area fields are copied from the edited address in setupEditMode and
     * sent as request parameters. areaName is overwritten from the region text on each submit.
     */
    String provinceName = "";
    String provinceId = "";
    String cityName = "";
    String cityId = "";
    String areaName = "";
    String areaId = "";
    /**
     * Set in init to the edited address's flag, or "0" in add mode. It is sent as the isDefault
     * parameter.
     */
    String isDefault;
    private String address = "";
    private String street = "";
    /**
     * Filled from the location screen's result and sent as regionID.
     */
    String adCode;

    private RequestType request;
    private MailAddress editedAddress;
    /**
     * The two request codes tell the results apart. onActivityResult treats every code other than
     * 0x123 as a contact result.
     */
    private static final int PHONE_CONTACT_RESULT_CODE = 0;
    private static final int LOCATION_CONTACT_RESULT_CODE = 0x123;
    private String tagUrl;
    /**
     * Defaults to 2 when the extra is missing. finishWithResult posts the address for 1, a plain
     * string for 0, and nothing for any other value unless postType is 1.
     */
    private int typeFlag;
    private int postType;
    private EditText nameEdit;
    private EditText phoneEdit;

    @Override
    protected void initLayout()
    {
        setContentView(R.layout.activity_address_edit);
        // A null extra means add mode. The start and startWithTag helpers never put this extra, so
        // screens opened through them are always in add mode.
        editedAddress = (MailAddress)getIntent().getSerializableExtra("MailAddress");
        orderId = getIntent().getStringExtra("orderID");
        tagUrl = getIntent().getStringExtra("tagUrl");
        typeFlag = getIntent().getIntExtra("typeFlag", 2);
        postType = getIntent().getIntExtra("postType", 0);
        // Normalised so that the orderID request parameter is never null.
        orderId = orderId == null ? "" : orderId;
    }

    @Override
    protected void setListeners()
    {
        titleBar.getLeft_button().setOnClickListener(this);
        titleBar.getRight_button().setOnClickListener(this);
        locationButton.setOnClickListener(this);
        regionView.setOnClickListener(this);
        contactButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        defaultCheck.setOnCheckedChangeListener(new DefaultAddressCheckListener(this));
    }

    @Override
    protected void findViews()
    {
        nameEdit = findViewById(R.id.et_name);
        phoneEdit = findViewById(R.id.et_mobile);
        detailEdit = findViewById(R.id.et_address);
        contactButton = findViewById(R.id.iv_contact);
        locationButton = findViewById(R.id.iv_location);
        submitButton = findViewById(R.id.btn_submit);
        regionView = findViewById(R.id.tv_area);
        defaultCheck = findViewById(R.id.cb_address_default);
        defaultLayout = findViewById(R.id.rl_address_default);
        // Runs after the lookups above because setupEditMode writes into these views.
        setupEditMode();
    }

    /**
     * A null editedAddress means add mode; otherwise fields are filled from the address being edited.
     */
    private void setupEditMode()
    {
        if (editedAddress == null)
        {
            titleBar.getRight_button().setText("保存");
            titleBar.getTitle_text().setText("添加新地址");
            defaultLayout.setVisibility(View.GONE);
            defaultCheck.setChecked(false);
        } else
        {
            if (editedAddress == null)
            {
                return;
            }
            titleBar.getRight_button().setText("删除");
            titleBar.getTitle_text().setText("编辑地址");
            defaultLayout.setVisibility(View.VISIBLE);

            // Any exception while copying fields is printed and swallowed, so the form may be left
            // partly filled.
            try
            {
                postHisId = editedAddress.getPostHisID();
                fullName = editedAddress.getFullName();
                mobile = editedAddress.getMobile();

                provinceName = editedAddress.getProvinceName();
                provinceId = editedAddress.getProvinceID();
                cityName = editedAddress.getCityName();
                cityId = editedAddress.getCityID();
                areaName = editedAddress.getAreaName();
                areaId = editedAddress.getAreaID();
                address = editedAddress.getAddress();
                nameEdit.setText(editedAddress.getFullName());
                phoneEdit.setText(editedAddress.getMobile());
                // Concatenated without separators, for example province "A", city "B" and area "C"
                // give "ABC".
                regionView.setText(editedAddress.getProvinceName() + editedAddress.getCityName() + editedAddress.getAreaName());
                regionView.setTextColor(context.getResources().getColor(R.color.pay_text_color_red));
                detailEdit.setText(editedAddress.getAddress());
                if (isDefault.equals("1"))
                {
                    defaultCheck.setChecked(true);
                } else
                {
                    defaultCheck.setChecked(false);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void init()
    {
        isDefault = editedAddress != null ? editedAddress.getIsDefault() : "0";
    }

    @Override
    protected void release()
    {
    }

    @Override
    public void onClick(View v)
    {
        EventTracker.onClick(v);
        switch (v.getId())
        {
            case R.id.left_button:
                finish();
                hideKeyboard();
                break;
            // In add mode the title-bar button saves with type "1". In edit mode it asks for
            // confirmation before a delete with type "3".
            case R.id.right_button:
                hideKeyboard();
                if (editedAddress == null)
                {
                    type = "1";
                    submitAddress();
                } else
                {
                    type = "3";
                    showDeleteDialog();
                }
                break;

            case R.id.tv_area:
                showAreaPicker();
                break;
            case R.id.iv_contact:
                pickContact();
                break;
            case R.id.iv_location:
                pickLocation();

                break;
            case R.id.btn_submit:
                hideKeyboard();
                // The bottom button saves, using type "2" (update) when an address is being
                // edited.
                type = editedAddress == null ? "1" : "2";
                submitAddress();
                break;
            default:
                break;
        }
    }

    private void showAreaPicker()
    {
        SelectDialog selectDialog = new SelectDialog(this);
        selectDialog.show();
        selectDialog.setOnConfirmListener(new AddressFillCallback(this));
    }

    private void showDeleteDialog()
    {
        final ExitDialog dialog = new ExitDialog(context);
        dialog.show();
        ExitDialog.ExitView exitView = dialog.getExitView();
        String sureOrder = "确认删除订单" + "\n\n删除后无法恢复，请谨慎操作！";
        SpannableString msp = new SpannableString(sureOrder);
        // The first six characters, the heading line, are drawn at 18dp. Text from index 7 to the
        // end is drawn at 12dp, which leaves the newline at index 6 unstyled.
        msp.setSpan(new AbsoluteSizeSpan(18, true), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(12, true), 7, sureOrder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        exitView.messageView.setText(msp);
        exitView.confirmButton.setText("删除");
        exitView.cancelButton.setText("取消");
        dialog.setConfirmListener(new ExitDialogClickListener(this, dialog));
    }

    /**
     * 提交地址信息
     */
    final void submitAddress()
    {
        fullName = nameEdit.getText().toString().trim() + "";
        mobile = phoneEdit.getText().toString().trim() + "";
        areaName = regionView.getText().toString().trim() + "";
        address = detailEdit.getText().toString().trim() + "";
        // The phone check runs for every type, delete included. The checks after it are skipped
        // when type is "3".
        if (!LoginUtils.isNotEmpty(mobile.replace(" ", "")))
        {
            ToastUtils.show(context, "请输入正确手机号", Toast.LENGTH_SHORT);
        } else if (fullName.length() == 0 && !type.equals("3"))
        {
            ToastUtils.show(context, "请输入用户名", Toast.LENGTH_SHORT);
        } else if (mobile.length() == 0 && !type.equals("3"))
        {
            ToastUtils.show(context, "请输入电话号码", Toast.LENGTH_SHORT);
        } else if ((areaName.length() == 0 || areaName.equals("请选择")) && !type.equals("3"))
        {
            ToastUtils.show(context, "选择地区", Toast.LENGTH_SHORT);
        } else if (address.length() == 0 && !type.equals("3"))
        {
            ToastUtils.show(context, "请输入详细地址", Toast.LENGTH_SHORT);
        } else
        {
            request = OrderAction.MEMPOSTINFO;
            request.addParam("address", address);
            request.addParam("area", areaName);
            request.addParam("areaID", areaId);
            request.addParam("city", cityName);
            request.addParam("cityID", cityId);
            request.addParam("province", provinceName);
            request.addParam("provinceID", provinceId);
            request.addParam("fullName", fullName);
            request.addParam("isDefault", isDefault);
            // Spaces are stripped only from the value that is sent, so "12 34" is sent as "1234".
            // The validation above sees the unstripped text.
            request.addParam("mobile", mobile.replace(" ", ""));
            request.addParam("postHisId", postHisId);
            request.addParam("street", street);
            request.addParam("type", type);
            request.addParam("orderID", orderId);
            request.addParam("regionID", adCode);
            // Network sending and the response are handled by AddressSaveRequest, which receives
            // this activity, the value 1, and the URL and parameters built from the request.
            AddressSaveRequest saveRequest = new AddressSaveRequest(this, 1,
                    ShopUrlFactory.getInstance().getBaseUrl(request), ShopUrlFactory.getInstance().buildParams(request));
            saveRequest.execute();
        }
    }

    public static void start(Context context, String orderId, String postHisId, int typeFlag)
    {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra("orderID", orderId);
        intent.putExtra("typeFlag", typeFlag);
        intent.putExtra("postHisId", postHisId);
        context.startActivity(intent);
    }

    public static void startWithTag(Context context, String orderId, String postHisId, int typeFlag, int postType,
            String tagUrl)
    {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra("orderID", orderId);
        intent.putExtra("tagUrl", tagUrl);
        intent.putExtra("postType", postType);
        intent.putExtra("typeFlag", typeFlag);
        intent.putExtra("postHisId", postHisId);
        context.startActivity(intent);
    }

    /**
     * With an empty tagUrl and typeFlag 0, the string "success" is posted. With typeFlag 1 or
     * postType 1, the address itself is posted with tagUrl attached. A null address posts nothing,
     * but the screen still closes.
     */
    void finishWithResult(MailAddress address)
    {
        if (address != null)
        {
            String result = tagUrl;
            if (TextUtils.isEmpty(tagUrl))
            {
                result = "success";
            }
            if (typeFlag == 1 || postType == 1)
            {
                address.setTagUrl(tagUrl);
                EventBus.getDefault().post(address, "shopping_MailAddress");
            } else if (typeFlag == 0)
            {
                EventBus.getDefault().post(result, "shopping_MailAddress");
            }
        }
        finish();
    }

    /**
     * 调用系统通讯录
     */
    public void pickContact()
    {
        // Opens the system contact picker. The chosen contact's URI comes back to
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, PHONE_CONTACT_RESULT_CODE);
    }

    /**
     * 调用定位
     */
    public void pickLocation()
    {
        Intent intent = new Intent(this, LocationActivity.class);
        startActivityForResult(intent, LOCATION_CONTACT_RESULT_CODE);
    }

    protected void hideKeyboard()
    {
        InputMethodManager inputManager =
                (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() may be null when nothing has focus; then there is nothing to hide.
        View focus = this.getCurrentFocus();
        if (focus != null)
        {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 通讯录或定位返回的结果，解析出其中的电话号码或地址
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data)
    {
        super.onActivityResult(reqCode, resultCode, data);

        // Cancelled or failed results are ignored and leave the form unchanged.
        if (resultCode == RESULT_OK)
        {
            if (reqCode == LOCATION_CONTACT_RESULT_CODE)
            {
                // The location screen is expected to return "address", "detailAddress" and
                // "adCode" extras. The first fills the region view and the second the detail
                // field.
                String address = data.getStringExtra("address");
                String detailAddress = data.getStringExtra("detailAddress");
                adCode = data.getStringExtra("adCode");

                regionView.setText(address);
                detailEdit.setText(detailAddress);
                Logger.debug(TAG, "=address=>" + address + "=detailAddress=>" + detailAddress + "=adCode=>" + adCode);
            } else
            {
                try
                {
                    ContentResolver reContentResolverol = getContentResolver();
                    Uri contactData = data.getData();
                    @SuppressWarnings("deprecation")
                    Cursor cursor = managedQuery(contactData, null, null, null, null);
                    // An empty cursor is reported as missing contact permission and stops
                    // processing.
                    if (!cursor.moveToFirst())
                    {
                        ToastUtils.show(context, "暂无权限读取通讯录",Toast.LENGTH_SHORT );
                        return;
                    }
                    String contactId = "";
                    cursor.moveToFirst();
                    contactId = cursor.getString(cursor.getColumnIndex("_id"));
                    // 通过上下文获取ContentResolver对象
                    ContentResolver resolver = reContentResolverol;

                    // Looks up every phone row whose contact ID matches the picked contact.
                    Cursor phone = resolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{contactId}, null);

                    // Each number overwrites the field in turn, so a contact with several numbers
                    // leaves the last one shown, with spaces removed.
                    while (phone.moveToNext())
                    {
                        String cphone = phone.getString(phone
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phoneEdit.setText(cphone.replace(" ", ""));
                    }
                    phone.close();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

}
