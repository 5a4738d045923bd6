package com.obdera.accmobile.school.entity.gson;

import java.util.List;

/**
 * Gson response of the class hub's tool icons: each icon has an id, a name, a picture address and
 * a status ("1" shows it).
 */
public class IndexIcon {

    private String code;
    private String msg;

    private List<IconListEntity> iconList;

    public String getCode() {
        return code;
    }

    public List<IconListEntity> getIconList() {
        return iconList;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIconList(List<IconListEntity> iconList) {
        this.iconList = iconList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One tool icon.
     */
    public static class IconListEntity {
        private String ID;
        private String name;
        private String imgUrl;
        private String status;

        public String getID() {
            return ID;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
