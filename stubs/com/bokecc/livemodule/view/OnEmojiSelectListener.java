// Stand-in for the CC live-video UI module (com.bokecc.livemodule): told which emoji was picked.
package com.bokecc.livemodule.view;

/**
 * Told which emoji of the emoji grid was picked.
 */
public interface OnEmojiSelectListener {

    void onEmojiSelect(int position);
}
