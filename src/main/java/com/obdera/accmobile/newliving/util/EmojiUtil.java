package com.obdera.accmobile.newliving.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.EditText;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.live.resources.DrawableIds;

/**
 * The live room's emoji: the emoji a message may hold are written as "[em2_01]" … "[em2_20]" and
 * shown as their pictures. The picker lists them in that order, with the delete key last.
 */
public class EmojiUtil {

    /** The emoji pictures in picker order; the last entry is the delete key. */
    public static final int[] emojis = {
            DrawableIds.em2_01, DrawableIds.em2_02, DrawableIds.em2_03, DrawableIds.em2_04,
            DrawableIds.em2_05, DrawableIds.em2_06, DrawableIds.em2_07, DrawableIds.em2_08,
            DrawableIds.em2_09, DrawableIds.em2_10, DrawableIds.em2_11, DrawableIds.em2_12,
            DrawableIds.em2_13, DrawableIds.em2_14, DrawableIds.em2_15, DrawableIds.em2_16,
            DrawableIds.em2_17, DrawableIds.em2_18, DrawableIds.em2_19, DrawableIds.em2_20,
            DrawableIds.em2_del
    };

    /** Same as {@link #emojis}. */
    public static final int[] EMOJIS = emojis;

    private static final Pattern CODE = Pattern.compile("\\[em2_(\\d{2})\\]");

    /** The code of the emoji at the picker position: position 0 is "[em2_01]". */
    private static String codeOf(int position) {
        return String.format(Locale.US, "[em2_%02d]", position + 1);
    }

    /** Puts the emoji at the picker position into the input at its cursor. */
    public static void insertEmoji(Context context, EditText input, int position) {
        if (input == null || position < 0 || position >= emojis.length - 1) {
            return;
        }
        String code = codeOf(position);
        int start = Math.max(input.getSelectionStart(), 0);
        Editable text = input.getText();
        text.insert(start, code);
        setSpan(context, text, start, start + code.length(), emojis[position]);
        input.setSelection(start + code.length());
    }

    /** Deletes the character before the cursor, or the whole emoji if one ends there. */
    public static void deleteEmoji(EditText input) {
        if (input == null) {
            return;
        }
        Editable text = input.getText();
        int end = input.getSelectionStart();
        if (end <= 0) {
            return;
        }
        int start = end - 1;
        if (text.charAt(end - 1) == ']') {
            int open = text.toString().lastIndexOf('[', end - 1);
            if (open >= 0 && CODE.matcher(text.subSequence(open, end)).matches()) {
                start = open;
            }
        }
        text.delete(start, end);
    }

    /** Same as {@link #deleteEmoji}. */
    public static void backspace(EditText input) {
        deleteEmoji(input);
    }

    /** Shows the emoji codes in the text as their pictures; returns the same text. */
    public static SpannableString getEmojiText(Context context, SpannableString text) {
        highlight(context, text);
        return text;
    }

    /** Same as {@link #getEmojiText}. */
    public static SpannableString addEmojiToText(Context context, SpannableString text) {
        return getEmojiText(context, text);
    }

    /** Shows the emoji codes in the text as their pictures, in place. */
    public static void highlight(Context context, Spannable text) {
        if (context == null || text == null) {
            return;
        }
        Matcher matcher = CODE.matcher(text);
        while (matcher.find()) {
            int number = Integer.parseInt(matcher.group(1));
            if (number >= 1 && number < emojis.length) {
                setSpan(context, text, matcher.start(), matcher.end(), emojis[number - 1]);
            }
        }
    }

    private static void setSpan(Context context, Spannable text, int start, int end, int drawableId) {
        Drawable drawable;
        try {
            drawable = context.getResources().getDrawable(drawableId);
        } catch (RuntimeException e) {
            return;
        }
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
