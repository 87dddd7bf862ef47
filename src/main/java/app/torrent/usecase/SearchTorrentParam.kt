/*
 * Bundles a query, a result limit and provider names for torrent search.
 */
package app.torrent.usecase

data class SearchTorrentParam(val q: String, val limit: Int, val providers: List<String>)
