package com.obdera.startup.update;

/**
 * 升级被观察者接口
 *
 */

public interface UpdateObserver {
}
