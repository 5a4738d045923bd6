package com.obdera.basemodule.scan.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Forwards each possible result point found by the decoder to the viewfinder.
 */
public final class ResultPointForwarder implements ResultPointCallback {

  private final ViewfinderView viewfinderView;

  public ResultPointForwarder(ViewfinderView viewfinderView) {
    this.viewfinderView = viewfinderView;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    // Called once per candidate point. The view only buffers it, and it is drawn on the next
    // frame.
    viewfinderView.addPossibleResultPoint(point);
  }

}
