/*
 * Shows CapacityBean.FunctionListBean entries as category rows with an icon and a name, and passes
 * taps to a ChapterFunctionAdapter.OnItemClickListener through CategoryItemClickListener.
 * setCategories ignores null, so once a list is set it can be replaced but not cleared. The
 * Context used for image loading is captured in onCreateViewHolder.
 */
package com.obdera.accmobile.exam.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.entity.CapacityBean;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    private List<CapacityBean.FunctionListBean> categories;
    private Context context;
    /**
     * Read by CategoryItemClickListener when a row is clicked, so it must be set before the user
     * taps a row.
     */
    ChapterFunctionAdapter.OnItemClickListener listener;

    public void setOnItemClickListener(ChapterFunctionAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        EbookUtils.loadImageNoPlaceholder(context, holder.iconImage, categories.get(position).getImg());
        holder.nameText.setText(categories.get(position).getFunctionName());
        // Each bind attaches a new click listener that carries the current position.
        holder.itemView.setOnClickListener(new CategoryItemClickListener(this, position));
    }

    public void setCategories(List<CapacityBean.FunctionListBean> categories) {
        if (categories != null) {
            this.categories = categories;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (categories == null)
            return 0;
        return categories.size();
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflated with a null parent, so the inflater does not apply the item root's layout
        // parameters.
        View v = View.inflate(parent.getContext(), R.layout.layout_category_item, null);
        return new CategoryHolder(v);
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {

        private final ImageView iconImage;
        private final TextView nameText;

        public CategoryHolder(View itemView) {
            super(itemView);
            iconImage = (ImageView) itemView.findViewById(R.id.category_icon_iv);
            nameText = (TextView) itemView.findViewById(R.id.category_title_tv);
        }
    }
}
