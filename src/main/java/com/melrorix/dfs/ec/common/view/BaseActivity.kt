/*
 * Base activity that sends the back key to an AppFinish helper built in onCreate with the
 * gate_page_back_pressed string, sets logTag to the runtime subclass's simple name, and offers a
 * short toast helper.
 */
package com.melrorix.dfs.ec.common.view

import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.melrorix.dfs.ec.common.R
import com.melrorix.dfs.ec.common.util.AppFinish

/**
 * 모든 Activity Base Class
 * 뒤로 가기 처리는 AppFinish 에 위임
 *
 */
abstract class BaseActivity : AppCompatActivity() {
    var logTag: String = ""

    private var appFinish: AppFinish? = null

    /**
     * appFinish is created in onCreate, so until then it is still null and the default back
     * handling of AppCompatActivity applies.
     */
    override fun onBackPressed() {
        if (null != appFinish) {
            appFinish!!.process()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logTag = this::class.java.getSimpleName()
        appFinish = AppFinish(this, getString(R.string.gate_page_back_pressed))
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
