/*
 * Holds the process's RTC engine once PisooApplication has built it, so the call views reach the
 * same engine.
 */
package rtc;

import io.agora.rtc.RtcEngine;

public class CallEngineWrapper {

    private static RtcEngine engine;

    public CallEngineWrapper(RtcEngine rtcEngine) {
        engine = rtcEngine;
    }

    public static RtcEngine getEngine() {
        return engine;
    }
}
