/*
 * Provides a generic ListView adapter over a List<T> that recycles row views. getView inflates the
 * layout from getLayoutId only for a new row, stores the holder of type S returned by
 * createViewHolder as the view's tag, and on reuse reads that tag back. Subclasses supply only the
 * layout, holder creation and binding.
 */
package app.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T, S> extends BaseAdapter {

    /**
     * Public and mutable; getCount and getView read items directly, so changing the list changes
     * what the adapter reports on its next call.
     */
    public Context context;
    public List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    /**
     * 填充item view,如需自己定义布局. 重写该方法.
     */
    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fails fast with a message naming the null reference; the context message wins when both
        // are null.
        if (context == null || items == null) {
            String s = context == null ? "mContext不能为null" : "mList不能为null";
            throw new NullPointerException(s);
        }
        S tag = null;
        if (convertView == null) {
            // Inflating with a null parent attaches nothing, and the inflater does not apply the
            // layout root's params.
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), null);
            tag = createViewHolder(convertView);
            convertView.setTag(tag);
        } else {
            // The unchecked cast holds only if every recycled view was created here with a tag
            // from createViewHolder.
            tag = (S) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike, so bindViewHolder must reset every view it
        // may have changed for an earlier item.
        bindViewHolder(items.get(position), tag, position);
        return convertView;
    }

    /**
     * Description: 获取item layout 的id.
     */
    public abstract int getLayoutId();

    /**
     * 创建或者初始化tag
     */
    public abstract S createViewHolder(View convertView);

    /**
     * bindViewHolder view
     */
    public abstract void bindViewHolder(T item, S tag, int position);
}
