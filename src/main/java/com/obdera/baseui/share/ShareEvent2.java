/*
 * Serializable pair of share type and share flag strings. ShareUiListener posts one with type "0"
 * and flag "1" after a completed share, or flag "0" after an error.
 */
package com.obdera.baseui.share;

import java.io.Serializable;

/**
 * 分享结果实体类
 */
public class ShareEvent2 implements Serializable {

    private String shareFlag;

    private String shareType;

    public ShareEvent2(String type, String flag) {
        this.shareType = type;
        this.shareFlag = flag;
    }

    public String getShareFlag() {
        return shareFlag;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareFlag(String shareFlag) {
        this.shareFlag = shareFlag;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
