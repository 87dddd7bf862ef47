package app.utils

import java.net.URLEncoder

fun urlEncode(url: String): String {

    // URLEncoder writes spaces as "+". Replacing them with "%20" gives the form used in URL paths.
    return URLEncoder.encode(url, "UTF-8").replace("+", "%20")
}

fun removeExtension(fileName: String): String {
    // Keeps the text before the last dot, so "a.b.mp4" gives "a.b". A name with no dot is kept.
    return fileName.substringBeforeLast('.')
}

fun getExtension(url: String): String {
    // Returns the whole string when there is no dot.
    return url.substringAfterLast(".")
}
