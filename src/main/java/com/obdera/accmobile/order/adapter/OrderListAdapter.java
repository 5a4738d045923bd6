/*
 * Binds orders to list rows. Each row shows the order time and number, one OrderContentItemView
 * per detail line, the item count and amounts, and action buttons whose visibility follows the
 * order's pay, logistics and invoice status. Each bind rewires click handlers that report the
 * tapped view, an action code, the position and the list to one OnOrderItemActionListener. Binding
 * runs in a fixed order: content first, then listeners, then hiding the optional buttons, then
 * showing those the status allows.
 */
package com.obdera.accmobile.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.adapter.BaseListAdapter;
import com.obdera.accmobile.app.ui.adapter.BaseViewHolder;
import com.obdera.accmobile.shopping.bean.myorder.OrderDetailListBean;
import com.obdera.accmobile.shopping.bean.myorder.OrderListBean;
import com.obdera.accmobile.shopping.view.OrderContentItemView;

import java.util.List;

public class OrderListAdapter extends BaseListAdapter<OrderListBean,BaseViewHolder> {

    /**
     * Receives every row action; it can be assigned directly or through setListener.
     */
    public OnOrderItemActionListener listener ;

    /**
     * An order whose invoice apply status equals this string (compared with equals) shows the
     * apply-invoice button.
     */
    private static String invoiceAppliedValue="1";
    /**
     * An order whose isLogistics equals this value shows the logistics button, but only when it is
     * also paid.
     */
    private static int logisticsFlagValue=1;
    /**
     * The pay status of a paid order; an unpaid one (0, which OrderActionListener pays) shows the
     * pay button.
     */
    private static int paidPayStatus = 1;


    public OrderListAdapter(Context context, List<OrderListBean> items) {
        super(context, items);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(R.layout.shopping_item_order_list_fragment, parent, false);
    }


    /**
     * Holds the fourteen views of one order row, found once when the row view is created.
     */
    class OrderViewHolder extends BaseViewHolder{

        private TextView orderTimeText;
        private TextView orderNumText;
        private RelativeLayout orderDetailLayout;
        private LinearLayout productListLayout;
        private TextView productCountText;
        private TextView payMoneyText;
        private TextView postMoneyText;
        private TextView progressText;
        private TextView logisticsText;
        private TextView invoiceText;
        private TextView buyAgainText;
        private TextView payText;
        private TextView applyInvoiceText;
        private TextView noticeDeliveryText;

        public OrderViewHolder(View itemView) {
            super(itemView);

            orderTimeText = itemView.findViewById(R.id.order_time);
            orderNumText = itemView.findViewById(R.id.order_num);
            orderDetailLayout = itemView.findViewById(R.id.to_order_detail);
            productListLayout = itemView.findViewById(R.id.order_product_list);
            productCountText = itemView.findViewById(R.id.order_product_count);
            payMoneyText = itemView.findViewById(R.id.order_pay);
            postMoneyText = itemView.findViewById(R.id.order_post_money);
            progressText = itemView.findViewById(R.id.to_progress);
            logisticsText = itemView.findViewById(R.id.to_logistics);
            invoiceText = itemView.findViewById(R.id.to_invoice);
            buyAgainText = itemView.findViewById(R.id.to_buy_again);
            payText = itemView.findViewById(R.id.to_pay);
            applyInvoiceText = itemView.findViewById(R.id.to_apply_invoice);
            noticeDeliveryText = itemView.findViewById(R.id.to_notice_delivery);
        }
    }

    @Override
    public OrderViewHolder createViewHolder(View itemView, int viewType) {
        return new OrderViewHolder(itemView);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position) {
        // The cast holds because this adapter's createViewHolder only ever creates OrderViewHolder
        // instances.
        bindOrderItem((OrderViewHolder) holder, position);
    }

    protected void bindOrderItem(OrderViewHolder holder, int position){
        OrderListBean orderListBean = items.get(position);
        List<OrderDetailListBean> orderDetailListBeans = orderListBean.getOrderDetailList();

        holder.orderTimeText.setText("订单生成时间:  "+orderListBean.getOrderTime());
        holder.orderNumText.setText("订单号："+orderListBean.getOrderID());
        // Clears product views from an earlier bind so a reused row does not stack them; an order
        // with three detail beans ends with exactly three child views.
        holder.productListLayout.removeAllViews();

        OrderContentItemView itemView = null;

        // getOrderDetailList must not return null, or the loop throws.
        for(OrderDetailListBean bean : orderDetailListBeans){
            itemView = new OrderContentItemView(context,bean);
            holder.productListLayout.addView(itemView.getView());
        }

        holder.productCountText.setText("共"+orderListBean.getProductNum()+"件商品，合计");
        // The amounts are shown exactly as the bean returns them, with only a currency sign added
        // and no rounding.
        holder.payMoneyText.setText("  ¥"+orderListBean.getPayMoney());
        holder.postMoneyText.setText(" （含运费¥"+orderListBean.getPostMoney()+"）");

        // Handlers go onto every button, hidden or not; visibility alone decides which of them can
        // be tapped.
        setItemClickListeners(holder,position);

        // The reset must come before bindStatusViews, which only ever turns views on (except applyInvoiceText);
        // without it a recycled row keeps buttons from an earlier order.
        hideOptionalViews(holder);

        bindStatusViews(holder, position);
    }

    /**
     * 根据支付状态，显示对应状态的文本视图
     */
    private void bindStatusViews(OrderViewHolder holder, int position) {
        // These three fields of the order decide which buttons appear.
        int isLogistics = items.get(position).getIsLogistics();
        int payStatus = items.get(position).getPayStatus();
        String invoiceApplyStatus = items.get(position).getInvoiceApplyStatus();

        // A paid order (1) with isLogistics 1 shows logistics, notice-delivery and buy-again. If
        // it is paid with isLogistics 0, only the last two show. Any other payStatus shows only
        // the pay button, given a filled background and white text.
        if(paidPayStatus == payStatus){
            if(isLogistics == logisticsFlagValue){
                holder.logisticsText.setVisibility(View.VISIBLE);
            }
            holder.noticeDeliveryText.setVisibility(View.VISIBLE);
            holder.buyAgainText.setVisibility(View.VISIBLE);
        }else {
            holder.payText.setBackgroundResource(R.drawable.shopping_order_form_shape);
            holder.payText.setTextColor(Color.parseColor("#ffffff"));
            holder.payText.setVisibility(View.VISIBLE);
        }

        // Set in both branches because hideOptionalViews leaves this button alone, so a reused row
        // would otherwise keep the last order's state.
        if(invoiceAppliedValue.equals(invoiceApplyStatus)){
            holder.applyInvoiceText.setVisibility(View.VISIBLE);
        }else {
            holder.applyInvoiceText.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏控件
     */
    private void hideOptionalViews(OrderViewHolder holder) {

        // progressText and invoiceText are never turned back on by bindStatusViews, so they stay
        // hidden on every row.
        holder.progressText.setVisibility(View.GONE);
        holder.logisticsText.setVisibility(View.GONE);
        holder.invoiceText.setVisibility(View.GONE);
        holder.buyAgainText.setVisibility(View.GONE);
        holder.payText.setVisibility(View.GONE);
        holder.noticeDeliveryText.setVisibility(View.GONE);
    }


    /**
     * 设置各个视图的监听
     */
    private void setItemClickListeners(OrderViewHolder holder, int position) {

        // With no listener, no handlers are set at all, so setListener must come before rows bind
        // for their clicks to be reported.
        if(listener == null) return;

        final String orderId = items.get(position).getOrderID();

        //查看进度
       holder.progressText.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
                // Codes used: 0x001 progress, 0x002 logistics, 0x003 invoice, 0x004 pay, 0x005
                // notice delivery, 0x006 apply invoice, 0x007 order detail, 0x008 buy again.
                // Receivers tell the actions apart by these codes. The position is the one
                // captured at bind time.
                listener.onItemAction(v, 0x001,position,items);
           }
       });

       //查看物流
        holder.logisticsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(v, 0x002, position, items);
            }
        });

     //查看发票
        holder.invoiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(v, 0x003, position, items);
            }
        });

        //再次购买
        holder.buyAgainText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(v, 0x008, position, items);
            }
        });
        //付款
        holder.payText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(v, 0x004, position, items);
            }
        });
        //点击提醒发货
        holder.noticeDeliveryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(v, 0x005, position, items);
            }
        });

        //申请发票
        holder.applyInvoiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(v, 0x006, position, items);
            }
        });


        // The product list and the header area both report 0x007, so tapping either one leads to
        // the same action.
        holder.productListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击查看订单详情
                listener.onItemAction(v, 0x007, position, items);
            }
        });

        holder.orderDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击查看订单详情
                listener.onItemAction(v, 0x007, position, items);
            }
        });

    }

    /**
     * Handlers already set read this field when clicked, so replacing the listener redirects rows
     * that are already bound.
     */
    public void setListener(OnOrderItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * sender is the tapped view, actionType one of the codes set in setItemClickListeners,
     * position the row as bound, and orderList the adapter's whole list.
     */
    public interface OnOrderItemActionListener{
        /**
         * 定义一个订单界面点击各个按钮的操作类型
         */
        public void onItemAction(View sender,int actionType,int position,List<OrderListBean> orderList);
    }
}
