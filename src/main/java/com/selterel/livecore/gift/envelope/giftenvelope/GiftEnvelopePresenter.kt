/*
 * Feeds envelopes from GiftEnvelopeViewModel into the envelope view. On construction it
 * subscribes, using the view's context both to look up the view model and to subscribe. Each
 * delivered model is wrapped in a one-element list and handed to addEnvelopes, which forwards it
 * to the view.
 */
package com.selterel.livecore.gift.envelope.giftenvelope

import androidx.lifecycle.LifecycleRegistry
import com.selterel.livearch.presenter.BasePresenter
import com.selterel.livearch.viewmodel.DataCallback
import com.selterel.livearch.viewmodel.ViewModelProvider
import com.selterel.livecore.gift.envelope.model.EnvelopeModel

class GiftEnvelopePresenter(registry: LifecycleRegistry?, giftEnvelopeView: GiftEnvelopeContract?) : BasePresenter<GiftEnvelopeContract>(registry, giftEnvelopeView) {

    init {
        ViewModelProvider.get(giftEnvelopeView?.context, GiftEnvelopeViewModel::class.java)?.subscribe(giftEnvelopeView?.context, object : DataCallback<EnvelopeModel?> {

            override fun run(t: EnvelopeModel?) {
                // A null delivery throws at this cast.
                addModel(t as EnvelopeModel)
            }

            fun addModel(model: EnvelopeModel) {
                val list = ArrayList<EnvelopeModel>()
                list.add(model)
                addEnvelopes(list)
            }
        })
    }

    private fun addEnvelopes(list: MutableList<EnvelopeModel>?) {
        //列表不为空再添加
        if (isViewAttached() && list != null) {
            list.forEach {
                view?.addEnvelope(it)
            }
        }
    }
}
