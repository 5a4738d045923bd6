/*
 * Shows a roll-call prompt with a countdown, a sign-in button and an end message. showCountdown
 * resets the three views and starts a java.util.Timer task. Each tick passes through the
 * main-looper handler as a CountdownTask, which edits remainingSeconds and the views.
 * finishSignIn, reached from the sign-in click or at -3 seconds, calls a() and cancels the task.
 */
package app.live.rollcall.ui;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.bokecc.livemodule.live.function.vote.view.VoteRollingLayout;
import com.bokecc.livemodule.view.f_2;
import com.obdera.framework.util.CountdownTimer;

import app.live.resources.LayoutIds;
import app.resource3.StringRes;
import app.live.resources.ViewIds;
import app.live.module.util.AnimationUtil;

import java.util.Timer;
import java.util.TimerTask;

public class RollcallPopup extends f_2 {
    private VoteRollingLayout rollingLayout;
    TextView countdownText;
    TextView signInButton;
    TextView endText;
    /**
     * Seconds left. It goes below zero while the end text shows and is changed by CountdownTask.
     */
    int remainingSeconds;

    private TimerTask countdownTask;
    /**
     * One Timer for the popup's whole life; only its tasks are cancelled, so it can take new
     * schedules later.
     */
    private Timer timer = new Timer();
    CountdownTimer handler = new CountdownTimer(Looper.getMainLooper());

    public RollcallPopup(Context context) {
        super(context);
    }

    final String formatCountdown(int time) {
        return String.format(b.getString(StringRes.live_sign_in_count_down),
                formatTime(time));
    }

    private void startCountdown() {
        // Cancelling first keeps a repeated showCountdown from leaving two tasks that decrement
        // the same counter, which would make it count down twice as fast.
        cancelCountdown();
        countdownTask = new CountdownTimerTask(this);
        timer.schedule(countdownTask, 0, 1000L);
    }

    private void cancelCountdown() {
        if (countdownTask != null) {
            countdownTask.cancel();
        }
    }

    @Override
    protected int b() {
        return LayoutIds.rollcall_layout;
    }

    @Override
    protected Animation c() {
        return AnimationUtil.getPopupAnimation();
    }

    @Override
    protected void e() {
        countdownText = (TextView) a(ViewIds.rollcall_reverse_time);
        signInButton = (TextView) a(ViewIds.btn_rollcall);
        endText = (TextView) a(ViewIds.rollcall_end);
        rollingLayout = (VoteRollingLayout) a(ViewIds.id_popup_window_anim_view);

        signInButton.setOnClickListener(new SignInClickListener(this));
        rollingLayout.setPopupRollingListener(new PopupPositionListener(this));
    }

    public void finishSignIn() {
        a();
        cancelCountdown();
    }

    public String formatTwoDigits(long arg) {
        return arg < 10 ? "0" + arg : String.valueOf(arg);
    }

    public String formatTime(int time) {
        // Example: 125 gives 2 minutes and 5 seconds, shown as 02:05; 6000 gives 100:00, since
        // minutes are not capped.
        int minute = (time) / 60;
        int second = (time) % 60;

        return formatTwoDigits(minute) + ":" + formatTwoDigits(second);
    }

    /**
     * Uses the views bound in e(), so e() must have run before this.
     */
    public void showCountdown(int remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
        countdownText.setVisibility(View.VISIBLE);
        signInButton.setVisibility(View.VISIBLE);
        endText.setVisibility(View.GONE);
        countdownText.setText(formatCountdown(remainingSeconds));
        startCountdown();
    }
}
