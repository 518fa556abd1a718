/*
 * Shows the more-apps screen, opened through getStartIntentForAppsPlus, whose intent carries no
 * extras. onCreate makes the toolbar the action bar with an up arrow and the more_app title, and
 * choosing that arrow finishes the activity, returning to whatever started it.
 */
package com.orange.radio.horizon.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.orange.radio.horizon.R

class AppsPlusActivity : AppCompatActivity() {
    companion object {
        fun getStartIntentForAppsPlus(context: Context?): Intent {
            return Intent(context, AppsPlusActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apps_plus)
        setSupportActionBar(findViewById(R.id.toolbarAppPlus))
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setDisplayShowHomeEnabled(true)
        this.supportActionBar?.title = resources.getString(R.string.more_app)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
