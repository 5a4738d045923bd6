/*
 * Holds an integer code and a list of board entries, each pairing a board ID with a board name.
 * Both levels are Serializable beans whose fields are set and read only through plain accessors.
 */
package com.obdera.accmobile.faq.reponse;

import java.io.Serializable;
import java.util.List;

public class BoardListResponse implements Serializable{
    private int code;
    /**
     * Null on a fresh instance, while code starts at 0.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private int boardID;
        private String boardName;

        public int getBoardID() {
            return boardID;
        }

        public String getBoardName() {
            return boardName;
        }

        public void setBoardID(int boardID) {
            this.boardID = boardID;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
        }
    }
}
