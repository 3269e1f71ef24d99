package com.Pelnevel.jeemainsolvedpapers.model

/**
 * Every property has a default, so a no-argument constructor exists. Generated equals and hashCode
 * compare videosArray by reference, not contents.
 */
data class ChapterModel(
    var chaptername: String? = null,
    var pdfname: String? = null,
    var chapterno: String? = null,
    var isDownloaded: Boolean = false,
    var isNowDownlading: Boolean = false,
    var isCanceled: Boolean = false,
    var pdfsize: String? = null,
    var titlename: String? = null,
    var isgit: Boolean = false,
    var url: String? = null,
    var progress: Int = 0,
    var totalsize: Int = 0,
    var downloadedsize: Int = 0,
    var videosArray: Array<String>? = null
)
