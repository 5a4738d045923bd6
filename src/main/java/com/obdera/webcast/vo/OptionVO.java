package com.obdera.webcast.vo;

/**
 * One option row of a choice question: its letter or label and its text.
 */
public class OptionVO {

    public String optionName;
    public String optionContent;
}
