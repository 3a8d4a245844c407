// Stand-in for the screen adaptation library (not served): the app's layouts are in dp, so views
// are left as they are.
package com.yatoooon.screenadaptation;

import android.view.View;

public class ScreenAdapterTools {
    private static final ScreenAdapterTools INSTANCE = new ScreenAdapterTools();

    public static ScreenAdapterTools getInstance() {
        return INSTANCE;
    }

    /**
     * Empty here. The library's loadView rescales the view to the screen.
     */
    public void loadView(View view) {
    }
}
