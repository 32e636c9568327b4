/*
 * Stand-in for the sketch engine's font: a typeface at a size. See README.
 */
package a.b;

import android.graphics.Typeface;

public class b {
    final Typeface typeface;
    final float size;

    b(Typeface typeface, float size) {
        this.typeface = typeface;
        this.size = size;
    }
}
