/*
 * Holds an integer code, a message and a list of type entries. Each entry links a typeId and
 * typeName to a courseEduId, along with a previewName string and an isTypeNew integer. All state
 * is private and moves only through accessors, which store and return values unchanged.
 */
package com.obdera.accmobile.faq.reponse;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class and TypeListBean are both Serializable, so a non-empty list can be serialized.
 */
public class TypeListByCourseEduIdResponse implements Serializable{
    private int code;
    private String msg;
    /**
     * Null on a fresh instance; code reads 0 and msg reads null until their setters run.
     */
    private List<TypeListBean> typeList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTypeList(List<TypeListBean> typeList) {
        this.typeList = typeList;
    }

    public static class TypeListBean implements Serializable {
        /**
         * Each entry carries its own courseEduId, so entries in one list can hold differing
         * values; nothing here forces them to match.
         */
        private int courseEduId;
        /**
         * A plain int, with no set of allowed values enforced.
         */
        private int isTypeNew;
        private String previewName;
        private int typeId;
        private String typeName;

        public int getCourseEduId() {
            return courseEduId;
        }

        public int getIsTypeNew() {
            return isTypeNew;
        }

        public String getPreviewName() {
            return previewName;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setCourseEduId(int courseEduId) {
            this.courseEduId = courseEduId;
        }

        public void setIsTypeNew(int isTypeNew) {
            this.isTypeNew = isTypeNew;
        }

        public void setPreviewName(String previewName) {
            this.previewName = previewName;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
