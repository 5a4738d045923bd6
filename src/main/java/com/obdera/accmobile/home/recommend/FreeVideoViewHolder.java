/*
 * Binds one free video card: its title, its cover image and a play button that opens the player
 * for the bound video.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.FreeVideo;
import com.obdera.accmobile.home.utils.ImageLoader;

public class FreeVideoViewHolder extends RecyclerView.ViewHolder {
      /**
       * Package-private so that FreeVideoClickListener can start activities from it.
       */
      Context context;
    private LinearLayout container;
    private ImageView coverView;
    private ImageView playButton;
    private TextView titleView;

    public FreeVideoViewHolder(View itemView){
        super(itemView);
        this.context= itemView.getContext();
        container = itemView.findViewById(R.id.youke_container);
        titleView = itemView.findViewById(R.id.tv_free_title);
        coverView=itemView.findViewById(R.id.youke_cover);
        playButton= itemView.findViewById(R.id.youke_play);
    }

    public void bind(FreeVideo video){
        // An empty title clears the text, so a recycled view does not keep an older
        // video's title.
        if (!TextUtils.isEmpty(video.getTitle())) {
            titleView.setText(video.getTitle());
        } else {
            titleView.setText("");
        }
        String cover=video.getImage();
        // A missing cover sets the placeholder directly, so a recycled card never keeps an earlier
        // video's image; otherwise the loader is given the same placeholder drawable.
        if(!TextUtils.isEmpty(cover)){
            ImageLoader.loadImage(context,coverView,cover, R.drawable.zhanweitukuang);
        }else{
            coverView.setImageResource(R.drawable.zhanweitukuang);
        }

        // A new listener on each bind captures this video, so a recycled card plays the video it
        // now shows.
        playButton.setOnClickListener(new FreeVideoClickListener(this,video));
    }
}
