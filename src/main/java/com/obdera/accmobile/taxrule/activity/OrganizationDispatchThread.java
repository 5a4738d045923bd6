/*
 * Runs on its own thread and passes each organization entity from a given list, in list order, to
 * an area cache's addOrganization.
 */
package com.obdera.accmobile.taxrule.activity;

import com.obdera.accmobile.tax.db.AreaCache;
import com.obdera.accmobile.taxrule.entity.LawOrganizationEntity;

import java.util.Iterator;
import java.util.List;

final class OrganizationDispatchThread extends Thread
{
  final List organizations;
  final AreaCache listener;

  OrganizationDispatchThread(List organizations, AreaCache listener)
  {
    this.organizations = organizations;
    this.listener = listener;
  }

  public void run()
  {
    Iterator iterator = this.organizations.iterator();
    while (true)
    {
      // The loop ends only when the iterator runs out, so an empty list returns at once.
      if (!iterator.hasNext())
        return;
      this.listener.addOrganization((LawOrganizationEntity)iterator.next());
    }
  }
}
