/*
 * Provides a full-screen chat input panel that collects text, switches between input modes 0–3 and
 * sends through ChatSendPresenter. The shared mode field is set by the label clicks and by
 * applyChatState. refreshMode then recolours the labels and asks the presenter for that mode's
 * hint, and onHintChanged applies the returned hint and length limit only if they still match the
 * current mode. Closing goes through the host's listener. When the view is destroyed, the leftover
 * text is posted to ChatDataViewModel.
 */
package com.selterel.livecore.live.chatinput

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.selterel.emoji.EmojiUtil
import com.selterel.livearch.fragment.MvpFragment
import com.selterel.livearch.presenter.Presenter
import com.selterel.livearch.utils.ToastUtils
import com.selterel.livearch.viewmodel.ViewModelProvider
import com.selterel.livecore.R
import com.selterel.livecore.live.chatinput.data.ChatDataParams
import com.selterel.livecore.live.chatinput.data.ChatDataViewModel
import com.selterel.livenet.bean.InputMedal

class ChatSendFullFragment : MvpFragment<Presenter>(), ChatSendView {

    companion object {
        fun newInstance(): ChatSendFullFragment {
            val bundle = Bundle()
            val fragment = ChatSendFullFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var editText : BackEditText? = null
    private var sendButton : TextView? = null
    /**
     * Mode labels for modes 1, 2 and 3; the active one is drawn orange.
     */
    private var fjfpText : TextView? = null
    private var sjfpText : TextView? = null
    private var sjgbText : TextView? = null
    private var inputLayout : RelativeLayout? = null
    private var hotView : View? =null
    private var barrageView : View? =null

    /**
     * Set by the host before the fragment is added; while null, back and close requests do
     * nothing.
     */
    private var listener: InputDialogFragment.DialogListener? = null
    /**
     * Created at the end of initView, so a setMaxLength call before that only updates the field.
     */
    private var lengthLimiter: InputLengthLimiter? = null

    //输入模式：0-普通，1/2/3 分别由 tv_fjfp、tv_sjfp、tv_sjgb 切换
    private var mode = 0
    //输入长度上限，默认50
    private var maxLength: Int = 50

    /**
     * sendMessage, initData and refreshMode all cast presenter to ChatSendPresenter, which relies
     * on this factory.
     */
    override fun createPresenter(): Presenter? {
        return createChatSendPresenter()
    }


    override fun getLayoutId(): Int {
        return R.layout.live_core_dialog_full_input
    }


    fun getEditText(): BackEditText? {
        return editText
    }

    fun getListener(): InputDialogFragment.DialogListener? {
        return listener
    }

    fun setListener(listener: InputDialogFragment.DialogListener) {

        this.listener = listener
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun getMode(): Int {
        return mode
    }

    protected fun createChatSendPresenter(): ChatSendPresenter {
        return ChatSendPresenter(lifecycle, this)
    }

    override fun initView(view: View?) {
        super.initView(view)
        editText = view?.let { it.findViewById<View>(R.id.etInput) as BackEditText }
        sendButton = view?.let { it.findViewById<View>(R.id.tvSend) as TextView }
        fjfpText = view?.let { it.findViewById<View>(R.id.tv_fjfp) as TextView }
        sjfpText = view?.let { it.findViewById<View>(R.id.tv_sjfp) as TextView }
        sjgbText = view?.let { it.findViewById<View>(R.id.tv_sjgb) as TextView }
        inputLayout = view?.let { it.findViewById<View>(R.id.rlInputView) as RelativeLayout }
        hotView = view?.let { it.findViewById<View>(R.id.iv_hot_f) as View }
        barrageView = view?.let { it.findViewById<View>(R.id.ly_barrage_view) as View }
        editText?.setCallBack(object : BackEditText.OnBackListener{
            override fun onBackPressed() {
                listener?.onDismiss()
            }
        })
        // Tapping the active mode's label returns to mode 0, and tapping another label switches to
        // it; for example, in mode 1, tapping tv_sjfp gives 2 and tapping it again gives 0.
        fjfpText?.setOnClickListener{
            setMode (if (mode == 1)  0 else  1)
            refreshMode(mode)
        }
        sjfpText?.setOnClickListener{
            setMode(if (mode == 2) 0 else 2) 
            refreshMode(mode)
        }

        sjgbText?.setOnClickListener{
            setMode(if (mode == 3) 0 else 3) 
            refreshMode(mode)
        }
        sendButton?.setOnClickListener{
            sendMessage()
        }
        // Shows the hot-word input event, then closes this panel through onCloseRequested.
        hotView?.setOnClickListener{
            ChatInputEvent.show(context, ChatInputEvent.getHotWordType())
            editText?.requestFocus()
            onCloseRequested()
        }
        // The listener returns true for every action, so IME actions other than send are consumed
        // without effect.
        editText?.setOnEditorActionListener { v, actionId, event ->
            if (EditorInfo.IME_ACTION_SEND == actionId) {
                sendMessage()
            }
            true
        }
        // A long press replaces the clipboard with a blank plain-text clip; returning false lets
        // the default long-press handling continue.
        editText?.setOnLongClickListener(View.OnLongClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                val clipboard = requireContext().applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                //clear clipboard text
                val clip = ClipData.newPlainText("", "")
                clipboard.primaryClip = clip
            }
            return@OnLongClickListener false
        })

        lengthLimiter = InputLengthLimiter(editText)
    }

    private fun sendMessage():Boolean{
        // Trimming makes whitespace-only input count as empty.
        val content = editText?.text.toString().trim()
        (presenter as ChatSendPresenter?)?.trackInputClose()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(context, "请先输入内容！")
            return false
        }
        (presenter as ChatSendPresenter).sendMessage(mode, content)
        // The field is cleared only after the content has been handed to the presenter.
        editText?.getText()?.clear()
        return true
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        (presenter as ChatSendPresenter).refreshChatType()
        // Deferred through the view's queue so the field is attached when focus and the keyboard
        // are requested.
        editText?.post {
            toggleKeyboard(true)
        }
    }


    fun toggleKeyboard(show : Boolean){
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imm != null && imm is InputMethodManager) {
            if (show) {
                editText?.requestFocus()
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
            } else {
                imm.hideSoftInputFromWindow(editText?.getWindowToken(), 0)
            }
        }
    }

    /**
     * Sets the mode directly instead of toggling; a null input leaves the current text in place.
     */
    override fun applyChatState(mode: Int, input: String?) {
        this.mode = mode
        refreshMode(mode)
        if (input != null) {
            setInputText(input)
        }
    }

    /**
     * PK mode hides only the mode 1 and 2 labels and does not change the current mode.
     */
    override fun onPkModeChanged(isPk: Boolean?) {
        if(isPk == true){
            fjfpText?.visibility = View.GONE
            sjfpText?.visibility = View.GONE
        } else {
            fjfpText?.visibility = View.VISIBLE
            sjfpText?.visibility = View.VISIBLE
        }
    }


    /**
     * The hint is requested first; mode values outside 0–3 change only the hint and leave the
     * label colours as they are.
     */
    private fun refreshMode(mode: Int) {
        (presenter as ChatSendPresenter).showHint(mode, true)
        when(mode){
            0 ->{
                fjfpText?.setTextColor(Color.WHITE)
                sjfpText?.setTextColor(Color.WHITE)
                sjgbText?.setTextColor(Color.WHITE)
            }
            1 ->{
                fjfpText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange))
                sjfpText?.setTextColor(Color.WHITE)
                sjgbText?.setTextColor(Color.WHITE)
            }
            2 ->{
                fjfpText?.setTextColor(Color.WHITE)
                sjfpText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange))
                sjgbText?.setTextColor(Color.WHITE)
            }
            3 ->{
                fjfpText?.setTextColor(Color.WHITE)
                sjfpText?.setTextColor(Color.WHITE)
                sjgbText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange))
            }
        }
    }


    /**
     * Replies for another mode are dropped; for example, a type 2 hint arriving while mode is 1
     * leaves both the hint and the limit unchanged.
     */
    override fun onHintChanged(type : Int, maxLength: Int, hint: String ) {
        if (type == this.mode) {
            editText?.setHint(hint)
            setMaxLength(maxLength)
        }

    }


    /**
     * The text is set twice, once as plain text and then as EmojiUtil's spanned version, and the
     * cursor is moved to the end.
     */
    fun setInputText(text: CharSequence) {
        val editableText = editText?.text ?: return
        editableText.clear()
        if (!TextUtils.isEmpty(text)) {
            editText?.setText(text)
            val span = EmojiUtil.getInstance().replaceEmoji(context, editText?.text)
            editText?.setText(span)
            if (editText != null) {
                editText?.setSelection(editText?.text!!.length)
            }
        }
    }


    /**
     * The trimmed current text is written back through setInputText, which re-applies emoji spans
     * and moves the cursor to the end.
     */
    fun setMaxLength(length: Int) {
        maxLength = length

        lengthLimiter?.setMaxLength(maxLength)

        val text: String = editText?.text.toString().trim()
        setInputText(text)
    }

    /**
     * Medal info is ignored by this panel.
     */
    override fun updateMedalInfo(inputMedal: InputMedal?) {
    }

    override fun onCloseRequested() {
        if (listener != null) {
            listener?.onDismiss()
        }
    }

    /**
     * mode and maxLength are reset before posting, so the post always carries mode 0 and limit 50
     * together with the trimmed text.
     */
    override fun onDestroyView() {
        val text: String = editText?.text.toString().trim()
        mode = 0
        maxLength = 50
        ViewModelProvider.get(context, ChatDataViewModel::class.java).let {
            it?.postChatData(ChatDataParams(mode, text, maxLength))
        }
        super.onDestroyView()
    }
}
