package com.selterel.comvideo.orientation

import com.selterel.livearch.viewmodel.BaseViewModel

/**
 * Carries the rotations the replay panel asks for (full-screen and back buttons) to VideoOrientation.
 */
class OrientationViewModel : BaseViewModel<OrientationEvent>()
