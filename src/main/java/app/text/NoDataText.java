package app.text;

/**
 * Texts shown when a request brings back nothing to show.
 */
public final class NoDataText {

    private NoDataText() {
    }

    /**
     * "暂无" followed by what is missing, e.g. "暂无问题详情"; just "暂无数据" when nothing is named.
     */
    public static String wrapEmpty(String what) {
        if (what == null || what.length() == 0) {
            return "暂无数据";
        }
        return "暂无" + what;
    }
}
