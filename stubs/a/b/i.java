/*
 * Stand-in for the sketch engine's shape: it keeps whether it is open for vertices and whether
 * it has an outline; it draws nothing, as the renderer is not rebuilt. See README.
 */
package a.b;

public class i {
    /** Open: between d() and a(kind). */
    public boolean l;
    /** Drawn with an outline. */
    public boolean n = true;

    public void d() {
        l = true;
    }

    public void a(int kind) {
        l = false;
    }

    // Drawing calls: the stand-in draws nothing.
    public void b(int color) {
    }

    public void a(float x, float y) {
    }

    public void d(int color) {
    }

    public void c(float size) {
    }

    public void e() {
    }

    public void a(i child) {
    }
}
