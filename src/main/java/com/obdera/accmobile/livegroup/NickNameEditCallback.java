/*
 * When the nickname editor submits, this hides the editor and its container, refreshes the
 * personal info view and brings the info scroll view back.
 */
package com.obdera.accmobile.livegroup;

import android.view.View;
import com.obdera.accmobile.personal.view.PersonNickNameView;

class NickNameEditCallback implements PersonNickNameView.SubmitListener {
    final MineFragment fragment;

    NickNameEditCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit() {
        this.fragment.nickNameView.setVisibility(View.GONE);
        this.fragment.personaInfoView.refreshView();
        this.fragment.infoScrollView.setVisibility(View.VISIBLE);
        this.fragment.nickNameContainer.setVisibility(View.GONE);
    }
}
