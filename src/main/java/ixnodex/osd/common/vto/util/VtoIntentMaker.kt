/*
 * makeIntent builds the picker and, when possible, reserves the capture target. getPictureImageUri
 * only returns what the last makeIntent stored, so the same instance must be kept until the
 * activity result arrives. Without a camera app, the chooser offers only the gallery pick.
 */
package ixnodex.osd.common.vto.util

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * 가상화장 - 사진 선택 Intent
 *
 * A chooser of the gallery and, where a camera app is found, a capture into a new picture whose
 * Uri VtoUtil.parseResult takes when the result carries no picked Uri: from API 24 a MediaStore
 * Uri, before it a file Uri whose path is read back.
 */
class VtoIntentMaker {
    /**
     * This stays null until a camera app is found. A later call that finds no camera keeps the
     * previous value.
     */
    private var pictureImageUri: Uri? = null

    fun getPictureImageUri(): Uri? {
        return pictureImageUri
    }

    fun makeIntent(activity: Activity, title: String): Intent? {
        val pickIntent = Intent(Intent.ACTION_PICK)
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // The chooser wraps the gallery pick. The capture intent is added only as an extra initial
        // choice.
        val chooser = Intent.createChooser(pickIntent, title)

        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The Uri is created only when some app can handle ACTION_IMAGE_CAPTURE, so no picture
        // entry or file is made needlessly.
        if (captureIntent.resolveActivity(activity.packageManager) != null) {
            // Millisecond timestamps give each capture a distinct name, for example
            // makeup_<millis>.jpg.
            val fileName = "makeup_${System.currentTimeMillis()}.jpg"
            pictureImageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24, a MediaStore row is inserted and its content Uri is used.
                // ContentResolver.insert can return null, and then EXTRA_OUTPUT carries null.
                activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    ContentValues().apply { put(MediaStore.Images.Media.DISPLAY_NAME, fileName) })
            } else {
                // Before API 24, the target is a file in the app's external Pictures directory,
                // given as a file Uri.
                Uri.fromFile(File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName))
            }
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, pictureImageUri)
            // Putting the capture intent in EXTRA_INITIAL_INTENTS lists the camera next to the
            // gallery apps in the one chooser.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(captureIntent))
        }
        return chooser
    }
}
