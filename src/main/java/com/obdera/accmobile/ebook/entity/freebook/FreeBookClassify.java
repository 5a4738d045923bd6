package com.obdera.accmobile.ebook.entity.freebook;

import java.io.Serializable;
import java.util.List;

/**
 * The server's list of free-book categories: a code (1 on success) and one entry a category.
 */
public class FreeBookClassify implements Serializable {

    private int code;
    private List<FreeShopListBean> freeShopList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<FreeShopListBean> getFreeShopList() {
        return freeShopList;
    }

    public void setFreeShopList(List<FreeShopListBean> freeShopList) {
        this.freeShopList = freeShopList;
    }

    /**
     * One free-book category: its id and the name shown on its tab.
     */
    public static class FreeShopListBean implements Serializable {

        private int typeID;
        private String typeName;

        public int getTypeID() {
            return typeID;
        }

        public void setTypeID(int typeID) {
            this.typeID = typeID;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
