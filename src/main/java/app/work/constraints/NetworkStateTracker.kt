/*
 * Builds a WorkManager NetworkState snapshot from a ConnectivityManager. Connection and roaming
 * come from the active NetworkInfo, validation from the active network's capabilities, and the
 * metered flag from the manager. A SecurityException while reading capabilities is logged under
 * this file's tag and treated as not validated.
 */
package app.work.constraints

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Logger
import androidx.work.impl.constraints.NetworkState
import app.work.constraints.NetworkStateTracker.TAG

internal object NetworkStateTracker {
        val TAG = Logger.tagWithPrefix("NetworkStateTracker")
    }
fun ConnectivityManager.getActiveNetworkState(): NetworkState {
        val connectivityManager = this
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A null NetworkInfo, meaning no active network, counts as not connected.
        val isConnected = activeNetworkInfo?.isConnected == true
        val isValidated: Boolean = try {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
        } catch (e: SecurityException) {
            Logger.get().debug(TAG, "Unable to validate active network", e)
            false
        }
        val isMetered = connectivityManager.isActiveNetworkMetered
        // A null NetworkInfo also yields false here, so "not roaming" is only reported when
        // roaming is known to be false.
        val isNotRoaming = activeNetworkInfo?.isRoaming == false
        return NetworkState(
            isConnected,
            isValidated,
            isMetered,
            isNotRoaming,
            false
        )
    }
