package com.obdera.accmobile.taxrule.entity.gsonbean;

import java.util.List;

/**
 * The server's answer to a law search or list request: a code (1 on success) and the laws found.
 */
public class SearchResultEntity {

    private int code;
    private List<LawEntity> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<LawEntity> getList() {
        return list;
    }

    public void setList(List<LawEntity> list) {
        this.list = list;
    }
}
