package com.obdera.accmobile.home.entity;

import com.obdera.accmobile.app.entity.BaseBean;

import java.io.Serializable;

/**
 * 首页活动广告（红包/弹窗）返回实体
 */
public class HbInfo extends BaseBean<HbInfo.Result> {

    public static class Result implements Serializable {

        private String icon;//图标或弹窗图片地址
        private int jumpType;//跳转方式：0 H5详情页，其他 商城
        private String popNum;//剩余弹出次数
        private String title;//标题
        private int type;//广告类型
        private String url;//跳转地址

        public String getIcon() {
            return icon;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getPopNum() {
            return popNum;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setPopNum(String popNum) {
            this.popNum = popNum;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
