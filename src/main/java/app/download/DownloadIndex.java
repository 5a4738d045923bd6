/*
 * Serializable key of up to three strings, used to tell whether two downloads are the same. Two
 * keys are equal when all three args match, with this object's nulls read as empty, and hashCode
 * uses the same normalised values.
 */
package app.download;

import com.obdera.framework.util.StringUtils;

import java.io.Serializable;

/**
 * 下载索引，用于校验下载是否相同
 */
public class DownloadIndex implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Each arg starts empty; constructors taking fewer args leave the rest empty, but a passed
     * null is stored as null.
     */
    private String arg1 = "";
    private String arg2 = "";
    private String arg3 = "";

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o instanceof DownloadIndex) {
            DownloadIndex temp = (DownloadIndex) o;
            // Only this side is normalised: a null arg here matches an empty one there, but a null
            // arg on the other object matches nothing.
            return StringUtils.nullToEmpty(arg1).equals(temp.getArg1())
                    && StringUtils.nullToEmpty(arg2).equals(temp.getArg2())
                    && StringUtils.nullToEmpty(arg3).equals(temp.getArg3());
        }
        return false;
    }

    public String getArg1() {
        return arg1;
    }

    public String getArg2() {
        return arg2;
    }

    public String getArg3() {
        return arg3;
    }

    @Override
    public int hashCode() {
        // Joins the normalised args with '@' before hashing, e.g. ("a", "b", null) hashes "a@b@",
        // so keys that are equal always hash alike.
        return (StringUtils.nullToEmpty(arg1) + '@'
                + StringUtils.nullToEmpty(arg2) + '@'
                + StringUtils.nullToEmpty(arg3)).hashCode();
    }

    public void setArg1(String arg1) {
        this.arg1 = arg1;
    }

    public void setArg2(String arg2) {
        this.arg2 = arg2;
    }

    public void setArg3(String arg3) {
        this.arg3 = arg3;
    }

    @Override
    public String toString() {
        return "DownloadIndex{" +
                "arg1='" + arg1 + '\'' +
                ", arg2='" + arg2 + '\'' +
                ", arg3='" + arg3 + '\'' +
                '}';
    }

    public DownloadIndex(String arg1) {
        this.arg1 = arg1;
    }

    public DownloadIndex(String arg1, String arg2) {
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public DownloadIndex(String arg1, String arg2, String arg3) {
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    public static long getSerialversionuid() {
        return 1L;
    }
}
