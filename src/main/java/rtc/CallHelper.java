/*
 * Audio settings of calls, applied to the process's RTC engine (PisooApplication.getRtcEngine);
 * without an engine they do nothing.
 */
package rtc;

import com.renvito.pisoo.PisooApplication;

import io.agora.rtc.RtcEngine;

public class CallHelper {

    /** The engine's default audio profile, kept while the scenario changes. */
    private static final int AUDIO_PROFILE_DEFAULT = 0;

    public void setAudioScenario(int scenario) {
        RtcEngine engine = PisooApplication.getInstance().getRtcEngine();
        if (engine != null) {
            engine.setAudioProfile(AUDIO_PROFILE_DEFAULT, scenario);
        }
    }

    public void setSpeakerphoneEnabled(boolean enabled) {
        RtcEngine engine = PisooApplication.getInstance().getRtcEngine();
        if (engine != null) {
            engine.setEnableSpeakerphone(enabled);
        }
    }
}
