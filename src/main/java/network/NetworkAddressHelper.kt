/*
 * Finds the device's first non-loopback IP address of a chosen family, and takes the last
 * slash-separated segment of a path.
 */
package network

import java.net.NetworkInterface
import java.util.Collections

object NetworkAddressHelper {

    // Trả về IP local (IPv4 hoặc IPv6)
    fun getLocalIpAddress(useIpv4: Boolean): String {
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (networkInterface in interfaces) {
                val addrs = Collections.list(networkInterface.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (useIpv4) {
                            if (isIPv4) return sAddr
                        } else {
                            if (!isIPv4) {
                                val delim = sAddr.indexOf('%') // loại bỏ %interface
                                // Drops a zone suffix and uppercases the address. For example,
                                // fe80::1a2b%wlan0 becomes FE80::1A2B.
                                return if (delim < 0) sAddr.uppercase() else sAddr.substring(0, delim).uppercase()
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {}
        // Reached on any exception, or when no interface has an address of the wanted family.
        return ""
    }

    // Lấy đoạn cuối sau dấu "/"
    fun getLastSegment(path: String): String {
        // split always returns at least one element, so last() does not throw. a/b/c gives c, a/b/
        // gives an empty string, and abc gives abc.
        return path.split("/").last()
    }
}
