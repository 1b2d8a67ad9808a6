package com.lz.module_live.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lz.module_live.activity.HorizontalLiveRoomActivity
import com.selterel.tga.server.repo.LiveRoomRepository

/**
 * Tells the server that the user left the room named by the input data (HorizontalLiveRoomActivity
 * hands this over on destroy, so the call outlives the screen). A failed call is retried.
 */
class ExitRoomWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val roomId = inputData.getString(HorizontalLiveRoomActivity.ROOM_ID_KEY) ?: return Result.failure()
        val result = LiveRoomRepository().joinOrLeaveRoom(roomId, false)
        return if (result.isSuccess) Result.success() else Result.retry()
    }
}
