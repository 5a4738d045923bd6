/*
 * Lists a book's volumes in a RecyclerView, each row holding an expandable list of its chapters
 * and sections. Every bind creates a chapter adapter and attaches three listeners. These listeners
 * read this adapter's volume list, product, free limit and purchase flag. Taps resolve to a flat
 * page index, which openReader uses either to start the reading screen or to show a purchase
 * dialog. That dialog's buttons and dismiss listener read and clear purchaseHelper.
 */
package com.obdera.accmobile.ebook.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.BookDetailsBean;
import com.obdera.accmobile.ebook.entity.xmlparser.Volume;
import com.obdera.accmobile.ebook.ui.ReadActivity;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.ebook.widget.MyExpanListView;

import java.util.ArrayList;

public class VolumeAdapter extends RecyclerView.Adapter<VolumeAdapter.VolumeViewHolder> {

    Context context;
    /**
     * Reassigned on every bind, so it refers only to the adapter of the row bound most recently.
     */
    private ChapterListAdapter chapterAdapter;
    ArrayList<Volume> volumes;
    /**
     * Mode values passed to ChapterListAdapter.
     */
    public final int normalType = 0;
    public final int freeType = 1;
    /**
     * 1 means the book is bought; any other value is treated as not bought.
     */
    private int purchased;
    BookDetailsBean.ProductListBean product;
    /**
     * Number of free pages as a decimal string; for books not bought, openReader parses it with
     * Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    String freeLimit;
    /**
     * Set in openReader when the purchase dialog opens and cleared when it is dismissed.
     */
    EbookUtils purchaseHelper;


    public VolumeAdapter(Context context, ArrayList<Volume> volumesList, BookDetailsBean.ProductListBean product,String freeLimit,int purchased) {

        this.context = context;
        this.volumes = volumesList;
        this.product = product;
        this.freeLimit=freeLimit;
        this.purchased=purchased;
    }

    @Override
    public void onBindViewHolder(VolumeViewHolder holder, final int position) {

        holder.volumeTitle.setText(volumes.get(position).name);
        // Bought books pass freeType for every volume; otherwise only the first volume gets
        // normalType and the rest get freeType.
        if(purchased==1){
            chapterAdapter = new ChapterListAdapter(context, volumes.get(position).chapter, freeType,freeLimit);
        }else{
            if(position==0){
                chapterAdapter = new ChapterListAdapter(context, volumes.get(position).chapter, normalType,freeLimit);
            }else{
                chapterAdapter = new ChapterListAdapter(context, volumes.get(position).chapter, freeType,freeLimit);
            }
        }
        // Removes the dividers and the default group indicator.
        holder.expandList.setDivider(null);
        holder.expandList.setGroupIndicator(null);
        holder.expandList.setAdapter(chapterAdapter);

        // Passed to the listeners untyped; they cast its items to Chapter.
        final ArrayList chapters = volumes.get(position).chapter;

        holder.expandList.setOnGroupExpandListener(new CatalogGroupExpandListener(this, holder));
        holder.expandList.setOnChildClickListener(new CatalogChildClickListener(this, position, chapters));
        holder.expandList.setOnGroupClickListener(new CatalogGroupClickListener(this, position, chapters));

    }
    /**
     * 打开阅读页面
     *
     */
    void openReader(int pageIndex) {
        Intent intent;
        // 已购买，直接打开
        if (purchased == 1) {
            // For a bought book, any index opens the reader, with isBuy true.
            intent = new Intent(context, ReadActivity.class);
            intent.putExtra("bookId", product.getProductID() + "");
            intent.putExtra("bookPrice", product.getPrice());
            intent.putExtra("pageIndex", pageIndex);
            intent.putExtra("isBuy", true);
            context.startActivity(intent);
        } else {
            // 未购买，可以阅读免费章节
            int inFreeLimit = Integer.parseInt(freeLimit);
            // Indexes below the limit are free: with freeLimit "5", pages 0 to 4 open the reader
            // with isBuy false and page 5 shows the purchase dialog.
            if (pageIndex < inFreeLimit) {
                intent = new Intent(context, ReadActivity.class);
                intent.putExtra("bookId", product.getProductID() + "");
                intent.putExtra("bookPrice", product.getPrice());
                intent.putExtra("pageIndex", pageIndex);
                intent.putExtra("isBuy", false);
                context.startActivity(intent);
            } else {
                // 打开不是免费章节，弹出购买框
                purchaseHelper = new EbookUtils(context);
                // The helper was stored in the field so the confirm listener can reach it through
                // this adapter.
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
                View view = View.inflate(context, R.layout.dialog_purchase, null);
                TextView cancel = (TextView) view.findViewById(R.id.dialog_cancel);
                TextView confirm = (TextView) view.findViewById(R.id.dialog_purchase);

                mBuilder.setView(view);

                // show() builds and displays the dialog; its listeners are attached afterwards to
                // the returned instance.
                AlertDialog dialog = mBuilder.show();

                cancel.setOnClickListener(new DialogCancelListener(this, dialog));
                confirm.setOnClickListener(new PurchaseConfirmListener(this, dialog));
                dialog.setOnDismissListener(new PurchaseDialogDismissListener(this));
            }
        }
    }

    @Override
    public int getItemCount() {

        // The volume list must be non-null whenever the adapter is queried.
        return volumes.size();
    }

    @Override
    public VolumeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(context, R.layout.item_book_catalog, null);
        VolumeViewHolder viewHoder = new VolumeViewHolder(view);
        return viewHoder;
    }

    public class VolumeViewHolder extends RecyclerView.ViewHolder {

        private final TextView volumeTitle;
        /**
         * Its adapter and its three listeners are replaced on every bind.
         */
        final MyExpanListView expandList;

        public VolumeViewHolder(View itemView) {
            super(itemView);
            expandList = (MyExpanListView) itemView.findViewById(R.id.catalog_list_view);
            volumeTitle = (TextView) itemView.findViewById(R.id.catalog_volume_title);
        }
    }
}
