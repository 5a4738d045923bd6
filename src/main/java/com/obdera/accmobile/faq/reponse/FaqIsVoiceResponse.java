/*
 * Pairs a string code with one nested bean that carries a board ID and an integer isVoice value.
 * The nested bean is null until setResultValue is called, so check getResultValue() for null
 * before use.
 */
package com.obdera.accmobile.faq.reponse;

public class FaqIsVoiceResponse {
    private String code;
    private ResultValueBean resultValue;

    public String getCode() {
        return code;
    }

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setResultValue(ResultValueBean resultValue) {
        this.resultValue = resultValue;
    }

    public static class ResultValueBean {
        private int boardID;
        /**
         * Kept as a plain int, with no range enforced.
         */
        private int isVoice;

        public int getBoardID() {
            return boardID;
        }

        public int getIsVoice() {
            return isVoice;
        }

        public void setBoardID(int boardID) {
            this.boardID = boardID;
        }

        public void setIsVoice(int isVoice) {
            this.isVoice = isVoice;
        }
    }
}
