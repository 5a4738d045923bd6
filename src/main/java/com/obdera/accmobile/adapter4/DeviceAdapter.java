/*
 * Binds device records into item_device rows, reusing the FAQ item holder: its title view shows
 * the device name from getMname and its content view shows the login time.
 */
package com.obdera.accmobile.adapter4;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.entity.DeviceBean;
import com.obdera.accmobile.faq.ui.holder.FaqItemHolder;
import com.obdera.baseui.adapter.BaseHolderAdapter;

import java.util.List;

public class DeviceAdapter extends BaseHolderAdapter<DeviceBean, FaqItemHolder> {
    public DeviceAdapter(Context context, List<DeviceBean> items) {
        super(context, items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_device;
    }

    @Override
    public FaqItemHolder createHolder(View v) {
        // The lookups use the FAQ layout's ids, so item_device must declare faq_title_tv and
        // faq_content_tv; otherwise findViewById returns null and the holder fields stay null.
        FaqItemHolder holder = new FaqItemHolder();
        holder.titleView = (TextView) v.findViewById(R.id.faq_title_tv);
        holder.contentView = (TextView) v.findViewById(R.id.faq_content_tv);
        return holder;
    }

    @Override
    public void bindHolder(DeviceBean item, FaqItemHolder holder) {
        holder.titleView.setText(item.getMname());
        holder.contentView.setText(item.getLoginTime());
    }
}
