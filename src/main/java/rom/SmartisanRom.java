/*
 * Reports Build.DISPLAY unchanged as the version, with smartisan as the name passed to brand
 * matching.
 */
package rom;

public class SmartisanRom extends RomInfo {

    public SmartisanRom() {
        super("smartisan");
    }

    @Override
    public String getRomVersion() {
        return displayVersion;
    }
}
