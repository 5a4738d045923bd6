package com.obdera.accmobile.message.state;

/**
 * Starts false; this class offers no getter.
 */
public class MessagePendingFlag {
  private boolean pending;

  public void setPending(boolean pending) {
    this.pending = pending;
  }
}
