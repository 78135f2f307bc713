/*
 * Prefixes "samsung " to Build.DISPLAY, with samsung as the name passed to brand matching.
 */
package rom;

public class SamsungRom extends RomInfo {
    public SamsungRom() {
        super("samsung");
    }

    @Override
    public String getRomVersion() {
        return "samsung " + displayVersion;
    }

}
