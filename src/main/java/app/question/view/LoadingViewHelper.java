/*
 * Creates and controls a loading view and an empty-state view for one screen. Both views start
 * hidden. Showing the loading view also hides the empty view, so the two never appear together
 * through showLoadingView. The null checks guard the show and hide calls.
 */
package app.question.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.telnofen.questionlibray.common.widget.LoadingView2;
import com.telnofen.questionlibray.common.widget.StatusView;

public class LoadingViewHelper {

    private LoadingView2 loadingView;

    private StatusView emptyView;

    /**
     * Only the loading view is exposed through a getter, so the empty view is created here but not
     * handed out by this class.
     */
    public LoadingViewHelper(Context mContext) {
        loadingView = new LoadingView2(mContext);
        loadingView.hideView();
        emptyView = new StatusView(mContext);
        emptyView.hideView();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The message view is made to fill its parent and centre its text. The layout params are
        // RelativeLayout ones, which only take effect if its parent is a RelativeLayout.
        emptyView.getMessageView().setGravity(Gravity.CENTER);
        emptyView.getMessageView().setLayoutParams(layoutParams);
    }

    public LoadingView2 getLoadingView() {
        return loadingView;
    }


    /**
     * 隐藏空白页
     */
    public void hideEmptyView() {
        if (emptyView != null)
            emptyView.hideView();
    }


    /**
     * 隐藏等待页面
     */
    public void hideLoadingView() {
        if (loadingView != null)
            loadingView.hideView();
    }


    /**
     * 显示等待页面
     */
    public void showLoadingView() {
        // Hiding the empty view here means a loading state always replaces an empty state.
        if (loadingView != null)
            loadingView.showView();

        if (emptyView != null)
            emptyView.hideView();
    }
}
