package com.obdera.accmobile.newplayer.base;

/**
 * MVP架构model顶层抽象
 */

public interface Model {
}
