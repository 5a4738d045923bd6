/*
 * Lists support places as selectable labels, taking each one's selected state from the bean's
 * isSelect value. setSupportPlaces makes sure the first entry starts out selected. Label taps
 * reach the ProductItemListener as onItemSelected with the position, through
 * SupportPlaceClickListener, which reads the package-visible listener field.
 */
package com.obdera.accmobile.mall.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.mall.malldetails.entity.ProductInfo;
import com.obdera.accmobile.mall.listener.ProductItemListener;

import java.util.List;

public class SupportPlaceAdapter extends RecyclerView.Adapter<SupportPlaceAdapter.SupportPlaceViewHolder> {

    private List<ProductInfo.ResultBean.SupportPlaceBean> supportPlaces;
    ProductItemListener listener;

    @Override
    public void onBindViewHolder(SupportPlaceViewHolder holder, int position) {
        holder.labelView.setText(supportPlaces.get(position).getInfoName());
        // Both branches set the state, so a recycled holder never keeps another entry's selection.
        if (supportPlaces.get(position).isSelect()){
            holder.labelView.setSelected(true);
        }else {
            holder.labelView.setSelected(false);
        }
        holder.labelView.setOnClickListener(new SupportPlaceClickListener(this,position));
    }
    public void setListener(ProductItemListener supportPlaceSelectListener){
        listener=supportPlaceSelectListener;
    }
    public void setSupportPlaces(List<ProductInfo.ResultBean.SupportPlaceBean> supportPlaces) {
        // A null or empty list is ignored; the previous list stays in place and no refresh
        // happens.
        if (supportPlaces!=null&&supportPlaces.size()>0){
            // The first entry is marked selected in the caller's own list while the others keep
            // their flags. For example, with A and B both unselected, A becomes selected and B
            // stays unselected.
            if (!supportPlaces.get(0).isSelect()){
                ProductInfo.ResultBean.SupportPlaceBean itemSupport=supportPlaces.get(0);
                itemSupport.setSelect(true);
                supportPlaces.set(0,itemSupport);
            }
            this.supportPlaces = supportPlaces;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty until the first non-empty list is set.
        return supportPlaces==null?0:supportPlaces.size();
    }

    @Override
    public SupportPlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= View.inflate(parent.getContext(), R.layout.item_selected_option,null);
        return new SupportPlaceViewHolder(view);
    }

    public class SupportPlaceViewHolder extends RecyclerView.ViewHolder {
        private final TextView labelView;

        public SupportPlaceViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.item_product_option_tv);
        }
    }
}
