/*
 * Builds the chat input panel: an edit text with a send button, three chat-type tabs, an emoji
 * panel and a medal panel, all wired up in initView. User actions go to ChatSendPresenter. It
 * calls back through the ChatSendView overrides (applyChatState, onHintChanged, onPkModeChanged,
 * updateMedalInfo), which update the tabs, hint, length limit and medal. chatType is the shared
 * state that the tab listeners, refreshTabs, onHintChanged and sendMessage read or write. The
 * emoji and medal panels are kept from being open at the same time as the soft keyboard, which is
 * shown or hidden through a short post on the edit text. When the view is destroyed, the trimmed
 * draft is posted to ChatDataViewModel.
 */
package com.selterel.livecore.live.chatinput

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.selterel.views.medal.MedalView
import com.selterel.emoji.EmojiUtil
import com.selterel.livearch.fragment.MvpFragment
import com.selterel.livearch.utils.ToastUtils
import com.selterel.livearch.viewmodel.ViewModelProvider
import com.selterel.livecore.R
import com.selterel.livecore.emojitab.EmojiExpressionListener
import com.selterel.livecore.emojitab.EmojiTabLayout
import com.selterel.livecore.live.chatinput.data.ChatDataParams
import com.selterel.livecore.live.chatinput.data.ChatDataViewModel
import com.selterel.livecore.live.chatinput.medal.MedalLayout
import com.selterel.livenet.bean.InputMedal
import com.selterel.livenet.bean.Medal
import com.selterel.tga.core.ServiceInit
import com.selterel.tga.core.router.RouterRequest
import com.selterel.tga.data.AppDataStore
import com.selterel.utils.android.LogUtil2

class ChatSendFragment : MvpFragment<ChatSendPresenter>(), ChatSendView {

    /**
     * The presenter gets the fragment lifecycle and this fragment as its ChatSendView.
     */
    override fun createPresenter(): ChatSendPresenter = ChatSendPresenter(lifecycle, this)

    var editText: BackEditText? = null
        private set
    private var sendButton: TextView? = null

    private var firstTabView: TextView? = null

    private var secondTabView: TextView? = null
    private var thirdTabView: TextView? = null

    private var inputLayout: RelativeLayout? = null
    var emojiButton: ImageView? = null
        private set
    var emojiLayout: EmojiTabLayout? = null
        private set
    private var rootLayout: RelativeLayout? = null
    private var noviceView: NoviceView? = null
    var medalView: MedalView? = null
        private set
    var medalLayout: MedalLayout? = null
        private set
    private var myMedalContainer: View? = null
    private var chatInputContainer: View? = null
    private var topButtonContainer: View? = null
    private var tabContainer: View? = null

    /**
     * Selected tab: 0 means none, and 1, 2 and 3 match the first, second and third tab views.
     */
    var chatType = 0
    /**
     * Set from onHintChanged through setMaxLength; onDestroyView sets it back to 50.
     */
    private var maxLength = 50
    private var noviceShown = false
    /**
     * Set by onPkModeChanged; while true, showNoviceIfNeeded does nothing.
     */
    private var pkMode = false
    private var inputMedal: InputMedal? = null
    /**
     * Receives onDismiss from the back key, from a click on the root and from the all-medals
     * action.
     */
    var inputListener: InputDialogFragment.DialogListener? = null
        private set
    private var inputLimiter: InputLengthLimiter? = null

    override fun getLayoutId(): Int = R.layout.layout_chatinputview

    companion object {
        /**
         * The isPk flag stored here is read at the end of initView to hide the third tab.
         */
        fun newInstance(isPk: Boolean): ChatSendFragment {
            val args = Bundle()
            args.putBoolean("isPk", isPk)
            val fragment = ChatSendFragment()
            fragment.arguments = args
            return fragment
        }
    }

    fun setListener(listener: InputDialogFragment.DialogListener) {
        inputListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(rootView: View?) {
        super.initView(rootView)

        rootLayout = rootView?.findViewById(R.id.lyroot)
        editText = rootView?.findViewById(R.id.etInput)
        sendButton = rootView?.findViewById(R.id.tvSend)
        firstTabView = rootView?.findViewById(R.id.tv_fjfp)
        secondTabView = rootView?.findViewById(R.id.tv_sjfp)
        thirdTabView = rootView?.findViewById(R.id.tv_sjgb)
        inputLayout = rootView?.findViewById(R.id.rlInputView)
        emojiButton = rootView?.findViewById(R.id.imgEmoji)
        emojiLayout = rootView?.findViewById(R.id.layout_emoji)
        medalView = rootView?.findViewById(R.id.medalView)
        medalLayout = rootView?.findViewById(R.id.medalLayout)
        myMedalContainer = rootView?.findViewById(R.id.ly_mymedal)
        chatInputContainer = rootView?.findViewById(R.id.ly_chatinput)
        topButtonContainer = rootView?.findViewById(R.id.ly_top_btn)
        tabContainer = rootView?.findViewById(R.id.ly_tabLayout)
        // swallow clicks inside the panel so they don't reach the root, whose click closes the input
        tabContainer?.setOnClickListener(TabClickGuard)
        chatInputContainer?.setOnClickListener(ChatInputClickGuard)
        topButtonContainer?.setOnClickListener(TopButtonClickGuard)
        rootLayout?.setOnClickListener { _ ->
            onCloseRequested()
        }

        // A back press delivered to the edit text dismisses the whole input through the listener.
        editText?.setCallBack(object : BackEditText.OnBackListener {
            override fun onBackPressed() {
                inputListener?.onDismiss()
            }
        })

        // A long press replaces the primary clip with empty plain text, then returns false so the
        // default long-press handling still runs.
        editText?.setOnLongClickListener { v ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                val view = context?.applicationContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                view?.primaryClip = ClipData.newPlainText("", "")
            }
            false
        }
        // On ACTION_UP the keyboard is brought back and both panels are closed. Returning false
        // lets the edit text handle the touch as usual.
        editText?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showKeyboardDelayed(true)
                var showFacePanel = (emojiLayout?.visibility == View.VISIBLE || medalLayout?.visibility == View.VISIBLE)
                if (showFacePanel) {
                    emojiLayout?.visibility = View.GONE
                    medalLayout?.visibility = View.GONE
                    emojiButton?.setImageResource(R.drawable.btn_zhibo_biaoqing_normal)
                }
            }
            false
        }

        inputLimiter = InputLengthLimiter(editText)

        // Tapping the selected tab sets chatType to 0. For example, with chatType 1 a tap here
        // gives 0, and with chatType 3 it gives 1.
        firstTabView?.setOnClickListener { v ->
            val current = if (chatType == 1) 0 else 1
            chatType = current
            refreshTabs(current)
        }
        secondTabView?.setOnClickListener { v ->
            val current = if (chatType == 2) 0 else 2
            chatType = current
            refreshTabs(current)
        }
        thirdTabView?.setOnClickListener { v ->
            val current = if (chatType == 3) 0 else 3
            chatType = current
            refreshTabs(current)
        }

        sendButton?.setOnClickListener { v ->
            sendMessage()
        }

        // The listener returns true for every action, so all IME actions are consumed, but only
        // IME_ACTION_SEND sends.
        editText?.setOnEditorActionListener { v, actionId, event ->
            if (EditorInfo.IME_ACTION_SEND == actionId) {
                sendMessage()
            }
            true
        }
        // trackInputOpen runs on every click, both when the panel opens and when it closes. While
        // the emoji panel is open, the button shows the keyboard icon.
        emojiButton?.setOnClickListener {
            presenter?.trackInputOpen()
            var showFacePanel = emojiLayout?.visibility == View.VISIBLE
            emojiButton?.setImageResource(if (showFacePanel) R.drawable.btn_zhibo_biaoqing_normal else R.drawable.icon_keyboard)
            if (showFacePanel) {
                emojiLayout?.visibility = View.GONE
                showKeyboardDelayed(true)
            } else {
                emojiLayout?.visibility = View.VISIBLE
                medalLayout?.visibility = View.GONE
                showKeyboardDelayed(false)
            }

        }
        emojiLayout?.setOnExpressionListener(object : EmojiExpressionListener {
            override fun getInputEditText(): BackEditText? {
                return editText
            }
        })

        // Toggles the medal panel. Opening it closes the emoji panel, resets the emoji icon, loads
        // medals and hides the keyboard. trackInputSwitch runs on every click.
        myMedalContainer?.setOnClickListener {
            if (medalLayout?.visibility == View.VISIBLE) {
                medalLayout?.visibility = View.GONE
                showKeyboardDelayed(true)
            } else {
                medalLayout?.visibility = View.VISIBLE
                emojiLayout?.visibility = View.GONE
                emojiButton?.setImageResource(R.drawable.btn_zhibo_biaoqing_normal)
                medalLayout?.loadMedals(true)
                showKeyboardDelayed(false)
            }
            presenter?.trackInputSwitch()
        }
        medalLayout?.setOnUpdateMedalInfoListener(object : MedalLayout.UpdateMedalListener {
            override fun onUpdateFinished() {
                // Once the medal list reports an update, the presenter reloads the medal, which
                // ends in updateMedalInfo.
                presenter?.loadMedal()
            }

            override fun onMedalSelected(url: String?, level: Int, state: Int) {
                medalView?.setMedalResource(level)
                medalView?.setMedalText(url)
                // Any state other than 2 shows the selected medal as inactive.
                if (state != 2) {
                    medalView?.showInactive()
                }
            }

            override fun onAllMedalClick() {
                ServiceInit.getInstance().route(context,
                        RouterRequest.Builder()
                                .provider("navigate_provider")
                                .action("goToMedal").build());
                // Routes to the medal screen, then dismisses this input.
                this@ChatSendFragment.onCloseRequested();
            }
        })
        // With no arguments the third tab stays visible; with isPk true it is hidden.
        arguments?.let { args -> hideThirdTab(args.getBoolean("isPk", false)) }
    }

    private fun showNoviceIfNeeded() {
        // Shows the guide only once outside PK mode: the preference flag is set right after it is
        // shown.
        if (!pkMode && !AppDataStore.getInstance().getPreferences().getBoolean("feiping_noviceboot")) {
            setNoviceVisble(true)
            AppDataStore.getInstance().getPreferences().put("feiping_noviceboot", true)
        }
    }

    private fun setNoviceVisble(visible: Boolean) {
        noviceShown = visible
        if (visible) {
            // A new NoviceView is added across the root's full width, and the edit text stays
            // disabled until the view's listener fires.
            noviceView = NoviceView(requireContext())
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            rootLayout?.addView(noviceView, params)
            noviceView?.setListener { editText?.isEnabled = true }
            editText?.isEnabled = false
        } else {
            // The view is removed only when it is still visible, but the edit text is enabled
            // again in every case.
            if (noviceView != null && noviceView?.visibility == View.VISIBLE) {
                noviceView?.visibility = View.GONE
                rootLayout?.removeView(noviceView)
            }
            editText?.isEnabled = true
        }
    }

    /**
     * trackInputClose runs before the empty check, so it is recorded even when nothing is sent.
     * Whitespace-only input trims to empty, shows a toast and returns false. Otherwise the text
     * goes out with the current chatType and the field is cleared.
     */
    private fun sendMessage(): Boolean {
        val str = editText?.text.toString().trim()
        presenter?.trackInputClose()
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showToast(context, "请先输入内容！")
            return false
        }
        presenter.sendMessage(chatType, str)
        editText?.text?.clear()
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        presenter.refreshChatType()
        // Posting puts the keyboard request after the view is laid out.
        editText?.post { this@ChatSendFragment.toggleKeyboard(true) }
        presenter.loadMedal()
    }

    /**
     * Restores the saved type and tab colours, and refills the field only when the saved text is
     * non-empty.
     */
    override fun applyChatState(type: Int, str: String?) {
        chatType = type
        refreshTabs(type)
        if (str != null && !TextUtils.isEmpty(str)) {
            setInputText(str.trim())
        }
    }

    /**
     * With null or false, pkMode is reset and the first two tabs are shown again.
     */
    override fun onPkModeChanged(isInPK: Boolean?) {
        if (isInPK == true) {
            pkMode = true
            firstTabView?.visibility = View.GONE
            secondTabView?.visibility = View.GONE
        } else {
            pkMode = false
            firstTabView?.visibility = View.VISIBLE
            secondTabView?.visibility = View.VISIBLE
        }
        // Runs after pkMode is updated, so entering PK mode keeps the guide from showing.
        showNoviceIfNeeded()
    }

    /**
     * Null or false leaves the third tab as it is; this never shows the tab again.
     */
    fun hideThirdTab(isHide: Boolean?) {
        if (isHide == true) {
            thirdTabView?.visibility = View.GONE
        }
    }

    /**
     * Asks the presenter for the hint of the new type, then colours only the selected tab orange.
     * Type 0 leaves all three in the default colour, and values outside 0 to 3 change no colour.
     */
    private fun refreshTabs(type: Int) {
        presenter.showHint(type, false)
        val defaultColor = Color.parseColor("#818A95")
        when (type) {
            0 -> {
                firstTabView?.setTextColor(defaultColor)
                secondTabView?.setTextColor(defaultColor)
                thirdTabView?.setTextColor(defaultColor)
            }
            1 -> {
                firstTabView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange))
                secondTabView?.setTextColor(defaultColor)
                thirdTabView?.setTextColor(defaultColor)
            }
            2 -> {
                firstTabView?.setTextColor(defaultColor)
                secondTabView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange))
                thirdTabView?.setTextColor(defaultColor)
            }
            3 -> {
                firstTabView?.setTextColor(defaultColor)
                secondTabView?.setTextColor(defaultColor)
                thirdTabView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange))
            }
        }
    }

    override fun onHintChanged(type: Int, length: Int, hint: String) {
        // Hints for a type other than the current chatType are ignored. For example, with chatType
        // 2 a callback for type 1 changes nothing.
        if (type == chatType) {
            editText?.setHint(hint)
            setMaxLength(length)
        }
    }

    /**
     * Does nothing when the activity is missing. Showing requests focus first, so the keyboard
     * opens for the edit text.
     */
    fun toggleKeyboard(show: Boolean) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE)

        if (imm != null && imm is InputMethodManager) {
            if (show) {
                editText?.requestFocus()
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
            } else {
                imm.hideSoftInputFromWindow(editText?.windowToken, 0)
            }
        }
    }

    fun showKeyboardDelayed(show: Boolean) {
        // Defers the toggle by 5 ms on the edit text's message queue.
        editText?.postDelayed({ this@ChatSendFragment.toggleKeyboard(show) }, 5)
    }

    /**
     * Empty text only clears the field. Otherwise the raw text is set, parsed into emoji spans,
     * trimmed and set again, and the cursor is placed at the end.
     */
    fun setInputText(text: CharSequence) {
        editText?.text?.apply {
            clear()
            if (!TextUtils.isEmpty(text)) {
                editText?.setText(text)
                val util = EmojiUtil.getInstance()
                val spanableStr = util.parseEmoji(context, editText?.text)
                editText?.setText(spanableStr.trim())
                val seletionIndex = editText?.text?.length
                editText?.setSelection(seletionIndex ?: 0)
            }
        }
    }

    private fun setMaxLength(value: Int) {
        maxLength = value
        inputLimiter?.setMaxLength(value)
        // Runs the current trimmed text through setInputText again after the new limit is set.
        setInputText(editText?.text.toString().trim())
    }

    override fun onCloseRequested() {
        inputListener?.onDismiss()
    }

    /**
     * chatType and maxLength are reset before posting, so the draft always carries 0 and 50. For
     * example, " hi " typed under type 2 posts ChatDataParams(0, "hi", 50).
     */
    override fun onDestroyView() {
        val str = editText?.text.toString().trim()
        chatType = 0
        maxLength = 50
        ViewModelProvider.get(context, ChatDataViewModel::class.java)?.postChatData(ChatDataParams(chatType, str, maxLength))

        LogUtil2.debug("checkChatType save=$chatType")
        super.onDestroyView()
    }

    /**
     * Returns true, consuming the touch, only when it hides a visible guide; otherwise it returns
     * false.
     */
    fun handleNoviceTouch(event: MotionEvent): Boolean {
        if (noviceView != null && noviceView?.visibility == View.VISIBLE) {
            setNoviceVisble(false)
            return true
        }
        return false
    }

    override fun updateMedalInfo(inputMedal: InputMedal?) {
        this.inputMedal = inputMedal
        LogUtil2.debug("updateMedalInfo =${inputMedal?.medal?.name}")
        // The container is shown before the null check below, so it appears even when there is no
        // medal.
        myMedalContainer?.visibility = View.VISIBLE
        // Nothing more is shown unless both inputMedal and its medal are non-null. Type 1 shows
        // the medal as inactive.
        with(inputMedal?.medal as Medal? ?: return) {
            medalView?.setMedalResource(level)
            medalView?.setMedalText(name)
            if (inputMedal?.type == 1) {
                medalView?.showInactive()
            }
        }
    }

}
