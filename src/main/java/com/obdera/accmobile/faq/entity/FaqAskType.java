package com.obdera.accmobile.faq.entity;

/**
 * 问答提问的方式: <0章节提问   1版块提问  2随堂提问 3考试提问 4电子书>
 */
public class FaqAskType {

    /**
     * These values are stored in FaqAskInfo.askType. 0 is also the default for an unset int, so an
     * unset askType reads as CONTINUE.
     */
    public static final int CONTINUE = 0;
    public static final int BOARD = 1;
    public static final int PLAYER = 2;
    public static final int EXAM = 3;
    public static final int EBOOK = 4;
}
