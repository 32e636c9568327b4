package app.core;

/**
 * A renderer: it draws the screen it holds, at the size its view host gives it.
 */
public class Engine
  {
  public a.b.a_2 screen;
  public int width,height;

  public void resize(int w,int h)
    {
    width=w;
    height=h;
    }
  }
