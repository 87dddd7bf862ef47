package model

/**
 * The public IP address of this device as the IP lookup service reports it, and its country.
 */
data class IpInfo(
    val ip: String,
    val country: String?
)
