/*
 * Shows a schedule web page in a WebView, with a progress indicator and a refresh button.
 * loadSchedule hides the WebView and starts the load, and the shared WebViewClient tracks load
 * errors so that onPageFinished reveals the page only when no error was flagged. A connectivity
 * broadcast receiver runs between onResume and onPause and may close the activity when the device
 * goes offline, depending on a developer preference.
 */
package com.wb.wbtvd.domain.main.schedule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager.CONNECTIVITY_ACTION
import android.os.Bundle
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.wb.wbtvd.R
import com.wb.wbtvd.databinding.ActivityScheduleBinding
import com.wb.wbtvd.extension.isConnected
import com.wb.wbtvd.preferences.DevPreferences

class ScheduleActivity : AppCompatActivity() {

  private lateinit var binding: ActivityScheduleBinding

  private var networkBroadcastReceiver = NetworkBroadcastReceiver()

  /**
   * Kept across loads: clientError is cleared on each resource load and set on a load error, and
   * onPageFinished reads it to decide whether the page is shown.
   */
  private val client = object : WebViewClient() {
    private var clientError = false
    override fun onLoadResource(view: WebView, url: String) {
      super.onLoadResource(view, url)
      binding.loadingProgress.visibility = VISIBLE
      clientError = false
    }

    override fun onPageFinished(
        view: WebView,
        url: String,
    ) {
      super.onPageFinished(view, url)
      binding.loadingProgress.visibility = GONE
      binding.webview.visibility = VISIBLE
      // Leaves the WebView invisible if an error was flagged since the last resource load, with
      // the refresh button already shown by onReceivedError.
      binding.webview.visibility = if (clientError) INVISIBLE else VISIBLE
    }

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String,
    ) {
      super.onReceivedError(view, errorCode, description, failingUrl)
      clientError = true
      binding.refresh.visibility = VISIBLE
    }
  }

  companion object {
    fun newIntent(context: Context) = Intent(context, ScheduleActivity::class.java)
  }

  inner class NetworkBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      checkConnectivityAndFinishActivity()
    }
  }

  private fun checkConnectivityAndFinishActivity() {
    // When offline, finishes if DevPreferences is unavailable or restrictOfflineNavToDownloads is
    // true, and stays open if that preference is false.
    if (isConnected.not()) {
      DevPreferences
          .from(this)
          ?.let { if (it.restrictOfflineNavToDownloads()) finish() }
          ?: finish()
    }
  }

  /**
   * The WebView stays hidden until onPageFinished reveals it, so a page still loading is not
   * shown.
   */
  private fun loadSchedule() {
    binding.loadingProgress.visibility = VISIBLE
    binding.webview.visibility = INVISIBLE
    binding.webview.loadUrl(getString(R.string.urlPrimetimeMidseasonScheduleMobile))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityScheduleBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
    supportActionBar?.show()

    with(binding.webview) {
      settings.javaScriptEnabled = true
      // Clears cached content so each opening fetches the page again.
      clearCache(true)
      webViewClient = client
      setBackgroundColor(ContextCompat.getColor(context, R.color.globalBackground))
    }

    binding.refresh.setOnClickListener { loadSchedule() }
    loadSchedule()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val isHome = item.itemId == android.R.id.home
    if (isHome) {
      onBackPressed()
    }

    // Home is handled here without reaching super, and every other item goes to super.
    return isHome || super.onOptionsItemSelected(item)
  }

  override fun onPause() {
    // Registered in onResume and unregistered here, so the receiver only runs while the activity
    // is resumed and each unregister has a matching register.
    unregisterReceiver(networkBroadcastReceiver)
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    registerReceiver(networkBroadcastReceiver, IntentFilter(CONNECTIVITY_ACTION))
  }
}
