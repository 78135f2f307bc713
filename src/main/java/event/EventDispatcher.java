/*
 * The app's event bus: greenrobot EventBus, one instance held by the application. register,
 * unregister and post are EventBus's; subscribers mark handlers with @Subscribe.
 */
package event;

import org.greenrobot.eventbus.EventBus;

public class EventDispatcher extends EventBus {
}
