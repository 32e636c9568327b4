/*
 * Stand-in for the sketch engine's sketch class, under the name the game calls. It runs the
 * sketch (settings, setup on the first frame, draw every frame), keeps its size, touch, keys and
 * focus, and loads fonts; its drawing calls take their arguments and draw nothing, as the renderer
 * is not rebuilt. See README.
 */
package a.b;

import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Random;

public class a_2 {
    /** The view host that shows the sketch; getActivity() gives its activity. */
    public app.core.ViewHost host;
    /** The renderer the sketch draws through. */
    public c c_3;
    /** Width and height of the drawing. */
    public int e, f;
    /** The touch: its x and whether the screen is pressed. */
    public int l;
    public boolean t;
    /** Frames drawn so far. */
    public int N;
    /** Settings are running; the renderer asked for in them, and whether it was. */
    public boolean R, U;
    public String S;
    /** Running under the editor. */
    public boolean Q;
    public int surfaceWidth, surfaceHeight, screenWidth, screenHeight;
    public boolean hasFocus;
    /** The key held down, or 0. */
    public int keyCode;

    private final Random random = new Random();

    public a_2() {
    }

    /** Setup, run on the first frame. */
    public void a() {
    }

    /** Draw, run on every frame. */
    public void c() {
    }

    /** Run when a touch ends. */
    public void d() {
    }

    /** Settings, run once before the sketch is shown. */
    public void e() {
    }

    public void drawFrame() {
        if (N == 0) a();
        c();
        N++;
    }

    public void onSurfaceResized() {
        e = c_3.width;
        f = c_3.height;
    }

    public int getViewWidth() {
        return surfaceWidth;
    }

    public int getViewHeight() {
        return surfaceHeight;
    }

    public boolean touch(MotionEvent event) {
        int action = event.getActionMasked();
        l = (int) event.getX();
        t = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        if (!t) d();
        return true;
    }

    public void keyDown(KeyEvent event) {
        keyCode = event.getKeyCode();
    }

    public void keyUp(KeyEvent event) {
        keyCode = 0;
    }

    /** A random number from lo up to hi. */
    protected float c(float lo, float hi) {
        return lo + random.nextFloat() * (hi - lo);
    }

    /** Loads a font from the assets. */
    protected b a(String path, float size) {
        return new b(Typeface.createFromAsset(host.getActivity().getAssets(), path), size);
    }

    /** An offscreen drawing of the given size. */
    protected c a(int width, int height, String renderer, boolean alpha) {
        c drawing = new c(this);
        drawing.resize(width, height);
        return drawing;
    }

    protected i q() {
        return new i();
    }

    protected i a(int kind, float... size) {
        return new i();
    }

    // Drawing calls: the stand-in draws nothing.
    protected void c(float x, float y, float z) {
    }

    protected void a(float eyeX, float eyeY, float eyeZ, float centerX, float centerY) {
    }

    protected void a(b font) {
    }

    protected void d(int align) {
    }

    protected void e(int color) {
    }

    protected void a(String text, float x, float y, float z) {
    }

    protected void f(int color) {
    }

    protected void a(i shape) {
    }

    protected void g(float angle) {
    }

    protected void h(float angle) {
    }

    protected void i(float angle) {
    }

    protected void j(float weight) {
    }

    protected void b(int level) {
    }
}
