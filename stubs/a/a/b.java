/*
 * Stand-in for the sketch engine's Android fragment: it hosts a sketch in the project's GL view
 * layer (app.gl.GlViewHost). Not the engine itself; see README.
 */
package a.a;

import android.app.Fragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.gl.GlViewHost;
import app.platform.AndroidHost;

public class b extends Fragment implements AndroidHost {
    /** The sketch this fragment shows. */
    public a.b.a_2 a;

    public b() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        a.R = true;
        a.e();
        a.R = false;
        DisplayMetrics display = getResources().getDisplayMetrics();
        a.screenWidth = display.widthPixels;
        a.screenHeight = display.heightPixels;
        a.c_3 = new a.b.c(a);
        a.host = new GlViewHost(a.c_3, this);
        return a.host.view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        a.host.release();
    }

    @Override
    public boolean isRunning() {
        return isResumed();
    }
}
