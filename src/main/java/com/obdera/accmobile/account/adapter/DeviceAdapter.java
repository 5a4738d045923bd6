/*
 * Shows a list of login devices in a RecyclerView and marks one row as selected through its icon.
 * The adapter keeps the selected index in selectedPosition, with -1 meaning none. Each bound row
 * gets a DeviceClickListener that reads and changes that index and the listener field directly,
 * since both are package-visible. Icons are drawn from selectedPosition at bind time, so a changed
 * selection shows on other rows once they are rebound.
 */
package com.obdera.accmobile.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.login.model.entity.LoginDevices;
import app.question.view.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {
    private List<LoginDevices.Device> devices;
    OnDeviceSelectedListener listener;
    /**
     * Index of the selected row, or -1 when none; onBindViewHolder compares each position against
     * it.
     */
    int selectedPosition;

    /**
     * selectedPosition may be any index or -1; the given list is stored as the field itself.
     */
    public DeviceAdapter(List<LoginDevices.Device> list, int selectedPosition) {
        this.devices = new ArrayList<>();
        this.selectedPosition = selectedPosition;
        this.devices = list;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        // A position past the end of the list is not bound, so that row keeps whatever it showed
        // when it was recycled.
        if (ListUtils.isEmpty(this.devices) || position >= this.devices.size()) {
            return;
        }
        LoginDevices.Device device = this.devices.get(position);
        if (device == null) {
            return;
        }
        String mname = device.getMname();
        // The first row hides its divider, so separators appear only between rows.
        if (position == 0) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        holder.nameView.setText(mname);
        // Selected and unselected icons
        if (position == this.selectedPosition) {
            holder.iconView.setImageResource(R.drawable.ic_device_selected);
        } else {
            holder.iconView.setImageResource(R.drawable.ic_device_unselected);
        }
        // The listener captures the position at bind time and is replaced whenever the row is
        // bound again.
        holder.itemView.setOnClickListener(new DeviceClickListener(this, device, holder, position));
    }

    public void setListener(OnDeviceSelectedListener onDeviceSelectedListener) {
        this.listener = onDeviceSelectedListener;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.devices.size();
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));
    }

    public interface OnDeviceSelectedListener {
        void onDeviceSelected(int fromType, int position, LoginDevices.Device device);
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        View dividerView;
        ImageView iconView;
        TextView nameView;

        DeviceViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.device_name_tx);
            this.iconView = (ImageView) view.findViewById(R.id.device_select_imageview);
            this.dividerView = view.findViewById(R.id.device_divider);
        }
    }
}
