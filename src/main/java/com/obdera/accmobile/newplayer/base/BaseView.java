package com.obdera.accmobile.newplayer.base;

/**
 * MVP架构view顶层抽象
 */
public interface BaseView {
    /**
     * AbstractBasePlayerActivity shows the message through ToastUtil.
     */
    void showToast(String message);
}
