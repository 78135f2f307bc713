/*
 * Reports Build.DISPLAY unchanged as the version, with le as the name passed to brand matching.
 */
package rom;

public class LeRom extends RomInfo {

    public LeRom(){
        super("le");
    }

    @Override
    public String getRomVersion() {
        return displayVersion;
    }

}
