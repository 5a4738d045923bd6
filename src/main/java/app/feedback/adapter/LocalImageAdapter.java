/*
 * Shows a list of image paths, one row each. Non-empty paths are loaded with GlideImageUtil, and
 * empty ones get a visible delete area. Row clicks reach the ItemActionListener through
 * ImageItemClickListener, and delete clicks remove the entry from the shared list through
 * ImageRemoveListener.
 */
package app.feedback.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callback2.ItemActionListener;
import com.obdera.framework.util.StringUtil;
import com.telnofen.questionlibray.common.helper.GlideImageUtil;
import com.obdera.baseui.DrawableRes;
import app.LayoutIds;

import java.util.List;

public class LocalImageAdapter extends RecyclerView.Adapter<LocalImageHolder> {
    /**
     * Held as given; ImageRemoveListener removes entries from it directly.
     */
    List<String> images;
    private Context context;
    ItemActionListener itemClickCallback;

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    public void setItemClickCallback(ItemActionListener itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * Same as setItemClickCallback.
     */
    public void setListener(ItemActionListener listener) {
        setItemClickCallback(listener);
    }

    @Override
    public LocalImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for GlideImageUtil in onBindViewHolder, so it is set before any row binds.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.ask_localimg, parent, false);
        LocalImageHolder holder = new LocalImageHolder(view);
        return holder;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Same as setImages.
     */
    public void setImagePaths(List<String> imagePaths) {
        setImages(imagePaths);
    }


    @Override
    public void onBindViewHolder(LocalImageHolder holder, final int position) {
        // Resets the reused image view before the new load, so the row does not keep the previous
        // image.
        holder.imageView.setImageResource(DrawableRes.black_background);
        String path=images.get(position);
        // Example: path "" shows the delete area and starts no load. A non-empty path hides the
        // delete area and loads the image, passing ask_loadimage.
        if(!StringUtil.isEmpty(path)){
            holder.deleteLayout.setVisibility(View.GONE);
            GlideImageUtil.loadImage(context,holder.imageView,path,DrawableRes.ask_loadimage);
        }else{
            holder.deleteLayout.setVisibility(View.VISIBLE);
        }
        holder.deleteLayout.setOnClickListener(new ImageRemoveListener(this,position));
        holder.itemView.setOnClickListener(new ImageItemClickListener(this,position,holder));
    }


}
