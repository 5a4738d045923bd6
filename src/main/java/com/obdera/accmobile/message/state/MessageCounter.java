package com.obdera.accmobile.message.state;

/**
 * Starts at zero, and setCount accepts any int, including negatives.
 */
public class MessageCounter {
  private int count;

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }
}
