/*
 * A HashMap of string keys and values that also holds the personal-info activity it belongs to.
 */
package com.obdera.accmobile.jijiao.ui;

import java.util.HashMap;

/**
 * 个人信息
 */
class PersonalInfoMap extends HashMap<String, String>{
    final PersonalInfoActivity activity;

    PersonalInfoMap(PersonalInfoActivity activity) {
        this.activity = activity;
    }
}
