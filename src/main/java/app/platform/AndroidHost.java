/*
 * A Host that can also hand over the Activity it runs in.
 */
package app.platform;

import android.app.Activity;

public interface AndroidHost extends Host
  {
  Activity getActivity();
  }
