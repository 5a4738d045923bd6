/*
 * Lists other apps with a recycled view holder and opens a tapped app through one shared
 * MoreAppDialogHelper. A row shows a bundled icon and local name when the entry has a nonzero
 * local drawable. Otherwise it loads the icon from the entry's URL, with a default placeholder,
 * and shows the trimmed remote name. Each label is tagged with its position so onClick can look
 * the entry up again.
 */
package com.obdera.accmobile.adapter4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.personal.bean.MoreAppInfo;
import com.obdera.accmobile.personal.view.MoreAppDialogHelper;

import java.util.List;

public class MoreAppAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Created once in the constructor and reused for every launch, so each tap replaces the app
     * info it holds.
     */
    private MoreAppDialogHelper helper;


    private static class AppViewHolder {

        View container;

        TextView label;

        ImageView icon;
    }

    private Context context;

    private List<MoreAppInfo> appList;

    public MoreAppAdapter(Context context, List<MoreAppInfo> appNameList) {
        this.context = context;
        this.appList = appNameList;
        helper = new MoreAppDialogHelper(context);
    }

    /**
     * The entry is set on the helper before handleCurrentApp is called; a null entry does nothing.
     */
    private void launchApp(MoreAppInfo app) {
        if (app == null) {
            return;
        }
        helper.setAppInfo(app);
        helper.handleCurrentApp();
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so entries are only reached through the list by index,
        // as onClick does.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_product, null);
            holder = new AppViewHolder();
            holder.container = convertView.findViewById(R.id.app_container);
            holder.label = (TextView) convertView.findViewById(R.id.app_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
            convertView.setTag(holder);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }
        MoreAppInfo info = appList.get(position);
        if(info != null){
            int drawRes = info.getLocalAppImg();
            // Zero means there is no bundled image. In that case getAppName must be non-null,
            // because it is trimmed.
            if(drawRes != 0){
                holder.icon.setImageResource(drawRes);
                holder.label.setText(info.getLocalAppName());
            }else{
                ImageLoader.loadImage(context, holder.icon, info.getAppUrl(), R.drawable.default_icon_9_18);
                holder.label.setText(info.getAppName().trim());
            }
            holder.label.setTag(position);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Only views that getView tagged with an Integer position can get through here; any other
        // tag makes this cast fail.
        int position = (Integer) v.getTag();
        int id = v.getId();
        switch (id) {
            case R.id.app_name:
                // hit app
                MoreAppInfo currentApp = appList.get(position);
                launchApp(currentApp);                // open current app
                break;
            default:
                break;
        }
    }
}
