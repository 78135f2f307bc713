/*
 * Reports Build.DISPLAY unchanged as the version, with nubia as the name passed to brand matching.
 */
package rom;

public class NubiaRom extends RomInfo {

    public NubiaRom() {
        super("nubia");
    }

    @Override
    public String getRomVersion() {
        return displayVersion;
    }

}
