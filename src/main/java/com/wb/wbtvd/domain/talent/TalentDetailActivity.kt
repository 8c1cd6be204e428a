/*
 * Hosts the talent detail screen: launchActivity puts a talent id into the intent,
 * setInitialFragment reads it back to build the fragment, and the fragment reports the talent's
 * full name through the callback. That name becomes the toolbar title, with an up button that acts
 * as back.
 */
package com.wb.wbtvd.domain.talent

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.wb.wbtvd.app.AbstractAppCompatActivity

class TalentDetailActivity :
  AbstractAppCompatActivity(), TalentDetailFragment.Callback {

  override fun onGetTalentTile(fullName: String) {
    supportActionBar?.title = fullName
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean =
    when (item.itemId) {
      android.R.id.home -> {
        this.onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }

  override fun setInitialFragment() {
    // A missing extra and a null intent both yield -1, and that value is still passed to the
    // fragment.
    val titleId = intent?.getLongExtra(argTalentId, -1) ?: -1
    setInitialFragment(TalentDetailFragment.newInstance(titleId))
  }

  companion object {
    private const val argTalentId = "talentId"

    fun launchActivity(context: Context, titleId: Long) {
      val intent = Intent(context, TalentDetailActivity::class.java)
      intent.putExtra(argTalentId, titleId)
      ContextCompat.startActivity(context, intent, null)
    }
  }
}
