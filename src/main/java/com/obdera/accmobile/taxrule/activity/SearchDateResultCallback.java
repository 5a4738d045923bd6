/*
 * When its message arrives, it builds a result intent from date fields kept as statics on the main
 * search activity. It returns that intent as the date select activity's result and then closes
 * that activity.
 */
package com.obdera.accmobile.taxrule.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SearchDateResultCallback
  implements Handler.Callback
{
  final SearchDateSelectActivity dateSelectActivity;

  SearchDateResultCallback(SearchDateSelectActivity dateSelectActivity)
  {
    this.dateSelectActivity = dateSelectActivity;
  }

  public boolean handleMessage(Message msg)
  {
    Intent data = new Intent();
    // 11 returns both start and stop time, 12 only the stop time
    if (SearchMainActivity.dateSelectType == 11)
    {
      // Each value is a year followed by 年 and a month followed by 月. For example, pendingCount
      // 2020 and pendingRequest 5 give "2020年5月".
      data.putExtra("start_time", SearchMainActivity.pendingCount + "年" + SearchMainActivity.pendingRequest + "月");
      data.putExtra("stop_time", SearchMainActivity.pendingIndex + "年" + SearchMainActivity.pendingFlag + "月");
    }
    else if (SearchMainActivity.dateSelectType == 12)
    {
      data.putExtra("stop_time", SearchMainActivity.pendingIndex + "年" + SearchMainActivity.pendingFlag + "月");
    }
    // Any other select type still returns an intent under result code 0, but with no time extras.
    this.dateSelectActivity.setResult(0, data);
    this.dateSelectActivity.finish();
    return false;
  }
}
