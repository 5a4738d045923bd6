/*
 * Opens the profile of a nearby user tapped in the grid. The tapped UserLocation's id and name are
 * stored on the activity. Its location text is parsed as a distance and formatted by the adapter.
 * All three values are then passed to NearUserInfoActivity as extras.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.entity.UserLocation;

class NearbyUserItemClickListener implements AdapterView.OnItemClickListener {
	
	// 外部类
	final NearbyUserActivity activity;
	
	NearbyUserItemClickListener(NearbyUserActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EventTracker.logItemClick(this, parent, view, position, id);
		UserLocation userLocation = (UserLocation) activity.listView.getGridView().getItemAtPosition(
				position);
		activity.currentCity = userLocation.getUserid();
		activity.searchKeyword = userLocation.getUsername();
		// This fallback is used when the location text is not a whole number. For example, "12.5"
		// or null makes parseInt throw, so the adapter formats 100000 instead.
		int distance = 100000;
		try {
			distance = Integer.parseInt(userLocation.getLocation());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String distanceStr = activity.adapter.formatDistance(distance);
		Intent intent = new Intent(activity.getApplicationContext(),
				NearUserInfoActivity.class);
		intent.putExtra("uid", activity.currentCity);
		intent.putExtra("user_name", activity.searchKeyword);
		intent.putExtra("user_location", distanceStr);
		activity.startActivity(intent);
	}
}
