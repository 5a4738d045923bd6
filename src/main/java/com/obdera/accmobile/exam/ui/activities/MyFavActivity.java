/*
 * Favorites hub screen with entries for favorite questions, saved information and, on one specific
 * domain only, tax rules. Every entry except the title's back button needs a signed-in session;
 * without one, the login flow starts instead.
 */
package com.obdera.accmobile.exam.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.activities.InforProtogenesisActivity;
import com.obdera.accmobile.taxrule.activity.TaxClumeActivity;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.framework.BaseVolleyApplication;

/** 
 * 我的收藏
 */
public class MyFavActivity extends BaseModelActivity implements View.OnClickListener
{
	private RelativeLayout favoriteLayout;
	private RelativeLayout infoLayout;
    private RelativeLayout taxLayout;
	private TextView errorCountView;
	private TextView favCountView;

	@Override
	protected void setLayout()
	{
		setContentView(R.layout.activity_my_fav);
	}
	@Override
	protected void initViews()
	{
		errorCountView = (TextView) findViewById(R.id.error_count);
		favCountView = (TextView) findViewById(R.id.fav_count);
		favoriteLayout = (RelativeLayout) findViewById(R.id.favorite_layout);
		infoLayout = (RelativeLayout) findViewById(R.id.info_layout);
        taxLayout = (RelativeLayout) findViewById(R.id.tax_layout);
		// The tax entry is shown only for this exact domain value and is hidden for all others.
		if(BaseVolleyApplication.domain.equals("@site.example")){
            taxLayout.setVisibility(View.VISIBLE);
        }else{
            taxLayout.setVisibility(View.GONE);
        }
	}

	@Override
	protected void initTitle()
	{
		titleBar.getRight_button().setVisibility(View.GONE);
		titleBar.getTitle_text().setText("我的收藏");
	}

	@Override
	protected void initData()
	{

	}

	@Override
	protected void setListeners()
	{
		favoriteLayout.setOnClickListener(this);
		infoLayout.setOnClickListener(this);
        taxLayout.setOnClickListener(this);
		titleBar.getLeft_button().setOnClickListener(this);
	}



	@Override
	public void onClick(View v)
	{
        EventTracker.onClick(v);
		// Back is handled before the sign-in check, so it works when signed out.
		if (v.getId() == R.id.left_button)
		{
			finish();
			return;
		}
		if (SessionFacade.isSignedIn())
		{
			Intent intent;
			switch (v.getId())
			{
			case R.id.info_layout:// 我的资讯
				intent = new Intent(MyFavActivity.this, InforProtogenesisActivity.class);

				startActivity(intent);
				break;
			case R.id.favorite_layout:

				// "from" 8 opens ErrorAndFavActivity in personal favorites mode, which loads the
				// user's subjects first.
				intent = new Intent(MyFavActivity.this, ErrorAndFavActivity.class);
				intent.putExtra("from", 8);
				startActivity(intent);

				break;
            case R.id.tax_layout: //我的税法
                intent = new Intent(MyFavActivity.this, TaxClumeActivity.class);
                // Here "from" is a string, unlike the integer "from" passed to
                // ErrorAndFavActivity.
                intent.putExtra("from", "tap_personal");
                startActivity(intent);
                break;
			}
		}
		else
		{
			LoginUtils.startLogin(MyFavActivity.this);
		}

	}



}
