/*
 * Caches the SDK level in sdkLevel, which reads 0 until init runs.
 */
package app.core;

import android.os.Build;

public final class Device
  {
  public static int sdkLevel;

  public static void init()
    {
    sdkLevel=Build.VERSION.SDK_INT;
    }
  }
