/*
 * Stand-in for the sketch engine's list of arguments, joined for printing. See README.
 */
package a.c;

public class a_2 {
    private final Object[] items;

    public a_2(Object[] items) {
        this.items = items;
    }

    public String a(String separator) {
        StringBuilder joined = new StringBuilder();
        for (int k = 0; k < items.length; k++) {
            if (k > 0) joined.append(separator);
            joined.append(items[k]);
        }
        return joined.toString();
    }
}
