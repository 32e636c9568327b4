package app.gl;

import android.opengl.GLES20;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * GlApi on OpenGL ES 2.0.
 */
public final class GlesApi extends GlApi
  {
  GL10 gl;

  void bind(GL10 gl)
    {
    this.gl=gl;
    }

  /** A new surface brings a new context, and the GL objects of the old one are gone. */
  void init(GL10 gl)
    {
    bind(gl);
    context++;
    }

  int genBuffer()
    {
    int[] ids=new int[1];
    GLES20.glGenBuffers(1,ids,0);
    return ids[0];
    }

  void deleteBuffer(int handle)
    {
    GLES20.glDeleteBuffers(1,new int[] {handle},0);
    }

  void bindBuffer(int target,int handle)
    {
    GLES20.glBindBuffer(target,handle);
    }

  void bufferData(int target,int size,Buffer data,int usage)
    {
    GLES20.glBufferData(target,size,data,usage);
    }
  }
