/*
 * Fills a ListView with interaction entries. Each row shows an avatar, user name, relative time, a
 * status text chosen by the entry's action type, and three buttons. Rows reuse inflated views
 * through a holder kept in the view tag. Every bind attaches new click listener objects that carry
 * the entry's praiseUserID. These call back through the adapter's package-visible listener field,
 * which setListener assigns and which may stay null.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.widget.AvatarLoadingListener;
import com.obdera.accmobile.report.sdk.gson.GsonInteractItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.push.service.TimeFormatter;

import java.util.List;

public class InteractListAdapter extends BaseAdapter {

    /**
     * Read directly by the three action click listener classes in this package. When it is null,
     * button clicks are only tracked.
     */
    InteractListener listener;
    private Context context;
    private List<GsonInteractItem> items;

    public InteractListAdapter(Context context, List<GsonInteractItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(InteractListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // getView is called only for positions below getCount, so a null list, which counts as
        // zero rows, never reaches this lookup.
        GsonInteractItem interactItem = items.get(position);
        InteractViewHolder holder = null;
        if (view == null) {

            view = View.inflate(context, R.layout.haoke_interact_item, null);
            holder = new InteractViewHolder();
            holder.avatar = view.findViewById(R.id.isView);
            holder.nameText = view.findViewById(R.id.isName_textView);
            holder.timeText = view.findViewById(R.id.isTimeAgo_textView);
            holder.firstButton = view.findViewById(R.id.isLater_btn);
            holder.secondButton = view.findViewById(R.id.isConfirm_btn);
            holder.thirdButton = view.findViewById(R.id.isRefuse_btn);
            holder.statusText = view.findViewById(R.id.interact_status);
            view.setTag(holder);
        } else {
            holder = (InteractViewHolder) view.getTag();
        }

        // The update time's getTime() value is formatted as a relative time-ago string.
        holder.timeText.setText(TimeFormatter.formatTimeAgo(interactItem.updatetime.getTime()));
        String statusStr = null;
        // Action types 1, 2 and 3 select the new fan, agreed and refused strings. Any other value
        // leaves statusStr null, which TextView shows as empty text.
        switch (interactItem.actiontype) {
            case 1:
                statusStr = context.getResources().getString(R.string.friend_interact_new_fans);
                break;
            case 2:
                statusStr = context.getResources().getString(R.string.friend_interact_agreed);
                break;
            case 3:
                statusStr = context.getResources().getString(R.string.friend_interact_refused);
                break;
        }

        holder.nameText.setText(interactItem.username);
        holder.statusText.setText(statusStr);
        // The shared Universal Image Loader instance is initialised with a default configuration
        // on first use, if nothing set it up earlier.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(context);
            ImageLoader.getInstance().init(configuration);
        }
        if (!TextUtils.isEmpty(interactItem.iconurl)) {
            ImageLoader.getInstance().displayImage(interactItem.iconurl,
                    holder.avatar, new AvatarLoadingListener());
        } else {
            // For an entry without an icon, any pending load into this reused view is cancelled
            // and the image cleared, so a previous row's avatar cannot arrive later.
            ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
            holder.avatar.setImageDrawable(null);
        }

        long leftID = interactItem.praiseUserID;
        // New listeners are created on every bind, so each button reports the user id of the entry
        // currently shown even after the row view is recycled.
        holder.firstButton.setOnClickListener(new FirstActionClickListener(this, leftID));
        holder.secondButton.setOnClickListener(new SecondActionClickListener(this, leftID));
        holder.thirdButton.setOnClickListener(new ThirdActionClickListener(this, leftID));

        return view;
    }

    /**
     * Views looked up once at inflation and kept in the row's tag for reuse.
     */
    static class InteractViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView timeText;
        Button firstButton;
        Button secondButton;
        Button thirdButton;
        TextView statusText;
    }

    /**
     * Callbacks that receive the praiseUserID of the row whose button was tapped.
     */
    public interface InteractListener {
        void onFirstAction(long praiseUserId);

        void onSecondAction(long praiseUserId);

        void onThirdAction(long praiseUserId);
    }
}
