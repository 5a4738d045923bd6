package com.obdera.accmobile.jijiao.ui.addpic;

/**
 * Upload button of the picture page: uploads the three pictures, or asks for three.
 */
class BottomClickListener extends PicAddCheckListener {

    BottomClickListener(AddPicFragment fragment) {
        super(fragment);
    }
}
