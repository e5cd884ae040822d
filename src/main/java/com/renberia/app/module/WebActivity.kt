/*
 * Shows a web page whose address arrives in the "url" intent extra, with an optional "title" extra
 * deciding whether the header bar is shown. initData reads both extras, starts the load, then
 * applies WebView settings and clears any stored cookies. initEvent installs a WebViewClient that
 * logs page events, keeps http and https navigation inside the WebView and hands every other
 * scheme to the system. The back key walks the WebView history before it closes the activity.
 */
package com.renberia.app.module

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dravavio.tool.utils.LogUtils
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityWebBinding
import com.renberia.app.widget.ProgressWebView

class WebActivity : KotlinBaseActivity<ActivityWebBinding>() {

    val TAG = "WebActivity"
    override fun getRootViewBind(): ActivityWebBinding {
        return ActivityWebBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {

    }

    override fun initData() {
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")
        val mWebView = viewBinding.webView
        // A null or empty title hides both the title text and the back arrow, so only the system
        // back key leaves the page.
        if (!TextUtils.isEmpty(title)) {
            viewBinding.tvTitle.text = title
        } else {
            viewBinding.tvTitle.visibility = View.GONE
            viewBinding.ivBack.visibility = View.GONE
        }
        LogUtils.i(TAG, "url:$url")
        // A null url leaves the WebView blank and skips all the settings and cookie clearing
        // below.
        if (url != null) {
            mWebView.loadUrl(url)
            val ws = mWebView.settings
            ws.cacheMode = WebSettings.LOAD_NO_CACHE //设置缓存
            ws.javaScriptEnabled = true
            // Registers this activity as a script object named android that the loaded page can
            // call.
            mWebView.addJavascriptInterface(this, "android")
            ws.useWideViewPort = true
            ws.defaultTextEncodingName = "UTF-8"
            ws.setRenderPriority(WebSettings.RenderPriority.HIGH)
            //清空Cookie
            val m_cookieManager = CookieManager.getInstance()
            // Cookies are cleared only when some exist, and any exception from the clearing calls
            // is printed rather than rethrown.
            if (m_cookieManager.hasCookies()) {
                try {
                    m_cookieManager.removeSessionCookie()
                    m_cookieManager.removeAllCookie()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun initEvent() {
        // The callback ignores the title it receives, so page titles never replace tvTitle.
        viewBinding.webView.setWebCallBack(object : ProgressWebView.WebCallBack {
            override fun setTitle(title: String) {

            }
        })

        viewBinding.webView.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                LogUtils.i(TAG, "开始加载: $url")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LogUtils.i(TAG, "加载完成: $url")
            }

            //处理证书
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The base WebViewClient implementation cancels the request, so a page with a
                // certificate error does not load and this override only adds the log line.
                super.onReceivedSslError(view, handler, error)
                LogUtils.i(TAG, "onReceivedSslError:$error")
            }

            //当点击链接时,希望覆盖而不是打开新窗口
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                LogUtils.i(TAG, "request:" + request?.url)
                // A null request or URL returns false, which lets the WebView handle the
                // navigation itself.
                val url = request?.url?.toString() ?: return false
                // http and https links, redirects included, stay in the WebView. Any other scheme
                // is handed to the system as a VIEW intent.
                if (URLUtil.isNetworkUrl(url)) return false
                // For example, a mailto: link fails isNetworkUrl and reaches this line, so the
                // system picks an app for it.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                // Returns true even when no app handled the intent, so the WebView never tries to
                // load the scheme itself and the tap simply does nothing.
                return true
            }
        })

        viewBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    // 设置回退
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back steps through pages visited inside the WebView first and finishes the activity only
        // when there is no history left.
        if (viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack()  //返回上一页面
        } else {
            super.onBackPressed()
        }
    }

}
