/*
 * Shows the bookmarks saved for one book file in a two-tab screen with a catalog tab and a
 * bookmark tab. initData reads the theme, night mode, and the book path from the Intent. loadData
 * then selects the bookmark tab and fills the list from MarkDao rows converted to MarkVo objects.
 * The catalog tab only offers an empty view. Item click, long click and delete listeners all share
 * the same list and adapter. Closing goes through closeActivity so that back navigation also plays
 * the transition animation.
 */
package com.obdera.accmobile.ebook.txtread;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.prefs.ReadSettings;
import com.obdera.accmobile.ebook.txtread.a.MarkAdapter;
import com.obdera.accmobile.ebook.txtread.bean.MarkVo;
import com.obdera.accmobile.ebook.txtread.b.MarkDao;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtil;

import java.util.ArrayList;

public class TxtMarkActivity extends BaseActivity {
    /**
     * isNight and theme are read once in initData, and switchTab uses them to choose tab colors.
     */
    boolean isNight;
    /** 在TAB中间的目录、标签 */
    private TextView catalogTab, markTab;
    /** 在TAB中间的目录、标签指示条 */
    private View catalogIndicator, markIndicator;
    /** 标题栏、顶部菜单 */
    private RelativeLayout titleBar, tabBar;
    private RelativeLayout bottomBar;
    private ListView listView;
    private ImageView backButton;
    // 当前阅读位置
    private int begin = 0;
    // 0 目录，1 书签
    int tabIndex;
    private String bookPath;
    /** 空布局 */
    RelativeLayout emptyView;
    private int theme;
    /**
     * TAB点击事件
     */
    private View.OnClickListener tabClickListener = new TxtMarkClickListener(this);

    /**
     * 点击返回事件
     */
    private View.OnClickListener backClickListener = new TxtMarkBackClickListener(this);

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    public LoadingIndicator createErrorView() {
        return null;
    }

    @Override
    public TextTitleBar createLoadingView() {
        return null;
    }


    @Override
    protected void initData() {

        theme = ReadSettings.getInstance().getTheme();
        isNight = ReadSettings.getInstance().isNightMode();
        //获取intent传递来的文件路径
        Intent intent = this.getIntent();
        bookPath = intent.getStringExtra("bookpath");
        // -1 is stored when the Intent carries no "begin".
        begin = intent.getIntExtra("begin", -1);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_txt_ebook_mark);
    }

    @Override
    protected void findViews() {
        listView = (ListView) findViewById(R.id.catalog_list);
        titleBar = (RelativeLayout) findViewById(R.id.rl_reader_catalog_top);
        tabBar = (RelativeLayout) findViewById(R.id.current_title_reader_epub);
        bottomBar = (RelativeLayout) findViewById(R.id.txt_mark_bottom_bar);
        catalogTab = (TextView) findViewById(R.id.catalog_tv);
        markTab = (TextView) findViewById(R.id.mark_tv);
        catalogIndicator = (View) findViewById(R.id.catalog_view_indicator);
        markIndicator = (View) findViewById(R.id.mark_view_indicator);
        emptyView = (RelativeLayout) findViewById(R.id.catalog_and_mark_empty_view);
        catalogTab.setText("目录");
        markTab.setText("书签");
        backButton = (ImageView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(backClickListener);
        findViewById(R.id.ru_mark).setOnClickListener(tabClickListener);
        findViewById(R.id.ru_catalog).setOnClickListener(tabClickListener);
    }

    @Override
    protected void loadData() {
        // The bookmark tab is selected first.
        tabIndex = 1;
        // 默认先在书签页打开
        loadCatalog();
    }

    @Override
    protected void release() {

    }

    /**
     * 切换到目录并显示空布局
     */
    final void showEmptyCatalog() {
        // Selects the catalog tab and shows only the empty view and a toast.
        switchTab(0); // 切换到目录
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        ToastUtil.showToast(this, "您还没有目录");
    }

    /**
     * 加载书签列表
     */
    final void loadCatalog() {
        // 显示书签页
        switchTab(1);
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // queryMarks itself shows a toast when the book has no bookmarks.
        ArrayList<MarkVo> markList = queryMarks(bookPath);
        for (int i = 0; i < markList.size(); i++) {
            Logger.error(TAG, "===>" + markList.get(i).getBegin());
        }
        // An empty result shows the empty view, but an adapter and listeners are still attached to
        // the empty list.
        if (markList == null || markList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        // The adapter and the delete and click listeners all receive the same markList instance.
        MarkAdapter adapter = new MarkAdapter(this, markList);
        listView.setAdapter(adapter);
        // 监听用户对listView中某一项的长按操作
        listView.setOnItemLongClickListener(new TxtMarkItemLongClickListener(this, adapter));
        adapter.setDeleteListener(new MarkDeleteListener(this, markList, adapter));
        listView.setOnItemClickListener(new MarkItemClickListener(this, markList));
    }

    /**
     * 开关目录标签之间的切换
     *
     * @param target 0：目录，1：标签
     */
    private void switchTab(int target) {
        // Outside night mode and themes 1 and 3, the selected tab gets ebook_ededed and the other
        // the alpha95 variant; in all other cases the two colors are swapped. Only the catalog
        // indicator changes visibility.
        if (!isNight && theme != 1 && theme != 3) {
            if (target == 0) {
                catalogTab.setTextColor(getResources().getColor(R.color.ebook_ededed));
                markTab.setTextColor(getResources().getColor(R.color.ebook_ededed_alpha95));
                catalogIndicator.setVisibility(View.VISIBLE);
            } else if (target == 1) {
                catalogTab.setTextColor(getResources().getColor(R.color.ebook_ededed_alpha95));
                markTab.setTextColor(getResources().getColor(R.color.ebook_ededed));
                catalogIndicator.setVisibility(View.INVISIBLE);
            }
        } else {
            if (target == 0) {
                catalogTab.setTextColor(getResources().getColor(R.color.ebook_ededed_alpha95));
                markTab.setTextColor(getResources().getColor(R.color.ebook_ededed));
                catalogIndicator.setVisibility(View.VISIBLE);

            } else if (target == 1) {
                catalogTab.setTextColor(getResources().getColor(R.color.ebook_ededed));
                markTab.setTextColor(getResources().getColor(R.color.ebook_ededed_alpha95));
                catalogIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * 查询文档所有书签
     */
    private ArrayList<MarkVo> queryMarks(String filepath) {
        ArrayList<MarkVo> marks = new ArrayList<MarkVo>();
        MarkDao markDao = new MarkDao();
        // One cursor holds every mark stored for this path; it is closed before returning, even
        // when it is empty.
        Cursor cursor = markDao.queryMarks(filepath);
        Integer count = cursor.getCount();
        // With no rows, an empty list is returned and the user is told there are no bookmarks.
        if (count == 0) {
            marks.clear();
            ToastUtil.showToast(this, "您还没有书签");
        } else {
            while (cursor.moveToNext()) {
                String word = cursor.getString(cursor.getColumnIndex("word"));
                String time = cursor.getString(cursor.getColumnIndex("time"));
                int begin = cursor.getInt(cursor.getColumnIndex("begin"));
                String progressValues = cursor.getString(cursor.getColumnIndex("progressValues"));
                String bookId = cursor.getString(cursor.getColumnIndex("bookId"));
                String bookName = cursor.getString(cursor.getColumnIndex("bookName"));
                String productName = cursor.getString(cursor.getColumnIndex("productName"));
                // Each MarkVo takes the fixed values 0 and 10 together with the row's columns and
                // the queried path.
                marks.add(new MarkVo(word, 0, begin, 10, time, filepath, progressValues, bookId, bookName, productName));
            }
        }
        cursor.close();
        return marks;
    }
    final void closeActivity(){
        finish();
        // The custom transition is applied right after finish so it plays for this close.
        overridePendingTransition(R.anim.activity_anim_open, R.anim.activity_anim_close);
    }
    @Override
    public void onBackPressed() {
        closeActivity();
    }

}
