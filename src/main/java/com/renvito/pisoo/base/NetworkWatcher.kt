/*
 * Tells a screen when the device's network comes and goes, for as long as the screen lives: the
 * callback is registered at once and removed when the owner is destroyed.
 */
package com.renvito.pisoo.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

object NetworkWatcher {
    fun observe(owner: LifecycleOwner, onChange: (Boolean) -> Unit) {
        val context = when (owner) {
            is Context -> owner
            is androidx.fragment.app.Fragment -> owner.requireContext()
            else -> return
        }
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val main = Handler(Looper.getMainLooper())
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                main.post { onChange(true) }
            }

            override fun onLost(network: Network) {
                main.post { onChange(false) }
            }
        }
        cm.registerDefaultNetworkCallback(callback)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                cm.unregisterNetworkCallback(callback)
            }
        })
    }
}
