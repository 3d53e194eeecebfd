package com.ixrorix.sepcook.ui.base.bpNet;

/**
 * Details of the current network, passed to NetworkStateListener.
 */
public class NetInfo {
    /**
     * typeName is stored as given and may be null.
     */
    private final String typeName;
    private final boolean isWifi;

    /**
     * Both values are fixed here; there are no setters.
     */
    public NetInfo(String typeName, boolean isWifi) {
        this.typeName = typeName;
        this.isWifi = isWifi;
    }
}
