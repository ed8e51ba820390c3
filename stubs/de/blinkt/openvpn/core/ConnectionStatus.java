/* Stand-in for the OpenVPN engine's connection levels (a device: the tunnel itself is not rebuilt). */
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING_SERVER_REPLIED,
    /**
     * The engine has further levels, such as LEVEL_VPNPAUSED.
     */
    LEVEL_NOTCONNECTED
}
