package com.selterel.tga.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * description： app层面统一级别viewModel <br/>
 */
class AppViewModel(app: Application) : AndroidViewModel(app)
