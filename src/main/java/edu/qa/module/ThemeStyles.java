package edu.qa.module;

/**
 * Style ids of the question-library dialogs, by name. Each takes the value aapt gives the style of
 * the same name.
 */
public final class ThemeStyles {

    private ThemeStyles() {
    }

    public static final int MyDialogStyle = com.obdera.accmobile.R.style.MyDialogStyle;
    public static final int dlg_upstyle = com.obdera.accmobile.R.style.dlg_upstyle;
    public static final int ask_loading = com.obdera.accmobile.R.style.ask_loading;
}
