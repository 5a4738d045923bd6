package com.obdera.accmobile.search.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.search.db.SearchHistoryDao;
import com.obdera.accmobile.search.entity.SearchHistoryDbBean;
import com.obdera.baseui.widget.ConfirmDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ServerStandIn;

/**
 * A search word entered on the keyword screen is kept in the search history and opens the
 * results screen; a blank word is refused; the history is shown newest first and can be cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchWordsActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    private SearchWordsActivity activity;

    @Before
    public void openScreen() throws Exception {
        // The history database outlives a test; each starts with none.
        SearchHistoryDao.deleteHistory(SessionFacade.getOrgName());
        activity = Robolectric.buildActivity(SearchWordsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void enter(String word) {
        activity.searchEdit.setText(word);
        activity.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEnteredWordIsKeptInTheHistoryAndOpensTheResults() {
        enter("  deferred tax ");

        List<SearchHistoryDbBean> history = SearchHistoryDao.queryHistory(SessionFacade.getOrgName());
        assertEquals(1, history.size());
        assertEquals("deferred tax", history.get(0).getName());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SearchDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("deferred tax", started.getStringExtra("keyWord"));
    }

    @Test
    public void aBlankWordIsRefusedWithAToast() {
        enter("   ");

        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(SearchHistoryDao.queryHistory(SessionFacade.getOrgName()).isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void oneEnterPressOpensTheResultsOnce() {
        activity.searchEdit.setText("audit");
        activity.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTappedSuggestionOpensTheResultsForItsPlainText() throws Exception {
        servers.answer("GET_SUGGESTWORD", "{\"code\":\"1\",\"promptWordList\":[\"<font color='red'>deferred</font> tax\"]}");
        activity.searchEdit.setText("deferred");
        ServerStandIn.runUntil(() -> activity.promptAdapter != null);

        RecyclerView.Adapter prompts = activity.promptAdapter;
        RecyclerView.ViewHolder suggestion = prompts.createViewHolder(activity.historyList, prompts.getItemViewType(0));
        prompts.bindViewHolder(suggestion, 0);
        suggestion.itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("deferred tax", started.getStringExtra("keyWord"));
    }

    @Test
    public void hotWordsAnsweredWithoutAListHideTheirSection() throws Exception {
        servers.answer("GET_HOTWORD", "{\"code\":\"1\"}");
        RecyclerView.Adapter sections = ((LRecyclerViewAdapter) activity.hotList.getAdapter()).getInnerAdapter();
        RecyclerView.ViewHolder hot = sections.createViewHolder(activity.hotList, sections.getItemViewType(0));
        sections.bindViewHolder(hot, 0);
        ServerStandIn.runUntil(() -> hot.itemView.findViewById(R.id.rl_loading).getVisibility() == View.GONE);

        assertEquals(View.GONE, hot.itemView.findViewById(R.id.ll_hot_container).getVisibility());
        assertEquals(View.GONE, hot.itemView.findViewById(R.id.tv_hot_title).getVisibility());
    }

    @Test
    public void theSavedHistoryIsShownAndCanBeCleared() {
        SearchHistoryDao.saveHistory(SessionFacade.getOrgName(), "deferred tax", "2026-12-01 10:00:00");
        SearchHistoryDao.saveHistory(SessionFacade.getOrgName(), "audit", "2026-12-02 10:00:00");
        // The sections list shows the hot words first, then the history.
        RecyclerView.Adapter sections = ((LRecyclerViewAdapter) activity.hotList.getAdapter()).getInnerAdapter();
        int position = 1;
        RecyclerView.ViewHolder history = sections.createViewHolder(activity.hotList, sections.getItemViewType(position));
        sections.bindViewHolder(history, position);

        RecyclerView words = history.itemView.findViewById(R.id.rv_history);
        assertEquals(2, words.getAdapter().getItemCount());
        RecyclerView.ViewHolder newest = words.getAdapter().createViewHolder(words, words.getAdapter().getItemViewType(0));
        words.getAdapter().bindViewHolder(newest, 0);
        assertEquals("audit", ((TextView) newest.itemView.findViewById(R.id.tv_question_name)).getText().toString());

        history.itemView.findViewById(R.id.iv_clear).performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.getDialogView().confirmButton.performClick();

        assertTrue(SearchHistoryDao.queryHistory(SessionFacade.getOrgName()).isEmpty());
        assertEquals(View.GONE, history.itemView.findViewById(R.id.ll_history_container).getVisibility());
    }
}
