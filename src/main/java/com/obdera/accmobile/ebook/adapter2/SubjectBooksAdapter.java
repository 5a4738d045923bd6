/*
 * Binds a subject's book list to RecyclerView rows: cover, badge, title, a struck-through initial
 * price and the current price. One or two tag views are chosen by the bean's destine, isEbook,
 * flag and listNum values. Each bind attaches five listener objects that report the position to
 * SubjectBookActionListener: the row and the detail, price, download and collect tag views each
 * have their own callback. updateBooks replaces the whole list, while appendBooks adds a page and
 * clears only on page 1. When the only or first page is empty, both show the no-data message on
 * the LoadingIndicator instead of clearing.
 */
package com.obdera.accmobile.ebook.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.baseui.activity.views.LoadingIndicator;

import java.util.List;

/**
 * 描述：电子书学科列表
 */

public class SubjectBooksAdapter extends RecyclerView.Adapter<SubjectBooksAdapter.SubjectBookViewHolder> {

    private Context context;
    /**
     * Changed in place by updateBooks and appendBooks, so the list given to the constructor must
     * be modifiable.
     */
    private List<SubjectBooks.BookListInfoBean> subjectBooks;
    /**
     * Read without a null check by the five listener classes, so set it before rows can be tapped.
     */
    SubjectBookActionListener actionListener;

    public SubjectBooksAdapter(Context context, List<SubjectBooks.BookListInfoBean> books) {
        this.context = context;
        this.subjectBooks = books;
    }

    public void setActionListener(SubjectBookActionListener listener) {
        this.actionListener = listener;
    }

    public interface SubjectBookActionListener {

        void onCollectClick(int position);

        void onDownloadClick(int position);

        void onPriceClick(int position);

        void onDetailClick(int position);

        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(SubjectBookViewHolder holder, int position) {

        // A null bean leaves the recycled row showing its previous content and listeners.
        SubjectBooks.BookListInfoBean bean = subjectBooks.get(position);
        if (bean != null) {

            holder.titleView.setText(bean.getShortName());
            // The initial price is always shown and struck through across its whole text: e.g. the
            // text "39" gets a span from 0 to 2.
            holder.originalPriceView.setVisibility(View.VISIBLE);
            String originalPrice = String.valueOf(bean.getInitPrice());
            SpannableString sStrike = new SpannableString(originalPrice);
            sStrike.setSpan(new StrikethroughSpan(), 0, originalPrice.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.originalPriceView.setText(sStrike);
            // destine 1 takes precedence: only the destine view is shown, whatever isEbook or flag
            // hold.
            if (bean.getDestine() == 1) {
                holder.destineView.setVisibility(View.VISIBLE);
                holder.ebookTagView.setVisibility(View.GONE);
                holder.flagView.setVisibility(View.GONE);
                holder.listNumView.setVisibility(View.GONE);
                holder.priceView.setText("￥" + bean.getPrice());

                int isEbook = bean.getIsEbook();
                loadCover(bean.getPicPath(), holder.coverView, holder.badgeView, bean.getIsEbook());

            } else {
                // With isEbook 1 and flag 1, only the flag view is shown. Otherwise the ebook tag
                // shows, and the list-number view appears only when listNum is 1 or less, e.g.
                // listNum 3 hides it.
                if (bean.getIsEbook() == 1) {
                    loadCover(bean.getPicPath(), holder.coverView, holder.badgeView, bean.getIsEbook());

                    if (bean.getFlag() == 1) {
                        holder.destineView.setVisibility(View.GONE);
                        holder.ebookTagView.setVisibility(View.GONE);
                        holder.flagView.setVisibility(View.VISIBLE);
                        holder.listNumView.setVisibility(View.GONE);

                        if (bean.getInitPrice() == 0) {
                            holder.priceView.setText("￥" + bean.getPrice());
                        } else {
                            holder.priceView.setText("￥" + bean.getPrice());
                        }


                    } else {

                        holder.ebookTagView.setVisibility(View.VISIBLE);
                        if (bean.getListNum() > 1) {
                            holder.listNumView.setVisibility(View.GONE);
                        } else {
                            holder.listNumView.setVisibility(View.VISIBLE);
                        }
                        holder.destineView.setVisibility(View.GONE);
                        holder.flagView.setVisibility(View.GONE);

                        if (bean.getInitPrice() == 0) {
                            holder.priceView.setText("￥" + bean.getPrice());
                        } else {
                            holder.priceView.setText("￥" + bean.getPrice());
                        }
                    }

                } else {
                    // Any isEbook value other than 1 shows the ebook tag alone.
                    loadCover(bean.getPicPath(), holder.coverView, holder.badgeView, bean.getIsEbook());
                    holder.ebookTagView.setVisibility(View.VISIBLE);
                    holder.listNumView.setVisibility(View.GONE);
                    holder.destineView.setVisibility(View.GONE);
                    holder.flagView.setVisibility(View.GONE);

                    if (bean.getInitPrice() == 0) {
                        holder.priceView.setText("￥" + bean.getPrice());
                    } else {
                        holder.priceView.setText("￥" + bean.getPrice());
                    }

                }
            }

            // Listeners are recreated on every bind so the captured position matches this row. Tag
            // views left GONE still get listeners, but they can't be tapped while hidden.
            holder.itemView.setOnClickListener(new SubjectItemClickListener(this, position));
            holder.ebookTagView.setOnClickListener(new SubjectDetailClickListener(this, position));
            holder.flagView.setOnClickListener(new SubjectPriceClickListener(this, position));
            holder.destineView.setOnClickListener(new SubjectDownloadClickListener(this, position));
            holder.listNumView.setOnClickListener(new SubjectCollectClickListener(this, position));
        }
    }

    /**
     * 设置封面
     */
    public void loadCover(String bookUrl, ImageView coverView, ImageView badgeView, int isEbook) {

        switch (isEbook) {
            case 0:
                EbookUtils.loadImage(context, badgeView, R.drawable.subject_no_ebook_book);
                break;
            case 1:
                EbookUtils.loadImage(context, badgeView, R.drawable.subject_ebook_book);
                break;
        }
        // 封面
        EbookUtils.loadCircleImage(context, coverView, bookUrl);
    }

    public void updateBooks(List<SubjectBooks.BookListInfoBean> infoBeen, LoadingIndicator loadingIndicator) {

        // A null list is ignored. An empty one keeps the old rows and only shows the no-data
        // message.
        if (infoBeen != null) {
            if (infoBeen.size() > 0) {
                this.subjectBooks.clear();
                this.subjectBooks.addAll(infoBeen);
                notifyDataSetChanged();
            } else {
                loadingIndicator.showView();
                loadingIndicator.setMessage(R.string.no_data);
            }
        }
    }

    public void appendBooks(List<SubjectBooks.BookListInfoBean> infoBeen, LoadingIndicator loadingIndicator, int page) {

        // On page 1 with results, the list is replaced: e.g. 20 beans give 20 rows. Later pages
        // append, so page 2 with 20 more gives 40. An empty later page adds nothing but still
        // refreshes every row.
        if (infoBeen != null) {
            if (page == 1) {
                if (infoBeen.size() > 0) {
                    this.subjectBooks.clear();
                } else {
                    loadingIndicator.showView();
                    loadingIndicator.setMessage(R.string.no_data);
                    return;
                }
            }
            this.subjectBooks.addAll(infoBeen);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {

        return subjectBooks == null ? 0 : subjectBooks.size();
    }

    @Override
    public SubjectBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so RecyclerView supplies default layout params for the row.
        View view = View.inflate(context, R.layout.subject_item_view, null);
        return new SubjectBookViewHolder(view);
    }

    /**
     * Looks up all nine row views once per inflated item so binding only sets content and
     * visibility.
     */
    public class SubjectBookViewHolder extends RecyclerView.ViewHolder {

        private final ImageView coverView;
        private final ImageView badgeView;
        private final TextView titleView;
        private final TextView originalPriceView;
        private final TextView priceView;
        private final TextView flagView;
        private final TextView ebookTagView;
        private final TextView destineView;
        private final TextView listNumView;

        public SubjectBookViewHolder(View view) {
            super(view);
            coverView = (ImageView) view.findViewById(R.id.subject_cover);
            badgeView = (ImageView) view.findViewById(R.id.subject_badge);
            titleView = (TextView) view.findViewById(R.id.subject_title);
            originalPriceView = (TextView) view.findViewById(R.id.subject_knowledge);
            priceView = (TextView) view.findViewById(R.id.subject_price);
            flagView = (TextView) view.findViewById(R.id.is_Flag);
            ebookTagView = (TextView) view.findViewById(R.id.is_EBook);
            destineView = (TextView) view.findViewById(R.id.is_Destine);
            listNumView = (TextView) view.findViewById(R.id.list_num);
        }
    }
}
