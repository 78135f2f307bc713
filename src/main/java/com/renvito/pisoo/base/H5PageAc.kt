/*
 * In-app web page: a WebView filling the screen that loads the URL it was started with. Back
 * steps back through the page history before closing.
 */
package com.renvito.pisoo.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient

class H5PageAc : PisooActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        /** A null or empty URL opens nothing. */
        @JvmStatic
        fun start(context: Context, url: String?) {
            if (TextUtils.isEmpty(url)) return
            context.startActivity(Intent(context, H5PageAc::class.java).putExtra("url", url))
        }
    }
}
