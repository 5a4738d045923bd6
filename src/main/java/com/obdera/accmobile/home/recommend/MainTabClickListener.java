/*
 * Handles the live row's "more" tap. It records the click and starts MainActivity with the integer
 * extra "target" set to 3.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.MainActivity;

class MainTabClickListener implements View.OnClickListener {
    final LiveHolder owner;

    MainTabClickListener(LiveHolder owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        ClickTracker.onClick(v);
        Intent intent = new Intent(owner.context, MainActivity.class);
        intent.putExtra("target",3);
        owner.context.startActivity(intent);
    }
}
