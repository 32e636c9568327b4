package app.core;

import android.app.Activity;
import android.view.View;

import app.platform.Host;

/**
 * Joins an engine's screen to the view that shows it in the host's activity.
 */
public abstract class ViewHost
  {
  public a.b.a_2 owner;
  public Engine parent;
  public Host host;
  public Activity activity;
  public View view;

  public final Activity getActivity()
    {
    return activity;
    }

  /**
   * Starts the frame loop: once per display frame it asks for a draw, until release clears the
   * view.
   */
  public final void startFrameLoop()
    {
    view.postOnAnimation(new Runnable()
      {
      public void run()
        {
        if (view==null) return;
        requestDraw();
        view.postOnAnimation(this);
        }
      });
    }

  public void release()
    {
    view=null;
    }

  protected abstract void requestDraw();
  }
