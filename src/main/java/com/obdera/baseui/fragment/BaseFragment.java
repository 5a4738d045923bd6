/*
 * Fragment base that builds its page inside a shared frame with a title slot and a content slot.
 * onCreateView stores the inflater and container and then runs the initData hooks. In those hooks,
 * setContentView(int) or its aliases inflate the frame into rootView, place the title bar, and
 * stack the page layout and the hidden error and loading views. onCreateView returns that
 * rootView. attachRootView instead takes a ready view and looks the slots up in it. showErrorView
 * and showLoadingView switch between the two state views, first adding each to the root if it has
 * no parent.
 */
package com.obdera.baseui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.baseui.IdResources;
import com.obdera.baseui.LayoutResources;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.PageStateView;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.ToastUtils;

import java.lang.reflect.Field;

/**
 * Fragment基础类
 */
public abstract class BaseFragment extends Fragment {
	protected LayoutInflater inflater;
	protected ViewGroup container;

	public String TAG = "BaseFragment";
	/** Other names the fragments use for TAG. */
	public String tag = TAG, logTag = TAG;

	protected View rootView;

	protected FrameLayout titleContainer;
	protected FrameLayout contentContainer;

	protected TitleBar titleBar;
	public LoadingIndicator errorView;
	public TextTitleBar loadingView;

	/**
	 * Set in onCreate; showToast uses it, so toasts still work once getActivity() returns null.
	 */
	private Context appContext;

	/*
	 * Other names the fragments use for the views above: set with them in initBaseView and
	 * resetViews.
	 */
	protected TitleBar titleView, headerView, titleBarView;
	public LoadingIndicator stateView, emptyView, errorLayout, loadingIndicator;

	public void attachRootView(View rootView) {
		this.rootView = rootView;

		View t = findView(IdResources.base_title);
		if (t != null && t instanceof FrameLayout) {
			titleContainer = (FrameLayout) t;
		}
		FrameLayout c = (FrameLayout) findView(IdResources.base_content);
		if (c != null && c instanceof FrameLayout) {
			contentContainer = c;
		}

		// resetViews creates fresh state views but does not add them; showErrorView and
		// showLoadingView attach them to the root later.
		resetViews();
	}

	public View findView(int id) {
		// Searches only under rootView. It returns null before a root is set and after
		// onDestroyView clears it.
		if (rootView != null) {
			return rootView.findViewById(id);
		}
		return null;
	}

	/** Same as findView(int). */
	public View getView(int id) {
		return findView(id);
	}

	/** Same as findView(int). */
	public View findViewById(int id) {
		return findView(id);
	}

	/**
	 * Skips each missing slot. There is no title bar without titleContainer, and no content or
	 * state views without contentContainer. It uses inflater, which is held only from onCreateView
	 * until onDestroyView.
	 */
	protected void initBaseView(int id) {
		// 初始化view
		titleBar = getTitleBar();
		titleView = headerView = titleBarView = titleBar;
		errorView = createErrorView();
		loadingView = createLoadingView();
		stateView = emptyView = errorLayout = loadingIndicator = errorView;

		if (titleContainer != null && titleBar != null) {
			titleContainer.addView(titleBar.get_view());
		}
		if (contentContainer != null) {
			// With no parent passed, the root's layout_ size attributes are not applied; the
			// FrameLayout's default params are used.
			View view = inflater.inflate(id, null);
			contentContainer.addView(view);

			if (errorView != null) {
				errorView.hideView();
				contentContainer.addView(errorView.get_view());
			}
			if (loadingView != null) {
				loadingView.hideView();
				contentContainer.addView(loadingView.get_view());

			}
		}

	}

	public void setContentView(int layoutId) {
		// attachToRoot is false: container only supplies layout params, and onCreateView returns
		// the frame for the fragment system to attach. inflater and container are non-null only
		// from onCreateView until onDestroyView, so this must run inside that span.
		rootView = inflater.inflate(LayoutResources.activity_base, container, false);
		titleContainer = (FrameLayout) findView(IdResources.base_title);
		contentContainer = (FrameLayout) findView(IdResources.base_content);

		initBaseView(layoutId);
	}

	/**
	 * Same as setContentView(int).
	 */
	public void setContentLayout(int layoutId) {
		setContentView(layoutId);
	}

	public void setLayout(int layoutId) {
		setContentView(layoutId);
	}

	/** The title bar; none unless overridden. */
	public TitleBar createTitleBar() {
		return null;
	}

	/** The title bar to show: createTitleBar() unless overridden; null for none. */
	public TitleBar getTitleBar() {
		return createTitleBar();
	}

	public abstract LoadingIndicator createErrorView();

	public abstract TextTitleBar createLoadingView();

	/**
	 * 在这里初始化数据，在onCreateView的时候被调用
	 * <p>
	 * Fragments name this step in their own way; it calls each of those names, which do nothing
	 * unless overridden.
	 */
	protected void initData(Bundle savedInstanceState) {
		// Runs in this order, each doing nothing unless overridden. Each call to
		// setContentView(int) replaces rootView, so the last one decides the view onCreateView
		// returns.
		onInit(savedInstanceState);
		onCreateContent(savedInstanceState);
		initContent(savedInstanceState);
		initView(savedInstanceState);
		onInitData(savedInstanceState);
		onCreateView(savedInstanceState);
	}

	protected void onInit(Bundle savedInstanceState) {}
	protected void onCreateContent(Bundle savedInstanceState) {}
	protected void initContent(Bundle savedInstanceState) {}
	protected void initView(Bundle savedInstanceState) {}
	protected void onInitData(Bundle savedInstanceState) {}
	protected void onCreateView(Bundle savedInstanceState) {}

	/** The host activity; null while detached. */
	public Context getHostContext() {
		return getActivity();
	}

	public Activity getHostActivity() {
		return getActivity();
	}

	public Context getAppContext() {
		return appContext;
	}

	public View getRootView() {
		return rootView;
	}

	public void hideErrorView() {
		PageStateView v = errorView;
		if (v != null)
			errorView.hideView();
	}

	public void hideLoadingView() {
		PageStateView v = loadingView;
		if (v != null)
			loadingView.hideView();
	}

	protected void resetViews() {
		// The old state views are not removed from any parent they were added to; only the fields
		// move to the new ones.
		errorView = createErrorView();
		loadingView = createLoadingView();
		stateView = emptyView = errorLayout = loadingIndicator = errorView;
		PageStateView v = errorView;
		if (v != null)
			errorView.hideView();
		v = loadingView;
		if (v != null)
			loadingView.hideView();
	}

	public void showLoading() {
		showLoadingView();
	}

	public void hideLoading() {
		hideLoadingView();
	}

	public void showError() {
		showErrorView();
	}

	public void hideError() {
		hideErrorView();
	}

	/** Back to the loading state: the loading view shows and the error view hides. */
	public void resetState() {
		showLoadingView();
	}

	public void resetViewState() {
		resetState();
	}

	public void showErrorView() {
		// Adds the error view only if it has no parent. After initBaseView has placed it in the
		// content slot this does nothing; after attachRootView or resetViews it is appended to the
		// root.
		addErrorView();
		PageStateView v = loadingView;
		if (v != null)
			loadingView.hideView();
		v = errorView;
		if (v != null)
			errorView.showView();
	}

	public void showLoadingView() {
		addLoadingView();
		PageStateView v = loadingView;
		if (v != null)
			loadingView.showView();

		v = errorView;
		if (v != null)
			errorView.hideView();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// getActivity() is non-null here, since the fragment is attached before onCreate.
		appContext = getActivity().getApplicationContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		this.container = container;
		// initData runs first, so its hooks can build rootView with the inflater and container
		// just stored. If none did, the superclass's result is returned instead.
		initData(savedInstanceState);
		if (rootView == null) {
			return super.onCreateView(inflater, container, savedInstanceState);
		} else {
			return rootView;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared so the next onCreateView starts without a root; errorView and loadingView still
		// refer to views from the old tree.
		rootView = null;
		container = null;
		inflater = null;
	};

	@Override
	public void onDetach() {
		super.onDetach();
		// 通过反射清空子FragmentManager
		try {
			// Clears the support library's private child fragment manager field after detach. If
			// the field is missing or cannot be set, the exception is rethrown as a
			// RuntimeException and detach fails.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void showToast(String msg) {
		ToastUtils.show(appContext, msg);
	}

	protected void addErrorView() {
		if (errorView != null && getRootView() != null && errorView.get_view().getParent() == null) {
			((ViewGroup) getRootView()).addView(errorView.get_view());
		}
	}

	protected void addLoadingView() {
		if (loadingView != null && getRootView() != null && loadingView.get_view().getParent() == null) {
			((ViewGroup) getRootView()).addView(loadingView.get_view());
		}
	}
}
