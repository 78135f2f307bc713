/*
 * Prefixes "MIUI " to the incremental build version, which falls back to Build.DISPLAY when empty.
 */
package rom;

public class MiuiRom extends RomInfo {

    public MiuiRom(){
        super("miui");
    }


    @Override
    public String getRomVersion() {
        return "MIUI " + getProp("ro.build.version.incremental");
    }

}
