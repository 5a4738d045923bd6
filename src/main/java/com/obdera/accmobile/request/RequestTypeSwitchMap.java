/*
 * Builds, once when the class is initialized, a lookup table from each HomeRequestType constant's
 * ordinal to a small case number, so a switch can branch on plain int values. The static
 * initializer fills one slot per listed constant, numbering them 1 through 32 in the order they
 * appear. Slots for constants not listed stay 0. Each store is guarded on its own, so a constant
 * missing from the enum at run time skips only its own slot.
 */
package com.obdera.accmobile.request;

// Maps each RequestType ordinal to its case index in a switch over request types.
class RequestTypeSwitchMap {
    /**
     * Sized from values().length, so every ordinal, which runs from 0 to length minus 1, is a
     * valid index. Java zero-fills new int arrays, so any ordinal not assigned below reads as 0, a
     * value none of the stores uses.
     */
    static final int[] $SwitchMap$com$cdel$accmobile$home$net$request$RequestType = new int[HomeRequestType.values().length];

    static {
        // Each try holds a single store, so a NoSuchFieldError raised when the named constant is
        // absent is swallowed for that constant alone, and the stores after it still run.
        try {
            // Example: if GET_NEWSCONTENT has ordinal 0, slot 0 becomes 1, and looking up
            // GET_NEWSCONTENT later yields 1.
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.GET_NEWSCONTENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.GET_DISPLAYITEM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.GET_COUNTDOWN_INTERFACE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.SIGN_DATA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // Case numbers follow the order of these stores, not the ordinals: if SIGN_IN were
            // declared third in the enum, slot 2 would still hold 5.
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.SIGN_IN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.JIKAO_JIANJIE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.JIKAO_LOGIN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.QUANZHEN_MONI.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.MEDAL_LIST.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.MEDAL_STATE_CHANGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.GET_START_TEACHER.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.GET_FIRST_COLUMN.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.GET_SECOND_COLUMN.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.GET_THIRD_COLUMN.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.GET_FORTH_COLUMN.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.GET_SPEC_MESSAGE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.GET_RANDOM_MESSAGE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.GET_ESSEL_DISPLAY_ITEM.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            // Every stored number is distinct, so no two listed constants share a case, and each
            // number from 1 to 32 appears at most once in the table.
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.GET_COLUMN_BREAK.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.INSERT_RECORD_GLANCE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.GET_IS_COLLECTION_NEWS.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.ADD_COLLECTION_NEWS.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.CANCEL_COLLECTION_NEWS.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.GET_BOTTOM_CONTROL.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            // Adding a constant to HomeRequestType without a store here leaves its slot at 0, so
            // lookups for it fall outside the numbered cases.
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.GET_WECHAT_LIVE_LIST.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.HOME_GET_BACKGROUND_FUNCTION.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.GET_HOTVIDEO.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.GET_DIS_MESSAGE_LIST.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.HOME_GET_TEACHER_LIST.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.HOME_GET_MAJOR_ID_LIST.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.GET_HOME_ACTIVITY.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            // Last store, numbered 32. If the enum has, say, 40 constants, 8 slots still hold 0
            // once the block finishes.
            $SwitchMap$com$cdel$accmobile$home$net$request$RequestType[HomeRequestType.DUIBALOGIN.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
    }
}
