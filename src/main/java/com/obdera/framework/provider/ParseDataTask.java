/*
 * Parses a network body into the provider's shared baseRequestResult, setting its data and success
 * flag. It does not notify the callback; delivery is left to LoadDataTask.
 */
package com.obdera.framework.provider;

import com.obdera.framework.thread.BaseTask;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

class ParseDataTask
  extends BaseTask
{
  final NetCallback netCallback;
  final String text;

  ParseDataTask(NetCallback netCallback, String text) {
    this.netCallback = netCallback;
    this.text = text;
  }
  
  @Override
  public void doWork()
  {
    // An empty body marks the shared result failed and leaves its data untouched.
    if (StringUtils.isNotEmpty(this.text))
    {
      if (this.netCallback.provider.cacheParser != null)
      {
        this.netCallback.provider.baseRequestResult.setData(this.netCallback.provider.cacheParser.parse(this.netCallback.provider.baseRequestResult, this.text));
        this.netCallback.provider.baseRequestResult.setSuccess(Boolean.valueOf(true));
      }
      else
      {
        // With no parser only a toast appears and success stays unset.
        ToastUtils.show(this.netCallback.provider.context, "未设置mBaseParser");
      }
    }
    else {
      this.netCallback.provider.baseRequestResult.setSuccess(Boolean.valueOf(false));
    }
  }
}
