/*
 * Holds an immutable id, name, image link and target link, all optional.
 */
package com.Pelnevel.jeemainsolvedpapers.model

data class Notification(
    val id: Int? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val url: String? = null
)
