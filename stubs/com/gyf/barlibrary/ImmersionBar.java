/*
 * Stand-in for the ImmersionBar library (com.gyf.barlibrary), which no registry serves here: a
 * small working replacement with only the members the app calls. It applies them to the
 * activity's window.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class ImmersionBar {

    private final Activity activity;
    private int titleBarId;
    private Integer navigationBarColor;
    private boolean darkFont;
    private boolean darkNavigationIcon;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * The view whose background colour the status bar takes, once it is in the layout.
     */
    public ImmersionBar titleBar(int viewId) {
        // Here only the view's background colour is used, for the status bar. The library's
        // titleBar instead pads the view by the status bar height under a transparent status bar.
        titleBarId = viewId;
        return this;
    }

    public ImmersionBar navigationBarColorInt(int color) {
        navigationBarColor = color;
        return this;
    }

    /**
     * Dark status bar icons; statusAlpha is for systems that cannot draw them, none here.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar navigationBarDarkIcon(boolean isDarkIcon, float navigationAlpha) {
        darkNavigationIcon = isDarkIcon;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        View titleBar = titleBarId == 0 ? null : activity.findViewById(titleBarId);
        if (titleBar != null && titleBar.getBackground() instanceof ColorDrawable) {
            window.setStatusBarColor(((ColorDrawable) titleBar.getBackground()).getColor());
        }
        if (navigationBarColor != null) {
            window.setNavigationBarColor(navigationBarColor);
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkFont && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (darkNavigationIcon && Build.VERSION.SDK_INT >= 26) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
