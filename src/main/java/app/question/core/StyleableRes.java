package app.question.core;

/**
 * Aliases for the R.styleable entries of the question library's views. The int[] field is the
 * attribute array for obtainStyledAttributes; the int fields are indexes into the TypedArray it
 * returns.
 */
public final class StyleableRes {

    public static final int[] ExpandTextView = R.styleable.ExpandTextView;
    public static final int ExpandTextView_animAlphaStart = R.styleable.ExpandTextView_animAlphaStart;
    public static final int ExpandTextView_animDuration = R.styleable.ExpandTextView_animDuration;
    public static final int ExpandTextView_maxCollapsedLines = R.styleable.ExpandTextView_maxCollapsedLines;

    private StyleableRes() {
    }
}
