/*
 * Reports the ro.build.version.emui property prefixed with "HUAWEI ", under the name emui.
 */
package rom;

public class EmuiRom extends RomInfo {
    public EmuiRom() {
        super("emui");
    }

    @Override
    public String getRomVersion() {
        return "HUAWEI " + getProp("ro.build.version.emui");
    }
}
