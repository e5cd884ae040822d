/*
 * Opens the "Url" extra in a WebView below a title taken from the "Title" extra, with the layout
 * built in code. Links keep loading inside this WebView. Back steps through the page history
 * before it leaves the screen. The WebView is destroyed together with the activity.
 */
package com.renberia.app.module.other.webview

import android.os.Bundle
import android.util.TypedValue
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * 网页：Url 为地址，Title 为标题；页内跳转留在本页，返回先回退网页历史。
 */
class WebViewActivity : AppCompatActivity() {
    lateinit var titleView: TextView
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Converts 16 dp to pixels. For example, a density of 2.0 gives 32 px of padding on each
        // side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setPadding(padding, padding, padding, padding)
            // If there is no "Title" extra, the text is null and the title shows empty.
            text = intent.getStringExtra("Title")
        }
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // Setting a WebViewClient keeps link clicks loading in this WebView instead of passing
        // them to another app.
        webView.webViewClient = WebViewClient()
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(titleView)
        // A height of 0 with weight 1 makes the WebView fill all the space left under the title.
        root.addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        // If there is no "Url" extra, nothing is loaded and the page stays blank.
        intent.getStringExtra("Url")?.let { webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy so it releases its resources while the
        // activity is still being torn down.
        webView.destroy()
        super.onDestroy()
    }
}
