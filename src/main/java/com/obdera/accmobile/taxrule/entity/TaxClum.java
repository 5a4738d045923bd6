/*
 * Serializable holder of a single private name field, with no accessors.
 */
package com.obdera.accmobile.taxrule.entity;

import java.io.Serializable;

public class TaxClum
  implements Serializable
{
  private String name;
}
