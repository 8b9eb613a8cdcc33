/*
 * A launch screen that shows its layout and then immediately starts LoadingActivity.
 */
package com.zalbera.zalbera.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalbera.zalbera.R
import com.zalbera.zalbera.activities.loading.LoadingActivity

class LauchScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lauch_screen)

        // Nothing calls finish() here, so this activity stays on the back stack under
        // LoadingActivity.
        startActivity(Intent(this, LoadingActivity::class.java))

    }
}
