package com.baidu.mapapi.search.core;

/**
 * Stand-in for Baidu map's SearchResult: the outcome of a search.
 */
public class SearchResult {

    /** Search outcomes. */
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error;

    protected SearchResult(ERRORNO error) {
        this.error = error;
    }
}
