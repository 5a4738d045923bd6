package com.obdera.accmobile.jijiao.ui;

/**
 * Sign-in by phone number of continuing education, shown in ProxyActivity: binds the phone with
 * an SMS code, then opens the face check (see {@link PhoneBindFragment}).
 */
public class PhoneNumLoginFragment extends PhoneBindFragment {

    /**
     * Same arguments as {@link PhoneBindFragment#newInstance}.
     */
    public static PhoneNumLoginFragment newInstance(String extraTitle, String agentID, String areaId, String examId,
                                                    String location) {
        PhoneNumLoginFragment fragment = new PhoneNumLoginFragment();
        fragment.setArguments(PhoneBindFragment.newInstance(extraTitle, agentID, areaId, examId, location).getArguments());
        return fragment;
    }
}
