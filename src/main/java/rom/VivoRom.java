/*
 * Prefixes "VIVO " to Build.DISPLAY, with vivo as the name passed to brand matching.
 */
package rom;

public class VivoRom extends RomInfo {

    public VivoRom() {
        super("vivo");
    }

    @Override
    public String getRomVersion() {
        return "VIVO "+ displayVersion;
    }

}
