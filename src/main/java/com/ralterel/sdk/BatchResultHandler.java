package com.ralterel.sdk;

import java.util.ArrayList;

/**
 * Forwards the lists to the owner's batch run, except when negative flags are
 * handled first by the current session's child owner.
 */
public final class BatchResultHandler implements BatchHandler {

  public final int filterFlags;
  public final int maxCount;
  public final BatchOwner owner;

  public BatchResultHandler(BatchOwner owner, int flags) {
    this.owner = owner;
    this.filterFlags = flags;
    this.maxCount = 1;
  }

  @Override
  public final boolean handle(ArrayList names, ArrayList values) {
    Session session = owner.session;
    // The batch is skipped only when a session exists, the flags are negative and the child owner
    // handles the batch immediately. handleImmediately is never called for non-negative flags.
    if (session == null || filterFlags >= 0 || !session.getChildOwner().handleImmediately()) {
      return owner.runBatch(names, values, filterFlags, maxCount);
    }
    return false;
  }
}
