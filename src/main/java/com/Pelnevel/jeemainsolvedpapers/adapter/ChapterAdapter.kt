/*
 * Shows each chapter as a card in a RecyclerView and runs that chapter's download from the card's
 * buttons. A download click starts DownloadService with the file URL, a target path and a
 * ProgressReceiver. Each progress result writes sizes and percent into the model, then asks for a
 * payload rebind that refreshes only the progress text and bar. A broadcast receiver compares
 * incoming DownloadManager ids with referenceIds to mark chapters downloaded, and cancel removes
 * the DownloadManager entry for that row. The flags isDownloaded, isNowDownlading and isCanceled
 * on each model are the shared state: the receivers and click handler set them, and
 * onBindViewHolder reads them.
 */
package com.Pelnevel.jeemainsolvedpapers.adapter

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.os.StrictMode
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.Pelnevel.jeemainsolvedpapers.AppKeys
import com.Pelnevel.jeemainsolvedpapers.DownloadService
import com.Pelnevel.jeemainsolvedpapers.R
import com.Pelnevel.jeemainsolvedpapers.ResourceIds
import com.Pelnevel.jeemainsolvedpapers.model.ChapterModel
import com.Pelnevel.jeemainsolvedpapers.util.formatDownloadProgress
import com.Pelnevel.jeemainsolvedpapers.util.isNetworkAvailable
import com.Pelnevel.jeemainsolvedpapers.util.showToast

class ChapterAdapter
(private val chapterModels: MutableList<ChapterModel>,
	val bookTitle: String?,
	bookpath: String,
 private val context: Context,
 private val listener: ChapterListener) :
	RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder>() {
	// Payload sent by ProgressReceiver through notifyItemChanged; the three-argument bind compares
	// payloads[0].toString() with it to choose a progress-only refresh.
	val payloadName = "PAYLOAD_NAME"
	var downloadId: Long = 0

	// Indexed by chapter position; the broadcast receiver matches ids against it and cancel passes
	// its entry to downloadManager.remove. Each holder's init appends one zero per chapter.
	private val referenceIds = ArrayList<Long>()
	private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			// Defaults to -1 when the intent carries no download id.
			downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
			// If no holder has been created yet, referenceIds is empty and referenceIds[0] throws;
			// the catch logs this and no model changes.
			try {
				for (i in chapterModels.indices) {
					if (downloadId == referenceIds[i]) {
						// A completion that arrives for a canceled row only clears the flag, so
						// the row returns to its idle download state instead of showing Read
						// Offline.
						if (chapterModels[i].isCanceled) {
							chapterModels[i].isCanceled = false
						} else {
							Log.d("Broadcast recieve",
								referenceIds[i].toString())
							chapterModels[i].isDownloaded=true
							// referenceIds[i] equals downloadId at this point, so the check and
							// the removal use the same id; the names entry is removed by the
							// chapter's pdfname.
							if(AppKeys.instance.timestamps.contains(referenceIds[i])) {
								AppKeys.instance.timestamps.remove(downloadId)
								AppKeys.instance.names.remove(chapterModels[i].pdfname)
							}
							chapterModels[i].isNowDownlading = false
							// A full rebind with no payload, so the row switches to the downloaded
							// layout.
							notifyItemChanged(i)
							listener.onDownloadComplete(i)
						}
					}
				}
			}catch (e:Exception){
				Log.d("exception",e.toString())
			}

		}
	}

	// Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
	// registered, so a second call only prints the trace.
	fun unregisterReceiver(){
		try {
			context.unregisterReceiver(receiver)
		} catch (e: IllegalArgumentException) {
			e.printStackTrace()
		}
	}

	// Picks one of three layouts: isDownloaded is checked first, then isNowDownlading, and any
	// other state shows the idle Download button.
	override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {

		holder.chapterNumber.text=chapterModels[position].chapterno
		if(chapterModels[position].chaptername!=null) {
			val bookName = String.format(chapterModels[position].chaptername.toString().trim())
			holder.chapterName.text = bookName
		}
		if (chapterModels[position].isDownloaded) {
			holder.textDownloaded.text = " "
			holder.progressBar.visibility = View.GONE
			holder.buttonOnline.visibility = View.GONE
			// mutate() gives this button its own drawable, so the tint does not spread to other
			// views that share the same background.
			holder.button.background.mutate().setColorFilter(
				ContextCompat.getColor(context,
					R.color.lightgreen500), PorterDuff.Mode.MULTIPLY)
			holder.button.text = "Read Offline"
			holder.deleteButton.visibility = View.VISIBLE
			holder.button.isEnabled = true
			holder.cancelButton.visibility = View.GONE
			holder.button.visibility = View.VISIBLE
			holder.textDownloaded.visibility = View.GONE
			// Resets progress and sizes, so a later download starts at 0 and shows the
			// indeterminate bar until the first result arrives.
			chapterModels[position].progress=0
			chapterModels[position].downloadedsize=0
		}
		else if (chapterModels[position].isNowDownlading) {
			holder.buttonOnline.visibility = View.GONE
			holder.progressBar.visibility = View.VISIBLE
			// Progress 0 means no result has come in yet. Example: downloadedsize 1500000 with
			// formatSize(si = true) gives "1.5 MB".
			if (chapterModels[position].progress != 0) {
				val downloadprogresssize =
				formatSize(
					(chapterModels[position].downloadedsize).toLong(),
					true)
				val totalfilesize =
					chapterModels[position].totalsize.toLong()
				val totalsize = formatSize(totalfilesize, true)
				holder.textDownloaded.text = formatDownloadProgress(
					chapterModels[position].progress, downloadprogresssize, totalsize)
				holder.progressBar.invalidate()
				holder.progressBar.isIndeterminate = false
				holder.progressBar.progress =
					chapterModels[position].progress
			} else {
				holder.textDownloaded.text = "Downloading.."
				holder.progressBar.isIndeterminate = true
			}
			holder.button.visibility = View.GONE
			holder.deleteButton.visibility = View.GONE
			holder.button.isEnabled = false
			holder.cancelButton.visibility = View.GONE
			holder.textDownloaded.visibility = View.VISIBLE
		} else {
			// Button labels are set from resources only when pdfsize is null.
			if (chapterModels[position].pdfsize == null) {
				holder.button.text = context.resources.getString(R.string.download)
				holder.buttonOnline.text = context.resources.getString(R.string.online)
			}
			holder.buttonOnline.visibility = View.GONE
			holder.button.background.mutate().setColorFilter(
				ContextCompat.getColor(context,R.color.blue_500),
				PorterDuff.Mode.MULTIPLY)
			holder.deleteButton.visibility = View.GONE
			holder.button.isEnabled = true
			holder.cancelButton.visibility = View.GONE
			holder.textDownloaded.text = " "
			holder.progressBar.visibility = View.GONE
			holder.button.visibility = View.VISIBLE
			holder.textDownloaded.visibility = View.GONE
		}
	}

	// When the first payload matches payloadName, only the text and bar are updated. The base
	// class's three-argument bind then calls the two-argument bind, so the full bind also runs
	// after this.
	override fun onBindViewHolder(holder: ChapterViewHolder, position: Int, payloads: List<Any>) {
		if (payloads.isNotEmpty() && payloads[0].toString() == payloadName) {
			if (chapterModels[position].progress != 0) {
				val downloadprogresssize =
					formatSize(
						(chapterModels[position].downloadedsize).toLong(),
						true)
				val totalfilesize =
					chapterModels[position].totalsize.toLong()
				val totalsize = formatSize(totalfilesize, true)
				holder.textDownloaded.text = formatDownloadProgress(chapterModels[position].progress, downloadprogresssize, totalsize)
				holder.progressBar.invalidate()

				holder.progressBar.setIndeterminate(false)
				holder.progressBar.setProgress(chapterModels[position].progress)
			} else {
				// Shown while progress is still 0, with an indeterminate bar.
				holder.textDownloaded.text = "डाउनलोड हो रहा है.."
				holder.progressBar.setIndeterminate(true)
			}

		}
		super.onBindViewHolder(holder, position, payloads)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
		val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.chapter_card, parent, false)
		return ChapterViewHolder(view)
	}

	override fun getItemCount(): Int {
		return chapterModels.size
	}

	// The holder is the click listener for six views; onClick uses the view id to choose the
	// action.
	inner class ChapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
		View.OnClickListener {
			val chapterName: TextView = itemView.findViewById(ResourceIds.chapter_name)
			val chapterNumber: TextView = itemView.findViewById(ResourceIds.chapter_number)
			val button: Button = itemView.findViewById(ResourceIds.button_text)
			val deleteButton: ImageView = itemView.findViewById(ResourceIds.deletebtn)
			val cancelButton: ImageView = itemView.findViewById(ResourceIds.cancelbtn)
			val progressBar: ProgressBar = itemView.findViewById(ResourceIds.google_now)
			val textDownloaded: TextView = itemView.findViewById(ResourceIds.text_downloaded)
			val buttonOnline: Button = itemView.findViewById(ResourceIds.button_text_online)
			lateinit var downloadManager: DownloadManager


		init {
			button.setOnClickListener(this)
			deleteButton.setOnClickListener(this)
			chapterName.setOnClickListener(this)
			chapterNumber.setOnClickListener(this)
			cancelButton.setOnClickListener(this)
			buttonOnline.setOnClickListener(this)
			// every created holder appends one placeholder id per chapter
			for (i in chapterModels.indices) {
				referenceIds.add(0L)
			}
			// Replaces the calling thread's StrictMode thread policy with one that permits
			// everything. This runs once for each created holder.
			StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
		}

		override fun onClick(v: View) {
			// NO_POSITION occurs while the item is being removed or the layout is pending; clicks
			// at that time are ignored.
			val position = adapterPosition
			if (position != RecyclerView.NO_POSITION) {
					when (v.id) {
						R.id.button_text -> {


							// The listener is told about every click on this button, including on
							// rows that are already downloaded.
							listener.onDownloadButtonClick(v, position)


							if (!chapterModels[position].isDownloaded) {
								if (!context.isNetworkAvailable()) {
									context.showToast("Please Connect to Internet")

								} else {
									// Disabling the button blocks a second start before the rebind
									// hides it.
									v.findViewById<View>(R.id.button_text).isEnabled = false
									val intent =
										Intent(context, DownloadService::class.java)
									// The URL is pdfBaseUrl + titlename + pdfname. The "file"
									// extra is idKey + bookTitle + "/" + pdfname; for example,
									// bookTitle "Physics" and pdfname "ch1.pdf" give idKey
									// followed by "Physics/ch1.pdf".
									intent.putExtra(
										AppKeys.instance.subjectKey,
										AppKeys.instance.pdfBaseUrl + chapterModels[position].titlename + chapterModels[position].pdfname
									)
									intent.putExtra(
										"file",
										AppKeys.instance.idKey + bookTitle + "/" + chapterModels[position].pdfname
									)
									// ProgressReceiver finds the model through the pathKey value
									// in each result bundle, not through its constructor argument.
									intent.putExtra(AppKeys.instance.pathKey, position)
									// Handler() binds to the looper of the calling thread; onClick
									// runs on the UI thread, so results are handled there too.
									intent.putExtra(
										"receiver",
										ProgressReceiver(Handler(), position)
									)
									for (i in chapterModels.indices) {
										if (chapterModels[i].isNowDownlading) {
										}
									}
									// The flag and rebind come before startService, so the row
									// shows the indeterminate bar straight away.
									chapterModels[position].isNowDownlading = true
									notifyItemChanged(position)
									context.startService(intent)
								}
							}
						}

						R.id.button_text_online -> {

							listener.onOnlineClick(v, position)

						}

						// The model flags change before remove, so the row resets even if remove
						// throws inside this try.
						R.id.cancelbtn -> try {
							context.showToast(
								(chapterModels[position].chapterno
										) + " " + context.getString(R.string.canceled)
							)
							chapterModels[position].isNowDownlading = false
							chapterModels[position].isCanceled = true
							notifyItemChanged(position)
							downloadManager.remove(referenceIds[position])
						} catch (ignored: Exception) {
						}

						R.id.deletebtn -> {
							listener.onDeleteClick(v,position)
						}

					}
				}
			}
	}


	private inner class ProgressReceiver(handler: Handler, i: Int) : ResultReceiver(handler) {
		override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
			super.onReceiveResult(resultCode, resultData)
			// Only results carrying DownloadService's result code are handled; any others are
			// ignored.
			if (resultCode == DownloadService.getResultCode()) {
				val progress = resultData.getInt(AppKeys.instance.detailKey)
				val pathPosition = resultData.getInt(AppKeys.instance.pathKey)
				chapterModels[pathPosition].downloadedsize = resultData.getInt(AppKeys.instance.userKey)
				chapterModels[pathPosition].totalsize = resultData.getInt(AppKeys.instance.helpKey)
				chapterModels[pathPosition].progress = progress
				// Every result first triggers a payload rebind; at 100 a full rebind follows,
				// which switches the row to the downloaded layout.
				notifyItemChanged(pathPosition, payloadName)
				if (progress == 100) {
					chapterModels[pathPosition].isNowDownlading = false
					chapterModels[pathPosition].isDownloaded = true
					notifyItemChanged(pathPosition)

					listener.onDownloadComplete(pathPosition)

				} else if (resultData.getString("err") != null) {
					context.showToast(resultData.getString("err").toString())
					chapterModels[pathPosition].isNowDownlading = false
					chapterModels[pathPosition].isCanceled = true
					notifyItemChanged(pathPosition)
				}
			}
		}
	}
	interface ChapterListener{
		fun onDownloadButtonClick(view: View?,position: Int)
		fun onDownloadComplete(position: Int)
		fun onOnlineClick(view: View?,position: Int)
		fun onDeleteClick(view: View?,position: Int)
	}

companion object {
	/**
	 * Example with si = false and v = 1536: unit is 1024, exp = floor(ln 1536 / ln 1024) = 1,
	 * prefix "Ki", 1536 / 1024 = 1.5, giving "1.5 KiB". For a Long, exp is at most 6, so the
	 * prefix index stays within "kMGTPE". Values below unit, including negative ones, return "v
	 * B". String.format uses the default locale, so the decimal separator may be a comma.
	 */
	fun formatSize(v: Long, si: Boolean): String {
		val unit = if (si) 1000 else 1024
		if (v < unit) return "$v B"
		val exp = (Math.log(v.toDouble()) / Math.log(unit.toDouble())).toInt()
		val pre = (if (si) "kMGTPE" else "KMGTPE")[exp - 1].toString() + (if (si) "" else "i")
		return String.format("%.1f %sB", v / Math.pow(unit.toDouble(), exp.toDouble()), pre)
	}
}
}
