package com.renberia.moduletest

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Base of the module test screens: the binding from getRootViewBind() becomes the content view.
 */
abstract class KotlinBaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var viewBinding: VB

    abstract fun getRootViewBind(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = getRootViewBind()
        setContentView(viewBinding.root)
    }
}
