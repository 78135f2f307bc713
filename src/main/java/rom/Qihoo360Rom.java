/*
 * Reports Build.DISPLAY unchanged as the version, with 360 as the name passed to brand matching.
 */
package rom;

public class Qihoo360Rom extends RomInfo {

    public Qihoo360Rom(){
        super("360");
    }

    @Override
    public String getRomVersion() {
        return displayVersion;
    }
}
