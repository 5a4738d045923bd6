/*
 * Shows study notes in a grid, each with a round avatar, a nickname and content text. Avatars load
 * through Glide with a default drawable used as both placeholder and error image. An item with no
 * avatar URL clears any Glide load on the view and shows the default instead.
 */
package com.obdera.accmobile.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursefree.entity.CourseFreeStudyHeart;
import com.obdera.baseui.widget.CircleImageView;
import com.obdera.framework.log.Logger;

import java.util.List;

public class StudyHeartAdapter extends RecyclerView.Adapter<StudyHeartAdapter.StudyHeartViewHolder> {

  /**
   * Taken from the parent in onCreateViewHolder and used by Glide during binding.
   */
  private Context context;

  private List<CourseFreeStudyHeart> hearts;

  public void setHearts(List<CourseFreeStudyHeart> hearts) {
    this.hearts = hearts;
  }

  @Override
  public int getItemCount() {
    return hearts == null ? 0 : hearts.size();
  }

  @Override
  public StudyHeartAdapter.StudyHeartViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    context = parent.getContext();
    View view =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_study_heart_grid, parent, false);
    return new StudyHeartViewHolder(view);
  }

  @Override
  public void onBindViewHolder(StudyHeartAdapter.StudyHeartViewHolder holder, int position) {
    final CourseFreeStudyHeart heart = hearts.get(position);
    if (!TextUtils.isEmpty(heart.getAvatarurl())) {
      // Returning here also skips setting the nickname and content for this row.
      if (context == null) {
        Logger.info("GlideUtil", "context为空，可能由于图片为加载完，页面退出引起");
        return;
      }
      if (holder.avatar == null) {
        Logger.info("GlideUtil", "imageView不能为空");
        return;
      }
      // The URL is trimmed before loading, so leading or trailing spaces are not part of the
      // request.
      com.bumptech.glide.DrawableRequestBuilder request = com.bumptech.glide.Glide.with(context).load(heart.getAvatarurl().trim());
      // The error and placeholder images are set on the same builder before into, which starts the
      // load into the avatar view.
      request.error(R.drawable.ic_home_images_default);
      request.placeholder(R.drawable.ic_home_images_default);
      request.into(holder.avatar);
    } else if (holder.avatar != null) {
      // Clearing cancels any load still pending for this recycled view, so an earlier item's
      // avatar cannot replace the default.
      com.bumptech.glide.Glide.clear(holder.avatar);
      holder.avatar.setImageResource(R.drawable.ic_home_images_default);
    }
    holder.nickname.setText(heart.getNickName());
    holder.content.setText(heart.getContent2());
  }

  public class StudyHeartViewHolder extends RecyclerView.ViewHolder {
    public TextView nickname;
    public TextView content;
    public CircleImageView avatar;

    public StudyHeartViewHolder(View view) {
      super(view);
      nickname = (TextView) view.findViewById(R.id.tv_message_title);
      content = (TextView) view.findViewById(R.id.tv_message_description);
      avatar = (CircleImageView) view.findViewById(R.id.iv_message_image);
    }

  }
}
