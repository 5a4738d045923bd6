/*
 * Shows bookmarks in a ListView; each row has a chapter header, a section name, a text snippet,
 * optional whole-book progress and a delete icon. Chapter and section names come from
 * BookCatalog's global section list, indexed by each bookmark's section index, so the catalog must
 * be loaded before the list is drawn. A parallel list of 0/1 flags marks which rows show the
 * delete icon outside edit mode. Callers must keep that list aligned with the bookmarks through
 * resetCheckStates, removeCheckState and markChecked. Delete taps are forwarded by row position to
 * the listener.
 */
package com.obdera.accmobile.ebook.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.BookCatalog;
import com.obdera.accmobile.ebook.entity.Bookmark;
import com.obdera.accmobile.ebook.entity.Section;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 书签适配器
 *
 */

public class BookmarkAdapter extends BaseAdapter {
    private List<Bookmark> bookmarks;
    /**
     * One flag per bookmark, in the same order; 1 shows that row's delete icon.
     */
    private List<Integer> checkStates;
    BookmarkDeleteListener deleteListener;
    /**
     * 编辑状态(true编辑，false取消)
     */
    public boolean editable = false;

    public BookmarkAdapter(List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
        resetCheckStates();
    }

    /**
     * Rebuilds the flags as all zeros, one per bookmark, reusing the same list object; call this
     * after the bookmark list changes size.
     */
    public void resetCheckStates() {
        if (checkStates == null) {
            checkStates = new ArrayList<Integer>();
        }
        checkStates.clear();
        for (int i = 0; i < bookmarks.size(); i++) {
            checkStates.add(0);
        }
    }

    /**
     * Positions at or past the flag count are ignored; call this together with removing the
     * bookmark so the indexes stay aligned.
     */
    public void removeCheckState(int position) {
        if (checkStates != null && position < checkStates.size()) {
            checkStates.remove(position);
        }
    }

    public void setDeleteListener(BookmarkDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Replaces the flag at the position with 1; for example, flags [0,0,0] with position 1 become
     * [0,1,0].
     */
    public void markChecked(int position) {
        if (checkStates != null && position < checkStates.size()) {
            checkStates.remove(position);
            checkStates.add(position, 1);
        }
    }

    @Override
    public int getCount() {
        if (bookmarks != null) {
            return bookmarks.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return bookmarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row is reused when given; every view below is set on each call, so stale
        // content is overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_bookmark, null);
        }

        TextView group = (TextView) convertView.findViewById(R.id.tv_chapterName);
        // A chapter header shows on the first row and wherever this bookmark's chapter name
        // differs from the previous row's; with chapters A, A, B, headers appear on rows 0 and 2.
        if (position == 0 || !((Section) BookCatalog.getInstance().getAllSection().get(bookmarks.get(position).getSectionIndex()))
                .ChapterName
                .equals(((Section) BookCatalog.getInstance().getAllSection().get(bookmarks.get(position - 1).getSectionIndex())).ChapterName)) {
            group.setVisibility(View.VISIBLE);
            group.setText(((Section) BookCatalog.getInstance().getAllSection().get(bookmarks.get(position).getSectionIndex())).ChapterName);
        } else {
            group.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_sectionName)).setText(((Section) BookCatalog.getInstance().getAllSection()
                .get(bookmarks.get(position).getSectionIndex())).name);
        TextView content = (TextView) convertView.findViewById(R.id.tv_content);
        TextView allProgressTv = (TextView) convertView.findViewById(R.id.all_progress_tv);
        content.setText(bookmarks.get(position).getContent());
        // The progress line shows only when the progress string passes StringUtils.isNumeric.
        if (StringUtils.isNumeric(bookmarks.get(position).getProgressStr())) {
            allProgressTv.setVisibility(View.VISIBLE);
            allProgressTv.setText("全书阅读进度：" + bookmarks.get(position).getProgressStr() + "%");
        } else {
            allProgressTv.setVisibility(View.GONE);
        }
        // In edit mode every row shows the delete icon; otherwise only rows flagged 1 do.
        convertView.findViewById(R.id.iv_delete).setVisibility(
                editable || checkStates.get(position) == 1 ? View.VISIBLE
                        : View.GONE);
        convertView.findViewById(R.id.iv_delete).setOnClickListener(new BookmarkDeleteClickListener(this, position));
        return convertView;
    }

    /**
     * Receives the position of the row whose delete icon was tapped.
     */
    public interface BookmarkDeleteListener {
        void onDelete(int position);
    }
}
