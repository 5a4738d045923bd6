package com.obdera.accmobile.live.playback;

import com.obdera.accmobile.newliving.util.EmojiUtil;

/**
 * The live room's emoji helper ({@link EmojiUtil}) under the name the question and answer lists
 * use.
 */
public class TextHighlighter extends EmojiUtil {
}
