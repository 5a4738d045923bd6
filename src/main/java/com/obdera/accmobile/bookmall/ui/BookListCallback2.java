/*
 * Hands a successful related-books response to its BookDetailFragment through showRelativeBooks,
 * but only while the fragment can still show it. A failed response, a missing activity, a
 * finishing or destroyed activity, or a true result from the fragment manager's d() each drop the
 * data silently.
 */
package com.obdera.accmobile.bookmall.ui;

import android.os.Build;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class BookListCallback2 implements DataCallback {

    final BookDetailFragment fragment;

    BookListCallback2(BookDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse resultObject) {
        if (!resultObject.getSuccess()) {
            return;
        }

        List resultList = resultObject.getData();

        if (fragment.getActivity() == null) {
            return;
        }

        if (fragment.getActivity().isFinishing()) {
            return;
        }

        // Activity.isDestroyed exists only from API 17, so older devices skip this check and rely
        // on the finishing check above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            boolean isDestroyed = fragment.getActivity().isDestroyed();
            if (isDestroyed) {
                return;
            }
        }

        if (fragment.getFragmentManager().d()) {
            return;
        }

        fragment.showRelativeBooks(resultList);

    }
}
