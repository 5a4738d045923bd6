/*
 * When doWork runs, hands the provider's shared network result, as the parse task left it, to the
 * provider's callback.
 */
package com.obdera.framework.provider;

import com.obdera.framework.thread.BarrierTask;

class LoadDataTask
  extends BarrierTask
{
  final NetCallback netCallback;

  LoadDataTask(NetCallback netCallback, int count) {
    super(count);
    this.netCallback = netCallback;
  }
  
  @Override
  public void doWork()
  {
    this.netCallback.provider.callback.onDataLoaded(this.netCallback.provider.baseRequestResult);
  }
}
