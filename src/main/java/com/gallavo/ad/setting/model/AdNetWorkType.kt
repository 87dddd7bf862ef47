/*
 * Enumerates the two ad network types, AD_MOB and FAN.
 */
package com.gallavo.ad.setting.model

enum class AdNetWorkType {
	AD_MOB, FAN
}
