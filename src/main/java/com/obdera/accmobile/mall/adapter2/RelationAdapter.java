/*
 * Lists related product options as selectable labels, with a badge image for entries of type 2.
 * The selected state comes from each bean's isSelect value, and this adapter never changes it.
 * Label taps reach the ProductItemListener as onItemSelected with the position, and badge taps
 * reach it as onLinkClick with the entry's URL. Both go through package-local listener classes
 * that read the package-visible relations and listener fields.
 */
package com.obdera.accmobile.mall.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.mall.malldetails.entity.ProductInfo;
import com.obdera.accmobile.mall.listener.ProductItemListener;

import java.util.List;

public class RelationAdapter extends RecyclerView.Adapter<RelationAdapter.RelationViewHolder> {

    List<ProductInfo.ResultBean.RelationListBean> relations;
    ProductItemListener listener;
    @Override
    public void onBindViewHolder(RelationViewHolder holder, int position) {
        // Name and price are joined with no separator, so name "Basic" with price 99 shows
        // "Basic99".
        String nameValue=relations.get(position).getName()+""+relations.get(position).getPrice();
        holder.nameView.setText(nameValue);
        // Both branches set the visibility, so a recycled holder never keeps a badge from another
        // entry.
        if (relations.get(position).getType()==2){
            holder.badgeView.setVisibility(View.VISIBLE);
        }else {
            holder.badgeView.setVisibility(View.GONE);
        }
        holder.nameView.setSelected(relations.get(position).isSelect());
        holder.nameView.setOnClickListener(new RelationSelectClickListener(this,position));
        holder.badgeView.setOnClickListener(new RelationUrlClickListener(this,position));
    }
    public void setListener(ProductItemListener relationSelectListener){
        listener=relationSelectListener;
    }
    public void setRelations(List<ProductInfo.ResultBean.RelationListBean> itemRelations) {
        this.relations = itemRelations;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty until setRelations is called.
        return relations==null?0:relations.size();
    }

    @Override
    public RelationAdapter.RelationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= View.inflate(parent.getContext(), R.layout.item_select_option,null);
        return new RelationAdapter.RelationViewHolder(view);
    }

    public class RelationViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final ImageView badgeView;

        public RelationViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_product_option_tv);
            badgeView = itemView.findViewById(R.id.item_product_option_iv);
        }
    }
}
