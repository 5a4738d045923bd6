/*
 * Saves every book whose selection flag is set, pairing owner.selectedFlags with owner.books by
 * index. If at least one book was saved, it then hides the given layout and records a "first" flag
 * in the "recommend" preferences file. With nothing selected, the click changes nothing beyond the
 * tracking call.
 */
package com.obdera.accmobile.ebook.utils;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.entity.SubjectBooks;

/**
 * 监听 添加到我的课程书籍
 */
class RecommendClickListener implements View.OnClickListener {
    final SubjectBookManager owner;
    final RelativeLayout layout;

    RecommendClickListener(SubjectBookManager owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout =layout;
    }

    @Override
    public void onClick(View v) {

        EventTracker.onClick(v);
        int count = 0;
        // The loop runs over selectedFlags, so books must hold at least as many entries, at
        // matching positions.
        for (int i = 0; i< owner.selectedFlags.size(); i++){
            if ((Boolean) owner.selectedFlags.get(i)){
                count++;
                SubjectBooks.BookListInfoBean book = (SubjectBooks.BookListInfoBean) owner.books.get(i);
                owner.saveBook(book);
            }
        }
        if (count > 0){
            layout.setVisibility(View.GONE);
            owner.appContext.getSharedPreferences("recommend", Context.MODE_PRIVATE).edit()
                    .putBoolean("first", true)
                    .commit();
        }
    }
}
