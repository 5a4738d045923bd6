package com.obdera.startup.update;

/**
 * 升级标识接口
 */
public interface UpdateMarker {
}
