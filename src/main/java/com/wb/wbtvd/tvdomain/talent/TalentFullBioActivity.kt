package com.wb.wbtvd.tvdomain.talent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.wb.brainiac.model.Talent
import com.wb.wbtvd.databinding.ActivityTalentFullBioBinding

class TalentFullBioActivity : AppCompatActivity() {

    companion object {
        var talent: Talent? = null

        /**
         * The talent goes through this shared field, not the intent, so it must be set before the
         * activity starts. A later launch replaces it.
         */
        fun launchActivity(context: Context, clickedTalent: Talent) {
            talent = clickedTalent
            ContextCompat.startActivity(context, Intent(context, TalentFullBioActivity::class.java), null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityTalentFullBioBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val talentFullBio = binding.talentFullBio
        // A missing talent or a null bio shows empty text.
        talentFullBio.text = Html.fromHtml(talent?.bio ?: "")
        binding.close.setOnClickListener { finish() }

    }
}
