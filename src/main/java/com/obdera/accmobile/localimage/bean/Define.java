package com.obdera.accmobile.localimage.bean;

import com.telnofen.questionlibray.ask.localimage.bean.PickerConstants;

/**
 * Names shared by the local image picker and the screens that open it.
 */
public final class Define {

    /** The extra of the picker's result holding the paths of the picked images. */
    public static final String INTENT_PATH = PickerConstants.EXTRA_PICKED_IMAGES;

    private Define() {
    }
}
