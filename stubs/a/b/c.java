/*
 * Stand-in for the sketch engine's renderer, under the name the game calls. It is a GlEngine
 * whose screen is the sketch, so the project's GL view layer can show it. Its drawing calls take
 * their arguments and draw nothing, as the renderer is not rebuilt. See README.
 */
package a.b;

import app.gl.GlEngine;

public class c extends GlEngine {
    /** Smoothing and stroke flags. */
    public boolean L, A;

    public c(a_2 sketch) {
        screen = sketch;
    }

    /** Prints a warning made from a format and its arguments. */
    public static void a(String format, Object... args) {
        System.err.println(String.format(format, args));
    }

    /** A snapshot of this drawing. */
    public e R() {
        return new e();
    }

    /** A group of shapes. */
    public i d(int kind) {
        return new i();
    }

    // Drawing calls: the stand-in draws nothing.
    public void c() {
    }

    public void d() {
    }

    public void a(int kind) {
    }

    public void b(int mode) {
    }

    public void b(float weight) {
    }

    public void o(int color) {
    }

    public void n(int color) {
    }

    public void a(float x, float y) {
    }

    public void a(float x, float y, float z) {
    }

    public void d(float x1, float y1, float x2, float y2, float x3, float y3) {
    }

    public void a(int kind, float param) {
    }

    public void r() {
    }

    public void s() {
    }

    public void t() {
    }

    public void G() {
    }

    public void c(int u, int v) {
    }

    public void b(e image) {
    }

    public void e(float r, float g, float b) {
    }

    public void d(float x, float y) {
    }

    public void d(float angle) {
    }

    public void a(String text, float x, float y) {
    }
}
