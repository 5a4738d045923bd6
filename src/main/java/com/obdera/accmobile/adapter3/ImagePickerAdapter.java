/*
 * Backs a list of picked image files plus an add tile, building each cell in getView from the
 * item_feedback layout. An empty or null path list gives one add tile; otherwise each path gets a
 * thumbnail with a delete icon. Taps go to three small listener classes that read this adapter's
 * listener field, so adding and removing images is left to the ImagePickerListener.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class ImagePickerAdapter extends BaseAdapter {

    private List<String> paths;
    /**
     * Package-visible so the click listener classes can reach it.
     */
    ImagePickerListener listener;

    private Context context;

    public ImagePickerAdapter(Context context, List<String> paths, ImagePickerListener listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // Reports 1 rather than 0 so the add tile still shows when nothing is picked; 3 paths give
        // 3.
        if (paths == null || paths.size() == 0 ) {
            return 1;
        } else {
            return paths.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (paths == null || paths.size() == 0) {
            // A new view is inflated on every call, and convertView is not reused.
            View view = LayoutInflater.from(context).inflate(R.layout.item_feedback, null);
            ImageView delImg = (ImageView) view.findViewById(R.id.del_img);
            ImageView img = (ImageView) view.findViewById(R.id.image);
            img.setBackgroundResource(R.drawable.bg_feedback_add);
            delImg.setVisibility(View.GONE);
            view.setOnClickListener(new EmptyAddClickListener(this));
            return view;
        }
        if (position < paths.size()) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_feedback, null);
            ImageView img = (ImageView) view.findViewById(R.id.image);
            ImageView delImg = (ImageView) view.findViewById(R.id.del_img);
            delImg.setVisibility(View.VISIBLE);
            // The path is read as a local file; fit() sizes the decode to the ImageView and
            // centerCrop fills it.
            Picasso.with(context).load(new File(paths.get(position))).fit().centerCrop().into(img);
            delImg.setOnClickListener(new ImageDeleteClickListener(this,position));
            return view;
        } else {
            // Positions at or past the end of paths also get the add tile, without a delete icon.
            View view = LayoutInflater.from(context).inflate(R.layout.item_feedback, null);
            ImageView delImg = (ImageView) view.findViewById(R.id.del_img);
            ImageView img = (ImageView) view.findViewById(R.id.image);
            img.setBackgroundResource(R.drawable.bg_feedback_add);
            delImg.setVisibility(View.GONE);
            view.setOnClickListener(new AddPhotoClickListener(this));
            return view;
        }
    }

    public interface ImagePickerListener {
        void onDeleteClick(int position);

        void onAddClick(View view);
    }
}
