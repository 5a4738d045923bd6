/*
 * Represents one image from local storage as offered for picking: ids, thumbnail and full paths, a
 * date, and selection state. Public fields sit next to private ones, so some state is read
 * directly and some only through accessors.
 */
package com.obdera.accmobile.faq.entity;

import java.io.Serializable;

/**
 * 本地图片的实体Bean
 */
public class ImgLocalBean implements Serializable {

    /**
     * A fixed version id, so Java serialization does not derive one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String imgID;
    private String localThumbnailUrl;//缩略图地址
    private String localUrl;		//图片url地址
    /**
     * A boxed Integer, so it is null until set rather than 0.
     */
    private Integer date;
    public String image_id;
    /**
     * A separate flag from isSelected; setSelected and isSelected read and write only isSelected.
     */
    public boolean isSelect;
    /**
     * 相册的点击在第几张
     */
    public int position = -1;
    /**
     * 是否被选中
     */
    public boolean isSelected = false;

    public Integer getDate() {
        return date;
    }

    public String getImage_id() {
        return image_id;
    }

    public String getImgID() {
        return imgID;
    }

    public String getLocalThumbnailUrl() {
        return localThumbnailUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDate(Integer date) {
        this.date = date;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setImgID(String imgID) {
        this.imgID = imgID;
    }

    public void setLocalThumbnailUrl(String localThumbnailUrl) {
        this.localThumbnailUrl = localThumbnailUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
