/*
 * Binds each SelectCourse in the shopping cart list to a row inflated from course_item_cart,
 * filling title, price, quantity, tags, icons and the rule and gift sublists, and attaching click,
 * focus and editor listeners for that row. bindItem first looks the row's views up into instance
 * fields, then tags the quantity controls with the position, wires the listeners and fills the
 * views, so each update method writes into the row most recently bound. The adapter also sends
 * cart requests: loadCartProducts fetches cart data for a course and a chosen value, and
 * deleteCourse removes a course, each with a callback that receives this adapter. The context must
 * be a ShoppingCartActivity, because the select icon reads its edit mode.
 */
package com.obdera.accmobile.cart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.shopping.cart.BaseCartAdapter;
import com.obdera.accmobile.shopping.cart.CartViewHolder;
import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;
import com.obdera.accmobile.order.config.ShoppingAction;
import com.obdera.accmobile.order.request.PagedRequest;
import com.obdera.accmobile.shopping.activities.ShoppingCartActivity;
import com.obdera.accmobile.shopping.bean.SelectCourse;
import com.obdera.accmobile.shopping.view.RangeInputFilter;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.UiUtil;

import java.util.List;

import org.simple.eventbus.EventBus;

public class CartCourseAdapter extends BaseCartAdapter<SelectCourse> {
    private LinearLayout depositLayout;
    /**
     * Context from the constructor; used for the sublist layout managers and adapters, the loading
     * indicator and the cast to ShoppingCartActivity.
     */
    Context context5;
    CourseSelectListener selectListener;
    SelectCourse selectedCourse;
    /**
     * Value last passed to loadCartProducts; stays "0" until the first request.
     */
    String selectedValue = "0";
    /**
     * Holder from the latest bindItem call; it and the view fields below are overwritten on every
     * bind, so they point at the row bound last, not at any particular course.
     */
    CartViewHolder holder;
    private ImageView selectIcon;
    private TextView titleText;
    private ImageView typeIcon;
    EditText countEdit;
    private TextView priceText;
    private ImageView increaseIcon;
    private ImageView decreaseIcon;
    private RecyclerView ruleList;
    private RecyclerView attachList;
    private Button buyButton;
    private View installmentView;
    private View promotionView;
    private TextView startTimeText;
    private View rowView;
    private View divider;
    /**
     * Most recent cart and delete requests; each call replaces the previous reference.
     */
    private PagedRequest cartRequest;
    private PagedRequest deleteRequest;

    /**
     * 选择课程的接口
     */
    public interface CourseSelectListener {
        void onCourseSelected(SelectCourse course);
    }

    public void setSelectListener(CourseSelectListener listener) {
        this.selectListener = listener;
    }

    public CartCourseAdapter(Context context) {
        super(context);
        this.context5 = context;
        // The adapter stays registered on the default EventBus after construction, until something
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_item_cart;
    }


    @Override
    public void bindItem(CartViewHolder holder, int position) {
        bindViews(holder);
        // Positions go into view tags so code that reads the tag on a click can find the row's
        // index; this must follow bindViews, which swaps in the new row's views.
        increaseIcon.setTag(position);
        decreaseIcon.setTag(position);
        countEdit.setTag(position);
        // Listeners are rebuilt for the current course on every bind, replacing those left on a
        // recycled row.
        bindListeners(items.get(position));
        bindCourse(holder, items.get(position));
        // Only the last row hides its divider; with 3 items, position 2 gets GONE and positions 0
        // and 1 VISIBLE, which also resets a recycled view that used to be last.
        if (position == items.size() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run before any update method, since those write into the fields set here; the touch
     * area of the select icon is widened again on every bind.
     */
    private void bindViews(CartViewHolder holder) {
        this.holder = holder;
        rowView = holder.getView(R.id.cart_item_layout);
        selectIcon = holder.getView(R.id.select_course);
        UiUtil.expandTouchArea(selectIcon, 50, 50, 30, 30);
        priceText = holder.getView(R.id.course_current_price);
        ruleList = holder.getView(R.id.discount_list);
        attachList = holder.getView(R.id.gift_list);
        depositLayout = holder.getView(R.id.deposit_layout);
        decreaseIcon = holder.getView(R.id.decrease_num);
        divider = holder.getView(R.id.item_divider);
        increaseIcon = holder.getView(R.id.increase_num);
        countEdit = holder.getView(R.id.quantity_for_preferential);
        titleText = holder.getView(R.id.course_title);
        typeIcon = holder.getView(R.id.order_form_study_state);
        buyButton = holder.getView(R.id.button_buy);
        promotionView = holder.getView(R.id.promotion_tag);
        installmentView = holder.getView(R.id.installment_tag);
        startTimeText = holder.getView(R.id.course_start_time);
    }

    private void bindCourse(CartViewHolder holder, SelectCourse course) {
        // A null course returns after bindViews, so the row's views keep whatever the previous
        // bind put there.
        if (course == null) {
            return;
        }
        updateBuyButton(course);
        titleText.setText(course.getSelCourseTitle());
        priceText.setText("￥" + course.getCoursePrice());
        String count;
        // Quantities of 1 or less show as 1; productNum 3 shows "3", while 0 or a negative number
        // shows "1".
        if (course.getProductNum() > 1) {
            count = course.getProductNum() + "";
        } else {
            count = "1";
        }
        // A new RangeInputFilter with bounds "1" and "99" is installed on every bind, before the
        // count text is set.
        countEdit.setFilters(new InputFilter[]{new RangeInputFilter("1", "99")});
        countEdit.setText(count);
        updateDepositView(course);
        updateSelectIcon(course);
        updateTypeIcon(course);
        updateLists(course);
        updatePromotionView(course);
        updateInstallmentView(course);
        updateStartTime(course);

    }

    /**
     * 更新分期付款的显示
     */
    private void updateInstallmentView(SelectCourse course) {
        // The installment tag shows only when payType is exactly "1"; null or any other value
        // hides it.
        installmentView.setVisibility("1".equals(course.getPayType()) ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新授课时间的显示
     */
    private void updateStartTime(SelectCourse course) {
        if (course != null) {
            if (!TextUtils.isEmpty(course.getStartTime())) {
                startTimeText.setVisibility(View.VISIBLE);
                startTimeText.setText(course.getStartTime());
            } else {
                startTimeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新满减打折,赠送列表
     */
    private void updateLists(SelectCourse course) {
        // New layout managers are set on each bind, before either adapter is attached.
        ruleList.setLayoutManager(new DLLinearLayoutManager(context5));
        attachList.setLayoutManager(new DLLinearLayoutManager(context5));

        List<String> ruleNames = course.getRuleNames();
        // A null or empty list hides its section instead of attaching an empty adapter; any
        // adapter set by an earlier bind stays attached but hidden.
        if (ruleNames == null || ruleNames.size() == 0) {
            ruleList.setVisibility(View.GONE);
        } else {
            ruleList.setVisibility(View.VISIBLE);
            DiscountListAdapter discountListAdapter = new DiscountListAdapter(context5, ruleNames);
            ruleList.setAdapter(discountListAdapter);
        }

        List<String> attatchList = course.getAttatchList();
        if (attatchList == null || attatchList.size() == 0) {
            attachList.setVisibility(View.GONE);
        } else {
            attachList.setVisibility(View.VISIBLE);
            GiftListAdapter giftListAdapter = new GiftListAdapter(context5, course.getAttatchList());
            attachList.setAdapter(giftListAdapter);
        }


    }

    /**
     * 点击购物车的购买按钮，请求购物车数据
     */
    void loadCartProducts(SelectCourse course, String value) {
        // The loading indicator is shown before the request is built and sent.
        EbookUtils.showLoading(context5);
        // The value is kept in selectedValue and also encoded with the course into the productids
        // JSON.
        selectedValue = value;
        cartRequest = new PagedRequest(ShoppingAction.SHOPPING_GET_MOBILE_CART, new AddToCartCallback(this, course));
        cartRequest.getParams().addParam("productids", ShoppingCartUtil.buildProductJson(course, value));
        cartRequest.getParams().addParam("selectCourse", "");
        cartRequest.getParams().addParam("isCart", "0");
        cartRequest.getParams().addParam("isProductNum", "0");
        cartRequest.execute();
    }

    /**
     * 删除课程
     */
    final void deleteCourse(SelectCourse course) {
        // Both the course id and the product id of the same course are sent; RefreshCallback
        // receives this adapter and the course.
        deleteRequest = new PagedRequest(ShoppingAction.SHOPPING_DELETE_SELECT_COURSE, new RefreshCallback(this, course));
        deleteRequest.getParams().addParam("courseids", course.getCourseID());
        deleteRequest.getParams().addParam("productids", course.getProductID());
        deleteRequest.execute();
    }

    /**
     * 更新定金视图
     */
    private void updateDepositView(SelectCourse course) {
        // The deposit area shows only for productType "2" that is not free and whose price is
        // empty or nonzero; type "2", isFree "0", price "0.00" parses to 0 and hides it, while
        // price "199" shows it. A non-numeric price makes parseFloat throw.
        if (!"2".equals(course.getProductType()) || "1".equals(course.getIsFree())
                || (!StringUtils.isEmpty(course.getCoursePrice()) && Float
                .parseFloat(course.getCoursePrice()) == 0)) {
            this.depositLayout.setVisibility(View.GONE);
        } else {
            this.depositLayout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 更新选择框
     */
    private void updateSelectIcon(SelectCourse course) {
        selectIcon.setVisibility(View.VISIBLE);
        // Edit mode, read from the hosting activity, decides which flag drives the checkmark:
        // isSelectedToDeleted while editing, isSelected otherwise.
        if (((ShoppingCartActivity) context5).isEditMode()) {
            if (course.isSelectedToDeleted()) {
                selectIcon.setImageResource(R.drawable.shopping_cart_choose);
            } else {
                selectIcon.setImageResource(R.drawable.shopping_cart_unchoose);
            }
        } else {
            if (course.isSelected()) {
                selectIcon.setImageResource(R.drawable.shopping_cart_choose);
            } else {
                selectIcon.setImageResource(R.drawable.shopping_cart_unchoose);
            }
        }
    }

    /**
     * 更新购买按钮的显示
     */
    private void updateBuyButton(SelectCourse course) {
        // Free courses (isFree "1") hide the buy button that bindListeners wires to
        // RemoveCourseClickListener.
        if ("1".equals(course.getIsFree())) {
            buyButton.setVisibility(View.GONE);
        } else {
            buyButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 更新对应课程类型图标
     */
    private void updateTypeIcon(SelectCourse course) {
        if (course != null) {
            // Free takes precedence over product type: a free course gets the free icon and
            // returns before the switch.
            if ("1".equals(course.getIsFree())) {
                typeIcon.setImageResource(R.drawable.course_type_free);
                return;
            }
            String productType = course.getProductType();
            // Switching on a null productType throws NullPointerException; values other than "1",
            // "2" and "3" set no image.
            switch (productType) {
                case "1":
                    // Within type "1", saleProductKind "6" picks the vocational icon and any other
                    // kind the core icon.
                    if ("6".equals(course.getSaleProductKind())) {
                        typeIcon.setImageResource(R.drawable.course_type_vocational_course);
                    } else {
                        typeIcon.setImageResource(R.drawable.course_type_core_course);
                    }
                    break;
                case "2":
                case "3":
                    typeIcon.setImageResource(R.drawable.course_type_common_course);
                    break;
            }
        }
    }

    /**
     * 更新促销标签的显示
     */
    private void updatePromotionView(SelectCourse course) {


        // The promotion tag shows only for shopPromotionFlag "1".
        if ("1".equals(course.getShopPromotionFlag())) {
            promotionView.setVisibility(View.VISIBLE);
        } else {
            promotionView.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindListeners(SelectCourse course) {
        // Each listener receives this adapter and, except the touch listener, the course bound to
        // this row.
        selectIcon.setOnClickListener(new CheckBoxClickListener(this,course));
        decreaseIcon.setOnClickListener(new DecreaseQuantityClickListener(this,course));
        increaseIcon.setOnClickListener(new IncreaseQuantityClickListener(this,course));
        buyButton.setOnClickListener(new RemoveCourseClickListener(this,course));
        countEdit.setOnEditorActionListener(new QuantityEditorActionListener(this,course));

        countEdit.setOnFocusChangeListener(new QuantityFocusChangeListener(this,course));
        countEdit.setOnTouchListener(new QuantityTouchListener(this));
        // A click on the whole row goes to ConfirmClickListener, separate from the icon and button
        // clicks above.
        rowView.setOnClickListener(new ConfirmClickListener(this,course));

    }

}
