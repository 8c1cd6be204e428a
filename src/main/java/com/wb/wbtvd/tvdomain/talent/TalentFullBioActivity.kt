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

        private const val EXTRA_BIO = "extra_bio"

        /**
         * The talent is kept in this shared field and its bio is also passed in the intent, so the
         * bio is still shown after the activity is restored. A later launch replaces the field.
         */
        fun launchActivity(context: Context, clickedTalent: Talent) {
            talent = clickedTalent
            val intent = Intent(context, TalentFullBioActivity::class.java).putExtra(EXTRA_BIO, clickedTalent.bio)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityTalentFullBioBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val talentFullBio = binding.talentFullBio
        // A missing talent or a null bio shows empty text.
        talentFullBio.text = Html.fromHtml(intent.getStringExtra(EXTRA_BIO) ?: talent?.bio ?: "")
        binding.close.setOnClickListener { finish() }

    }
}
