package com.obdera.accmobile.chat.util;

import android.content.Context;
import android.text.SpannableString;

import com.obdera.accmobile.newliving.util.EmojiUtil;

/**
 * Shows the emoji codes of a chat message ("[em2_01]" …) as their pictures. Set up once with
 * {@link #init(Context)} when the app starts.
 */
public class EmojiParser {

    private static final EmojiParser INSTANCE = new EmojiParser();

    private Context context;

    private EmojiParser() {
    }

    public static void init(Context context) {
        if (context != null) {
            INSTANCE.context = context.getApplicationContext();
        }
    }

    public static EmojiParser getInstance() {
        return INSTANCE;
    }

    /** The text with its emoji codes shown as pictures; an empty text for null. */
    public CharSequence parse(String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (context != null) {
            EmojiUtil.highlight(context, spannable);
        }
        return spannable;
    }
}
