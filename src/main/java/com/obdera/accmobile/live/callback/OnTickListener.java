package com.obdera.accmobile.live.callback;

/**
 * Tick callback fired once per interval with the seconds value.
 */
public interface OnTickListener {
    /**
     * 每个间隔回调
     *
     * @param seconds 秒数
     */
    void onTick(int seconds);

}
