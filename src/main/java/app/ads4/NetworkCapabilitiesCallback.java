/*
 * Keeps a NetworkMonitor's capabilities field current from connectivity callbacks. Each change
 * stores the latest capabilities and losing the network sets the field to null; both writes are
 * made under the NetworkMonitor class lock.
 */
package app.ads4;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkCapabilitiesCallback extends ConnectivityManager.NetworkCallback { public final NetworkMonitor monitor; public NetworkCapabilitiesCallback(NetworkMonitor monitor) { this.monitor = monitor; } @Override public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) { synchronized (NetworkMonitor.class) { this.monitor.capabilities = networkCapabilities; } } @Override public final void onLost(Network network) { synchronized (NetworkMonitor.class) { this.monitor.capabilities = null; } } }
