package com.lz.module_live.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.selterel.tga.server.repo.PkRepository

/**
 * Tells the server that the host's live ended (PushExistDialog hands this over when the host leaves,
 * so the call outlives the screen). A failed call is retried.
 */
class EndLiveWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val result = PkRepository().endPk()
        return if (result.isSuccess) Result.success() else Result.retry()
    }
}
