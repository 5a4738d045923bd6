/*
 * Holds the views of one notice row, so NewsAdapter looks them up once per inflated row and reuses
 * them through the row's tag. createViewHolder fills the public fields directly.
 */
package app.message.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnofen.questionlibray.message.view.ExpandTextView;

/**
 * Description: 问答推送消息ViewHolder
 */
public class NewsViewHolder {
    public RelativeLayout rootLayout;
    public TextView title;
    public TextView date;
    public ImageView remindIcon;
    public TextView type;
    public TextView content;
    public LinearLayout goLayout;
    public RelativeLayout seeContentLayout;
    public ExpandTextView expandTextView;
    public TextView expandableText;
}
