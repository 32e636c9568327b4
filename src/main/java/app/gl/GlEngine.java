package app.gl;

import app.core.Engine;

/**
 * An engine that draws through OpenGL ES.
 */
public class GlEngine extends Engine
  {
  GlApi gl=new GlesApi();

  /**
   * The GL buffer behind a ChunkBuffer: made with it, deleted by free.
   */
  static final class BufferHandle
    {
    private final ChunkBuffer chunk;

    BufferHandle(ChunkBuffer chunk)
      {
      this.chunk=chunk;
      chunk.handle=chunk.gl.genBuffer();
      }

    void free()
      {
      chunk.gl.deleteBuffer(chunk.handle);
      }
    }
  }
