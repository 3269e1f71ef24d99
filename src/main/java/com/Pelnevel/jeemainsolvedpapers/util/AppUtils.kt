/*
 * Context and SharedPreferences extension helpers, exposed to Java as static methods of AppUtils
 * through the JvmName annotation. syncDownloadedStatus sets ChapterModel download flags from the
 * files on disk. showDeleteDialog removes a file, clears the flags and refreshes the adapter row.
 * The other helpers store integer lists in preferences as JSON, check connectivity and storage
 * permission, apply a saved theme, open a store page, and show toasts, snackbars and progress
 * text.
 */
@file:JvmName("AppUtils")

package com.Pelnevel.jeemainsolvedpapers.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat

import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog

import com.Pelnevel.jeemainsolvedpapers.R
import com.Pelnevel.jeemainsolvedpapers.adapter.ChapterAdapter
import com.Pelnevel.jeemainsolvedpapers.model.ChapterModel
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File
import java.lang.reflect.Type

fun syncDownloadedStatus(
    list: List<ChapterModel>,
    pathDirectories: File
) {

    // A missing folder is created, and since it has no files, every flag stays as it is.
    if (!pathDirectories.exists()) {
        pathDirectories.mkdirs()
    } else {
        val filearray: Array<File> = pathDirectories.listFiles()
        // Each file name is compared with every chapter's pdfname. A match such as ch1.pdf sets
        // isDownloaded, and flags are never cleared here.
        for (file in filearray) {
            for (i in 0 until list.size) {
                if (file.getName() == list[i].pdfname) list[i].isDownloaded = true


            }
        }
    }

}


fun SharedPreferences.Editor.putIntArray(
    key: String,
    array: ArrayList<Int>
): SharedPreferences.Editor {
    // The list is stored as a JSON string, so 1, 2, 3 is saved as [1,2,3] and read back by
    // getIntArray.
    return putString(key, Gson().toJson(array))
}
fun SharedPreferences.getIntArray(key: String): ArrayList<Int> {
    val gson = Gson()
    val json = getString(key, null)
    // The TypeToken carries the generic element type so Gson rebuilds an ArrayList of Int. A
    // missing key yields a new empty list.
    val type: Type = object : TypeToken<ArrayList<Int>>() {}.type
    var arrayList = ArrayList<Int>()
    if (json != null) { // Pull items from storage
        arrayList = gson.fromJson(json, type)
    }
    return arrayList
}

// check for internet connection
// if internet is there return true else return false
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    return activeNetworkInfo != null && activeNetworkInfo.isConnected
}

// check for storage permission
// if it is missing, show a dialog that asks for it and return false
fun Context.checkStoragePermission(): Boolean {
    // Any result other than 0, the value of PERMISSION_GRANTED, means the permission is missing.
    if (ContextCompat.checkSelfPermission(
            this,
            "android.permission.WRITE_EXTERNAL_STORAGE"
        ) != 0
    ) {
        // If there is no permission then inform users that you need storage permission

        val d = MaterialDialog(this)
        d.title(null, "Need Storage Permission")
        d.message(R.string.storage_permission,null,null)
        d.positiveButton(R.string.grant, null, {
            // Requires this context to be an AppCompatActivity. The user's answer arrives later
            // through that activity's permission result callback with request code 0.
            ActivityCompat.requestPermissions(
                this as AppCompatActivity,
                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                0
            )
        })

        d.show()
        // Returns false at once, before the user responds, so callers learn of a grant only
        // through the later callback.
        return false
    }
    return true
}

fun Context.setMyTheme(themeId: Int) {
    // An id outside 0 to 13 falls back to Indigo, the same as id 1; for example, 13 selects
    // Dark_Grey.
    var themeResourceId: Int
    themeResourceId = when (themeId) {  // Maps the saved theme id to its style
        0 -> R.style.Green_theme
        1 -> R.style.Indigo_theme
        2 -> R.style.Red_theme
        3 -> R.style.Pink_theme
        4 -> R.style.Purple_theme
        5 -> R.style.Deep_Purple_theme
        6 -> R.style.Blue_theme
        7 -> R.style.Teal_theme
        8 -> R.style.Amber_theme
        9 -> R.style.Orange_theme
        10 -> R.style.Deep_Orange_theme
        11 -> R.style.Brown_theme
        12 -> R.style.Grey_theme
        13 -> R.style.Dark_Grey_theme
        else -> R.style.Indigo_theme
    }
    setTheme(themeResourceId) // Sets the theme
}



fun Context.gotoMarket(packagename: String) {
    val uri = Uri.parse("market://details?id=$packagename")
    val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
    // Open the store in its own task and keep it out of the history
    myAppLinkToMarket.addFlags(
        Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT
    )
    try {
        startActivity(myAppLinkToMarket)
    } catch (e: ActivityNotFoundException) {
        // With no app for the market link, the same page opens as a web URL. Any other exception
        // from the first launch is ignored.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packagename")))
    }
    catch (e:Exception)
    {}
}


fun Context.showToast(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun formatDownloadProgress(
    progress: Int,
    downloadedText: String,
    fileSize: String
): String {
    // For progress 24, 1.2 MB and 5 MB, this yields 1.2 MB/5 MB     (24%Downloaded).
    return ("$downloadedText/$fileSize" +
            "     ($progress" + "%Downloaded)")
}

fun Context.showDeleteDialog(
    coordinatorLayout: CoordinatorLayout,
    list: List<ChapterModel>,
    position: Int,
    file: File,
    adapter: ChapterAdapter?,
    pathDirectories: File
) {
    // Shows the delete alert dialog
    val d = MaterialDialog(this)
    // position must be a valid index into list.
    d.title(null, getString(R.string.delete)+" "+list[position].chaptername)
    d.message(R.string.areyousuredelete,null,null)
    d.negativeButton(R.string.cancel, null, null)
    d.positiveButton(R.string.yes, null, {
        try {
            // Flags are reset and the row refreshed only when delete returns true. A failed delete
            // leaves everything unchanged, and exceptions are only logged.
            if (file.delete()) {
                showSnackbar(coordinatorLayout,list[position].chaptername+" "+getString(R.string.deleted)
                    )
                list[position].isDownloaded = false
                list[position].isNowDownlading = false
                adapter?.notifyItemChanged(position)
            }
        } catch (e: Exception) {
            Log.d("Error in delete", e.toString())
        }
    })
    d.show()
}

fun Context.showSnackbar(
    coordinatorLayout: CoordinatorLayout,
    message: String
) {
    Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_SHORT).show()
}
