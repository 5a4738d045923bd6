/*
 * RecyclerView adapter for the deposit list. Each row shows a product name, a price prefixed with
 * the currency-unit string, a deposit amount prefixed with its label string, and a selected or
 * unselected icon taken from the bean's select flag. Tapping a row goes through
 * FrontMoneyClickListener, which flips that flag and reports the position to the OnSelectListener
 * set here. The context used for string lookup is captured in onCreateViewHolder, which
 * RecyclerView calls before it binds a holder.
 */
package com.obdera.accmobile.adapter4;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.personal.bean.MyDouble11;

import java.util.List;

/**
 * 定金列表Adapter
 */
public class FrontMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyDouble11.FrontMoneyListBean> items;
    private Context context;

    public FrontMoneyAdapter(List<MyDouble11.FrontMoneyListBean> items) {
        this.items = items;
    }

    /**
     * Package-visible so the click listener can read it; when it is null, a tap only toggles the
     * row.
     */
    OnSelectListener listener;

    public static class FrontMoneyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;// 行布局
        ImageView checkIcon;
        TextView title;
        TextView price;
        TextView frontMoney;

        FrontMoneyViewHolder(View v) {
            super(v);
            root = (LinearLayout) v.findViewById(R.id.item_root);
            checkIcon = (ImageView) v.findViewById(R.id.check_icon);
            title = (TextView) v.findViewById(R.id.name);
            price = (TextView) v.findViewById(R.id.price);
            frontMoney = (TextView) v.findViewById(R.id.front_money);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setItems(List<MyDouble11.FrontMoneyListBean> items) {
        // Replaces the list and redraws every row, unlike the constructor, which stores its list
        // without notifying.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FrontMoneyViewHolder h = (FrontMoneyViewHolder) holder;
        final MyDouble11.FrontMoneyListBean bean = items.get(position);
        // Empty or null fields clear the view, so a recycled row does not keep text from its
        // previous item.
        if (!TextUtils.isEmpty(bean.getProductName())) {
            h.title.setText(bean.getProductName());
        } else {
            h.title.setText("");
        }

        if (!TextUtils.isEmpty(bean.getPrice())) {
            h.price.setText(context.getResources().getString(R.string.money_unit) + bean.getPrice());
        } else {
            h.price.setText("");
        }

        if (!TextUtils.isEmpty(bean.getFrontMoney())) {
            h.frontMoney.setText(context.getResources().getString(R.string.double11_deposit) + bean.getFrontMoney());
        } else {
            h.frontMoney.setText("");
        }
        if (bean.isSelect()) {
            h.checkIcon.setImageResource(R.drawable.selected_icon);
        } else {
            h.checkIcon.setImageResource(R.drawable.unselected_icon);
        }
        // A new listener is attached on every bind, so the bean and position it captures match the
        // row's current item.
        h.root.setOnClickListener(new FrontMoneyClickListener(this, bean, h, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_front_money_list, parent, false);
        return new FrontMoneyViewHolder(view);
    }

    public interface OnSelectListener {
        // 选择操作
        void onSelect(int position);
    }

}
