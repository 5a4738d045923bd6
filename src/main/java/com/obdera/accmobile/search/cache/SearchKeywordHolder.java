/*
 * Keeps one process-wide search keyword in a lazily created, synchronized singleton; the keyword
 * is null until first set, and clear replaces it with an empty string rather than null.
 */
package com.obdera.accmobile.search.cache;

public class SearchKeywordHolder {
    private static SearchKeywordHolder instance;
    private String keyword;

    public static synchronized SearchKeywordHolder getInstance() {
        if (instance == null) {
            instance = new SearchKeywordHolder();
        }
        return instance;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
    public void clear(){
        keyword="";
    }
}
