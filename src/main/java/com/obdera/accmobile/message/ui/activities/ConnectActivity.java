/*
 * Runs a contact screen in two modes chosen by the intent's integer type. With 1 it lists the
 * user's teachers and shows a help button; with any other value it lists classes for study
 * exchange. initExtras sends one string request built by MemberApi, and the teacher or class
 * callback fills the lists that refreshAdapter shows. findViews must read type before setListeners
 * and initExtras run, since both branch on it.
 */
package com.obdera.accmobile.message.ui.activities;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.feed.adapter.TeacherClassAdapter;
import com.obdera.accmobile.im.MemberApi;
import com.obdera.accmobile.im.StringRequests;
import com.obdera.accmobile.message.entity.gson.GsonClassList;
import com.obdera.accmobile.message.entity.gson.GsonTeacherList;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.session.SiteCodeResolver;
import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMFriendshipManager;

import java.util.ArrayList;
import java.util.List;

public class ConnectActivity extends BaseModelActivity {
    public static final String TAG5 = ConnectActivity.class.getSimpleName();
    /**
     * Overwritten in findViews by the intent extra, which defaults to 0, so a missing extra gives
     * class mode.
     */
    int type = 1;// 1表示联系老师，其他值表示学习交流

    private TextView headline;
    private TextView description;
    private TeacherClassAdapter adapter;
    /**
     * Both lists are handed to the adapter together with type.
     */
    List<GsonTeacherList.TeacherListEntity> teacherList = new ArrayList<>();
    List<GsonClassList.ClassListEntity> classList = new ArrayList<>();
    private ListView listView;
    private TitleBarView connectTitleBar;
    TextView headerView;

    /**
     * Package-visible, as are showComingSoon and addFriend, so other classes in this package can
     * call it. The adapter is built once over the two lists; later calls only notify it.
     */
    final void refreshAdapter() {
        if (adapter == null) {
            adapter = new TeacherClassAdapter(this, teacherList, classList, type);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    final void showComingSoon() {
        // Reuses the error view as an empty-state notice, with the retry button hidden.
        errorView.setErrorText("正在来的路上~");
        errorView.setRetryVisible(false);
        showErrorView();
    }

    private void loadTeachers(String siteId, String sessionID) {
        MemberApi api = new MemberApi();
        String requestUrl = api.getMyTeacher(siteId, sessionID);
        StringRequests.sendStringRequest(requestUrl, new TeacherListCallback(this));
    }

    private void loadClasses(String siteId, String sessionID, int gradeId) {
        MemberApi api = new MemberApi();
        String requestUrl = api.getMyClass(siteId, sessionID, String.valueOf(gradeId));
        StringRequests.sendStringRequest(requestUrl, new ClassListCallback(this));
    }

    /**
     * addFriend takes a list, so the single id is wrapped in a one-element request list; the
     * outcome goes to AddFriendCallback.
     */
    final void addFriend(String userId) {
        List<TIMAddFriendRequest> list = new ArrayList<>();
        final TIMAddFriendRequest req = new TIMAddFriendRequest();
        req.setIdentifier(userId);
        list.add(req);
        TIMFriendshipManager.getInstance().addFriend(list, new AddFriendCallback(ConnectActivity.this));
    }

    @Override
    public TitleBar createTitleBar() {
        // Kept as a TitleBarView so the title and right button can be set directly in
        // setListeners.
        connectTitleBar = new TitleBarView(this);
        return connectTitleBar;
    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_connect);
    }

    @Override
    protected void setListeners() {
        listView = (ListView) findViewById(R.id.lv_teacher);
        titleBar.getLeft_button().setOnClickListener(new ConnectCloseListener(this));
        headerView = (TextView) findViewById(R.id.ll_header_teacher_class);
        headline = (TextView) findViewById(R.id.tv_headline);
        description = (TextView) findViewById(R.id.tv_description);

        if (type == 1) {
            connectTitleBar.getTitle_text().setText("联系老师");
            headline.setText("亲爱的同学");
            description.setText("课程学习、日程安排...都准备好了吗？点击老师卡片，就可以与老师交谈沟通了哦。");
            connectTitleBar.getRight_button().setText("");
            connectTitleBar.getRight_button().setVisibility(View.VISIBLE);
            Drawable rightDrawable = context.getResources().getDrawable(R.drawable.icon_help);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size first.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            connectTitleBar.getRight_button().setCompoundDrawables(null, null, rightDrawable, null);
            connectTitleBar.getRight_button().setOnClickListener(new ChatWebClickListener(this));
        } else {
            connectTitleBar.getRight_button().setVisibility(View.GONE);
            connectTitleBar.getTitle_text().setText("学习交流");
            headline.setText("请选择班级");
            description.setText("同学们，点击进入科目班级就可以与小伙伴们分享资讯，学习从此不孤单啦~");
        }
    }

    @Override
    protected void initExtras() {
        if (type == 1) loadTeachers(SiteCodeResolver.getSiteCode(), SessionFacade.getUserGrade());
        else {
            // Uses grade id 2 when the phone is bound and 1 otherwise, passed on as a string.
            loadClasses(SiteCodeResolver.getSiteCode(), SessionFacade.getUserGrade(), SessionFacade.isPhoneBound() ? 2 : 1);
        }
    }

    @Override
    protected void findViews() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void updateUI() {
        listView.setOnItemClickListener(new ConnectItemClickListener(this));
    }
}
