/*
 * Inflates the player module's LoadingViewBinding under the application context and checks that it
 * binds its views, that a view's id equals the player module's ResourceIds constant, and that this
 * package's ResourceIds string id reads the expected text.
 */
package com.wb.wbtvd

import android.view.LayoutInflater
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.wb.player.databinding.LoadingViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The packaged resources answer to the numbers that the code's id classes hold. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun bindingInflatesItsLayoutAndStringsReadByTheirIds() {
        val parent = FrameLayout(context)
        val binding = LoadingViewBinding.inflate(LayoutInflater.from(context), parent)
        assertNotNull(binding.loadingViewRetryButton)
        // Two different ResourceIds classes are used: the qualified com.wb.player one here, and
        // this package's one on the next line.
        assertEquals(com.wb.player.ResourceIds.id.loading_view_text, binding.loadingViewText.id)
        assertEquals("https://localhost/", context.getString(ResourceIds.string.urlMain))
    }
}
