/*
 * Lets the user pick a delivery method for an order. start checks the order id and passes the
 * order, send type, type flag, invoice and postal history values as extras. findViews reads them
 * with defaults, initExtras requests the shipping methods, and MailTypeListCallback fills
 * mailTypes and calls showMailTypes. Saving with type flag 1 posts the chosen MailType on the
 * event bus under "shopping_Mail_type"; other flags send it to the server with
 * MailTypeSaveRequest. Cancel, the back key and a missing selection all finish without posting
 * anything.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.order.adapter.MailTypeAdapter;
import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.accmobile.order.request.OrderRequest;
import com.obdera.accmobile.shopping.bean.MailType;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MailTypeActivity extends BaseModelActivity implements View.OnClickListener {
    MailTypeAdapter adapter;
    String sendTypeId;
    /**
     * Index into mailTypes of the chosen item. It starts at 0, and saveMailType checks it against
     * the list size before using it.
     */
    int selectedPosition = 0;
    List<MailType> mailTypes;
    private RequestType shippingMethodRequest;
    /**
     * Created with the activity, so it exists before initExtras sends the first request.
     */
    private DataCallback shippingMethodCallback = new MailTypeListCallback(this);
    private RequestType saveSendTypeRequest;
    private String postHisId;
    private LinearLayout titleLayout;
    private RelativeLayout cancelLayout;
    private String isInvoice;
    private int typeFlag;
    private TextView saveButton;
    private RecyclerView recyclerView;
    private TextView emptyHint;
    private String orderId;

    private void requestShippingMethods() {
        this.shippingMethodRequest = OrderAction.GETSHIPPINGMETHOD;
        this.shippingMethodRequest.addParam("orderID", this.orderId);
        this.shippingMethodRequest.addParam("isInvoice", this.isInvoice);
        this.shippingMethodRequest.addParam("postHisID", this.postHisId);
        new OrderRequest<>(this.shippingMethodRequest, this.shippingMethodCallback).execute();
    }

    final void showMailTypes() {
        // A null or empty result hides the list and shows the empty hint, leaving any existing
        // adapter as it is.
        if (this.mailTypes == null || this.mailTypes.size() == 0) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyHint.setVisibility(View.VISIBLE);
            return;
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        this.emptyHint.setVisibility(View.GONE);
        hideErrorView();
        // Only the first non-empty result builds the layout manager and the adapter and marks the
        // item at selectedPosition as selected. Later results just replace the adapter data and
        // redraw.
        if (this.adapter == null) {
            this.mailTypes.get(this.selectedPosition).setSelect(true);
            DLLinearLayoutManager dLLinearLayoutManager = new DLLinearLayoutManager(this, 1, false);
            this.recyclerView.setLayoutManager(dLLinearLayoutManager);
            this.adapter = new MailTypeAdapter(this);
            this.adapter.setData(this.mailTypes);
            this.recyclerView.setAdapter(this.adapter);
            this.adapter.setItemListener(new SelectMailTypeListener(this));
            return;
        }
        this.adapter.setData(this.mailTypes);
        this.adapter.notifyDataSetChanged();
    }

    private void saveMailType() {
        // The list must be non-null, larger than selectedPosition, and hold a non-null item there.
        // For example, 3 items with position 3 fall to the else branch and close with no result.
        if (this.mailTypes != null && this.mailTypes.size() > this.selectedPosition && this.mailTypes.get(this.selectedPosition) != null) {
            MailType mailType = this.mailTypes.get(this.selectedPosition);
            // Type flag 1 hands the selection back without saving it on the server
            if (this.typeFlag == 1) {
                finishWithResult(mailType);
                return;
            }
            // Other flags send the item's graduated price, the order id and its send type id. The
            // URL and parameters come from ShopUrlFactory, and the chosen MailType goes along with
            // the request.
            this.saveSendTypeRequest = OrderAction.SaveOrderSendType;
            this.saveSendTypeRequest.addParam("graduatedPrice", mailType.getGraduatedPrice());
            this.saveSendTypeRequest.addParam("orderID", this.orderId);
            this.saveSendTypeRequest.addParam("sendTypeID", mailType.getSendTypeId());
            new MailTypeSaveRequest(this, 1, ShopUrlFactory.getInstance().getBaseUrl(this.saveSendTypeRequest), ShopUrlFactory.getInstance().buildParams(this.saveSendTypeRequest), mailType).execute();
        } else {
            finishWithResult((MailType) null);
        }
    }

    public static void start(Context context, String orderId, String sendTypeId, int typeFlag, String isInvoice, String postHisId) {
        // An empty order id only shows a toast and opens nothing.
        if (StringUtil.isEmpty(orderId)) {
            ToastUtils.show(context, "订单信息有误", Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent(context, MailTypeActivity.class);
        intent.putExtra("orderID", orderId);
        intent.putExtra("sendTypeID", sendTypeId);
        intent.putExtra("typeFlag", typeFlag);
        intent.putExtra("isInvoice", isInvoice);
        intent.putExtra("postHisID", postHisId);
        context.startActivity(intent);
    }

    // Gives the listener classes of this package access to the private method
    static void callFinishWithResult(MailTypeActivity activity, MailType type) {
        activity.finishWithResult(type);
    }

    void finishWithResult(MailType mailType) {
        // A null type posts nothing and just closes. Type flag 1 posts the MailType object itself,
        // while other flags post the string "success" under the same tag, so subscribers receive
        // different payload types.
        if (mailType != null) {
            if (this.typeFlag == 1) {
                EventBus.getDefault().post(mailType, "shopping_Mail_type");
            } else {
                EventBus.getDefault().post("success", "shopping_Mail_type");
            }
        }
        finish();
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        int id = view.getId();
        if (id == R.id.save_button) {
            saveMailType();
        } else if (id == R.id.cancel_layout) {
            finishWithResult((MailType) null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes without a result, the same as cancel, and returning true
        // consumes the event.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finishWithResult((MailType) null);
        return true;
    }

    @Override
    protected void setListeners() {
        this.titleLayout = (LinearLayout) findViewById(R.id.title_layout);
    }

    @Override
    protected void initExtras() {
        // Reads the order, invoice and postal history fields that findViews sets, so it relies on
        // findViews having run first.
        requestShippingMethods();
    }

    @Override
    protected void findViews() {
        this.mailTypes = new ArrayList();
        this.orderId = getIntent().getStringExtra("orderID");
        this.sendTypeId = getIntent().getStringExtra("sendTypeID");
        this.typeFlag = getIntent().getIntExtra("typeFlag", 0);
        this.isInvoice = getIntent().getStringExtra("isInvoice");
        this.postHisId = getIntent().getStringExtra("postHisID");
        // Missing extras become empty strings, except isInvoice: an empty string becomes "0", but
        // null stays null. typeFlag defaults to 0.
        this.orderId = this.orderId == null ? "" : this.orderId;
        this.isInvoice = "".equals(this.isInvoice) ? "0" : this.isInvoice;
        this.postHisId = this.postHisId == null ? "" : this.postHisId;
        this.sendTypeId = this.sendTypeId == null ? "" : this.sendTypeId;
    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_mail_type);
        this.cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        this.recyclerView = (RecyclerView) findViewById(R.id.mail_type_recycler_view);
        this.emptyHint = (TextView) findViewById(R.id.empty_hint);
        this.saveButton = (TextView) findViewById(R.id.save_button);
    }

    @Override
    protected void updateUI() {
        this.saveButton.setOnClickListener(this);
        // onClick acts only on the save button and the cancel layout, so tapping the empty hint is
        // just tracked.
        this.emptyHint.setOnClickListener(this);
        this.cancelLayout.setOnClickListener(this);
    }
}
