/*
 * Callback interface that receives a connected flag together with a NetInfo value.
 */
package com.ixrorix.sepcook.ui.base.bpNet;

public interface NetworkStateListener {
    void onNetworkState(boolean isConnected, NetInfo netInfo);
}
