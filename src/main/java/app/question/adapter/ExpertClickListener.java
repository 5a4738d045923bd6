/*
 * Handles a tap on an expert banner page. The page's Integer tag, set in initPages, is an index
 * into the banner adapter's experts list. It is used to send the expert's user name and
 * introduction to statistics, then to launch PersonalActivity with 2 and the expert's user ID.
 */
package app.question.adapter;

import android.view.View;

import com.telnofen.questionlibray.mine.ui.PersonalActivity;
import com.telnofen.questionlibray.phone.entity.QuestionHeaderBean;

class ExpertClickListener implements View.OnClickListener {
    final ExpertBannerAdapter adapter;

    ExpertClickListener(ExpertBannerAdapter banner) {
        adapter = banner;
    }

    @Override
    public void onClick(View view) {
        // Unboxes the page index stored by ExpertBannerAdapter.initPages.
        int tag = ((Integer) view.getTag()).intValue();
        if (adapter.experts != null) {
            adapter.trackExpertClick(adapter.experts.get(tag).getUserName(), adapter.experts.get(tag).getSimpleIntroduce());
        }
        PersonalActivity.launch(adapter.context, 2, String.valueOf(adapter.experts.get(tag).getUserID()));
    }
}
