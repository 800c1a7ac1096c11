/*
 * Decides whether a back press should close the app, keeping backPressTime as state between
 * successive calls to process.
 */
package com.melrorix.dfs.ec.common.util

import android.app.Activity
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.melrorix.dfs.ec.common.navigator.Navigator

class AppFinish(val activity: Activity, val message: String) {
    private var backPressTime: Long = 0

    // A second back press within 1500 ms exits the app; otherwise a toast is shown.
    fun process(): Boolean {
        var isExitApp = false
        val currentTime = System.currentTimeMillis()
        val backPressDuration = currentTime - backPressTime
        Logger.i(
            "Navigator",
            "App Exit :: Press Duration = $backPressDuration"
        )
        // On the first call backPressTime is 0, so the duration is the full clock value and the
        // toast branch runs.
        if (backPressDuration >= 1500) {
            backPressTime = System.currentTimeMillis()
            Logger.d(
                "Navigator",
                "App Exit :: Press Time: $backPressTime"
            )
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        } else {
            // A press 1200 ms after the toast exits here; one at 1600 ms shows the toast again and
            // restarts the window.
            isExitApp = true
            Navigator.clearNavigatorList()
            ActivityCompat.finishAffinity(activity)
        }
        return isExitApp
    }
}
