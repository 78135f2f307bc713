/*
 * Reports ro.build.display.id as the version, falling back to Build.DISPLAY when that property is
 * empty.
 */
package rom;

public class FlymeRom extends RomInfo {

    public FlymeRom() {
        super("flyme");
    }

    @Override
    public String getRomVersion() {
        return getProp("ro.build.display.id");
    }
}
