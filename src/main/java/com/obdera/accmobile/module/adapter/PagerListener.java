package com.obdera.accmobile.module.adapter;

/**
 * Told which item of a pager page the user tapped.
 */
public interface PagerListener<T> {

    void onItemSelected(T data);
}
