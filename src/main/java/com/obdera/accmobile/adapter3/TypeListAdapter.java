/*
 * Binds TypeListBean rows into the course record type layout, showing each type's name and a new
 * badge, with BaseCartAdapter supplying the items, the holder and the view lookup.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.shopping.cart.BaseCartAdapter;
import com.obdera.accmobile.shopping.cart.CartViewHolder;
import com.obdera.accmobile.faq.reponse.TypeListByCourseEduIdResponse;

public class TypeListAdapter extends BaseCartAdapter<TypeListByCourseEduIdResponse.TypeListBean> {

    ImageView newBadge;
    TextView typeName;

    public TypeListAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(CartViewHolder holder, int position) {
        TypeListByCourseEduIdResponse.TypeListBean typeBean = items.get(position);
        newBadge = (ImageView) holder.getView(R.id.new_badge);
        typeName = (TextView) holder.getView(R.id.type_name);
        if (typeBean != null) {
            typeName.setText(typeBean.getTypeName());
            // Only a flag of exactly 1 shows the badge, and any other value hides it, so a reused
            // row never keeps it. A null item leaves the row's views as they were.
            if (typeBean.getIsTypeNew() == 1) {
                newBadge.setVisibility(View.VISIBLE);
            } else {
                newBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_course_record_type;
    }
}
