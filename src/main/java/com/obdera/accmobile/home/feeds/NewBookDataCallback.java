/*
 * Handles one page of books for HomeNewBookFragment. It takes the first SubjectBooks from the
 * response, checks its code and its book list, then either fills the fragment's list or stops. A
 * non-empty list replaces the books during a pull refresh or on page 1, and is appended on later
 * pages. A failure shows the full-screen no-data message with the tab name if nothing is listed
 * yet. Otherwise it marks the list as having no more pages.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;

class NewBookDataCallback implements DataCallback {
    final HomeNewBookFragment fragment;

    NewBookDataCallback(HomeNewBookFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void buildDataCallBack(BuildResponse result) {
        Logger.debug("HomeNewBookFragment", "callback");

        // Unchecked cast; unlike the ad callback, the response's success flag is not checked
        // before reading the data.
        ArrayList<SubjectBooks> subjectBookses = (ArrayList<SubjectBooks>) result.getData();

        if (subjectBookses != null && subjectBookses.size() > 0) {
            Logger.debug("HomeNewBookFragment", "subjectBookses.size() = " + subjectBookses.size());

            SubjectBooks subjectBooks = subjectBookses.get(0);

            if (subjectBooks == null) {
                if (fragment.allBookList.size() == 0) {
                    fragment.statusView.showMessage(String.format(fragment.getString(R.string.no_data), fragment.tabName));
                } else {
                    fragment.recyclerView.setNoMore(true);
                }

                return;
            }

            int code = subjectBooks.getCode();
            String msg = subjectBooks.getMsg();

            Logger.debug("HomeNewBookFragment", msg);

            // Any code other than 1 is treated like missing data.
            if (code != 1) {
                if (fragment.allBookList.size() == 0) {
                    fragment.statusView.showMessage(String.format(fragment.getString(R.string.no_data), fragment.tabName));
                } else {
                    fragment.recyclerView.setNoMore(true);
                }
                return;
            }

            ArrayList booksList = (ArrayList) subjectBooks.getBookListInfo();

            if (booksList != null && booksList.size() > 0) {
                Logger.debug("HomeNewBookFragment", "getFreeVideo freeVideos size =" + booksList.size());
                fragment.statusView.hideLoadingView();

                // isRefreshing is cleared before setBooks, so the next response is routed by page
                // number instead.
                if (fragment.isRefreshing) {
                    fragment.isRefreshing = false;
                    fragment.setBooks(booksList);
                } else {
                    if (fragment.currentPage != 1) {
                        fragment.appendBooks(booksList);
                    } else {
                        fragment.replaceBooks(booksList);
                    }
                }
            } else {
                // Here the choice depends on currentPage, not allBookList. Page 1 with no books
                // shows the message, while page 3 with no books marks the end.
                if (fragment.currentPage > 1) {
                    fragment.recyclerView.setNoMore(true);
                } else {
                    fragment.statusView.showMessage(String.format(fragment.getString(R.string.no_data), fragment.tabName));
                }
            }
        } else {
            if (fragment.allBookList.size() == 0) {
                fragment.statusView.showMessage(String.format(fragment.getString(R.string.no_data), fragment.tabName));
            } else {
                fragment.recyclerView.setNoMore(true);
            }
        }
    }
}
