package com.obdera.webcast.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.ServerStandIn;

/**
 * The live classroom's requests (android-async-http): answers reach the handlers on the main thread, as text or
 * JSON; a missing answer is a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void aTextAnswerReachesTheHandlerAndTheRequestFinishes() throws Exception {
        server.answer("live/time.shtm", "1700000000=abc");
        final List<String> heard = new ArrayList<>();
        HttpUtil.get(server.baseUrl() + "/live/time.shtm", new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                heard.add(statusCode + ":" + content);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable e) {
                heard.add("failure " + statusCode);
            }

            @Override
            public void onFinish() {
                heard.add("finish");
            }
        });
        ServerStandIn.runUntil(() -> heard.contains("finish"));

        assertEquals("[200:1700000000=abc, finish]", heard.toString());
    }

    @Test
    public void aJsonAnswerIsHandedOverParsedAndAMissingOneFails() throws Exception {
        server.answer("live/question.shtm", "{\"state\":1}");
        final List<String> heard = new ArrayList<>();
        JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                heard.add("state " + response.optInt("state"));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                heard.add("failure " + statusCode);
            }

            @Override
            public void onFinish() {
                heard.add("finish");
            }
        };
        HttpUtil.get(server.baseUrl() + "/live/question.shtm", handler);
        ServerStandIn.runUntil(() -> heard.contains("state 1"));
        HttpUtil.get(server.baseUrl() + "/live/none.shtm", handler);
        ServerStandIn.runUntil(() -> heard.contains("failure 404"));

        // The library parses JSON on a thread of its own: the parsed answer may come after the finish.
        assertEquals(4, heard.size());
        assertTrue(heard.toString(), heard.remove("state 1") && heard.remove("failure 404"));
        assertEquals("[finish, finish]", heard.toString());
    }
}
