package com.galreno;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class RubbleRestoreHooks {
  private static final Logger LOGGER = LogManager.getLogger("c.r.RubbleRestoreHooks");

  /**
   * Returns true when the block at the given position was last broken by a creative player,
   * so it should not be restored.
   */
  public static boolean shouldSkipReplace(Level level, BlockPos pos) {
    // A null or m_5776_ level never skips, so restoring goes ahead there.
    if (level == null || level.m_5776_()) return false;
    boolean skip = BreakCauseTracker.wasCreativeBreaker(level, pos);
    if (skip) {
      BreakCauseTracker.Entry e = BreakCauseTracker.get(level, pos);
      String who = (e == null) ? "unknown" : (e.playerName() + "/" + e.playerId());
      // Logs every skip. who reads "unknown" when the tracker holds no entry even though
      // wasCreativeBreaker returned true.
      LOGGER.info("RTDBG: skip-restore (creative) at {},{},{} by {}", pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), who);
    }
    return skip;
  }
}
