/*
 * Main-thread handler that fills the exam record list when message 1 arrives. It counts records of
 * type 1 apart from the rest and hides the header or footer whose count is zero. It then shows
 * both counts and attaches a new ExamRecordAdapter, or shows the empty state when the list is null
 * or empty.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.jijiao.exam.entity.RecordBean;
import com.obdera.accmobile.exam.adapter2.ExamRecordAdapter;

class RecordHandler extends Handler {
   final ExamRecordActivity activity;

   RecordHandler(ExamRecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {

      if (msg.what == 1) {
         // 消失加载窗
         try {
            // A failed dismiss is only logged, so the list is still filled.
            activity.progressDialog.dismiss();
         } catch (Exception e) {
            e.printStackTrace();
         }

         if (activity.records != null && activity.records.size() != 0) {
            int fakeNum = 0;
            for (RecordBean record : activity.records) {
               if (record.getType() == 1) {
                  fakeNum++;
               }
            }
            // For example, 5 records with 2 of type 1 give fakeNum 2 and exerciseNum 3. With none
            // of type 1, the header is hidden.
            int exerciseNum = activity.records.size() - fakeNum;
            if (fakeNum == 0) {
               activity.hideHeaderView();
            }
            if (exerciseNum == 0) {
               activity.hideFooterView();
            }
            // The type-1 count goes into emptyText and the other count into titleText.
            activity.emptyText.setText("" + fakeNum);
            activity.titleText.setText("" + exerciseNum);

            ExamRecordAdapter adapter = new ExamRecordAdapter(activity,
                  activity.records);
            activity.recordList.setAdapter(adapter);
         } else {
            activity.showEmptyState();
         }
      }
   }
}
