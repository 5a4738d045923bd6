/*
 * Binds rows of recently used file entries into the layout given by getLayoutId, on top of
 * BaseCartAdapter, which supplies the items, the context and the holder's view lookup. Each bind
 * first looks up the row's views into shared fields, then sets an icon from the file type. It then
 * shows either a folder arrow, or the date, the size and an action button. Taps go through
 * HistoryItemClickListener and HistoryButtonClickListener, which pass the row position to the
 * listeners registered with setOnItemClickListener and setOnActionClickListener; with none
 * registered, a tap is only tracked.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.shopping.cart.BaseCartAdapter;
import com.obdera.accmobile.shopping.cart.CartViewHolder;
import com.obdera.accmobile.home.entity.DataFreeHistoryBean;
import com.obdera.accmobile.home.utils.FileSizeUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;

/**
 * The view fields below hold only the most recently bound row; bindItem reassigns every one of
 * them before using it.
 */
public class FileHistoryAdapter extends BaseCartAdapter<DataFreeHistoryBean> {

    // 日期
    private TextView timeText;
    // 大小
    private TextView sizeText;
    // 文件类型
    private ImageView fileIcon;
    // 文件夹时候显示
    private ImageView arrowIcon;
    // 文件名称
    private TextView nameText;
    // 大小区域
    private LinearLayout sizeLayout;
    // 按钮
    private Button actionButton;
    // 条目
    private LinearLayout itemLayout;

    public FileHistoryAdapter(Context context) {
        super(context);
    }

    /**
     * Matches the type string exactly and case-sensitively. "doc" and "docx" share one icon, "xls"
     * and "xlsx" another, "rar" and "zip" the archive icon, and "directory" gets the folder;
     * anything else, such as "DOC" or "mp4", gets the unknown icon. It writes to the fileIcon
     * field, so bindItem must assign that field first.
     */
    private void applyFileIcon(String fileType, String newPath) {
        switch (fileType) {
            case "doc":
            case "docx":
                fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_doc));
                break;
            case "xls":
                fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_xls));
                break;
            case "xlsx":
                fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_xls));
                break;
            case "ppt":
                fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_ppt));
                break;
            case "pdf":
                fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_pdf));
                break;
            case "txt":
                fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_txt));
                break;
            case "rar":
            case "zip":
                fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_zip));
                break;
            case "avi":
                fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_video));
                break;
            case "directory":
                fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_folder));
                break;
            default:
                fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_unknown));
                break;
        }
    }

    @Override
    public void bindItem(CartViewHolder holder, int position) {
        DataFreeHistoryBean info = items.get(position);
        sizeText = (TextView) holder.getView(R.id.size_tv);
        timeText = (TextView) holder.getView(R.id.time_tv);
        nameText = (TextView) holder.getView(R.id.name_tv);
        fileIcon = (ImageView) holder.getView(R.id.file_icon_iv);
        arrowIcon = (ImageView) holder.getView(R.id.file_go_tv);

        sizeLayout = (LinearLayout) holder.getView(R.id.ll_size);
        actionButton = (Button) holder.getView(R.id.btn_action);
        itemLayout = (LinearLayout) holder.getView(R.id.ll_item);
        if (info != null) {
            String fileType = info.getFileType();
            String filePath = info.getFilePath();
            String time = info.getFileLastModified();
            String size = info.getFileLength();
            String name = info.getFileName();

            // A switch on a null string throws NullPointerException, so a missing type takes the
            // unknown icon here instead of going through applyFileIcon.
            if (fileType != null) {
                applyFileIcon(fileType, filePath);
            } else {
                fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_unknown));
            }
//            是否是文件夹
            if (fileType != null && fileType.equals("directory")) {
                // Folders hide the size, the date and the action button and show the arrow; both
                // branches set every one of these visibilities, so a reused row never keeps the
                // other kind's layout.
                sizeText.setVisibility(View.GONE);
                timeText.setVisibility(View.GONE);
                sizeLayout.setVisibility(View.GONE);
                arrowIcon.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
            } else {
                sizeText.setVisibility(View.VISIBLE);
                sizeLayout.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.VISIBLE);
                arrowIcon.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);

//                修改时间转换成日期文本
                if (time != null) {
                    // The stored modification time is parsed and then reformatted through DateUtil
                    // before display.
                    time = DateUtil.formatDate(DateUtil.parseDate(time));
                    timeText.setText(time);
                }

//                大小换算
                if (size != null) {
                    // The length string must parse as a float, or Float.parseFloat throws
                    // NumberFormatException; FileSizeUtils then turns the byte count into display
                    // text.
                    size = FileSizeUtils.convertBytes(Float.parseFloat(size), true);
                    sizeText.setText(size);
                }
            }
            nameText.setText(name);
        }

        // Listeners are attached even when the item is null, and each captures the position at
        // bind time rather than looking it up on click.
        actionButton.setOnClickListener(new HistoryButtonClickListener(this, position));
        itemLayout.setOnClickListener(new HistoryItemClickListener(this, position));
    }

    /**
     * Read by HistoryItemClickListener; when null, a row tap does nothing beyond tracking.
     */
    OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * Read by HistoryButtonClickListener when a row's action button is tapped; when null, the tap
     * is only tracked.
     */
    OnItemRemoveListener removeListener;

    public void setOnActionClickListener(OnItemRemoveListener listener) {
        this.removeListener = listener;
    }

    public interface OnItemRemoveListener {
        void onActionClick(int pos);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recently_file;
    }
}
