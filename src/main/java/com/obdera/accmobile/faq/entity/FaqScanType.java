/*
 * Defines the String codes used with FaqScan: two scan-type values and two markers for a first or
 * follow-up question.
 */
package com.obdera.accmobile.faq.entity;

/**
 * 扫描类型
 */
public class FaqScanType {

    public static final String SCAN_QUEST_FAQ = "3";//扫试题
    public static final String SCAN_POINT_FAQ = "4";//扫二维码
    public static final String CONTINU_ASK = "continu_ask";//继续提问
    public static final String ASK = "ask";//首次提问
}
