/*
 * Receives the continue-study JSON string and shows or hides the holder's shared continue view
 * inside its container. A result of "0" attaches the view once and wires its click handler, and
 * any other result detaches it. Input that fails to parse, or a missing container, leaves the
 * layout unchanged.
 */
package com.obdera.accmobile.mystudy;

import com.obdera.accmobile.coursenew.entity.ContinueStudyEntryBean;
import com.obdera.accmobile.mine.constants.FillInKeys;
import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.support.JsonHelper;

class ContinueStudyObserver implements Observer<String> {
    final MyStudyViewHolder holder;

    ContinueStudyObserver(MyStudyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String s) {
        ContinueStudyEntryBean bean = null;
        // A parse failure is only printed; bean stays null, so the check below skips every view
        // change.
        try {
            bean = JsonHelper.getInstance().fromJson2(ContinueStudyEntryBean.class, s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean != null && holder.container != null) {
            if (bean.getResult() != null && bean.getResult().equals("0")) {
                // The tag lookup keeps the single continueView from being added twice when refresh
                // runs again.
                if (holder.container.findViewWithTag(FillInKeys.CONTINUE_VIEW_TAG) == null) {
                    holder.container.addView(holder.continueView);
                    holder.continueView.setOnClickListener(new ContinueStudyClickListener(this));
                }
            } else {
                if (holder.container.findViewWithTag(FillInKeys.CONTINUE_VIEW_TAG) != null) {
                    holder.container.removeView(holder.continueView);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.debug(holder.tag, "" + e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
