/*
 * Handles a tap on one device row and toggles it as the adapter's selection. It sets the tapped
 * row's icon directly and asks the adapter to rebind the previously selected row. It then reports
 * the change to the adapter's listener as previous index, new index and device.
 */
package com.obdera.accmobile.account.adapter;

import android.view.View;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.login.model.entity.LoginDevices;

class DeviceClickListener implements View.OnClickListener {
    final DeviceAdapter adapter;
    final DeviceAdapter.DeviceViewHolder holder;
    final int position;

    DeviceClickListener(DeviceAdapter deviceAdapter, LoginDevices.Device target, DeviceAdapter.DeviceViewHolder holder, int position) {
        this.adapter = deviceAdapter;
        this.device = target;
        this.holder = holder;
        this.position = position;
    }

    final LoginDevices.Device device;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        EventTracker.onClick(view);
        LoginDevices.Device device = this.device;
        if (device == null) {
            return;
        }
        ImageView imageView = this.holder.iconView;
        if (imageView == null) {
            return;
        }
        if (this.position == this.adapter.selectedPosition) {
            // Tapping the selected device clears the selection
            imageView.setImageResource(R.drawable.ic_device_unselected);
            this.adapter.selectedPosition = -1;
            if (this.adapter.listener != null) {
                // On deselection, this row is passed as fromType and -1 as position.
                this.adapter.listener.onDeviceSelected(this.position, this.adapter.selectedPosition, device);
                return;
            }
            return;
        }
        imageView.setImageResource(R.drawable.ic_device_selected);
        if (this.adapter.selectedPosition != -1) {
            DeviceAdapter deviceAdapter = this.adapter;
            // The rebind runs on a later layout pass, after selectedPosition has moved, so the old
            // row redraws as unselected. For example, with row 2 selected, tapping row 4 notifies
            // row 2, and onBindViewHolder then finds 2 != 4.
            deviceAdapter.notifyItemChanged(deviceAdapter.selectedPosition);
        }
        if (this.adapter.listener != null) {
            // The callback gets the old selection (-1 if none) as fromType and this row as
            // position, before selectedPosition is moved to this row.
            this.adapter.listener.onDeviceSelected(this.adapter.selectedPosition, this.position, device);
            this.adapter.selectedPosition = this.position;
        }
    }
}
