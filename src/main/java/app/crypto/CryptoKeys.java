/*
 * The keys of the HTTP payload encryption (ApiClient): requests are encrypted with the encrypt key,
 * answers decrypted with the decrypt key. Both come from settings (see core.AppConfig.setting).
 */
package app.crypto;

import core.AppConfig;

public class CryptoKeys {

    public static String getEncryptKey() {
        return AppConfig.setting("pisoo.encrypt_key", "pisoo-local-request-key");
    }

    public static String getDecryptKey() {
        return AppConfig.setting("pisoo.decrypt_key", "pisoo-local-response-key");
    }
}
