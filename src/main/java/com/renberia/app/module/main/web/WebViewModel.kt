/*
 * ViewModel adding nothing to BaseViewModel; declares no state or methods.
 */
package com.renberia.app.module.main.web

import com.renberia.app.base.BaseViewModel

class WebViewModel : BaseViewModel() {

}
