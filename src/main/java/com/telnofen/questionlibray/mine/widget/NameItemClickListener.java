/*
 * Click handler for one name item in NameView; it launches PersonalActivity with NameView's
 * context, the value 2 and the user's numeric id converted to a String.
 */
package com.telnofen.questionlibray.mine.widget;

import android.view.View;

import com.telnofen.questionlibray.mine.model.entity.gsonbean.QuestionUser;
import com.telnofen.questionlibray.mine.ui.PersonalActivity;

class NameItemClickListener implements View.OnClickListener {
    final NameView nameView;
    final QuestionUser user;

    NameItemClickListener(NameView nameView, QuestionUser user) {
        this.nameView = nameView;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        PersonalActivity.launch(nameView.context, 2, String.valueOf(user.getUserID()));
    }
}
