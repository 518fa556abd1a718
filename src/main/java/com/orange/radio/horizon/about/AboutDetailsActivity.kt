/*
 * Shows one about page in a WebView; onCreate reads back the title, content and html extras that
 * getStartIntentForAboutDetails puts under the same keys. Before loading, it switches the activity
 * and application resources to the language of the locale Lingver holds. The html flag decides
 * whether the content is passed to the WebView as markup or loaded as a URL. Links tapped inside
 * the page are kept in the same WebView.
 */
package com.orange.radio.horizon.about

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.orange.radio.horizon.R
import com.orange.radio.horizon.base.ContextWrapper
import com.org.logger.RLog
import com.yariksoffice.lingver.Lingver
import java.util.Locale

class AboutDetailsActivity : AppCompatActivity() {
    companion object {
        /**
         * The extra keys set here must match the ones onCreate reads: aboutkey for the content,
         * html for the flag, title for the toolbar text.
         */
        fun getStartIntentForAboutDetails(context: Context?, key: String, html: Boolean?, title: String): Intent {
            return Intent(context, AboutDetailsActivity::class.java)
                    .putExtra("aboutkey", key)
                    .putExtra("html", html)
                    .putExtra("title", title)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_details)
        setSupportActionBar(findViewById(R.id.toolbarAboutDetails))
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setDisplayShowHomeEnabled(true)

        this.supportActionBar?.title = intent?.extras?.getString("title")
        val aboutContent = intent?.extras?.getString("aboutkey")
        // Bundle.getBoolean gives false when the html key is absent, so a missing flag means URL
        // mode; isHtml is null only when the intent carries no extras, and the !! below then
        // throws.
        val isHtml = intent?.extras?.getBoolean("html")

        val lang = Lingver.getInstance().getLocale().language
        RLog.e("Lang", lang)
        val langLocal = Lingver.getInstance().getLocale().toString()
        RLog.e("LangLocal", langLocal)

        val val_locale = Lingver.getInstance().getLocale().language // "en" for english | "fr" for french.

        setApplicationLanguage(val_locale)

        ContextWrapper.wrap(applicationContext, Lingver.getInstance().getLocale());
        val webview = findViewById<WebView>(R.id.webview)
        // Both overloads load the requested URL into this same WebView and return true, which
        // tells the WebView the request is handled, so links open in place rather than in another
        // app; the String overload serves older Android versions.
        webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url.toString())
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                view?.loadUrl(request?.url.toString())
                return true
            }
        }
        if (isHtml!!) {
            webview.loadData(aboutContent.toString(), "text/html; charset=utf-8", "UTF-8")
        } else {
            webview.loadUrl(aboutContent.toString())
        }
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        webview.webChromeClient = WebChromeClient()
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

    private fun setApplicationLanguage(language: String){
        val activityRes: Resources = resources
        val activityConf: Configuration = activityRes.configuration
        // Only the language part is applied: a locale printed as fr_FR gives language fr, so
        // Locale("fr") with no country is set on both the activity and the application resources.
        val newLocale = Locale(language)
        activityConf.setLocale(newLocale)
        activityRes.updateConfiguration(activityConf, activityRes.displayMetrics)
        val applicationRes: Resources = getApplicationContext().resources
        val applicationConf: Configuration = applicationRes.configuration
        applicationConf.setLocale(newLocale)
        // updateConfiguration
        applicationRes.updateConfiguration(applicationConf, applicationRes.displayMetrics)
    }
}
