/*
 * Hosts an AllCourseFragment under a custom title row. setContentView reads the from and title
 * extras, findViews chooses search or default mode from them, setListeners wires the back and
 * search buttons, and updateUI adds the fragment to course_container. findViews relies on
 * setContentView having already read the extras and inflated the layout.
 */
package com.obdera.accmobile.course.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.course.ui.web.AllCourseFragment;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.StringUtils;

public class AllCourseWebActivity extends BaseModelFragmentActivity {

    /**
     * The "all" default is replaced in setContentView by the intent extra, which is null when
     * absent; null then takes the non-search branch.
     */
    private String from = "all";
    private String title;
    private TextView titleView;
    private Button backButton;
    private ImageView searchButton;
    private AllCourseFragment courseFragment;
    @Override
    protected void findViews() {
        titleView = findViewById(R.id.title_text);
        backButton = findViewById(R.id.title_left_button);
        searchButton = findViewById(R.id.title_right_iv);
        courseFragment = new AllCourseFragment();
        // Search mode passes from=search to the fragment in its arguments and hides the search
        // button; any other value shows the button and uses the title extra, or the default label
        // when that is empty.
        if ("search".equals(from)) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "search");
            courseFragment.setArguments(bundle);
            titleView.setText("搜索");
            searchButton.setVisibility(View.GONE);
        } else {
            searchButton.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setText("免费学");
            }
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.course_web_title_layout);
        from = getIntent().getStringExtra("from");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public TitleBar createTitleBar() {
        // Returns no title bar; the layout's own title view and buttons, found in findViews, take
        // its place.
        return null;
    }

    @Override
    protected void setListeners() {
        backButton.setOnClickListener(new AllCourseWebBackListener(this));
        searchButton.setOnClickListener(new AllCourseWebActionListener(this));
    }

    @Override
    protected void updateUI() {
        addFragment(courseFragment, R.id.course_container);
    }
}
