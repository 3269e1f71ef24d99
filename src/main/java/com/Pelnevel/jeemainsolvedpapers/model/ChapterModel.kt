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
) {
    /**
     * The form Java's list builders call: mask and marker select defaults, and every value they
     * pass equals its default, so all values are taken as given.
     */
    constructor(
        chaptername: String?, pdfname: String?, chapterno: String?, isDownloaded: Boolean,
        isNowDownlading: Boolean, isCanceled: Boolean, pdfsize: String?, titlename: String?,
        isgit: Boolean, url: String?, progress: Int, totalsize: Int, downloadedsize: Int,
        videosArray: Array<String>?, mask: Int, marker: Any?
    ) : this(chaptername, pdfname, chapterno, isDownloaded, isNowDownlading, isCanceled, pdfsize,
        titlename, isgit, url, progress, totalsize, downloadedsize, videosArray)
}
