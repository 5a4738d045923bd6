package com.obdera.accmobile.report.sdk.gson;

import java.util.Date;

/**
 * One interaction with the user (a new follower, an accepted or refused request), as the report
 * server lists it in {@code praiseList}: who, when and what kind.
 */
public class GsonInteractItem {

    /** The user the item belongs to. */
    public long userID;
    /** The other user. */
    public long praiseUserID;
    public String username;
    public String iconurl;
    /** The kind of interaction. */
    public int actiontype;
    public Date updatetime;
}
