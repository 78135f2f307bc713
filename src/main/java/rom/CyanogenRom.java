/*
 * Reports the ro.cm.version property as the version, or Build.DISPLAY when it is empty or
 * unreadable.
 */
package rom;

public class CyanogenRom extends RomInfo {

    public CyanogenRom(){
        super(".cm.version");
    }

    @Override
    public String getRomVersion() {
        return getProp("ro.cm.version");
    }
}
