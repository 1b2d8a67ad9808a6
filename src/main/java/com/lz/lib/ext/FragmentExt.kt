package com.lz.lib.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment

fun Fragment.setupToolbar(showUp: Boolean, toolbar: Toolbar) {
  this.setHasOptionsMenu(true)
  // Throws if the fragment is detached or its host is not an AppCompatActivity.
  val activity = this.activity as AppCompatActivity
  // 将 toolbar 设置为 Activity 的 ActionBar
  activity.setSupportActionBar(toolbar)

  //ActionBar(setSupportActionBar后才有值). Get a support ActionBar corresponding to this toolbar
  activity.supportActionBar?.let {
    // An empty title keeps the toolbar from showing the default label.
    it.title = ""

    // makes Back arrow clickable
    it.setHomeButtonEnabled(true)
    // 展示toolbar上的回退图标（可以没有）
    it.setDisplayHomeAsUpEnabled(showUp)
  }
}

fun Fragment.findNavController2(): NavController {
  return NavHostFragment.findNavController(this)
}

/**
 * Returns Unit after navigating, or null when the current destination lacks this action, where
 * navigate would otherwise throw, e.g. on a second tap after navigation has moved on.
 */
fun Fragment.navigateIfAvailable(destination: NavDirections): Unit? {
  val navController = this.findNavController2()
  // 只有当前目的地包含该 action 时才跳转
  if (navController.currentDestination?.getAction(destination.actionId) != null) {
    return navController.navigate(destination)
  }
  return null
}
