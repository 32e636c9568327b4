/*
 * Stand-in for Google App Indexing's action (app indexing is not served here). See README.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Action {
    public final String title;

    private Action(String title) {
        this.title = title;
    }

    public static Action newAction(String type, String title, Uri webUrl, Uri appUri) {
        return new Action(title);
    }
}
