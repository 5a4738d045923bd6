/*
 * Decides which task rewards to announce. For each reward it looks up the stored record by org
 * name and useID. An unknown task is saved with the current date and a "rewards_dialog" event is
 * posted. A stored task with taskType "0" is ignored. taskType "1" is announced at most once per
 * date, and any other type is only logged. A single reward posts dialog type 0, or 1 for a new
 * "jindu" task; several rewards post type 4 for each.
 */
package com.obdera.accmobile.app.service;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.personal.bean.Recommon;
import com.obdera.accmobile.personal.bean.RewardsEvent;
import com.obdera.accmobile.personal.bean.TaskRewardsBean;
import com.obdera.accmobile.task.db.TaskRewardsDao;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 显示奖励
 */
class RecommonRewardCallBack implements DataCallback {
    final LoopService service;

    RecommonRewardCallBack(LoopService service) {
        this.service = service;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        try {
            // A null response or a failed one does nothing. Any exception further down is caught
            // at the end, so the entries after it are not processed.
            if (response != null && response.getSuccess()) {
                List<Recommon> list = response.getData();
                if (list != null && list.size() > 0) {
                    // A single reward and a list of rewards follow the same lookup rules but post
                    // different dialog types and values.
                    if (list.size() == 1) {
                        //只有一个任务弹框 根据不同的进行不同的操作
                        String useID = list.get(0).getUseID();
                        int activityType = list.get(0).getActivityType();
                        int experValue = list.get(0).getExperValue();
                        int goldValue = list.get(0).getGoldValue();
                        list.get(0).getChipCount();
                        // A non-null result means this task was recorded before, and its type and
                        // stored date decide whether to announce it again.
                        TaskRewardsBean taskRewards = TaskRewardsDao.getTaskRewards(SessionFacade.getOrgName(), useID);
                        if (taskRewards != null) {
                            //任务信息
                            String taskId = taskRewards.getTaskId();
                            String taskType = taskRewards.getTaskType();
                            String time = taskRewards.getTime();
                            AppLogger2.log(">>>>taskId " + taskId);
                            AppLogger2.log(">>>>taskType " + taskType);
                            AppLogger2.log(">>>>time " + time);
                            if (taskType != null && taskType.equals("0")) {
                                //不需要弹框该任务
                                AppLogger2.log(">>>> 不需要处理该 taskType " + taskType);
                            } else if (taskType != null && taskType.equals("1")) {
                                //每日任务弹窗
                                boolean needStoreTime = false;
                                // A stored date that differs from service.getCurrentDate(), for
                                // example one from the previous day, triggers the dialog and
                                // stores today's date. A stored date equal to today, or a null
                                // one, posts nothing.
                                if (time != null && !time.equals(service.getCurrentDate())) {
                                    //需要重新存储时间
                                    needStoreTime = true;
                                }
                                if (needStoreTime) {
                                    AppLogger2.log(">>>> 每日任务弹窗超过一天重新存储时间 TaskService insert useID " + useID);
                                    // Saving the current date first means a second response on the
                                    // same day finds a matching date and posts nothing.
                                    TaskRewardsDao.saveTaskHistory(SessionFacade.getOrgName(), useID, String.valueOf(activityType), service.getCurrentDate());
                                    EventBus.getDefault().post(new RewardsEvent(0, experValue, goldValue), "rewards_dialog");
                                }
                            } else {
                                AppLogger2.log(">>>> 未找到匹配 taskType " + taskType);
                            }
                        } else {
                            // A task with no stored record is announced right away, and its
                            // history is saved so later responses take the branch above.
                            AppLogger2.log(">>>>新的任务 没有弹窗记录 存储任务信息 TaskService insert useID " + useID);
                            TaskRewardsDao.saveTaskHistory(SessionFacade.getOrgName(), useID, String.valueOf(activityType), service.getCurrentDate());
                            SessionFacade.isSignedIn();
                            // Only a new task with useID "jindu" uses dialog type 1; all other new
                            // single tasks use type 0.
                            if ("jindu".equals(useID)) {
                                EventBus.getDefault().post(new RewardsEvent(1, experValue, goldValue), "rewards_dialog");
                            } else {
                                EventBus.getDefault().post(new RewardsEvent(0, experValue, goldValue), "rewards_dialog");
                            }
                        }
                    } else {
                        //多个任务弹框
                        for (int i = 0; i < list.size(); i++) {
                            String useID = list.get(i).getUseID();
                            int activityType = list.get(i).getActivityType();
                            list.get(i).getExperValue();
                            list.get(i).getGoldValue();
                            list.get(i).getChipCount();
                            TaskRewardsBean taskRewards = TaskRewardsDao.getTaskRewards(SessionFacade.getOrgName(), useID);
                            if (taskRewards != null) {
                                //任务信息
                                String taskId = taskRewards.getTaskId();
                                String taskType = taskRewards.getTaskType();
                                String time = taskRewards.getTime();
                                AppLogger2.log(">>>>taskId " + taskId);
                                AppLogger2.log(">>>>taskType " + taskType);
                                AppLogger2.log(">>>>time " + time);
                                if (taskType != null && taskType.equals("0")) {
                                    //不需要弹框该任务
                                    AppLogger2.log(">>>> 不需要处理该 taskType " + taskType);
                                } else if (taskType != null && taskType.equals("1")) {
                                    //每日任务弹窗
                                    boolean needStoreTime = false;
                                    if (time != null && !time.equals(service.getCurrentDate())) {
                                        //需要重新存储时间
                                        needStoreTime = true;
                                    }
                                    if (needStoreTime) {
                                        AppLogger2.log(">>>> 每日任务弹窗超过一天重新存储时间 TaskService insert useID " + useID);
                                        TaskRewardsDao.saveTaskHistory(SessionFacade.getOrgName(), useID, String.valueOf(activityType), service.getCurrentDate());
                                        // Values are read again from the list entry because the
                                        // earlier getter calls in this loop discard their results.
                                        EventBus.getDefault().post(new RewardsEvent(4, list.get(i).getExperValue(), list.get(i).getGoldValue()), "rewards_dialog");
                                    }
                                } else {
                                    AppLogger2.log(">>>> 未找到匹配 taskType " + taskType);
                                }
                            } else {
                                AppLogger2.log(">>>>新的任务 没有弹窗记录 存储任务信息 TaskService insert useID " + useID);
                                TaskRewardsDao.saveTaskHistory(SessionFacade.getOrgName(), useID, String.valueOf(activityType), service.getCurrentDate());
                                EventBus.getDefault().post(new RewardsEvent(4, list.get(i).getExperValue(), list.get(i).getGoldValue()), "rewards_dialog");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
