/*
 * Plain holder for one teacher entry: image, name, teacher id and url as Strings, plus rowNum as
 * an int.
 */
package com.obdera.accmobile.home.entity;

public class FamousTeacher {

    private String image;
    private String name;
    /**
     * A primitive, so an entry whose setter never ran reads 0 rather than null.
     */
    private int rowNum;
    private String teacherId;
    private String url;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getRowNum() {
        return rowNum;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getUrl() {
        return url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
