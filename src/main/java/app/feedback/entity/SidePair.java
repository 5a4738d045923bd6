/*
 * Holds two strings, left and right, both null until their setters run.
 */
package app.feedback.entity;

/**
 * Description :   描述 左边和右边的数据
 * PackageName : app.feedback.entity
 */

public class SidePair {
    private String right;
    private String left;

    public String getRight() {
        return right;
    }

    public String getLeft() {
        return left;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public void setLeft(String left) {
        this.left = left;
    }
}
