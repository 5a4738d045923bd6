/*
 * Gives each subclass the Properties that ConfigManager's single instance returns, fetched at
 * construction.
 */
package com.obdera.framework.config;

import com.obdera.framework.util.ConfigManager;

import java.util.Properties;

/**
 * 通过ConfigManager得到的BaseProperties操作类
 *
 */
public abstract class BaseProperties {

  protected Properties props;

  public BaseProperties() {
    props = ConfigManager.getInstance().getProperties();
  }
}
