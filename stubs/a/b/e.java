/*
 * Stand-in for the sketch engine's image. It holds no pixels, as the renderer is not rebuilt.
 * See README.
 */
package a.b;

public class e {
}
