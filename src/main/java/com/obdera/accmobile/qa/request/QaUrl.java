package com.obdera.accmobile.qa.request;

/**
 * Addresses of the question-and-answer pages; each name is also the config key of its path.
 */
public enum QaUrl {
    /** The scholarship page. */
    GET_SCHOLAR_SHIP
}
