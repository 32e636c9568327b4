/*
 * Describes a GPU buffer chunk for a w-by-h region, sized with a per-cell byte count. The
 * constructor binds the buffer and allocates uninitialised storage on the GlApi taken from the
 * GlEngine. release() frees the GlEngine.BufferHandle once.
 */
package app.gl;

public final class ChunkBuffer
  {
  ChunkBuffer(GlEngine renderer,int type,int w,int h)
    {
    this(renderer,type,w,h,false);
    }
  
  ChunkBuffer(GlEngine renderer,int type,int w,int h,boolean wl)
    {
    gl=renderer.gl;
    mode=GlApi.defaultMode();
    target=type;
    width=w;
    height=h;
    layered=wl;
    mode=gl.nextMode();
    buffer=new GlEngine.BufferHandle(this);
    
    // A layered chunk gets 512 bytes per cell and a plain one gets 256. For example, 16x16 gives
    // 131072 bytes layered and 65536 plain.
    int cdsize=layered ? width*h*512 : width*h*256;
    gl.bindBuffer(target,handle); 
    gl.bufferData(target,cdsize,null,GlApi.bufferUsage);
    }

  protected final void release()
    {
    // Clearing buffer makes any later call a no-op, so the handle is freed at most once.
    if (buffer!=null) 
      { 
      buffer.free();
      handle=0; buffer=null;
      }
    }
  
  private GlEngine.BufferHandle buffer;
  protected GlApi gl;
  protected int mode;
  int target,width,height;
  public int handle;
  boolean layered;
  }
