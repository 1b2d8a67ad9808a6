/*
 * Shows a live PK panel with two team scores, a split progress bar, three contributor slots per
 * side, a status image and a countdown text. All input arrives through the activity-scoped
 * LiveViewModel. pkInfo replies are turned into PkReadyAttachment or PkPunishAttachment messages
 * and written back into liveMessages, so one message observer handles both server replies and
 * socket pushes. A ready message resets the views and starts the match countdown in pkViewModel,
 * which sets PK_FINISH when it reaches zero. A punish message fetches the result and starts the
 * punishment countdown in pkScoreViewModel, which sets PK_NOT at zero, while pkStatusDistinct
 * switches the status image and text.
 */
package com.lz.module_live.fragment.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.server.dto.PkInfoDto
import com.selterel.tga.server.dto.PkScoreRespDto
import com.selterel.tga.server.dto.UserInfoDto
import com.selterel.tga.util.TimeFormatter
import com.selterel.tga.viewmodel.CountDownViewModel
import com.selterel.tga.viewmodel.LogCountDownViewModel
import com.lz.lib.ext.createTopSpacingDecoration
import com.lz.lib.util.ServerClock
import com.lz.module_live.R
import com.lz.module_live.adapter.GuardPkAdapter
import com.lz.module_live.dialog.UserCardDialog
import com.lz.module_live.socket.message.live.MessageAttachment
import com.lz.module_live.socket.message.live.PkAbortAttachment
import com.lz.module_live.socket.message.live.PkExitAttachment
import com.lz.module_live.socket.message.live.PkPunishAttachment
import com.lz.module_live.socket.message.live.PkReadyAttachment
import com.lz.module_live.socket.message.live.PkScoreAttachment
import com.lz.module_live.viewmodel.LiveViewModel
import live.binding.PkStateBinding

class PkStateFg : BaseLoadingFragment() {
    private lateinit var mBinding: PkStateBinding
    private val liveViewModel by activityViewModels<LiveViewModel>()

    /**
     * Left list holds the red side, which updateScores fills from this room's own entry. Tapping a
     * slot opens the user card for that uid, and slots whose item is not a UserInfoDto or has a
     * null uid do nothing.
     */
    private val leftAdapter = GuardPkAdapter(true).apply {
        setOnItemClickListener { adapter, view, pos ->
            val userInfoDto = adapter.data[pos] as? UserInfoDto ?: return@setOnItemClickListener
            val uid = userInfoDto.uid ?: return@setOnItemClickListener
            val cardDialog = UserCardDialog.newInstance(uid)
            cardDialog.showDialog(requireActivity().supportFragmentManager)
        }
    }
    /**
     * Right list holds the blue side, which updateScores fills from the first entry whose roomId
     * differs from this room; clicks behave as on the left list.
     */
    private val rightAdapter = GuardPkAdapter(false).apply {
        setOnItemClickListener { adapter, view, pos ->
            val userInfoDto = adapter.data[pos] as? UserInfoDto ?: return@setOnItemClickListener
            val uid = userInfoDto.uid ?: return@setOnItemClickListener
            val cardDialog = UserCardDialog.newInstance(uid)
            cardDialog.showDialog(requireActivity().supportFragmentManager)
        }
    }
    /**
     * Always returns exactly three items, so each list keeps three fixed slots. With 1 entry it
     * returns that entry plus 2 blank UserInfoDto objects; with 5 entries it keeps the first
     * three. toList copies the result, so the returned list is not a subList view of the working
     * list.
     */
    private fun padRankList(rawData: List<UserInfoDto>): List<UserInfoDto> {
        var items = mutableListOf<UserInfoDto>()
        items.addAll(rawData)
        if (items.size < 3) {
            while (items.size < 3) {
                items.add(UserInfoDto())
            }
        } else if (items.size > 3){
            items = items.subList(0, 3)
        }
        return items.toList()
    }

    /**
     * Puts the panel back to its start state: scores 0 to 0, three blank slots per side, the PK
     * status image, "00:00" and no result icons. Max 2 with progress 1 draws the bar half red and
     * half blue.
     */
    private fun resetScoreViews() {
        mBinding.textViewScoreRed.text = 0.toString()
        mBinding.textViewScoreBlue.text = 0.toString()
        mBinding.pbScore.max = 2
        mBinding.pbScore.progress = 1
        leftAdapter.setList(padRankList(emptyList()))
        rightAdapter.setList(padRankList(emptyList()))
        mBinding.imageViewPkStatus.setImageResource(R.drawable.module_live_pk_txt)
        mBinding.textViewPkStatus.text = "00:00"
        mBinding.imageViewBlueResult.setImageResource(0)
        mBinding.imageViewRedResult.setImageResource(0)
        mBinding.imageViewDrawResult.setImageResource(0)
    }
    /**
     * Runs the match countdown started in onPkReady, while pkScoreViewModel below runs the
     * punishment countdown started in observePkResult. Both are scoped to this fragment rather
     * than the activity.
     */
    private val pkViewModel: LogCountDownViewModel by viewModels()
    private val pkScoreViewModel: CountDownViewModel by viewModels()
    private fun observeViewModel() {
        // Failed responses are dropped. A PK still in STATUS_PK_ING is replayed as a ready message
        // with its times and stream info; any other status is replayed as a punish message
        // carrying only the id, which leads to the result fetch.
        liveViewModel.pkInfo.observe(viewLifecycleOwner) { response ->
            if (!response.isSuccess()) return@observe
            (response.data as? PkInfoDto)?.let {
                val pkStatus = it.status
                val pkId = it.id
                if (pkStatus == PkInfoDto.STATUS_PK_ING) {
                    val pkDetail = PkReadyAttachment.PkReadyDto(pkId,
                        it.startTime,
                        it.endTime,
                        it.duration,
                        it.streamInfo,
                        it.rivalStreamInfo
                    )
                    val pkReadyAttachment = PkReadyAttachment().apply {
                        detail = pkDetail
                    }
                    // Setting the value here re-enters the liveMessages observer below, so the
                    // ready path is the same one a socket message would take.
                    liveViewModel.liveMessages.value = pkReadyAttachment

                } else {

                    val pkDetail = PkPunishAttachment.PkPunishDto(pkId)
                    val pkPunishAttachment = PkPunishAttachment().apply {
                        detail = pkDetail
                    }
                    liveViewModel.liveMessages.value = pkPunishAttachment
                }
            }
        }
        // PK_NOT, PK_READY and PK_ING all restore the PK image, show "00:00" and clear the three
        // result icons, which removes any result left from the previous round.
        liveViewModel.pkStatusDistinct.observe(viewLifecycleOwner) {
            when (it) {
                LiveViewModel.PK_STATUS.PK_NOT -> {
                    LogUtils.d("PKSTATUS:PK_NOT")
                    //恢复为pk中
                    mBinding.imageViewPkStatus.setImageResource(R.drawable.module_live_pk_txt)
                    mBinding.textViewPkStatus.text = "00:00"
                    //清空pk结果
                    mBinding.imageViewBlueResult.setImageResource(0)
                    mBinding.imageViewRedResult.setImageResource(0)
                    mBinding.imageViewDrawResult.setImageResource(0)
                }
                LiveViewModel.PK_STATUS.PK_READY -> {
                    LogUtils.d("PKSTATUS:PK_READY")
                    //恢复为pk中
                    mBinding.imageViewPkStatus.setImageResource(R.drawable.module_live_pk_txt)
                    mBinding.textViewPkStatus.text = "00:00"
                    //清空pk结果
                    mBinding.imageViewBlueResult.setImageResource(0)
                    mBinding.imageViewRedResult.setImageResource(0)
                    mBinding.imageViewDrawResult.setImageResource(0)
                }
                LiveViewModel.PK_STATUS.PK_ING -> {
                    LogUtils.d("PKSTATUS:PK_ING")
                    //恢复为pk中
                    mBinding.imageViewPkStatus.setImageResource(R.drawable.module_live_pk_txt)
                    mBinding.textViewPkStatus.text = "00:00"
                    //清空pk结果
                    mBinding.imageViewBlueResult.setImageResource(0)
                    mBinding.imageViewRedResult.setImageResource(0)
                    mBinding.imageViewDrawResult.setImageResource(0)
                }
                LiveViewModel.PK_STATUS.PK_FINISH -> {
                    LogUtils.d("PKSTATUS:PK_FINISH")
                    // pkStatus is read directly here because the distinct stream can deliver
                    // PK_FINISH after the result handler has already set PUNISH. Returning early
                    // keeps the "calculating" text from overwriting the punishment countdown.
                    if (liveViewModel.pkStatus.value == LiveViewModel.PK_STATUS.PUNISH) {
                        return@observe
                    }
                    mBinding.imageViewPkStatus.setImageResource(R.drawable.module_live_pk_txt)
                    mBinding.textViewPkStatus.text = "PK结果计算中..."
                }
                LiveViewModel.PK_STATUS.PUNISH -> {
                    //惩罚
                    LogUtils.d("PKSTATUS:PUNISH")
                    // Only the image changes here; the text is written by the punishment countdown
                    // observer in observePkResult.
                    mBinding.imageViewPkStatus.setImageResource(R.drawable.module_live_punish_txt)
                }
                else -> {}
            }
        }
        liveViewModel.liveMessages.observe(this) {
            when(it) {
                is PkReadyAttachment -> {
                    onPkReady(it.detail)
                }
                is PkScoreAttachment -> {
                    updateScores(it.detail)
                }
                is PkPunishAttachment -> { //惩罚中，显示结果
                    val pkPunishDto = it.detail
                    // A punish message for a PK other than the current liveViewModel.pkId is
                    // ignored; the abort and exit branches below apply the same id check.
                    if (pkPunishDto?.id != liveViewModel.pkId) {
                        return@observe
                    }
                    observePkResult()

                }
                is PkAbortAttachment -> {
                    val pkAbortDto = it.detail
                    if (pkAbortDto?.pkId != liveViewModel.pkId) {
                        return@observe
                    }
                    // An abort returns the status to PK_NOT, shows a toast and stops both
                    // countdowns so neither can later set PK_FINISH or PK_NOT again.
                    liveViewModel.applyPkStatus(LiveViewModel.PK_STATUS.PK_NOT)
                    ToastUtils.showShort("对方已逃跑")
                    pkViewModel.cancelCountDown()
                    pkScoreViewModel.cancelCountDown()
                }
                is PkExitAttachment -> {
                    val pkExitDto = it.detail
                    if (pkExitDto?.pkId != liveViewModel.pkId) {
                        return@observe
                    }
                    liveViewModel.applyPkStatus(LiveViewModel.PK_STATUS.PK_NOT)
                    pkViewModel.cancelCountDown()
                    pkScoreViewModel.cancelCountDown()
                }
                else -> {

                }
            }
        }
        // The fetched score goes through the same updateScores as pushed score messages.
        liveViewModel.fetchPkScore().observe(this) {
            updateScores(it)
        }
    }

    private fun observePkResult() {
        // A null result ends the PK at once with PK_NOT. Otherwise the final scores are shown when
        // both are present, and the status moves to PUNISH even if they are missing.
        liveViewModel.fetchPkResult().observe(viewLifecycleOwner) { dto ->
            if (dto == null) {
                liveViewModel.applyPkStatus(LiveViewModel.PK_STATUS.PK_NOT)
                return@observe
            }
            val myScore = dto.currentScore
            val enemyScore = dto.rivalScore
            if (myScore != null && enemyScore != null) {
                mBinding.textViewScoreRed.text = myScore.toString()
                mBinding.textViewScoreBlue.text =  enemyScore.toString()
                if (myScore == 0 && enemyScore == 0) {
                    mBinding.pbScore.max = 2
                    mBinding.pbScore.progress = 1
                } else {
                    // The bar shows the red share of the total: with 30 to 10 the max is 40 and
                    // the progress 30, so red fills three quarters. The zero case above avoids a
                    // max of 0.
                    mBinding.pbScore.max = myScore + enemyScore
                    mBinding.pbScore.progress = myScore
                }

                val iconWin = R.drawable.module_live_pk_win
                val iconLose = R.drawable.module_live_pk_lose
                val iconDraw =  R.drawable.module_live_pk_drawgame
                // Red is always this room's score, so red gets the win icon when it is higher,
                // blue when the rival is higher, and only the middle draw icon shows on a tie.
                if (myScore > enemyScore) {//主播赢了
                    mBinding.imageViewRedResult.setImageResource(iconWin)
                    mBinding.imageViewBlueResult.setImageResource(iconLose)
                    mBinding.imageViewDrawResult.setImageResource(0)
                } else if (enemyScore > myScore) {//主播输了
                    mBinding.imageViewRedResult.setImageResource(iconLose)
                    mBinding.imageViewBlueResult.setImageResource(iconWin)
                    mBinding.imageViewDrawResult.setImageResource(0)
                } else {
                    mBinding.imageViewRedResult.setImageResource(0)
                    mBinding.imageViewBlueResult.setImageResource(0)
                    mBinding.imageViewDrawResult.setImageResource(iconDraw)
                }
            }
            liveViewModel.applyPkStatus(LiveViewModel.PK_STATUS.PUNISH)
            //开始惩罚倒计时
            val stopTime = dto.stopTime
            if (stopTime != null) {
                val stopTimeInt = stopTime.toInt()
                val currentTime = ServerClock
                // stopTime is treated as seconds and compared with the server clock converted from
                // milliseconds. With stopTime 1000 and a server time of 940 s, the punishment
                // countdown runs for 60 seconds.
                val diff = stopTimeInt - currentTime.now() / 1000
                LogUtils.d("惩罚开始倒计时：stopTime:${stopTimeInt},currentTime:" +
                        "${currentTime.now() / 1000},diff:$diff")
                // Old observers are removed before restarting, so a repeated result does not leave
                // several observers writing the text and setting PK_NOT.
                pkScoreViewModel.countdown_.removeObservers(viewLifecycleOwner)
                pkScoreViewModel.startCountDown(diff.toInt())
                pkScoreViewModel.countdown_.observe(viewLifecycleOwner) {
                    val duration = TimeFormatter.formatTime(it)
                    mBinding.textViewPkStatus.text = duration
                    // Reaching zero sets PK_NOT, and the pkStatusDistinct observer then resets the
                    // image, text and result icons.
                    if (it == 0) {
                        liveViewModel.applyPkStatus(LiveViewModel.PK_STATUS.PK_NOT)
                    }
                }
            }
        }
    }


    private fun updateScores(dto: PkScoreRespDto?) {
        // Red is the entry whose roomId matches this room, and blue is the first entry with any
        // other roomId. A missing entry or null score counts as 0.
        val redTeamInfo = dto?.pkInfo?.firstOrNull { pkInfoItem -> pkInfoItem.roomId == liveViewModel.roomId }
        val blueTeamInfo = dto?.pkInfo?.firstOrNull { pkInfoItem -> pkInfoItem.roomId != liveViewModel.roomId }
        val redTeamScore = redTeamInfo?.score ?: 0
        val blueTeamScore = blueTeamInfo?.score ?: 0
        mBinding.textViewScoreRed.text = redTeamScore.toString()
        mBinding.textViewScoreBlue.text =  blueTeamScore.toString()
        // With no points yet, the bar is kept at an even half split. Otherwise, for red 5 and blue
        // 15, the max is 20 and the progress 5.
        if (redTeamScore == 0 && blueTeamScore == 0) {
            mBinding.pbScore.max = 2
            mBinding.pbScore.progress = 1
        } else {
            mBinding.pbScore.max = blueTeamScore + redTeamScore
            mBinding.pbScore.progress = redTeamScore
        }
        // A rank list is replaced only when the message carries one, so otherwise the previous
        // three slots stay on screen.
        redTeamInfo?.rankUserInfo?.let {
            leftAdapter.setList(padRankList(it))
        }
        blueTeamInfo?.rankUserInfo?.let {
            rightAdapter.setList(padRankList(it))
        }
    }

    private fun onPkReady(pkReadInfo: PkReadyAttachment.PkReadyDto?) {
        // The views are reset even when the detail is null; the countdown starts only when both
        // duration and endTime are present.
        resetScoreViews()
        val duration = pkReadInfo?.duration
        val endTime = pkReadInfo?.endTime
        if (duration != null && endTime != null) {
            // Both countdowns are cancelled first, so a punishment countdown from a previous round
            // cannot keep writing the status text.
            pkViewModel.cancelCountDown()
            pkScoreViewModel.cancelCountDown()
            //结束时间减去当前时间,求出diff,开始倒计时
            val currentTime = ServerClock
            val currentTimeSeconds = currentTime.now() / 1000
            // diff is the number of seconds left: with endTime 2000 and a server time of 1700 s,
            // the countdown starts at 300.
            val diff = endTime - currentTimeSeconds
            LogUtils.d("PK开始倒计时diff:$diff")
            pkViewModel.countdown_.removeObservers(viewLifecycleOwner)
            pkViewModel.startCountDown(diff.toInt())
            pkViewModel.countdown_.observe(viewLifecycleOwner) {
                // Ticks above the PK duration are not shown, so the text stays at "00:00" until
                // the count falls within the duration. At zero the status moves to PK_FINISH, and
                // the "calculating" text waits for a punish message.
                if (it != null && it <= duration) {
                    val time = TimeFormatter.formatTime(it)
                    mBinding.textViewPkStatus.text = time
                    if (it == 0) {
                        liveViewModel.applyPkStatus(LiveViewModel.PK_STATUS.PK_FINISH)
                    }
                }
            }
        }

    }

    /**
     * Spacing value passed as the first two arguments of both list decorations.
     */
    private val LIVE_MODULE_VERTICAL_ITEM_OFFSET = 5

    /**
     * Shows the three blank slots on each side before any data arrives, then registers the
     * observers. It uses mBinding, so it has to run after onCreateView.
     */
    override fun loadData() {
        //设置为固定三个占位符的adapter
        mBinding.recyclerViewRedTeam.adapter = leftAdapter
        mBinding.recyclerViewRedTeam.addItemDecoration(
            createTopSpacingDecoration(
                LIVE_MODULE_VERTICAL_ITEM_OFFSET, LIVE_MODULE_VERTICAL_ITEM_OFFSET, 0, 0
            )
        )
        mBinding.recyclerViewBlueTeam.adapter = rightAdapter
        mBinding.recyclerViewBlueTeam.addItemDecoration(
            createTopSpacingDecoration(
                LIVE_MODULE_VERTICAL_ITEM_OFFSET,
                LIVE_MODULE_VERTICAL_ITEM_OFFSET, 0, 0
            )
        )
        leftAdapter.setList(padRankList(emptyList()))
        rightAdapter.setList(padRankList(emptyList()))
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it to the container; the fragment returns its
        // root view.
        mBinding = PkStateBinding.inflate(inflater, container, false)
        return mBinding.root
    }
}
