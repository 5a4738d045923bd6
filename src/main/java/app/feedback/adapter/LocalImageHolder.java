package app.feedback.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import lib.question.core.R;

/**
 * One cell of the local image grid: the picture and its delete control.
 */
public class LocalImageHolder extends RecyclerView.ViewHolder {
    ImageView imageView;
    View deleteLayout;

    public LocalImageHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.iv_local_image);
        deleteLayout = itemView.findViewById(R.id.rl_local_delete);
    }
}
