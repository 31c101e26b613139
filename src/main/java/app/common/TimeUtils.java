package app.common;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

/** Utility classes for tracking the passage of time. */
public final class TimeUtils {
  public static final double NANOS_TO_MILLIS = 1.0 / Math.pow(10, 6);

  /**
   * Returns the number of milliseconds which have elapsed since the given time.
   *
   * @param sinceNanos The time from which to measure elapsed time, in nanoseconds (as measured
   *     by {@code nowNanos()}).
   */
  public static double elapsedMillisSince(long sinceNanos) {
    return (nowNanos() - sinceNanos) * NANOS_TO_MILLIS;
  }

  /**
   * Returns the value of a nanosecond-precision timer for the purpose of measuring elapsed time
   * on-device. Can only be used safely on Jellybean MR1 or greater.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  public static long nowNanos() {
    return SystemClock.elapsedRealtimeNanos();
  }
}
