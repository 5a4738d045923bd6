/* Stand-in for TakePhoto (com.jph.takephoto): the activity or fragment a pick runs from. */
package com.jph.takephoto.model;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * The activity that starts the pick, and the fragment (if any) that receives its result.
 */
public class TContextWrap {

    private final Activity activity;
    private final Fragment fragment;

    private TContextWrap(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity, null);
    }

    public static TContextWrap of(Fragment fragment) {
        return new TContextWrap(fragment.getActivity(), fragment);
    }

    public Activity getActivity() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
