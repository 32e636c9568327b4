package app.gl;

/**
 * 16.16 fixed point: 1.0 is 65536.
 */
final class FixedMath
  {
  static int toFixed(float value)
    {
    return (int)(value*65536.0f);
    }

  /** Length of the vector (dx, dy), in the units of its parts. */
  static long length(long dx,long dy)
    {
    return (long)Math.sqrt((double)dx*dx+(double)dy*dy);
    }

  static double hypot(double x,double y)
    {
    return Math.hypot(x,y);
    }
  }
