/*
 * Prefixes "OPPO " to Build.DISPLAY, with oppo as the name passed to brand matching.
 */
package rom;

public class OppoRom extends RomInfo {

    public OppoRom() {
        super("oppo");
    }

    @Override
    public String getRomVersion() {
        return "OPPO " + displayVersion;
    }

}
