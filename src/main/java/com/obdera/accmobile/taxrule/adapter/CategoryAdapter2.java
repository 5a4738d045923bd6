/*
 * Shows a list of CategoryEntity rows, each with its name and a check icon that is visible only on
 * the row whose id equals the selected category's id. The selection is one reference, given at
 * construction and replaced through setSelectedCategory or setSelected. Rows pick up a new
 * selection only the next time getView runs for them. Row views are recycled through a
 * CategoryHolder kept as the view's tag.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.taxrule.entity.CategoryEntity;

import java.util.ArrayList;

/**
 * 分类
 *
 */

public class CategoryAdapter2 extends BaseAdapter {
    ArrayList<CategoryEntity> categories;
    Context context;
    LayoutInflater inflater;
    /**
     * Its id is read in getView for every row, so it must be non-null whenever rows are drawn.
     */
    CategoryEntity selectedCategory;

    public CategoryAdapter2(Context context, ArrayList<CategoryEntity> categories, CategoryEntity selectedCategory) {
        this.context = context;
        this.categories = categories;
        this.selectedCategory = selectedCategory;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the reference; nothing is redrawn here.
     */
    public void setSelectedCategory(CategoryEntity selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    /**
     * Same as setSelectedCategory.
     */
    public void setSelected(CategoryEntity category) {
        setSelectedCategory(category);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows.
        if (categories == null) {
            return 0;
        }
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryHolder categoryHolder;
        if (convertView == null) {
            categoryHolder = new CategoryHolder();
            convertView = inflater.inflate(R.layout.item_sort, null);
            categoryHolder.nameText = (TextView) convertView.findViewById(R.id.text);
            categoryHolder.checkIcon = (ImageView) convertView.findViewById(R.id.check_iv);
            convertView.setTag(categoryHolder);
        } else {
            categoryHolder = (CategoryHolder) convertView.getTag();
        }
        // equals is called on this row's id, so each category in the list needs a non-null id.
        final CategoryEntity category = categories.get(position); // 当前的条目
        categoryHolder.nameText.setText(category.getName());
        //选中的分类显示勾选图标
        if (category.getId().equals(selectedCategory.getId())) {
            categoryHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE is set explicitly because a recycled view may still show the icon of the row it
            // displayed before.
            categoryHolder.checkIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class CategoryHolder {
        TextView nameText;
        ImageView checkIcon;
    }
}
