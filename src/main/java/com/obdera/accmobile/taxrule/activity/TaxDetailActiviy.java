/*
 * Shows one tax law document in an X5 WebView and lets a logged-in user toggle it as a favourite
 * from the title bar's right button. The document arrives as a LawEntity under the extra
 * "lawEntity". The button sends type "2" when the item is collected and "1" otherwise through
 * TaxCollectionHelper. collectCallback then applies a successful change to TaxCollectionStore,
 * refreshes the helper, posts a "tax_update" event and redraws the icon. isCollected is only
 * assigned from TaxCollectionStore in updateCollectIcon, so the local store decides which request
 * is sent next.
 */
package com.obdera.accmobile.taxrule.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.R;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.SimpleTitleBar;
import com.obdera.accmobile.login.ui.LoginPhoneActivity;
import com.obdera.accmobile.taxrule.db.TaxCollectionStore;
import com.obdera.accmobile.taxrule.net.request.TaxCollectRequest;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;
import com.obdera.accmobile.taxrule.utils.TaxCollectionHelper;
import com.obdera.accmobile.taxrule.utils.TaxPopupUtils;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.widget.X5ProgressWebView;

import org.simple.eventbus.EventBus;

public class TaxDetailActiviy extends BaseModelActivity {
	private LawEntity lawEntity;
	private X5ProgressWebView webView;
	private boolean isCollected = false;
	/**
	 * isCollected still holds the state from before the request. A success with true removes the
	 * local entry, and a success with false saves the entity with "1".
	 */
	private TaxCollectRequest.TaxCollectListener collectCallback = new TaxCollectRequest.TaxCollectListener() {

		@Override
		public void onResult(boolean success, String msg) {

			if (success) {
				TaxPopupUtils.show(context, R.drawable.pop_image_tscg, msg);
			} else {
				TaxPopupUtils.show(context, R.drawable.pop_image_tscw, msg);
			}
			if (success && isCollected) {
				TaxCollectionStore.remove(lawEntity.getId());
			} else if (success) {
				TaxCollectionStore.save(lawEntity, "1");
			}

			// The refresh, event and icon update run on failure too, so the icon is always redrawn
			// from the store.
			TaxCollectionHelper.refresh();
			// 更新收藏列表
			EventBus.getDefault().post(new Bundle(), "tax_update");
			// 更新收藏图标
			updateCollectIcon();

		}
	};

	@Override
	protected void setLayout() {
		setContentView(R.layout.tax_detail_webactivity);
	}

	@Override
	public TitleBar createTitleBar() {
		TitleBar titleBar2 = new SimpleTitleBar(this);
		titleBar2.getRightButton().setVisibility(View.VISIBLE);
		return titleBar2;
	}

	@Override
	protected void initData() {
		// Registered here and unregistered in onDestroy after super.onDestroy.
		EventBus.getDefault().register(this);
		lawEntity = (LawEntity) getIntent().getSerializableExtra("lawEntity");
	}

	@Override
	protected void initView() {
		webView = (X5ProgressWebView) findViewById(R.id.tax_web);
	}

	@Override
	protected void initListeners() {
		titleBar.getBackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// When not logged in, this opens the login screen without sending a request, and the icon
		// stays as it is.
		titleBar.getRightButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!UserSession.isLoggedIn()) {
					Intent loginIntent = new Intent(TaxDetailActiviy.this,
							LoginPhoneActivity.class);
					startActivity(loginIntent);
				} else {
					if (isCollected) {
						TaxCollectionHelper.collect(lawEntity.getId(), "2",
								collectCallback);
					} else {
						TaxCollectionHelper.collect(lawEntity.getId(), "1",
								collectCallback);
					}
				}
			}
		});

	}

	@Override
	protected void loadData() {
		titleBar.getTitleView().setText(lawEntity.getTitle());
		updateCollectIcon();

		// An empty or missing file path shows the failure message instead of loading a page.
		if (lawEntity != null && !TextUtils.isEmpty(lawEntity.getFilepath())) {
			webView.webView.loadUrl(lawEntity.getFilepath());
		} else {
			loadingView.showMessage("加载失败，资源地址为空");
			loadingView.setVisible(false);
			showLoadError();
		}
	}

	private void updateCollectIcon() {
		// Sets isCollected as a side effect; the click handler and collectCallback rely on this.
		isCollected = TaxCollectionStore.isCollected(lawEntity.getId());
		if (isCollected) {
			titleBar.getRightButton().setBackgroundResource(
					R.drawable.fgk_collection);
		} else {
			titleBar.getRightButton().setBackgroundResource(
					R.drawable.fgk_collection_no);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * initData reads the entity back with getSerializableExtra under the same "lawEntity" key.
	 */
	public static void start(Context context, LawEntity lawEntity) {
		Intent detailIntent = new Intent(context, TaxDetailActiviy.class);
		detailIntent.putExtra("lawEntity", lawEntity);
		context.startActivity(detailIntent);
	}
}
