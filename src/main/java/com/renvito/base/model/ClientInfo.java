/*
 * What the client tells the server about itself (app version, device, system, language, package).
 * Only the members that SignUtil signs; the data-model issue gives it the rest.
 */
package com.renvito.base.model;

public class ClientInfo {
    private String version;
    private String device_id;
    private String model;
    private String system;
    private String lang;
    private String app_package;

    public String getVersion() {
        return version;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getModel() {
        return model;
    }

    public String getSystem() {
        return system;
    }

    public String getLang() {
        return lang;
    }

    public String getAppPackage() {
        return app_package;
    }
}
