/*
 * Shows one brand's titles on a TV screen. The activity reads a brand and its event titles from
 * the intent extras, loads the brand logo (showing the brand name as text if the logo fails), and
 * hosts a TVBrandTitleFragment that draws the grid. The fragment calls back into
 * setTitleCountLabel and showLoading. The activity passes sort-button clicks to the fragment's
 * onSortClick and reads its selectedIndex to decide where D-pad up moves focus. The app locale
 * from AppLanguageManager is forced by overriding the configuration once the base context is
 * attached.
 */
package com.wb.wbtvd.tvdomain.brand

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.BaseCardView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.wb.brainiac.model.Brand
import com.wb.brainiac.model.EventTitle
import com.wb.wbtvd.databinding.ActivityTvBrandTitleBinding
import language.AppLanguageManager
import app.resources.LocaleConfigUtil

class TVBrandTitleActivity: FragmentActivity() {
    
    private var brand: Brand? = null
    /**
     * Stays null when the intent carries no titles; then sort clicks do nothing and an up press
     * from any card jumps to the sort button.
     */
    private var brandTitleLayout: TVBrandTitleFragment? = null
    
    lateinit var binding: ActivityTvBrandTitleBinding
    
    /**
     * Runs only when the logo load fails; with a null brand name the image is hidden and the text
     * view is left untouched.
     */
    private fun showBrandText(brand: Brand?) {
        binding.brandImage.visibility = View.GONE
        brand?.name?.let {
            binding.brandText.visibility = View.VISIBLE
            binding.brandText.text = it
        }
    }
        
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Take the base configuration but keep the requested UI mode
        overrideConfiguration?.apply {
            val currentUiMode = uiMode
            // setTo copies every field from the base configuration, so uiMode is saved first and
            // put back afterwards.
            setTo(baseContext.resources.configuration)
            uiMode = currentUiMode
        }
        super.applyOverrideConfiguration(
            LocaleConfigUtil.wrap(
                AppLanguageManager.from(this)?.locale,
                overrideConfiguration
            )
        )
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // The empty Configuration is filled in by the override above and then given the app
        // locale.
        applyOverrideConfiguration(Configuration())
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvBrandTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // These keys must match the extras set by whoever starts this activity.
        val titles = intent.getParcelableArrayListExtra<EventTitle>("brandTitles")
        brand = intent.getParcelableExtra("brand")
        binding.sortDrawerOpen.setOnClickListener {
            brandTitleLayout?.onSortClick()
        }
        
        Glide.with(this)
            .load(brand?.logoSourceUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(object: RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    showBrandText(brand)
                    // Returning false lets Glide carry on with its normal failure handling for the
                    // target.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable?>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    // Returning false lets Glide set the drawable itself, with the cross-fade.
                    return false
                }

            }).into(binding.brandImage)
        
        if (titles != null) {
            brandTitleLayout = TVBrandTitleFragment.newInstance(titles)
            supportFragmentManager.beginTransaction()
                .add(binding.brandTitleLayout.id, brandTitleLayout!!)
                .commit()
        } else {
            binding.noTitleText.visibility = View.VISIBLE
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Pressing up from the first grid row moves focus to the sort button
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (currentFocus is BaseCardView) {
                // With 7 columns, indices 0 to 6 form the first row: selectedIndex 3 moves focus
                // to the sort button, 9 does not. The initial -1 also counts as the first row.
                if (brandTitleLayout == null || brandTitleLayout!!.selectedIndex < TVBrandTitleFragment.NUM_COLUMNS) {
                    binding.sortDrawerOpen.requestFocus()
                }
            }
        }
        
        // The event is always passed on, so default handling still runs after focus has moved.
        return super.onKeyDown(keyCode, event)
    }

    fun setTitleCountLabel(itemCount: Int) {
        // For example, 3 and name "X" give "3 Titles from X", and 1 gives "1 Title from X". Zero
        // also gives "Title". With no name a trailing space remains.
        binding.brandTitleCount.text =
            "$itemCount ${if (itemCount > 1) "Titles" else "Title"} ${
                brand?.name?.let { "from $it" } ?: ""
            }"
    }
    
    fun showLoading(show: Boolean) {
        binding.shimmerView.visibility = if (show) View.VISIBLE else View.GONE
        binding.brandTitleLayout.visibility = if (show) View.GONE else View.VISIBLE
        // Focus is requested in both cases, even while the grid is hidden behind the shimmer.
        binding.brandTitleLayout.requestFocus()
    }
    
}
