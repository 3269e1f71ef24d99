/*
 * Carries one entry's names, images, links and ids, and every field has a default.
 */
package com.Pelnevel.jeemainsolvedpapers.model

/**
 * Generated equality compares videosArray by reference, not by content.
 */
data class MainModel(
    var name: String? = null,
    var imageName: Int = 0,
    var drawableColor: Int? = 0,
    var drawableName: String? = null,
    var videosArray: Array<String>?=null,
    var chapterno: String? = null,
    var pdfname: String? = null,
    var image: String? = null,
    var amazurl: String? = null,
    var id: Int? = 0
)
