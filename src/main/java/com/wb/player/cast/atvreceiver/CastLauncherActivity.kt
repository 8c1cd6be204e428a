/*
 * Shows the cast launcher layout and sets its app logo image; because the lookup is nullable, the
 * logo step is skipped when the layout has no such view.
 */
package com.wb.player.cast.atvreceiver

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.wb.player.ResourceIds

class CastLauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.layout.activity_cast_launcher)

        findViewById<ImageView?>(ResourceIds.id.appLogo)?.let {
            it.setImageResource(ResourceIds.drawable.ic_cast_launcher)
        }
    }
}
