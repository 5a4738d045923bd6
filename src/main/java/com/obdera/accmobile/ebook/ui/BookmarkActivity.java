/*
 * Shows the bookmarks saved for the current user and the book whose id is held in
 * ReadActivity.bookId, with a toggle that switches the list into an edit state. init2 sets the
 * layout, setListeners looks up the views and updateUI attaches the click listeners. onCreate
 * loads the list after super.onCreate. The back key sets RESULT_OK and finishes with a right-side
 * slide transition.
 */
package com.obdera.accmobile.ebook.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.R;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.ebook.adapter.BookmarkAdapter;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.entity.Bookmark;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;

import java.util.List;

public class BookmarkActivity extends BaseActivity {

	private ModelApplication app;

	private ListView listView;
	private ImageView backButton;
	ImageView toggleButton;
	LinearLayout emptyLayout;
	List<Bookmark> bookmarks;
	BookmarkAdapter adapter;

	/**
	 * This activity supplies no error, loading or title view of its own; the layout carries its
	 * own back and toggle buttons.
	 */
	@Override
	public LoadingIndicator createErrorView() {
		return null;
	}

	@Override
	public TextTitleBar createLoadingView() {
		return null;
	}

	@Override
	public TitleBar createTitleBar() {
		return null;
	}

	@Override
	protected void findViews() {
		app = (ModelApplication) getApplication();

	}

	@Override
	protected void init2() {
		setContentView(com.obdera.accmobile.ebook.R.layout.bookmarks);
	}

	/**
	 * Builds the adapter even when loading returned null or an empty list and shows the empty
	 * layout in that case; INVISIBLE keeps the empty layout's space reserved when there are
	 * bookmarks.
	 */
	private void initList() {
		loadBookmarks();
		adapter = new BookmarkAdapter(bookmarks);
		adapter.setDeleteListener(new BookmarkDeleteListener(this));
		listView.setAdapter(adapter);
		if (bookmarks == null || bookmarks.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.INVISIBLE);
		}
	}

	private void loadBookmarks() {
		// Filtered by the session uid and the static book id from ReadActivity.
		bookmarks = ActionDataManager.getInstance().getBookmarks(
				SessionFacade.getUid(), ReadActivity.bookId);
	}

	@Override
	protected void initExtras() {
	}

	/**
	 * These listeners are created with the instance, and each keeps a reference to this activity.
	 */
	AdapterView.OnItemClickListener itemClickListener = new BookmarkItemClickListener2(this);

	private View.OnClickListener backClickListener = new BookmarkBackClickListener(this);

	private View.OnClickListener toggleClickListener = new BookmarkToggleListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    // initList uses listView and emptyLayout, which only setListeners assigns, so it runs
	    // after super.onCreate.
	    initList();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returns RESULT_OK with an empty Intent. Returning true consumes the key, so the
			// default back handling does not run.
			setResult(Activity.RESULT_OK, new Intent());
			finishWithAnimation();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void finishWithAnimation() {
		finish();
		// Called right after finish so the exit uses the right_in and right_out animations instead
		// of the default.
		overridePendingTransition(com.obdera.accmobile.ebook.R.anim.right_in,
				com.obdera.accmobile.ebook.R.anim.right_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void release() {
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void setListeners() {
		// Lookup happens here rather than in findViews; updateUI then needs these fields non-null.
		listView = (ListView) findViewById(com.obdera.accmobile.ebook.R.id.bookmark_list);
		backButton = (ImageView) findViewById(com.obdera.accmobile.ebook.R.id.back);
		// This id comes from the android.support.v4 R class imported above, unlike the other ids.
		toggleButton = (ImageView) findViewById(R.id.right);
		emptyLayout = (LinearLayout) findViewById(com.obdera.accmobile.ebook.R.id.empty);
	}

	@Override
	protected void updateUI() {
		backButton.setOnClickListener(backClickListener);
		toggleButton.setOnClickListener(toggleClickListener);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(new BookmarkLongClickListener(this));
	}
}
