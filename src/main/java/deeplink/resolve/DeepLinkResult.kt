/*
 * Carries the outcome of handling one deep link. It holds the uri, the error text, and the intent,
 * route or entry that was produced. Equality and hashing use every field.
 */
package deeplink.resolve

import android.content.Intent
import navigation.RouteInfo
import com.airbnb.deeplinkdispatch.DeepLinkEntry

/**
 * DeepLinkResult is returned after receiving results of deeplink
 * Contains uri, result of deeplink handling and error message, if not succeeded
 */
class DeepLinkResult internal constructor(
    val successful: Boolean,
    val uriString: String?,
    val error: String?,
    val intent: Intent?,
    val route: RouteInfo?,
    val entry: DeepLinkEntry?
) {
    /**
     * Only successful, uriString and error appear in the text; intent, route and entry are left
     * out.
     */
    override fun toString(): String {
        return "DeepLinkResult{" +
                "successful=" + successful +
                ", uriString=" + uriString +
                ", error='" + error + '\'' +
                '}'
    }

    /**
     * All six fields must match, so two results for the same uri differ when their intents, routes
     * or entries differ.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is DeepLinkResult) return false
        val that = o
        return successful == that.successful &&
                uriString == that.uriString &&
                error == that.error &&
                intent == that.intent &&
                route == that.route &&
                entry == that.entry
    }

    /**
     * Folds the fields in equals order with multiplier 31, each null counting as 0, so equal
     * results hash alike.
     */
    override fun hashCode(): Int {
        var result = if (successful) 1 else 0
        result = 31 * result + (uriString?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (intent?.hashCode() ?: 0)
        result = 31 * result + (route?.hashCode() ?: 0)
        result = 31 * result + (entry?.hashCode() ?: 0)
        return result
    }

}
