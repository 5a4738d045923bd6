/*
 * Pairs a string code with an integer count, faqCnt, which reads 0 on a fresh instance until
 * setFaqCnt is called.
 */
package com.obdera.accmobile.faq.reponse;

public class FreeFaqCountResponse {
    private String code;
    private int faqCnt;

    public String getCode() {
        return code;
    }

    public int getFaqCnt() {
        return faqCnt;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFaqCnt(int faqCnt) {
        this.faqCnt = faqCnt;
    }
}
