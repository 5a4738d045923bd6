// Stand-in for the CC live-video UI module (com.bokecc.livemodule): the room's interactive functions (votes, roll-call, lottery, questionnaire).
package sdk.live.module.room.function;

import android.app.Activity;
import android.view.View;

import sdk.live.module.room.function.vote.entity.VoteResult;

/**
 * Shows the room's votes, roll-calls, lotteries and questionnaires as popups over the room. The
 * live service is not rebuilt, so none arrive; it keeps the page and the listener.
 */
public class FunctionHelper {

    /** Told of the viewer's answer when a vote ends. */
    public interface VoteResultListener {
        void a(VoteResult result);
    }

    private Activity activity;
    private VoteResultListener listener;
    private boolean paused;

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setListener(VoteResultListener listener) {
        this.listener = listener;
    }

    /** The page came back; popups may show again over the given root. */
    public void resume(View root) {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    /** The root view changed size; open popups move with it. */
    public void onLayoutChanged(View root) {
    }
}
