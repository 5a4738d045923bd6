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
    int selectedPosition;

    public DeviceAdapter(List<LoginDevices.Device> list, int selectedPosition) {
        this.devices = new ArrayList<>();
        this.selectedPosition = selectedPosition;
        this.devices = list;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(DeviceViewHolder deviceViewHolder, int i) {
        if (ListUtils.isEmpty(this.devices) || i >= this.devices.size()) {
            return;
        }
        LoginDevices.Device device = this.devices.get(i);
        if (device == null) {
            return;
        }
        String mname = device.getMname();
        if (i == 0) {
            deviceViewHolder.dividerView.setVisibility(View.GONE);
        } else {
            deviceViewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        deviceViewHolder.nameView.setText(mname);
        // Selected and unselected icons
        if (i == this.selectedPosition) {
            deviceViewHolder.iconView.setImageResource(R.drawable.ic_device_selected);
        } else {
            deviceViewHolder.iconView.setImageResource(R.drawable.ic_device_unselected);
        }
        deviceViewHolder.itemView.setOnClickListener(new DeviceClickListener(this, device, deviceViewHolder, i));
    }

    public void setListener(OnDeviceSelectedListener onDeviceSelectedListener) {
        this.listener = onDeviceSelectedListener;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.devices.size();
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public DeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DeviceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_device, viewGroup, false));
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
