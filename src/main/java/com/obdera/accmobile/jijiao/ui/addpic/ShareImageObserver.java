package com.obdera.accmobile.jijiao.ui.addpic;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives the sample picture of the picture page and shows it in a dialog, so the user sees what
 * kind of photos to add.
 */
class ShareImageObserver implements Observer<Bitmap> {
    final AddPicFragment fragment;

    ShareImageObserver(AddPicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (fragment.presenter != null) {
            fragment.presenter.add(d);
        }
    }

    @Override
    public void onNext(Bitmap bitmap) {
        if (fragment.getContext() == null || EbookUtils.isActivityDead(fragment.getContext())) {
            return;
        }
        ImageView imageView = new ImageView(fragment.getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        new AlertDialog.Builder(fragment.getContext()).setView(imageView).show();
    }

    @Override
    public void onError(Throwable e) {
        if (fragment.getContext() != null) {
            ToastUtils.showToast(fragment.getContext(), e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
