/*
 * Binds a PlaylistVideos list to RecyclerView rows that show each video's title, thumbnail,
 * duration and view count. onCreateViewHolder inflates a card, VideoViewHolder caches its child
 * views, and onBindViewHolder fills them for each position from the item's snippet, content
 * details and statistics. Tapping a row launches FullScreenYoutube with the video id. When the
 * last row is bound and the playlist still has a next page token, the optional PageCallback is
 * asked to load more, so scrolling to the end drives paging.
 */
package com.Pelnevel.jeemainsolvedpapers.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.Pelnevel.jeemainsolvedpapers.AppKeys
import com.Pelnevel.jeemainsolvedpapers.R
import com.Pelnevel.jeemainsolvedpapers.model.PlaylistVideos
import com.Pelnevel.jeemainsolvedpapers.youtube.FullScreenYoutube
import com.Pelnevel.jeemainsolvedpapers.youtube.Youtube12_video_Activity
import com.bumptech.glide.Glide

import java.text.DecimalFormat

/**
 * listener may be null, and then the list never requests further pages.
 */
class VideoListAdapter(private val playlist: PlaylistVideos, private val listener: Youtube12_video_Activity.PageCallback?) : RecyclerView.Adapter<VideoListAdapter.VideoViewHolder>() {
    // Turns a duration such as PT4M13S into minutes:seconds
    private fun formatDuration(str: String): String {
        val hasSeconds = str.indexOf('S') > 0
        val hasMinutes = str.indexOf('M') > 0
        // Drops the two-character prefix and any trailing S. PT4M13S leaves 4M13, which the next
        // branch splits on M into 4 and 13, giving 4:13.
        var seconds = str.substring(2, if (hasSeconds) str.length - 1 else str.length)
        var minutes: String = "0"
        if (hasMinutes && hasSeconds) {
            val split = seconds.split("M").dropLastWhile { it.isEmpty() }.toTypedArray()
            val minutePart = split[0]
            seconds = split[1]
            minutes = minutePart
        } else if (hasMinutes) {
            // Minutes only: PT5M leaves 5M here, so the result is 5:00.
            minutes = seconds.substring(0, seconds.indexOf('M'))
            seconds = "00"
        } else if (!hasSeconds) {
            seconds = "00"
        }
        // Single-digit seconds are zero-padded, so PT7S becomes 0:07.
        if (seconds.length == 1) {
            seconds = "0$seconds"
        }
        return "$minutes:$seconds"
    }

    private fun isNullOrEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }

    /**
     * Every character must be upper case. A space or digit therefore makes the result false, and
     * an empty string gives true.
     */
    fun isAllUpperCase(text: String): Boolean {
        for (c in text.toCharArray()) {
            if (!Character.isUpperCase(c)) {
                return false
            }
        }
        return true
    }

    override fun getItemCount(): Int {
        return playlist.size
    }

    override fun onBindViewHolder(holder: VideoViewHolder, i: Int) {
        if (playlist.size == 0) {
            return
        }
        val playlistVideo = playlist.get(i)
        val videoSnippet = playlistVideo.snippet
        val videoContentDetails = playlistVideo.contentDetails
        val videoStatistics = playlistVideo.statistics
        val isAllUpperCase = isAllUpperCase(videoSnippet.title)
        if (videoSnippet.title != null) {
            // An all-capitals title such as PHYSICS is shown as Physics; mixed-case titles are
            // shown unchanged.
            holder.titleView.text = if (isAllUpperCase) {
                videoSnippet.title.take(1).uppercase() + videoSnippet.title.drop(1).lowercase()
            } else {
                videoSnippet.title
            }
        }

        Glide.with(holder.context).load(videoSnippet.thumbnails.high.url).centerCrop().into(holder.thumbnailView)
        holder.itemView.setOnClickListener {
            var intent = Intent(holder.context, FullScreenYoutube::class.java);
            intent.putExtra(AppKeys.messageExtraKey,playlistVideo.id)
            holder.context.startActivity(intent)
        }
        val duration = videoContentDetails.duration
        holder.durationView.text = formatDuration(duration)
        val viewCount = videoStatistics.viewCount
        if (viewCount != null) {
            holder.viewCountView.text = viewCountFormat.format(viewCount) + "  views"
        }
        if (listener != null) {
            val nextPageToken = playlist.getNextPageToken()
            if (!isNullOrEmpty(nextPageToken) && i == playlist.size - 1) {
                // Posting defers the page request until after the current bind and layout pass, so
                // any adapter changes the callback makes happen outside it. i is the last index
                // here.
                holder.itemView.post(Runnable { listener!!.loadPage(i,nextPageToken!!) })
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): VideoViewHolder {
        return VideoViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.youtube_video_card, viewGroup, false))
    }

    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val context: Context
        val durationView: TextView
        val thumbnailView: ImageView
        val titleView: TextView
        val viewCountView: TextView

        init {
            context = view.context
            // Each view is looked up once per holder, so rebinding only sets contents.
            titleView = view.findViewById<View>(R.id.video_title) as TextView
            thumbnailView = view.findViewById<View>(R.id.video_thumbnail) as ImageView
            durationView = view.findViewById<View>(R.id.video_dutation_text) as TextView
            viewCountView = view.findViewById<View>(R.id.video_view_count) as TextView
        }
    }

    companion object {

        /**
         * Groups digits with commas, so 1234567 becomes 1,234,567. All adapter instances share
         * this one formatter.
         */
        private val viewCountFormat = DecimalFormat("#,###,###")
    }
}
