/*
 * View-level helpers: throttled clicks through an RxJava Observable, dp-to-pixel conversion,
 * RecyclerView spacing decorations, touch-area expansion, location-provider checks, font-applying
 * text setters, clickable substrings and toasts. A click goes from the view's listener into an
 * emitter, through throttleFirst, to the caller's lambda. All spacing and expansion arguments are
 * in dp and go through dpToPx.
 */
package com.lz.lib.ext

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.location.LocationManager
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/*****************************************Utils*************************************************************/
/**
 * 防抖动点击
 *
 * @param time     间隔时间
 * @param listener    回调接口
 */
fun View.debounceClick(
  time: Long = 800L,
  unit: TimeUnit = TimeUnit.MILLISECONDS,
  listener: (View) -> Unit
): Disposable {
  // The first click in each window passes and later ones inside it are dropped, so with 800 ms,
  // clicks at 0, 300 and 900 ms deliver those at 0 and 900. Disposing stops delivery, but the
  // click listener stays on the view.
  return Observable.create<View> { emitter -> emitOnClick(this, emitter) }
    .throttleFirst(time, unit)
    .subscribe { view -> invokeListener(listener, view) }
}

/**
 * 防抖动点击, for a view given as an argument.
 */
fun setThrottledClick(view: View, listener: (View) -> Unit): Disposable =
  view.debounceClick(listener = listener)

private fun emitOnClick(view: View, emitter: ObservableEmitter<View>) {
  // This replaces any OnClickListener already set on the view.
  view.setOnClickListener { v -> emitClick(emitter, v) }
}

private fun invokeListener(
  listener: (View) -> Unit,
  view: View
) {
  listener(view)
}

private fun emitClick(
  emitter: ObservableEmitter<View>,
  view: View
) {
  // Drops clicks that arrive after the subscription was disposed.
  if (!emitter.isDisposed) {
    emitter.onNext(view)
  }
}
/*****************************************Utils*************************************************************/

/*****************************************DP&PX*******************************************************/
fun Int.dpToPx(): Int {
  // Uses the system display metrics and truncates, so 10 dp at density 2.75 gives 27.5, which
  // returns as 27.
  return TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    Resources.getSystem().displayMetrics
  ).toInt()
}
/*****************************************DP&PX*******************************************************/

/*****************************************Decoration*************************************************************/
fun createLeftSpacingDecoration(
  itemLeftSpacing: Int = 0,
  itemRightSpacing: Int = 0,
  itemTopSpacing: Int = 0,
  itemBottomSpacing: Int = 0,
  isForFirstItem: Boolean = true
): RecyclerView.ItemDecoration {
  return object : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
      outRect: Rect,
      view: View, parent: RecyclerView,
      state: RecyclerView.State
    ) {
      super.getItemOffsets(outRect, view, parent, state)
      // When isForFirstItem is false, position 0 keeps the zero left offset set by super. A view
      // with no adapter position (-1) counts as not first.
      if (isForFirstItem) {
        //给所有的item设置左边间距
        outRect.left = itemLeftSpacing.dpToPx()
      } else if (parent.getChildAdapterPosition(view) != 0) {
        //给除了第一个item以外的其它item设置左边间距
        outRect.left = itemLeftSpacing.dpToPx()
      }
      //给所有的item设置顶部、底部和右边间距
      outRect.top = itemTopSpacing.dpToPx()
      outRect.bottom = itemBottomSpacing.dpToPx()
      outRect.right = itemRightSpacing.dpToPx()
    }
  }
}


fun createTopSpacingDecoration(
  itemLeftSpacing: Int = 0,
  itemRightSpacing: Int = 0,
  itemTopSpacing: Int = 0,
  itemBottomSpacing: Int = 0,
  isForFirstItem: Boolean = true
): RecyclerView.ItemDecoration {
  return object : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      super.getItemOffsets(outRect, view, parent, state)
      // This follows the same rule as the left variant, but on the top edge.
      if (isForFirstItem) {
        //给所有的item设置顶部间距
        outRect.top = itemTopSpacing.dpToPx()
      } else if (parent.getChildAdapterPosition(view) != 0) {
        //给除了第一个item以外的其它item设置顶部间距
        outRect.top = itemTopSpacing.dpToPx()
      }
      //给所有的item设置底部、左边和右边间距
      outRect.bottom = itemBottomSpacing.dpToPx()
      outRect.left = itemLeftSpacing.dpToPx()
      outRect.right = itemRightSpacing.dpToPx()
    }
  }
}
/*****************************************Decoration*************************************************************/
/*****************************************Custom View Extension*************************************************************/
fun View.expandTouchArea(
  left: Int = 0, right: Int = 0,
  top: Int = 0, bottom: Int = 0,
) {
  // Starts from the hit rect in parent coordinates and grows each side, so top = 10 at density 2
  // moves rect.top up 20 px.
  val rect = Rect()
  this.getHitRect(rect)
  rect.bottom += bottom.dpToPx()
  rect.left -= left.dpToPx()
  rect.right += right.dpToPx()
  rect.top -= top.dpToPx()
  // The parent holds a single TouchDelegate, so expanding another child of the same parent
  // replaces this one. The rect is read only once, here.
  if (this.parent is View) {
    (this.parent as View).touchDelegate = TouchDelegate(rect, this)
  }
}
/*****************************************Custom View Extension*************************************************************/
fun isLocationEnabled(context: Context): Boolean {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    val isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    // Location counts as on if either the GPS or the network provider is enabled.
    return isGpsProviderEnabled || isNetworkProviderEnabled
}


fun TextView.setTitleText(text: String?) {
  typeface = AppFonts.titleTypeface
  this.text = text
}

fun TextView.setBodyText(text: String?) {
  // 调用 toPlainNumberString 来转换数字文本
  val formattedText = text.toPlainNumberString()
  typeface = AppFonts.bodyTypeface
  this.text = formattedText
}

@SuppressLint("ResourceAsColor")
fun TextView.setClickableSpan(
  spannableText: String,
  underline: Boolean = false,
  @ColorRes colorRes: Int = android.R.color.transparent,
  clickAction: () -> Unit = {}
) {
  // A blank target, or text that doesn't contain it, leaves the TextView unchanged.
  if (spannableText.isBlank()) {
    return
  }
  // Only the first occurrence is spanned, so in "Read terms and terms" the target "terms" covers
  // indexes 5 to 10.
  val start = text.indexOf(spannableText)
  if (start < 0) {
    return
  }
  // The string is built from the current text, so spans already on that text carry over.
  val spannableString = SpannableString(text)
  val span = object : ClickableSpan() {
    override fun onClick(widget: View) {
      clickAction()
    }

    // 设置可点击span的颜色和下划线显示
    override fun updateDrawState(ds: TextPaint) {
      // The colour resolves against the view's context on each draw, and the default resource
      // draws it transparent.
      ds.color = ContextCompat.getColor(context, colorRes)//link color
      ds.isUnderlineText = underline
    }
  }
  // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
  spannableString.setSpan(span, start, start + spannableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
  text = spannableString
  // Without LinkMovementMethod, taps would not reach ClickableSpan.onClick.
  movementMethod = LinkMovementMethod.getInstance()
}

fun Context.showToastResId(resId: Int, duration: Int = 0) {
  // Any duration other than 0 gives a long toast.
  if (duration == 0) ToastUtils.showShort(resId)
  else ToastUtils.showLong(resId)
}

fun Context.showToastMessage(message: String? = null, duration: Int = 0) {
  // This uses the same duration rule as showToastResId.
  if (duration == 0) ToastUtils.showShort(message)
  else ToastUtils.showLong(message)
}

fun String?.toPlainNumberString(): String {
  // BigDecimal.toPlainString() 直接处理科学计数法等格式
  return try {
    // Trailing fraction zeros go and no exponent is printed, so "2.500" becomes "2.5" and "1.2e2"
    // becomes "120".
    BigDecimal(this).stripTrailingZeros().toPlainString()
  } catch (e: Exception) {
    // 捕获解析异常，返回默认值
    LogUtils.e(e)
    "0"
  }
}
