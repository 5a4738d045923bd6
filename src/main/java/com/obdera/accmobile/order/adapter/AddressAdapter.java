package com.obdera.accmobile.order.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.shopping.bean.MailAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved mailing addresses of the user: name, phone and address on each row. A tap selects the
 * address, "编辑" opens it for editing and a long press is passed on as well.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    public interface OnItemActionListener {
        void onItemSelected(int position);

        void onItemEdit(int position);

        void onItemLongClick(int position);
    }

    private List<MailAddress> addresses = new ArrayList<>();
    private OnItemActionListener itemListener;

    public void setAddresses(List<MailAddress> addresses) {
        this.addresses = addresses == null ? new ArrayList<MailAddress>() : addresses;
    }

    public void setItemListener(OnItemActionListener listener) {
        this.itemListener = listener;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                parent.getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView info = new TextView(parent.getContext());
        info.setTextColor(Color.parseColor("#333333"));
        info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.addView(info, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView edit = new TextView(parent.getContext());
        edit.setText("编辑");
        edit.setTextColor(Color.parseColor("#1E88E5"));
        edit.setPadding(padding, 0, 0, 0);
        row.addView(edit);
        return new AddressViewHolder(row, info, edit);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, final int position) {
        MailAddress address = addresses.get(position);
        StringBuilder text = new StringBuilder();
        text.append(address.getFullName() == null ? "" : address.getFullName());
        if (!TextUtils.isEmpty(address.getMobile())) {
            text.append("  ").append(address.getMobile());
        }
        String place = !TextUtils.isEmpty(address.getFullAddress()) ? address.getFullAddress() : address.getAddress();
        if (!TextUtils.isEmpty(place)) {
            text.append("\n").append(place);
        }
        holder.info.setText(text.toString());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemSelected(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemLongClick(position);
                }
                return true;
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemEdit(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    static class AddressViewHolder extends RecyclerView.ViewHolder {
        final TextView info;
        final TextView edit;

        AddressViewHolder(View itemView, TextView info, TextView edit) {
            super(itemView);
            this.info = info;
            this.edit = edit;
        }
    }
}
