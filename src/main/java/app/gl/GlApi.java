package app.gl;

import java.nio.Buffer;

/**
 * The GL calls that buffers make, and the number of the current GL context.
 */
public abstract class GlApi
  {
  static int bufferUsage=0x88E4; // GL_STATIC_DRAW

  int context=0;

  /** The mode of a buffer made outside any context. */
  static int defaultMode()
    {
    return 0;
    }

  int nextMode()
    {
    return context;
    }

  abstract int genBuffer();
  abstract void deleteBuffer(int handle);
  abstract void bindBuffer(int target,int handle);
  abstract void bufferData(int target,int size,Buffer data,int usage);
  }
