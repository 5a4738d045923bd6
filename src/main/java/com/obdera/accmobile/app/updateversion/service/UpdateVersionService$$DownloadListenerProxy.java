/*
 * Forwards Aria download events for cancel, complete, fail and stop to the matching
 * package-private methods of UpdateVersionService. setListener must run first, because every
 * callback calls through the service field. Each callback looks up a set of task keys under the
 * event name. With a set, only tasks whose key is in it are forwarded; with no set, every task is
 * forwarded. The map starts empty and this class never fills it, so each event reaches the
 * service.
 */
package com.obdera.accmobile.app.updateversion.service;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class UpdateVersionService$$DownloadListenerProxy extends
    AptNormalTaskListener<DownloadTask> {
  /**
   * Maps an event name to the task keys allowed for that event; an absent name means no filtering.
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();
  private UpdateVersionService service;

  @Override
  public void setListener(Object listener) {
    service = (UpdateVersionService) listener;
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskCancel");
    if (keys != null) {
      String taskKey = task.getKey();
      if (keys.contains(taskKey)) {
        service.taskCancel(task);
      }
    } else {
      service.taskCancel(task);
    }
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskComplete");
    if (keys != null) {
      String taskKey = task.getKey();
      if (keys.contains(taskKey)) {
        service.taskComplete(task);
      }
    } else {
      service.taskComplete(task);
    }
  }

  @Override
  public void onTaskFail(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskFail");
    if (keys != null) {
      String taskKey = task.getKey();
      if (keys.contains(taskKey)) {
        service.taskFail(task);
      }
    } else {
      service.taskFail(task);
    }
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskStop");
    if (keys != null) {
      String taskKey = task.getKey();
      if (keys.contains(taskKey)) {
        service.taskStop(task);
      }
    } else {
      service.taskStop(task);
    }
  }
}
