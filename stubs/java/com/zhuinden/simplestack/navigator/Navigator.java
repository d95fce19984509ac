package com.zhuinden.simplestack.navigator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.ViewGroup;

import com.zhuinden.simplestack.Backstack;
import com.zhuinden.simplestack.History;
import com.zhuinden.simplestack.StateChanger;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for simple-stack's navigator.Navigator (com.zhuinden:simple-stack, not served here).
 * install(activity, container, history) makes the activity's Backstack, kept here for that
 * activity until it is destroyed, and gives it the configured StateChanger while the activity is
 * resumed: changes asked for while it is paused wait until it resumes. The StateChanger shows the
 * screens in the container. getBackstack(context) finds the Backstack again (null before install).
 */
public final class Navigator {
    private static final Map<Activity, Host> HOSTS = new HashMap<>();

    private Navigator() {
    }

    public static Installer configure() {
        return new Installer();
    }

    public static Backstack getBackstack(Context context) {
        Host host = HOSTS.get(findActivity(context));
        return host == null ? null : host.backstack;
    }

    /** True when the backstack went back (or a change in progress took the press). */
    public static boolean onBackPressed(Activity activity) {
        Backstack backstack = getBackstack(activity);
        return backstack != null && backstack.goBack();
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public static final class Installer {
        private StateChanger stateChanger;

        public Installer setStateChanger(StateChanger stateChanger) {
            this.stateChanger = stateChanger;
            return this;
        }

        /** A second install for the same activity keeps its history and sets the new StateChanger. */
        public Backstack install(Activity activity, ViewGroup container, History<?> initialKeys) {
            Host host = HOSTS.get(activity);
            if (host == null) {
                Backstack backstack = new Backstack();
                backstack.setup(initialKeys);
                host = new Host(activity, backstack);
                HOSTS.put(activity, host);
                activity.getApplication().registerActivityLifecycleCallbacks(host);
            }
            host.stateChanger = stateChanger;
            host.backstack.setStateChanger(stateChanger);
            return host.backstack;
        }
    }

    private static final class Host implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        private final Backstack backstack;
        private StateChanger stateChanger;

        Host(Activity activity, Backstack backstack) {
            this.activity = activity;
            this.backstack = backstack;
        }

        @Override
        public void onActivityResumed(Activity a) {
            if (a == activity) {
                backstack.setStateChanger(stateChanger);
            }
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (a == activity) {
                backstack.removeStateChanger();
            }
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            // The Backstack is dropped with the activity, even when a configuration change
            // recreates it, while simple-stack's Navigator keeps it across such changes and saves
            // its history in the instance state.
            if (a == activity) {
                HOSTS.remove(a);
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
