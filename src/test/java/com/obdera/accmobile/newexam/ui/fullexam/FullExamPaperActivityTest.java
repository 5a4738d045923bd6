package com.obdera.accmobile.newexam.ui.fullexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.exam.db.PaperListService;
import com.obdera.accmobile.newexam.task.NewExamPaperCenterService;
import com.obdera.baseui.widget.XListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.skin.manager.SkinManager;
import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * A mock exam center opened from the question bank lists the center's papers, asked for
 * by center and subject, and keeps them for the paper downloads; a tapped paper shows its counts; a tutor downloads all the center's
 * papers from the menu; a center without papers says so.
 */
@RunWith(RobolectricTestRunner.class)
public class FullExamPaperActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Before
    public void startServer() throws Exception {
        // The start-up service (AppService, which the application starts) loads the skin that this
        // screen's base registers with; services do not run by themselves here.
        SkinManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        SessionFacade.setTeacher(false);
    }

    @Test
    public void theCentersPapersAreListed() throws Exception {
        servers.answer("GET_PAPERS", "{\"code\":1,\"viewPapersName\":["
                + "{\"paperViewID\":\"7001\",\"paperViewName\":\"2025 mock exam 1\",\"centerID\":\"601\",\"isUse\":\"1\"},"
                + "{\"paperViewID\":\"7002\",\"paperViewName\":\"2025 mock exam 2\",\"centerID\":\"601\",\"isUse\":\"1\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullExamPaperActivity.class)
                .putExtra("centerID", "601").putExtra("titleContent", "Mock exams").putExtra("eduSubjectID", "55");

        FullExamPaperActivity activity = Robolectric.buildActivity(FullExamPaperActivity.class, intent).setup().get();
        XListView list = (XListView) activity.findViewById(R.id.custom_list_view);
        ServerStandIn.runUntil(() -> list.getAdapter() != null || activity.isFinishing());

        StubServer.Request request = null;
        for (StubServer.Request received : servers.requests()) {
            if (received.path.equals("/GET_PAPERS")) {
                request = received;
            }
        }
        assertNotNull(servers.requests().toString(), request);
        assertEquals("601", request.param("centerID"));
        assertEquals("55", request.param("eduSubjectID"));
        assertFalse("closed", activity.isFinishing());
        assertEquals("Mock exams", activity.getStatusView().getTitle_text().getText().toString());
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, list);
        assertEquals("2025 mock exam 2", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(2, PaperListService.queryPapers("601", SessionFacade.getOrgName()).size());

        // A tap on the first paper's name shows its question counts, each beside its word.
        servers.answer("GET_CENTERPAPER_QUES_COUNT", "{\"code\":1,\"favCount\":\"1\",\"totalCount\":\"20\","
                + "\"errorCount\":\"3\",\"notDoCount\":\"16\"}");
        StartUser.tapShown(activity, "2025 mock exam 1");
        ServerStandIn.runUntil(() -> "20".equals(countBeside(list, "全部")));
        assertEquals("20", countBeside(list, "全部"));
        assertEquals("16", countBeside(list, "未做题"));
        assertEquals("3", countBeside(list, "错题"));
        assertEquals("1", countBeside(list, "收藏"));
    }

    /** The text shown right after the first shown word. */
    private static String countBeside(View view, String word) {
        TextView label = StartUser.shownText(view, word);
        ViewGroup row = (ViewGroup) label.getParent();
        return ((TextView) row.getChildAt(row.indexOfChild(label) + 1)).getText().toString();
    }

    @Test
    public void aCenterWithoutPapersSaysSo() throws Exception {
        servers.answer("GET_PAPERS", "{\"code\":1,\"viewPapersName\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullExamPaperActivity.class)
                .putExtra("centerID", "602").putExtra("titleContent", "Mock exams").putExtra("eduSubjectID", "55");

        FullExamPaperActivity activity = Robolectric.buildActivity(FullExamPaperActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> activity.getTitleBar().get_view().isShown());

        assertFalse(activity.isFinishing());
        assertTrue(activity.getTitleBar().get_view().isShown());
        assertEquals(activity.getString(R.string.no_paper), activity.getTitleBar().getMessageView().getText().toString());
        assertEquals(0, PaperListService.queryPapers("602", SessionFacade.getOrgName()).size());
    }

    @Test
    public void aTutorDownloadsAllTheCentersPapers() throws Exception {
        SessionFacade.setTeacher(true);
        servers.answer("GET_PAPERS", "{\"code\":1,\"viewPapersName\":["
                + "{\"paperViewID\":\"7001\",\"paperViewName\":\"2025 mock exam 1\",\"centerID\":\"603\",\"isUse\":\"1\"}]}");
        servers.answer("CREATE", "{\"paperShow\":{\"bizID\":\"88\",\"questions\":["
                + "{\"questionID\":\"q1\",\"content\":\"Which is an asset?\",\"rightAnswer\":\"A\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullExamPaperActivity.class)
                .putExtra("centerID", "603").putExtra("titleContent", "Mock exams").putExtra("eduSubjectID", "55");
        FullExamPaperActivity activity = Robolectric.buildActivity(FullExamPaperActivity.class, intent).setup().get();
        XListView list = (XListView) activity.findViewById(R.id.custom_list_view);
        ServerStandIn.runUntil(() -> list.getAdapter() != null);

        activity.getStatusView().get_view().findViewById(R.id.iv_header_general_shopcart).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        // The application's own start-up services were started before it.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (download != null
                && !NewExamPaperCenterService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(download);
        assertEquals("603", download.getStringExtra("centerID"));
        assertEquals("下载中", ((TextView) activity.findViewById(R.id.tv_paper_page_status)).getText().toString());
        // The download service, started as the screen starts it.
        Robolectric.buildService(NewExamPaperCenterService.class, download).create().startCommand(0, 1);
        ServerStandIn.runUntil(() -> "1".equals(PaperListService.queryPapers("603", null).get(0).getIsDownload()));

        StubServer.Request create = servers.request("/CREATE");
        assertNotNull(servers.requests().toString(), create);
        assertEquals("7001", new JSONObject(create.body).getString("paperViewID"));
        assertEquals("下载完成", ((TextView) activity.findViewById(R.id.tv_paper_page_status)).getText().toString());
        assertEquals("1", PaperListService.queryPapers("603", null).get(0).getIsDownload());
        assertEquals("88", PaperListService.queryPapers("603", null).get(0).getBizID());
    }
}
