package com.obdera.accmobile.taxrule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.StartUser;
import com.obdera.accmobile.tax.db.LawOrganizationHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubserver.ServerStandIn;
import stubserver.StubServer;

/**
 * Searching the tax regulations (the search screen's button opens the result screen with the
 * keyword) asks the law server for the first page of matches and lists them; a failed search says so
 * and offers a retry. On the search screen, the category and the issuing body are picked from the
 * server's lists, and each pick is shown on the form; the start date opens the month picker. An area's laws
 * that come on retry take the place of its error.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    /** The law server's page with one law on VAT. */
    private static final String VAT_LAW = "{\"code\":1,\"list\":["
            + "{\"id\":\"77\",\"title\":\"VAT on exports\",\"sort\":\"1\",\"sx\":\"1\",\"wenhao\":\"No. 12\","
            + "\"bbdate\":\"2026-10-01 00:00:00\",\"uptime\":\"2026-10-02\"}]}";

    @Test
    public void aPickedCategoryAndIssuingBodyAreShownOnTheForm() throws Exception {
        servers.answer("api/law/getCategoryList.shtm", "{\"code\":1,\"list\":["
                + "{\"id\":1,\"pid\":0,\"name\":\"Value-added tax\",\"columnLevel\":1,\"columnId\":1},"
                + "{\"id\":2,\"pid\":0,\"name\":\"Income tax\",\"columnLevel\":1,\"columnId\":2}]}");
        servers.answer("api/law/getPromulgationUnitList.shtm", "{\"code\":\"1\",\"list\":["
                + "{\"id\":\"7\",\"name\":\"Ministry of Finance\"},{\"id\":\"8\",\"name\":\"Tax Administration\"}]}");
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class).setup().get();

        activity.findViewById(R.id.category_layout).performClick();
        ServerStandIn.runUntil(() -> activity.categoryDialog != null && activity.categoryDialog.getDialog() != null);
        pickSecond(activity.categoryDialog.getDialog().findViewById(R.id.tax_category_dialog_list_view),
                R.id.cdel_tax_dialog_list_item_icon);
        ServerStandIn.runUntil(() -> activity.categoryText.getText().length() > 0);
        assertEquals("Income tax", activity.categoryText.getText().toString());

        activity.findViewById(R.id.organization_layout).performClick();
        ServerStandIn.runUntil(() -> activity.organizationDialog != null && activity.organizationDialog.getDialog() != null);
        pickSecond(activity.organizationDialog.getDialog().findViewById(R.id.list), R.id.bottom_line);
        ServerStandIn.runUntil(() -> activity.organizationText.getText().length() > 0);
        assertEquals("Tax Administration", activity.organizationText.getText().toString());
    }

    /** Taps the second row of the dialog's list; its mark shows at once. */
    private static void pickSecond(ListView list, int mark) {
        View row = list.getAdapter().getView(1, null, list);
        assertTrue(list.performItemClick(row, 1, 1));
        assertEquals(View.VISIBLE, row.findViewById(mark).getVisibility());
    }

    private SearchResultAct search(String keyword, String awaited) throws Exception {
        // As SearchMainActivity's search button opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultAct.class)
                .putExtra("from", "sousuo").putExtra("keyword", keyword).putExtra("wenhao", "")
                .putExtra("bbdateStart", "").putExtra("bbdateEnd", "");
        SearchResultAct activity = Robolectric.buildActivity(SearchResultAct.class, intent).setup().get();
        ServerStandIn.runUntil(() -> texts(activity.getWindow().getDecorView()).contains(awaited));
        return activity;
    }

    @Test
    public void theMatchesOfTheKeywordAreListed() throws Exception {
        servers.answer("TAX_SEARCH", VAT_LAW);

        SearchResultAct activity = search("VAT", "VAT on exports");

        StubServer.Request request = servers.request("/TAX_SEARCH");
        assertNotNull(servers.requests().toString(), request);
        assertEquals("VAT", request.param("keyword"));
        assertEquals("1", request.param("start"));
        assertEquals("10", request.param("end"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(texts(list).toString(), texts(list).contains("VAT on exports"));
    }

    @Test
    public void aFailedSearchSaysSoAndOffersARetry() throws Exception {
        // No answer file: the law server answers 404.
        SearchResultAct activity = search("VAT", "暂无法规数据");

        assertTrue(texts(activity.getWindow().getDecorView()).toString(),
                texts(activity.getWindow().getDecorView()).contains("暂无法规数据"));
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void aSearchWithNoMatchSaysSoOnTheScreen() throws Exception {
        servers.answer("TAX_SEARCH", "{\"code\":1,\"list\":[]}");

        SearchResultAct activity = search("VAT", "暂无法规数据");

        View window = activity.getWindow().getDecorView();
        TextView message = StartUser.shownText(window, "暂无法规数据");
        Rect shown = new Rect();
        assertTrue(shown.toString(), message.getGlobalVisibleRect(shown) && shown.height() > 0);
        // 排序 and 颁布单位 stay with 类别, above the message
        assertTrue(StartUser.top(StartUser.shownText(window, "颁布单位")) < StartUser.top(message));
    }

    @Test
    public void anAreasLawsReplaceItsErrorOnRetry() throws Exception {
        // As the search screen's area page opens it for a tapped area; the first request gets 404.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassesListActivity.class)
                .putExtra("title", "Beijing").putExtra("area", "11").putExtra("option", "1");
        ClassesListActivity activity = Robolectric.buildActivity(ClassesListActivity.class, intent).setup().get();
        View window = activity.getWindow().getDecorView();
        ServerStandIn.runUntil(() -> texts(window).contains("暂无法规数据"));
        servers.answer("TAX_SEARCH", "{\"code\":1,\"list\":[{\"id\":\"78\",\"title\":\"Local VAT notice\","
                + "\"sort\":\"1\",\"sx\":\"1\",\"wenhao\":\"No. 3\",\"bbdate\":\"2026-10-01 00:00:00\"}]}");

        StartUser.tapShown(activity, "重新加载");
        ServerStandIn.runUntil(() -> texts(window).contains("Local VAT notice"));

        assertEquals("11", servers.request("/TAX_SEARCH").param("area"));
        assertTrue(texts(window).toString(), texts(window).contains("Local VAT notice"));
        assertFalse(texts(window).toString(), texts(window).contains("暂无法规数据"));
    }

    @Test
    public void aPageMoreAfterASearchInAnAreaFollowsTheFirstPage() throws Exception {
        servers.answer("TAX_SEARCH", VAT_LAW);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassesListActivity.class)
                .putExtra("title", "Beijing").putExtra("area", "11").putExtra("option", "1");
        ClassesListActivity activity = Robolectric.buildActivity(ClassesListActivity.class, intent).setup().get();
        ServerStandIn.runUntil(() -> starts().size() == 1);

        ((EditText) activity.findViewById(R.id.keyword_edit)).setText("VAT");
        activity.findViewById(R.id.classes_list_search_button).performClick();
        ServerStandIn.runUntil(() -> starts().size() == 2);
        // as the list asks for more when scrolled to its end
        new ClassesListLoadMoreListener(activity).onLoadMore();
        ServerStandIn.runUntil(() -> starts().size() == 3);

        assertEquals(Arrays.asList("1", "1", "11"), starts());
    }

    /** The start of each page the law server was asked for, in order. */
    private List<String> starts() {
        List<String> starts = new ArrayList<>();
        for (StubServer.Request request : servers.requests()) {
            if (request.path.equals("/TAX_SEARCH")) {
                starts.add(request.param("start"));
            }
        }
        return starts;
    }

    /** The texts of the shown text views under the view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * The search screen's keyword bar and document-number field say what they take, and so does the keyword screen the bar
     * opens; there, with nothing typed, 取消 closes it.
     */
    @Test
    public void theSearchFieldsSayWhatTheyTake() throws Exception {
        SearchMainActivity searchScreen = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        assertEquals("输入财税法规关键字", String.valueOf(searchScreen.keywordText.getHint()));
        assertEquals("文号", String.valueOf(searchScreen.questionEditText.getHint()));
        searchScreen.keywordText.performClick();
        Intent opened = shadowOf(searchScreen).getNextStartedActivity();

        InputKeywordActivity keywordScreen = Robolectric.buildActivity(InputKeywordActivity.class, opened).setup().get();
        StartUser.assertBlankWithHint("输入财税法规关键字", keywordScreen.findViewById(R.id.keyword_input));
        StartUser.tapShown(keywordScreen, "取消");
        assertTrue(keywordScreen.isFinishing());
    }

    /**
     * A searched keyword is listed on the keyword screen, where 填入 beside it puts it in the field; 清空历史记录
     * clears the list and goes with it, and a visit with no history does not show it.
     */
    @Test
    public void aPastKeywordFillsTheFieldAndClearingTheHistoryHidesIt() throws Exception {
        servers.answer("TAX_SEARCH", VAT_LAW);
        SearchMainActivity searchScreen = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        searchScreen.keywordText.setText("VAT"); // as the keyword screen hands it back
        StartUser.tapShown(searchScreen, "搜索");
        Robolectric.buildActivity(SearchResultAct.class, shadowOf(searchScreen).getNextStartedActivity()).setup();
        // the search keeps its keyword off the main thread once its page has come
        ServerStandIn.runUntil(() -> !LawOrganizationHelper.getInstance().getAll().isEmpty());
        InputKeywordActivity keywordScreen = openKeywordScreen();
        View window = keywordScreen.getWindow().getDecorView();
        ServerStandIn.runUntil(() -> StartUser.shownText(window, "VAT") != null);

        StartUser.tapShown(keywordScreen, "填入");
        assertEquals("VAT", InputKeywordActivity.keywordInput.getText().toString());
        StartUser.tapShown(keywordScreen, "清空历史记录");
        ServerStandIn.runUntil(() -> StartUser.shownText(window, "清空历史记录") == null);
        assertNull(StartUser.shownText(window, "清空历史记录"));
        assertNull(StartUser.shownText(openKeywordScreen().getWindow().getDecorView(), "清空历史记录"));
    }

    /** Opens the keyword screen as the search screen's keyword bar does. */
    private static InputKeywordActivity openKeywordScreen() {
        SearchMainActivity searchScreen = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        searchScreen.keywordText.performClick();
        return Robolectric.buildActivity(InputKeywordActivity.class, shadowOf(searchScreen).getNextStartedActivity()).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void hidingTheConditionsHidesTheirFields() throws Exception {
        SearchMainActivity searchScreen = Robolectric.buildActivity(SearchMainActivity.class).setup().get();

        StartUser.tapShown(searchScreen, "收起搜索条件");
        assertFalse(searchScreen.questionEditText.isShown());
        StartUser.tapShown(searchScreen, "展开搜索条件");
        assertTrue(searchScreen.questionEditText.isShown());
    }

    @Test
    public void theStartDatePickerOpensWithTheYearsSince1998() throws Exception {
        SearchMainActivity searchScreen = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        searchScreen.findViewById(R.id.start_layout).performClick();
        Intent opened = shadowOf(searchScreen).getNextStartedActivity();

        SearchDateSelectActivity picker = Robolectric.buildActivity(SearchDateSelectActivity.class, opened).setup().get();

        assertEquals("颁布开始时间（月）", picker.titleBar.getTitle_text().getText().toString());
        ListView years = (ListView) picker.findViewById(R.id.lv_data);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1997, years.getAdapter().getCount());
    }
}

