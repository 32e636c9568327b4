package app.geom;

/**
 * The linear part of an affine transform; a new one is the identity.
 */
public class Transform
  {
  public float m00=1,m01=0,m10=0,m11=1;
  }
