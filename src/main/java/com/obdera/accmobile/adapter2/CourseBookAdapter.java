/*
 * Shows course books as fixed-size cards with a cover, short name and price, sized from the screen
 * width. A tap on the cover goes through CourseBookClickListener to itemClickListener, and a tap
 * on the card container goes through CourseBookSecondaryClickListener to secondaryClickListener.
 * Both listeners read the adapter field at tap time, so a listener set after binding still takes
 * effect.
 */
package com.obdera.accmobile.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.callback2.ValueCallback2;
import com.obdera.accmobile.callback2.ValueListener;
import com.obdera.accmobile.coursefree.entity.CourseBook;
import com.obdera.accmobile.home.utils.ImageLoader;
import app.question.view.ScreenUtil;

import java.util.List;

public class CourseBookAdapter extends RecyclerView.Adapter<CourseBookAdapter.CourseBookViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder and used by onBindViewHolder for image loading,
     * so it is null until the first holder is created.
     */
    private Context context;

    private List<CourseBook> books;

    ValueCallback2<CourseBook> secondaryClickListener;

    public void setSecondaryClickListener(ValueCallback2<CourseBook> secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
    }

    ValueListener<CourseBook> itemClickListener;

    public void setItemClickListener(ValueListener<CourseBook> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the list reference only; the RecyclerView shows the new list once the adapter is
     * notified of the change.
     */
    public void setBooks(List<CourseBook> books) {
        this.books = books;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return books == null ? 0 : books.size();
    }

    @Override
    public CourseBookAdapter.CourseBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_student_book, parent, false);
        int screenWidth = ScreenUtil.getScreenWidth(context);
        // Card width is a third of the screen less 50 pixels, and height is width times 19/9 with
        // the integer division done first: on a 1080-pixel screen the width is 310 and the height
        // is 310/9 = 34, times 19 = 646.
        int width = screenWidth / 3 -50;
        view.setLayoutParams(new ViewGroup.LayoutParams(width, width / 9 * 19));
        return new CourseBookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CourseBookAdapter.CourseBookViewHolder holder, int position) {
        final CourseBook book = books.get(position);
        // No image load is started for an empty path; the default picture is shown instead.
        if (!TextUtils.isEmpty(book.getPicPath())) {
            ImageLoader.loadImage(context, holder.picture, book.getPicPath(), R.drawable.shape_course_book_default);
        } else {
            holder.picture.setImageResource(R.drawable.shape_course_book_default);
        }
        holder.name.setText(book.getShortName());
        // The price is appended to the yuan sign exactly as getPrice returns it, with no
        // formatting.
        holder.price.setText("¥" + book.getPrice());
        holder.picture.setOnClickListener(new CourseBookClickListener(this, book));
        holder.container.setOnClickListener(new CourseBookSecondaryClickListener(this, book));
    }

    public class CourseBookViewHolder extends RecyclerView.ViewHolder {
        public ImageView picture;
        public TextView name;
        public TextView price;
        public RelativeLayout container;

        public CourseBookViewHolder(View view) {
            super(view);
            picture = (ImageView) view.findViewById(R.id.iv_course_book);
            name = (TextView) view.findViewById(R.id.tv_course_book_name);
            price = (TextView) view.findViewById(R.id.tv_course_book_price);
            container = (RelativeLayout) view.findViewById(R.id.rl_course_book_container);
        }

    }
}
