/*
 * Shows an agreement page in a WebView that cannot be closed by the cancel path and asks the user
 * to accept or decline. Accepting stores true under Constant.isAgree through SPHelper and
 * dismisses, which runs the dismiss listener given to the constructor. Declining calls
 * AppManager.AppExit instead. Links that lead away from mUrl open in CommonWebViewActivity rather
 * than inside the dialog.
 */
package com.android.mt.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.android.mt.R
import com.android.mt.activity.CommonWebViewActivity
import com.android.mt.manager.AppManager
import com.garvalio.baseframe.Constant
import com.garvalio.baseframe.utils.SPHelper

class AgreeDialog(context: Context, dismissListener: DialogInterface.OnDismissListener) :
    Dialog(context, R.style.matchParentMyDialog), View.OnClickListener {

    init {
        setOnDismissListener(dismissListener)
        // Back press and outside touches cannot close the dialog, so the user has to pick one of
        // the two buttons.
        setCancelable(false)
    }

    /**
     * These lookups resolve on first use, so they must not be read before onCreate has set the
     * layout.
     */
    private val tvAgree by lazy { findViewById<TextView>(R.id.tvAgree) }
    private val tvDisagree by lazy { findViewById<TextView>(R.id.tvDisagree) }
    private val wb by lazy { findViewById<WebView>(R.id.wb) }
    private val mUrl = "http://static.example/public/h5/app_login_prv.html"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_agree_layout)
        tvAgree.setOnClickListener(this)
        tvDisagree.setOnClickListener(this)
        wb.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {

                // Returning false lets the WebView load the agreement page itself. Any other url,
                // null included, is passed under "url" to CommonWebViewActivity, and true keeps
                // the dialog on the agreement.
                return if (url == mUrl) {
                    false
                } else {
                    //打开外部链接
                    context.startActivity(Intent(context, CommonWebViewActivity::class.java).apply {
                        putExtra("url", url)
                    })
                    true
                }
            }
        }
        wb.loadUrl(mUrl)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvAgree -> {
                // The flag is written before dismiss() runs the listener passed to the
                // constructor.
                SPHelper.setBoolean(context, Constant.isAgree, true)
                dismiss()
            }
            R.id.tvDisagree -> {
                // This path does not dismiss, so the dismiss listener is not called from here.
                AppManager.AppExit(context)
            }
        }
    }


}
