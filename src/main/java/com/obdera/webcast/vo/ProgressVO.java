package com.obdera.webcast.vo;

/**
 * One bar of a question's result: the option, its share in percent and that share as text.
 */
public class ProgressVO {

    private String optionName;
    private int optionValue;
    private String optionPecent;

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public int getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(int optionValue) {
        this.optionValue = optionValue;
    }

    public String getOptionPecent() {
        return optionPecent;
    }

    public void setOptionPecent(String optionPecent) {
        this.optionPecent = optionPecent;
    }
}
