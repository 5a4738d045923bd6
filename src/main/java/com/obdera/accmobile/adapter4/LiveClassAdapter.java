/*
 * Shows live-class groups in item_live_class rows. Each row gets the course name, a hint sentence
 * built around that name, and an action label. The label is the view-class text when the
 * split-class flag is 1 and the join-class text for any other value. setData swaps the whole list
 * and redraws.
 */
package com.obdera.accmobile.adapter4;

import android.content.Context;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.faq.reponse.LiveGroupGetClassInfoResponse;
import com.obdera.accmobile.shopping.cart.BaseCartAdapter;
import com.obdera.accmobile.shopping.cart.CartViewHolder;

import java.util.List;

/**
 * 直播班级列表Adapter
 */
public class LiveClassAdapter extends BaseCartAdapter<LiveGroupGetClassInfoResponse.ZbClassListBean> {
    /**
     * These fields are reassigned on every bind, so they only ever hold the views of the most
     * recently bound row.
     */
    TextView nameView;
    TextView actionView;
    TextView hintView;

    public LiveClassAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(CartViewHolder holder, int position) {
        LiveGroupGetClassInfoResponse.ZbClassListBean item = items.get(position);
        nameView = (TextView) holder.getView(R.id.course_name);
        actionView = (TextView) holder.getView(R.id.detail_tv);
        hintView = (TextView) holder.getView(R.id.group_hint);
        // A null item leaves the views untouched, so they keep whatever text they already had.
        if (item != null) {
            if (item.getIsSplitClass() == 1) {
                actionView.setText("查看班级");
            } else {
                actionView.setText("加入班级");
            }
            nameView.setText(item.getCourseEduName());
            hintView.setText("亲爱的直播课学员，快点加入" + item.getCourseEduName() + "班级享受班级服务吧！");
        }

    }

    /**
     * Shows the given classes in place of the current ones.
     */
    public void setData(List<LiveGroupGetClassInfoResponse.ZbClassListBean> classes) {
        replaceItems(classes);
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_class;
    }

}
