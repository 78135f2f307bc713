/*
 * Both public checks call findHelper and then always throw a RuntimeException asking for onCreate
 * to be called first. findHelper itself throws as soon as activityStack holds any entry, so
 * neither method returns normally.
 */
package ui.swipeback;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

public abstract class SwipeBackHelper {

    /**
     * Shared by every caller; findHelper looks only at its first entry.
     */
    private static final Stack<SwipeBackPage> activityStack = new Stack<>();


    // Any registered entry ends in a throw, so no page is ever returned.
    private static SwipeBackPage findHelper(Activity activity) {
        Iterator<SwipeBackPage> iterator = activityStack.iterator();

        if (iterator.hasNext()) {
            iterator.next();
            throw null;
        }

        return null;
    }

    public static void ensureCreated(Activity activity) {
        findHelper(activity);
        throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
    }

    public static void ensureReleased(Activity activity) {
        findHelper(activity);
        throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
    }
}
