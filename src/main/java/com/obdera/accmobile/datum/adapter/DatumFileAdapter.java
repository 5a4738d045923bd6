/*
 * Binds a list of downloadable file entries to RecyclerView rows, showing each file's icon, name,
 * formatted size and update date. Data arrives through setFiles, and the context is taken from the
 * parent when a view is created. Each row's click goes through a DatumFileClickListener, which
 * reports the bound position to the listener set with setOnItemClickListener.
 */
package com.obdera.accmobile.datum.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.datum.image.FileIconHelper;
import com.obdera.accmobile.datum.listener.OnItemClickListener;
import com.obdera.accmobile.faq.reponse.DatumOnlineListResponse;
import com.obdera.accmobile.home.utils.FileSizeUtils;
import com.obdera.framework.util.FileUtils;

import com.obdera.accmobile.jijiao.util.DateUtil;

import java.util.List;

/**
 * 文件列表
 *
 */

public class DatumFileAdapter extends RecyclerView.Adapter<DatumFileAdapter.FileViewHolder> {
    private List<DatumOnlineListResponse.DatumOnlineListBean.DatumListBean> files;
    /**
     * Package-private so DatumFileClickListener can read it at click time; while it is null,
     * clicks are only tracked.
     */
    OnItemClickListener listener;
    private Context context;

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here and reused by onBindViewHolder for the icon lookup, so
        // binding relies on a view having been created first.
        context = parent.getContext();
        View view = View.inflate(parent.getContext(), R.layout.item_datum_file, null);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        // A null entry returns early, leaving a recycled row showing the previous entry's text,
        // icon and click handler.
        if (files.get(position) == null ) {
            return;
        }
        String fileSize = FileSizeUtils.convertBytes(files.get(position).getFileSize(), true);
        holder.size.setText(fileSize);
        String date = DateUtil.formatDate(DateUtil.parseDate(files.get(position).getUpdateDate()));
        holder.date.setText(date);
        holder.name.setText(files.get(position).getFileName());
        // The type is derived from the file path, not the file name, and selects the icon in
        // FileIconHelper.
        String fileType = FileUtils.getFileType(files.get(position).getFilePath());
        FileIconHelper.setFileIcon(context, fileType, holder.icon);
        holder.itemView.setOnClickListener(new DatumFileClickListener(this, position));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setFiles(List<DatumOnlineListResponse.DatumOnlineListBean.DatumListBean> files) {
        // Null or empty input is ignored, so the current list stays on screen; the list cannot be
        // cleared through this method.
        if (files == null || files.size() <= 0) {
            return;
        }
        this.files = files;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name;
        private final TextView size;
        private final TextView date;

        public FileViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_item_file_icon);
            name = (TextView) itemView.findViewById(R.id.tv_item_file_name);
            size = (TextView) itemView.findViewById(R.id.tv_item_file_size);
            date = (TextView) itemView.findViewById(R.id.tv_item_file_date);
        }

    }
}
