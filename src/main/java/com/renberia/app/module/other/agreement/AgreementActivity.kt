/*
 * Builds its whole layout in code rather than from a layout resource: a title TextView sits above
 * a ScrollView that holds the content TextView, and both are filled from the launching intent's
 * extras.
 */
package com.renberia.app.module.other.agreement

import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * 协议正文页：Title 为标题，Content 为正文；ResType 为 "txt" 时按纯文本显示，否则按 HTML 显示。
 */
class AgreementActivity : AppCompatActivity() {
    lateinit var titleView: TextView
    lateinit var contentView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 16dp in pixels, e.g. 32 px at density 2.0; the content gets no top padding, so the gap
        // below the title comes only from the title's bottom padding.
        val padding = (16 * resources.displayMetrics.density).toInt()
        titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setPadding(padding, padding, padding, padding)
        }
        contentView = TextView(this).apply { setPadding(padding, 0, padding, padding) }
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(titleView)
        root.addView(ScrollView(this).apply { addView(contentView) })
        setContentView(root)

        titleView.text = intent.getStringExtra("Title")
        // A missing Content extra shows as an empty body.
        val content = intent.getStringExtra("Content") ?: ""
        contentView.text = if ("txt" == intent.getStringExtra("ResType")) content
        else Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
    }
}
