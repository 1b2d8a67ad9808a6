/*
 * Decides whether an incoming admission notice is shown now, queued or dropped. Notices arrive
 * through the AdmissionNoticeViewModel subscription made in init. If nothing is showing, show
 * decorates the model and hands it to the view. Otherwise enqueueNotice stores it by rank. The
 * view resets the showing flag and calls takeNext when each animation ends, which drives the next
 * show, so showing and the queues are shared between the callback and the view's listeners.
 */
package com.selterel.livecore.live.admission

import androidx.lifecycle.LifecycleRegistry

import com.selterel.livearch.presenter.BasePresenter
import com.selterel.livearch.viewmodel.DataCallback
import com.selterel.livearch.viewmodel.ViewModelProvider
import com.selterel.livecore.R
import com.selterel.livecore.domain.helper.GuardTypeResolver
import com.selterel.livecore.domain.helper.NobilityUtils
import com.selterel.livecore.domain.model.AdmissionNoticeModel

/**
 * 跑马灯 + 直播间小贵族
 */

class AdmissionNoticePresenter(registry: LifecycleRegistry?, view: AdmissionNoticeContract?) : BasePresenter<AdmissionNoticeContract>(registry, view) {

    // Waiting notices are polled from the highest priority listed here down to the lowest
    private val noticeQueue = AdmissionNoticeData(AdmissionNoticeData.Priority.NOBILITY_7,
            AdmissionNoticeData.Priority.NOBILITY_6, AdmissionNoticeData.Priority.NOBILITY_5,
            AdmissionNoticeData.Priority.NOBILITY_4, AdmissionNoticeData.Priority.NOBILITY_3,
            AdmissionNoticeData.Priority.GOLDEN_YEAR_GUARD, AdmissionNoticeData.Priority.GOLDEN_GUARD,
            AdmissionNoticeData.Priority.NOBILITY_2, AdmissionNoticeData.Priority.SILVER_YERA_GUARD,
            AdmissionNoticeData.Priority.SILVER_GUARD, AdmissionNoticeData.Priority.PURPLE_VIP,
            AdmissionNoticeData.Priority.NOBILITY_1, AdmissionNoticeData.Priority.GOLDEN_VIP,
            AdmissionNoticeData.Priority.SPORT_VIP)
    /**
     * Set true by show and reset to false by the view. While it is true, arriving notices are
     * queued instead of shown.
     */
    private var showing: Boolean = false
    /**
     * Holds a single slot, so a newer notice for the current user replaces an older one that has
     * not yet been shown.
     */
    private var currentUserModel: AdmissionNoticeModel? = null

    fun setShowing(value: Boolean) {
        this.showing = value
    }

    fun isShowing(): Boolean {
        return showing
    }

    init {
        // Both the lookup and the subscription use the view's context. With a null view or null
        // vm, no notices are ever received.
        val vm = ViewModelProvider.get(view?.context, AdmissionNoticeViewModel::class.java)
        vm?.subscribe(view?.context, object : DataCallback<AdmissionNoticeModel> {
            override fun run(data: AdmissionNoticeModel?) {
                val model: AdmissionNoticeModel = data as AdmissionNoticeModel? ?: return
                // Hidden (stealthy) entries are dropped before any check and never queued.
                if (model.stealthyEntity?.isHide == true) return
                // A notice arriving while the view refuses notices is discarded, not queued, and
                // the view is hidden.
                if (view?.canShow() != true) {
                    view?.hide()
                    return
                }
                if (!isShowing()) {
                    show(model)
                } else {
                    enqueueNotice(model)
                }
            }
        })
    }

    fun show(admissionNoticeModel: AdmissionNoticeModel) {
        // Returns without setting showing. A notice from takeNext is therefore lost if the view
        // can no longer show, and later arrivals are shown directly.
        if (view == null || view?.canShow() != true) return
        showing = true
        decorateIcon(admissionNoticeModel)
        view?.show(admissionNoticeModel)
    }

    /**
     * Picks the icon and background stored on the model. Guard kinds 100 to 103 come first;
     * otherwise vipType 2, then vipType 1, then sportVipType 1 is tried, and a model matching none
     * keeps its current values.
     */
    private fun decorateIcon(model: AdmissionNoticeModel) {
        val kind = GuardTypeResolver.resolve(model.isYearGuard, model.guardType)
        when (kind) {
            100 -> model.setIconBackground(R.drawable.img_gold_year_83, R.drawable.bg_admission_golden)
            101 -> model.setIconBackground(R.drawable.img_gold_83, R.drawable.bg_admission_golden)
            102 -> model.setIconBackground(R.drawable.img_silvery_year_83, R.drawable.bg_admission_silvery)
            103 -> model.setIconBackground(R.drawable.img_silvery_83, R.drawable.bg_admission_silvery)
            else -> when {
                model.vipType == 2 -> model.setIconBackground(R.drawable.icon_purple_diamond, R.drawable.bg_admission_purple)
                model.vipType == 1 -> model.setIconBackground(R.drawable.icon_yellow_diamond, R.drawable.bg_admission_yellow)
                model.sportVipType == 1 -> model.setIconBackground(R.drawable.icon_sport_vip_true, R.drawable.bg_admission_sport)
            }
        }
        // Runs after the guard and VIP choice, so a model whose level isNobility accepts ends with
        // the nobility icon and background even if it is also a guard.
        if (NobilityUtils.isNobility(model.nobilityLevel)) {
            model.setIconBackground(GuardTypeResolver.nobilityIcon(model.nobilityLevel),
                    GuardTypeResolver.nobilityBackground(model.nobilityLevel))
        }
    }


    /**
     * Ranks differ from decorateIcon's order. A model with vipType 2 goes to PURPLE_VIP even when
     * it also has a nobility level, while the nobility check comes before the other VIP types.
     */
    private fun enqueueNotice(model: AdmissionNoticeModel) {
        // The current user's notice bypasses noticeQueue regardless of rank.
        if (model.isCurrentUser) {
            currentUserModel = model
        } else {
            // Guard kinds 100 to 103 each have a fixed queue. Any other result falls through to
            // the VIP and nobility checks.
            val kind = GuardTypeResolver.resolve(model.isYearGuard, model.guardType)
            when (kind) {
                100 -> noticeQueue.add(AdmissionNoticeData.Priority.GOLDEN_YEAR_GUARD, model)
                101 -> noticeQueue.add(AdmissionNoticeData.Priority.GOLDEN_GUARD, model)
                102 -> noticeQueue.add(AdmissionNoticeData.Priority.SILVER_YERA_GUARD, model)
                103 -> noticeQueue.add(AdmissionNoticeData.Priority.SILVER_GUARD, model)
                else -> when {
                    model.vipType == 2 -> noticeQueue.add(AdmissionNoticeData.Priority.PURPLE_VIP, model)
                    else -> {
                        // A model matching several ranks is added only to the highest matching
                        // queue: nobility, then golden VIP, then sport VIP.
                        // A level that priorityOf maps to DEFAULT finds no queue here, because
                        // DEFAULT is not passed to noticeQueue, so the notice is dropped.
                        if (NobilityUtils.isNobility(model.nobilityLevel))
                            noticeQueue.add(noticeQueue.priorityOf(model.nobilityLevel), model)
                        else if (model.vipType > 0) noticeQueue.add(AdmissionNoticeData.Priority.GOLDEN_VIP, model)
                        else if (model.sportVipType > 0) noticeQueue.add(AdmissionNoticeData.Priority.SPORT_VIP, model)
                    }
                }
            }

        }
    }

    // The current user's own notice goes before all queued ones
    fun takeNext(): AdmissionNoticeModel? {
        // The slot is copied and cleared, so the same notice is returned once. Otherwise poll
        // returns the highest-ranked waiting notice, or null when none waits.
        val currentBean = currentUserModel
        if (currentBean != null) {
            currentUserModel = null
            return currentBean
        }
        return noticeQueue.poll()
    }

}
