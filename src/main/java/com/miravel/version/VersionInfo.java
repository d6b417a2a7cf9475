package com.miravel.version;

/**
 * checkAppVersion: updateState "2" when a newer version exists, the path to download it from, and
 * whether it is a large version (the update is then forced).
 */
public class VersionInfo {
    private String updateState;
    private String path;
    private boolean largeVersion;

    public String getUpdateState() {
        return updateState;
    }

    public void setUpdateState(String updateState) {
        this.updateState = updateState;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isLargeVersion() {
        return largeVersion;
    }

    public void setLargeVersion(boolean largeVersion) {
        this.largeVersion = largeVersion;
    }
}
