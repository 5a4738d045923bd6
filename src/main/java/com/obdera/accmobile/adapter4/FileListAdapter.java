/*
 * List adapter for a file browser. setFiles supplies the list, and each getView inflates a new
 * item_file row. It picks an icon for folders or for file types 0 through 3, then shows the file
 * name. setFiles must run before the list queries the adapter, because getCount and getItem read
 * the list directly, and it does not notify observers.
 */
package com.obdera.accmobile.adapter4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.personal.bean.CdelFiles;

import java.util.ArrayList;

/**
 * 文件列表界面Adapter
 */
public class FileListAdapter extends BaseAdapter {
    private ArrayList<CdelFiles> files;

    private Context context;

    public FileListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置文件图标
     *
     * @param tvFileIcon 文件图标的TextView
     * @param resBg      要设置的图片的资源
     */
    private void setIconBackground(TextView tvFileIcon, int resBg) {
        tvFileIcon.setBackgroundResource(resBg);
    }

    /**
     * Stores the reference as given, so a caller that changes the list later has to refresh the
     * view itself.
     */
    public void setFiles(ArrayList<CdelFiles> files) {
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row IDs are just positions, so an ID does not follow an item when the list changes.
        return position;
    }

    @SuppressWarnings("ResourceType")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row with no parent.
        View item = LayoutInflater.from(context).inflate(R.layout.item_file, null);
         TextView tvFileIcon = (TextView)item.findViewById(R.id.file_icon);
         TextView tvFileName = (TextView)item.findViewById(R.id.filename);
        if (files.size() > 0) {
            CdelFiles f = files.get(position);
            // The folder check comes first, so a folder's type value never affects its icon. A
            // non-folder whose type is outside 0 to 3 keeps the layout's default background.
            if (f.getIsFolder()) {
                int FolderResouce = R.drawable.folder;
                setIconBackground(tvFileIcon, FolderResouce);
            } else if (f.getFiletype() == 0) {
                int imageResource = android.R.drawable.ic_menu_slideshow;
                setIconBackground(tvFileIcon, imageResource);
            } else if (f.getFiletype() == 1) {
                int imageResource = android.R.drawable.ic_menu_save;
                setIconBackground(tvFileIcon, imageResource);
            } else if (f.getFiletype() == 2) {
                int imageResource = android.R.drawable.ic_menu_sort_alphabetically;
                setIconBackground(tvFileIcon, imageResource);
            } else if (f.getFiletype() == 3) {
                int imageResource = android.R.drawable.ic_media_play;
                setIconBackground(tvFileIcon, imageResource);
            }
            tvFileName.setText(f.getFileName());
        }
        return item;
    }
}
