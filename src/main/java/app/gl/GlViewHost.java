/*
 * Hosts a GlEngine on an Android GLSurfaceView. Constructing the host builds a GlSurface, which
 * checks for OpenGL ES 2.0 and installs a Renderer. The Renderer hands each surface callback's
 * GL10 to the shared GlesApi scene and then calls the engine screen ("owner") to draw or resize.
 * The surface forwards focus, key and touch input to owner. Frames render only on demand through
 * requestDraw.
 */
package app.gl;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.core.Device;
import app.core.Engine;
import app.core.ViewHost;
import app.platform.AndroidHost;
import app.platform.Host;

public final class GlViewHost extends ViewHost
  {
  protected Renderer renderer=null;
  private GLSurfaceView surfaceView=null;
  public GlesApi scene;
  
  /**
   * Each callback binds the current GL10 to scene before any drawing, so the engine always works
   * against the live context.
   */
  protected final class Renderer implements GLSurfaceView.Renderer
    {
    public final void onDrawFrame(GL10 gl)
      {
      scene.bind(gl);
      owner.drawFrame();
      }

    public final void onSurfaceChanged(GL10 gl,int width,int height)
      {
      scene.bind(gl);
      owner.surfaceWidth=width; owner.surfaceHeight=height;
      // The engine is resized with owner's view size, which is read after the new surface size has
      // been stored.
      parent.resize(owner.getViewWidth(),owner.getViewHeight());
      owner.onSurfaceResized();
      }

    public final void onSurfaceCreated(GL10 gl,EGLConfig config)
      {
      scene.init(gl);
      }
    }

  public final class GlSurface extends GLSurfaceView
    {
    SurfaceHolder overrideHolder=null;

    /**
     * When overrideHolder is set, it replaces the platform holder. This holder is used in the
     * constructor's callback and type setup.
     */
    public final SurfaceHolder getHolder()
      {
      if (overrideHolder!=null)
        return overrideHolder;
      else
        return super.getHolder();
      }

    public GlSurface(Context context)
      {
      super(context);

      // Check if the system supports OpenGL ES 2.0.
      final ActivityManager activityManager=(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
      final ConfigurationInfo configurationInfo=activityManager.getDeviceConfigurationInfo();
      // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 means 2.0.
      final boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;
      if (!supportsEs2)
        throw new RuntimeException("OpenGL ES 2.0 is not supported by this device."); 

      // Set the Renderer for drawing on the GLSurfaceView
      SurfaceHolder sh=getHolder();
      sh.addCallback(this);
      sh.setType(SurfaceHolder.SURFACE_TYPE_GPU);

      setEGLContextClientVersion(2);
      // Keeping the EGL context across pause means GL resources need not be recreated on resume.
      setPreserveEGLContextOnPause(true);
      Device.init();
      setRenderer(createRenderer());
      // In this mode, frames are drawn only when requestRender is called, as requestDraw does.
      setRenderMode(RENDERMODE_WHEN_DIRTY);
      setFocusable(true);
      setFocusableInTouchMode(true);
      requestFocus();
      }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus)
      {
      super.onWindowFocusChanged(hasFocus);

      owner.hasFocus=hasFocus;
      }

    @Override
    public final boolean onKeyDown(int keyCode,KeyEvent event)
      {
      owner.keyDown(event);
      // Returning super's result leaves default key handling, such as back, to the view.
      return super.onKeyDown(keyCode,event);
      }

    @Override
    public final boolean onKeyUp(int keyCode,KeyEvent event)
      {
      owner.keyUp(event);
      return super.onKeyUp(keyCode,event);
      }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
      {
      // The view counts as fullscreen only when the surface exactly matches the screen size. Below
      // SDK 19, the hide-navigation flag is set again on each touch to keep the navigation bar
      // hidden.
      boolean fullscreen=(owner.screenWidth==owner.surfaceWidth && owner.screenHeight==owner.surfaceHeight);
      if (fullscreen && Device.sdkLevel<19) setSystemUiVisibility(SYSTEM_UI_FLAG_HIDE_NAVIGATION);
      return owner.touch(event);
      }

    @Override
    public final void surfaceChanged(SurfaceHolder holder,int format,int width,int height)
      {
      super.surfaceChanged(holder,format,width,height);
      }

    @Override
    public final void surfaceCreated(SurfaceHolder holder)
      {
      super.surfaceCreated(holder);
      }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder)
      {
      super.surfaceDestroyed(holder);
      }
    }

  public GlViewHost()
    {
    }
  
  /**
   * The casts need a GlEngine whose gl is a GlesApi and an AndroidHost controller. owner and
   * parent are set before the surface is built because its renderer and input handlers use them.
   */
  public GlViewHost(Engine engine,Host controller)
    {
    owner=engine.screen;
    parent=engine;
    host=controller;
    scene=(GlesApi)((GlEngine)engine).gl;
    activity=((AndroidHost)controller).getActivity();
    view=new GlSurface(activity);
    surfaceView=(GLSurfaceView)view;
    }

  public final void release()
    {
    super.release();
    surfaceView=null;
    }
  
  protected final void requestDraw()
    {
    // After release nulls surfaceView, and whenever the host is not running, draw requests are
    // dropped.
    if (host.isRunning() && surfaceView!=null)
      surfaceView.requestRender();
    }

  public final Renderer createRenderer()
    {
    renderer=new Renderer();
    return renderer;
    }
  }
