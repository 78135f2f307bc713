/*
 * The server's app configuration. In store-review (audit) mode the app hides prices and goes
 * straight to the main screen.
 */
package com.renvito.pisoo.data;

public class ConfigRsp {

    public boolean app_audit;
    /** The chat socket servers to connect to. */
    public java.util.List<com.renvito.http.model.SocketUrl> socket_addresses;
    public Extensions extensions;

    public Extensions getExtensions() {
        return extensions;
    }

    public boolean isAppAudit() {
        return app_audit;
    }

    /** Whether a user's chat price is shown: only a real price, and never in audit mode. */
    public boolean showUserChatPrice(int chatPrice) {
        return !isAppAudit() && chatPrice > 0;
    }

    public static class Extensions {
        public String contact_number;
        public int im_send_limit_count_not_vip;
        /** Store regions whose prices the app store does not serve; the server's pay modes apply. */
        public java.util.List<String> ngc_region_codes;

        public int getIm_send_limit_count_not_vip() {
            return im_send_limit_count_not_vip;
        }

        public boolean hasNgc(String regionCode) {
            if (ngc_region_codes == null || regionCode == null) {
                return false;
            }
            for (String code : ngc_region_codes) {
                if (regionCode.equalsIgnoreCase(code)) {
                    return true;
                }
            }
            return false;
        }
    }
}
