/*
 * Lists nearby users in a ListView, with avatar, name, gender icon and a distance band for each.
 * Rows reuse views through a holder in the view tag. Avatars go through the shared Universal Image
 * Loader instance, using options built once in the constructor. The location string is parsed as
 * an integer and mapped to a text band by formatDistance. getCount and getView read the list
 * directly, so it must be non-null.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.UserLocation;
import com.obdera.accmobile.home.widget.AvatarLoadingListener;
import com.obdera.framework.log.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 朋友模块附近的人adapter
 */
public class NearbyUserAdapter extends BaseAdapter implements ListAdapter {

    private Context context;
    private List<UserLocation> locations;
    private LayoutInflater inflater;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private ImageLoadingListener imageListener;

    public NearbyUserAdapter(List<UserLocation> locations, Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.locations = locations;
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The default avatar is used while loading, for an empty URI and on failure.
        builder.showImageOnLoading(R.drawable.avatar_default_new);
        builder.showImageForEmptyUri(R.drawable.avatar_default_new);
        builder.showImageOnFail(R.drawable.avatar_default_new);
        // Loaded avatars are cached in memory and on disc and scaled exactly to the view.
        builder.cacheInMemory();
        builder.cacheOnDisc();
        builder.imageScaleType(ImageScaleType.EXACTLY);
        // Clears a reused view before the new load, so a recycled row does not keep the previous
        // user's avatar while loading.
        builder.resetViewBeforeLoading();
        displayOptions = builder.build();
        imageListener = new AvatarLoadingListener();
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Object getItem(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 根据距离返回所在区间的描述
     */
    public String formatDistance(int distance) {

        // Bands use strict upper bounds. For example, 250 returns the 300m band and exactly 300
        // falls into the 500m band. 10000 and above return the beyond-10km text.
        if (distance < 100) {
            return "100m内";
        } else if (distance < 300) {
            return "300m内";
        } else if (distance < 500) {
            return "500m内";
        } else if (distance < 700) {
            return "700m内";
        } else if (distance < 1000) {
            return "1km内";
        } else if (distance < 2000) {
            return "2km内";
        } else if (distance < 3000) {
            return "3km内";
        } else if (distance < 5000) {
            return "5km内";
        } else if (distance < 7000) {
            return "7km内";
        } else if (distance < 10000) {
            return "10km内";
        } else if (distance >= 10000) {
            return "10km以外";
        } else {
            return "未知";
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NearbyUserViewHolder holder = null;
        if (convertView == null) {

            // Inflated with a null root, and the holder is built once per new view, then kept in
            // its tag.
            convertView = inflater.inflate(R.layout.view_nearby_users_item, null);
            holder = new NearbyUserViewHolder();
            holder.nameText = convertView.findViewById(R.id.rnu_name);
            holder.genderIcon = convertView.findViewById(R.id.rnu_gender);
            holder.distanceText = convertView.findViewById(R.id.rnu_distance);
            holder.avatar = convertView.findViewById(R.id.rnu_icon);
            convertView.setTag(holder);
        } else {
            holder = (NearbyUserViewHolder) convertView.getTag();
        }
        //头像地址
        String url = locations.get(position).getIconUrl();
        // Logs the position and avatar URL under the tag "info" for every row bind.
        Logger.info("info", "position:" + position + "  url:" + url);
        if (!TextUtils.isEmpty(url)) {
            try {
                // Errors from displayImage are printed and swallowed, so the rest of the row is
                // still filled.
                imageLoader.displayImage(url, holder.avatar, displayOptions, imageListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty URL sets the default avatar directly instead of going through the loader.
            holder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.avatar_default_new));
        }
        //用户名
        holder.nameText.setText(locations.get(position).getUsername());
        //性别
        if ("男".equals(locations.get(position).getSex())) {
            holder.genderIcon.setVisibility(View.VISIBLE);
            holder.genderIcon.setImageResource(R.drawable.number_detail_male_icon_normal);
        } else if ("女".equals(locations.get(position).getSex())) {
            holder.genderIcon.setVisibility(View.VISIBLE);
            holder.genderIcon.setImageResource(R.drawable.number_detail_female_icon_normal);
        } else {
            // Any sex value other than the two matched strings, null included, hides the icon with
            // INVISIBLE, so its space in the row stays.
            holder.genderIcon.setVisibility(View.INVISIBLE);
        }
        // 距离
        int distance;
        // A location that is not a plain integer falls back to 100000, which formatDistance
        // reports as beyond 10km.
        try {
            distance = Integer.parseInt(locations.get(position).getLocation());
        } catch (Exception e) {
            e.printStackTrace();
            distance = 100000;
        }
        String distanceStr = formatDistance(distance);
        holder.distanceText.setText(distanceStr);
        return convertView;
    }

    /**
     * Views looked up once at inflation and reused from the row's tag.
     */
    static class NearbyUserViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView distanceText;
        ImageView genderIcon;
    }

}
