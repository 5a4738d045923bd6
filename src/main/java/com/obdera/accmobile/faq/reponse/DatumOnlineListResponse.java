/*
 * Models a three-level result: a response with an integer code and a message holds a list of
 * groups, and each group holds a preview name, an isTypeNew integer and its own list of file
 * entries. Each file entry records a name, a path, an integer size, a type ID and an update date
 * kept as text. Every class here is Serializable and keeps its state in private fields reached
 * only through accessors, so callers walk from the response to a group and then to its file list.
 */
package com.obdera.accmobile.faq.reponse;

import java.io.Serializable;
import java.util.List;

public class DatumOnlineListResponse implements Serializable {

    private int code;
    private List<DatumOnlineListBean> datumOnlineList;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<DatumOnlineListBean> getDatumOnlineList() {
        return datumOnlineList;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDatumOnlineList(List<DatumOnlineListBean> datumOnlineList) {
        this.datumOnlineList = datumOnlineList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DatumOnlineListBean implements Serializable {
        private int isTypeNew;
        private String previewName;
        /**
         * Null until setDatumList runs. A caller reaching a file entry must check both this list
         * and the outer datumOnlineList, because either level may be unset.
         */
        private List<DatumListBean> datumList;

        public List<DatumListBean> getDatumList() {
            return datumList;
        }

        public int getIsTypeNew() {
            return isTypeNew;
        }

        public String getPreviewName() {
            return previewName;
        }

        public void setDatumList(List<DatumListBean> datumList) {
            this.datumList = datumList;
        }

        public void setIsTypeNew(int isTypeNew) {
            this.isTypeNew = isTypeNew;
        }

        public void setPreviewName(String previewName) {
            this.previewName = previewName;
        }

        public static class DatumListBean implements Serializable {
            private String fileName;
            private String filePath;
            /**
             * An int, so a size above Integer.MAX_VALUE (2147483647) cannot be held in this field.
             */
            private int fileSize;
            private int typeId;
            /**
             * Kept as a String, so no date parsing or format check happens here.
             */
            private String updateDate;

            public String getFileName() {
                return fileName;
            }

            public String getFilePath() {
                return filePath;
            }

            public int getFileSize() {
                return fileSize;
            }

            public int getTypeId() {
                return typeId;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public void setFileSize(int fileSize) {
                this.fileSize = fileSize;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }
        }
    }
}
