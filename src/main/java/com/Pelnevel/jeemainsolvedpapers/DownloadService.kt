/*
 * Downloads one file on the service's worker thread and reports progress, or a single error
 * message, back to the caller through a ResultReceiver. The starting intent must carry the URL
 * under the subject key, the receiver under "receiver", the target file name under "file", and an
 * int under the path key. That int is echoed in every reply so the caller can tell which item a
 * report belongs to. Each chunk is reported before it is written to app-private storage. Any
 * exception ends the loop and sends one bundle with an "err" string instead of progress.
 */
package com.Pelnevel.jeemainsolvedpapers

import android.app.IntentService
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.net.URL
import java.net.UnknownHostException

class DownloadService : IntentService("DownloadService") {

    companion object {

        private const val RESULT_CODE = 8344

        /**
         * Callers use this to recognise bundles from this service, since every send uses the same
         * code.
         */
        fun getResultCode(): Int {
            return RESULT_CODE
        }

    }


    override fun onHandleIntent(intent: Intent?) {
        val url = intent!!.getStringExtra(AppKeys.instance.subjectKey)
        val resultReceiver = intent.getParcelableExtra<Parcelable>("receiver") as ResultReceiver
        try {
            val url1 = URL(url)
            val conn = url1.openConnection()
            conn.connect()
            // getting file length
            val lengthOfFile = conn.contentLength

            // input stream to read file - with 8k buffer
            val input = BufferedInputStream(conn.getInputStream())

            // Output stream to write file
            val output = FileOutputStream(File(filesDir, intent.getStringExtra("file")))

            val data = ByteArray(1024)

            var total: Long = 0
            var count: Int
            // read returns the number of bytes filled, at most 1024, or -1 at end of stream, so
            // only the first count bytes of the buffer are written. total is a Long, so total *
            // 100 does not overflow for large files. Example: total 512 of a 2048-byte file gives
            // 512 * 100 / 2048 = 25 percent.
            while (input.read(data).also { count = it } != -1) {
                total += count.toLong()
                val resultData = Bundle()
                resultData.putInt(AppKeys.instance.detailKey,(total * 100 / lengthOfFile).toInt());
                resultData.putInt(AppKeys.instance.helpKey, lengthOfFile)
                resultData.putInt(AppKeys.instance.userKey, total.toInt())
                resultData.putInt(AppKeys.instance.pathKey,intent.getIntExtra(AppKeys.instance.pathKey,0));
                resultReceiver.send(RESULT_CODE, resultData)
                // writing data to file
                output.write(data, 0, count)
            }

            // flushing output
            output.flush()

            // closing streams
            output.close()
            input.close()
        } catch (e: Exception) {
            e.printStackTrace()
            val resultData = Bundle()
            resultData.putInt(AppKeys.instance.pathKey,intent.getIntExtra(AppKeys.instance.pathKey,0));
            resultData.putString("err",when(e){

                is FileNotFoundException -> {
                   "File Not Found , Please tell us we will fix it soon"
               }
                is UnknownHostException -> {
                    "Please Connect to Internet to Download"
                }
                else ->{
                    "Downloading Failed!! Please Contact Us"
                }
            })
            resultReceiver.send(RESULT_CODE, resultData)
        }

    }

    /**
     * START_NOT_STICKY keeps the system from recreating the service after it is killed, so an
     * interrupted download is not retried on its own.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        return START_NOT_STICKY
    }
}
