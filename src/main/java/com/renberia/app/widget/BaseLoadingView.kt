/*
 * A FrameLayout that, once inflated from XML, adds a loading, error and empty overlay to itself
 * and switches between states by changing visibility. Taps on the error view go to an optional
 * listener. The content view is only a stored reference and is never added to this layout. Only
 * showContent changes its visibility, so the other states leave it as it is. The state methods
 * read the binding created in onFinishInflate and must not be called before inflation finishes.
 */
package com.renberia.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.renberia.app.databinding.BaseLoadingViewBinding

class BaseLoadingView : FrameLayout {

    /**
     * Assigned in onFinishInflate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var loadingViewBinding: BaseLoadingViewBinding

    /**
     * Set by the caller. Only showContent uses it.
     */
    private var contentView: View? = null
    private var onErrorClickListener: OnErrorClickListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Attaching to this layout adds the overlay after the children declared in XML. A
        // FrameLayout draws later children on top, so the overlay covers them.
        loadingViewBinding = BaseLoadingViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        loadingViewBinding.errorView.setOnClickListener {
            // The listener is read at tap time, so it can be set before or after inflation.
            onErrorClickListener?.onErrorClick()
        }
    }

    fun getOnErrorClickListener(): OnErrorClickListener? {
        return onErrorClickListener
    }

    fun setOnErrorClickListener(onErrorClickListener: OnErrorClickListener?) {
        this.onErrorClickListener = onErrorClickListener
    }

    fun getContentView(): View? {
        return contentView
    }

    fun setContentView(contentView: View?) {
        this.contentView = contentView
    }

    /**
     * The content view keeps its current visibility, so the caller decides whether the spinner
     * covers it or replaces it.
     */
    fun showLoading() {
        loadingViewBinding.flLoading.visibility = View.VISIBLE
        loadingViewBinding.errorView.visibility = View.GONE
        loadingViewBinding.emptyView.visibility = View.GONE
    }

    fun showContent() {
        loadingViewBinding.flLoading.visibility = View.GONE
        loadingViewBinding.errorView.visibility = View.GONE
        loadingViewBinding.emptyView.visibility = View.GONE
        // A null content view is skipped, and the call then only hides the overlays.
        contentView?.visibility = View.VISIBLE
    }

    /**
     * Each state method hides the loading, error and empty views of the other states.
     */
    fun showError() {
        loadingViewBinding.flLoading.visibility = View.GONE
        loadingViewBinding.emptyView.visibility = View.GONE
        loadingViewBinding.errorView.visibility = View.VISIBLE
    }

    fun showEmpty() {
        loadingViewBinding.flLoading.visibility = View.GONE
        loadingViewBinding.errorView.visibility = View.GONE
        loadingViewBinding.emptyView.visibility = View.VISIBLE
    }

    /**
     * Being a fun interface, it can be set with a Kotlin lambda.
     */
    fun interface OnErrorClickListener {
        fun onErrorClick()
    }
}
