/*
 * Answers OkHttp 401 and 407 challenges by asking the JVM-wide java.net.Authenticator for a user
 * name and password, then retrying the request with a Basic credential header. authenticate walks
 * the response's challenges in order and skips any scheme other than Basic. It calls
 * resolveAddress to get the InetAddress handed to the prompt. The first challenge that yields
 * credentials wins.
 */
package auth

import java.io.IOException
import java.net.Authenticator
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.PasswordAuthentication
import java.net.Proxy
import okhttp3.Credentials
import okhttp3.Dns
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class BasicAuthenticator @JvmOverloads constructor(
        private val defaultDns: Dns = Dns.SYSTEM
) : okhttp3.Authenticator
{
    /**
     * Answers a Basic challenge in `response` with credentials obtained from
     * [Authenticator]. Returns null if no credentials are available.
     */
    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request?
    {
        val challenges = response.challenges()
        val request: Request = response.request
        val url = request.url
        // A 407 selects the proxy's host and port, the PROXY requestor type and the
        // Proxy-Authorization header. Any other code is treated as a server challenge.
        val proxyAuth = response.code == 407
        // Without a route the request counts as direct, so resolveAddress looks up the URL host.
        val proxy: Proxy = route?.proxy ?: Proxy.NO_PROXY
        for (challenge in challenges)
        {
            if (!"Basic".equals(challenge.scheme, ignoreCase = true))
            {
                continue
            }
            val authentication: PasswordAuthentication?
            val dns = route?.address?.dns ?: defaultDns
            if (proxyAuth)
            {
                val proxyAddress = proxy.address() as InetSocketAddress
                authentication = Authenticator.requestPasswordAuthentication(
                        proxyAddress.hostName, resolveAddress(proxy, url, dns), proxyAddress.port, url.scheme,
                        challenge.realm, challenge.scheme, url.toUrl(), Authenticator.RequestorType.PROXY)
            } else
            {
                authentication = Authenticator.requestPasswordAuthentication(
                        url.host, resolveAddress(proxy, url, dns), url.port, url.scheme,
                        challenge.realm, challenge.scheme, url.toUrl(), Authenticator.RequestorType.SERVER)
            }
            if (authentication != null)
            {
                val authorization: String = if (proxyAuth) "Proxy-Authorization" else "Authorization"
                val userName: String = authentication.userName
                val password = authentication.password
                // The char array password becomes a String and is encoded with the challenge's
                // charset.
                val credential = Credentials.basic(userName, String(password), challenge.charset)
                // header replaces any existing value, so the retried request carries only this
                // credential.
                return request.newBuilder().header(authorization, credential).build()
            }
        }
        // Null tells OkHttp to stop retrying and return the challenge response as is.
        return null
    }

    @Throws(IOException::class)
    fun resolveAddress(proxy: Proxy, url: HttpUrl, dns: Dns): InetAddress
    {
        return when (proxy.type())
        {
            // A direct connection resolves the URL host through the given Dns and takes the first
            // address. An empty lookup result makes first() throw.
            Proxy.Type.DIRECT -> dns.lookup(url.host).first()
            else -> (proxy.address() as InetSocketAddress).address
        }
    }
}
