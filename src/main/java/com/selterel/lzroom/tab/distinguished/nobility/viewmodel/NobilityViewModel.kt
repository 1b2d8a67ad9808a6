/*
 * Specializes BaseViewModel to carry NobilityModel refresh-flag state.
 */
package com.selterel.lzroom.tab.distinguished.nobility.viewmodel

import com.selterel.livearch.viewmodel.BaseViewModel

class NobilityViewModel : BaseViewModel<NobilityModel>()
