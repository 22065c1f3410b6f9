/*
 * Gives every activity one shared stack of the app's open activities through getAppManager.
 */
package com.calnovex.dictionaries;

import android.app.Activity;
import android.app.Application;

import java.util.Stack;

/**
 * The application. BaseActivity makes a new instance in every onCreate, so the activity stack
 * that getAppManager returns is one for the whole app.
 */
public class Shensuan_Application extends Application {

    /**
     * It is static, so each Application instance returns this same manager.
     */
    private static final AppManager appManager = new AppManager();

    public AppManager getAppManager() {
        return appManager;
    }

    /**
     * The stack of the app's open activities.
     */
    public static class AppManager {
        private final Stack<Activity> activityStack = new Stack<>();

        public void addActivity(Activity activity) {
            // Pushes the activity onto the top; adding the same activity twice leaves two entries.
            activityStack.add(activity);
        }

        /**
         * Takes an activity that is being destroyed off the stack.
         */
        public void finishActivity(Activity activity) {
            // Removes the first entry equal to the activity; an activity that is not on the stack
            // is ignored.
            activityStack.remove(activity);
        }
    }
}
