/*
 * AndroidViewModel holding the Application, with no state or behavior of its own.
 */
package com.selterel.tga.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class ApplicationViewModel(application: Application) : AndroidViewModel(application) {

}
