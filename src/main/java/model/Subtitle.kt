package model

/**
 * One subtitle file found by the online subtitle search: its file name, language, format and the
 * link it downloads from (gzip-compressed).
 */
data class Subtitle(
    val id: String,
    val name: String,
    val movieName: String,
    val language: String,
    val languageName: String,
    val format: String,
    val url: String,
    val rating: String
)
