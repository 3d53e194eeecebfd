package com.ixrorix.sepcook.ui.base.bpNet;

/**
 * Details of the current network, passed to NetworkStateListener.
 */
public class NetInfo {
    private String typeName;
    private boolean isWifi;

    public NetInfo(String typeName, boolean isWifi) {
        this.typeName = typeName;
        this.isWifi = isWifi;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isWifi() {
        return isWifi;
    }
}
