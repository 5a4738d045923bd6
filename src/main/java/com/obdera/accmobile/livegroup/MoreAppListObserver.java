/*
 * Receives the raw app-list string from an Rx stream, turns it into MoreAppInfo items, orders them
 * by orderShow and binds them to the fragment's shortcutList. The subscription is handed to the
 * fragment for disposal.
 */
package com.obdera.accmobile.livegroup;

import com.obdera.accmobile.adapter4.MoreAppAdapter;
import com.obdera.accmobile.parser2.MoreAppParser;
import com.obdera.framework.util.StringUtils;

import java.util.Collections;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Parses, sorts and shows the app list when the response string is not numeric.
 */
class MoreAppListObserver implements Observer<String> {
    final MineFragment fragment;

    MoreAppListObserver(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void onNext(String result) {
        // Any string passing StringUtils.isNumeric is dropped without touching the list or view.
        if (!StringUtils.isNumeric(result)) {
            // The field is replaced before the size check, so a null or empty parse result still
            // overwrites the previous list while the old adapter stays on screen.
            this.fragment.moreAppList = MoreAppParser.parseMoreApps(result);
            if ((this.fragment.moreAppList != null) && (this.fragment.moreAppList.size() > 0)) {
                Collections.sort(this.fragment.moreAppList, new MoreAppOrderComparator(this));
                MoreAppAdapter adapter = new MoreAppAdapter(this.fragment.getContext(), this.fragment.moreAppList);
                this.fragment.shortcutList.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.fragment.addDisposable(disposable);
    }
}
