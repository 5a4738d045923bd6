/*
 * Forwards Aria download events for cancel, complete, fail and stop to a
 * CourseHandoutsDownloadService. setListener must supply that service before any event arrives, or
 * the calls below fail on a null service. For each event, a key set stored under the event name
 * limits forwarding to tasks with those keys. When no set is stored, every task is forwarded.
 * Nothing in this class adds to keyMapping.
 */
package com.obdera.accmobile.hlsplayer.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 该类为{@link CourseHandoutsDownloadService}的辅助类
 */
public final class CourseHandoutsDownloadService$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private CourseHandoutsDownloadService service;

  /**
   * Maps an event name such as "taskStop" to the task keys that may reach the service.
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  @Override public void onTaskCancel(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskCancel");
    if (keys != null) {
      // With a filter present, a task whose key is absent is dropped silently.
      if (keys.contains(task.getKey())) {
        service.handleCancel(task);
      }
    } else {
        service.handleCancel(task);
    }
  }

  @Override public void onTaskComplete(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskComplete");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        service.handleComplete(task);
      }
    } else {
        service.handleComplete(task);
    }
  }

  @Override public void onTaskFail(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskFail");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        service.handleFail(task);
      }
    } else {
        service.handleFail(task);
    }
  }

  @Override public void onTaskStop(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskStop");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        service.handleStop(task);
      }
    } else {
        service.handleStop(task);
    }
  }

  /**
   * The cast throws ClassCastException if the object passed in is not a
   * CourseHandoutsDownloadService.
   */
  @Override public void setListener(Object listener) {
    service = (CourseHandoutsDownloadService) listener;
  }
}
