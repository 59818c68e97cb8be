package androidx.paging

import androidx.paging.RemoteMediator.MediatorResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Only a single [load] with the same [LoadType] is allowed to run at a time.
 * Only 1 [LoadType.REFRESH] is allowed at a time.
 */
internal class RemoteMediatorAccessor<Key : Any, Value : Any>(private val remoteMediator: RemoteMediator<Key, Value>) {
    private val mutex = Mutex()
    private val jobsByLoadType = HashMap<LoadType, Deferred<MediatorResult>>()

    suspend fun load(
        scope: CoroutineScope,
        loadType: LoadType,
        state: PagingState<Key, Value>
    ): MediatorResult {
        val job = mutex.withLock {
            // A new load starts only when no load of this type is active. Otherwise callers share
            // the running Deferred and all get its single result.
            if (jobsByLoadType[loadType]?.isActive != true) {
                // Snapshot taken under the lock. It may hold finished jobs, which join returns
                // from at once, so the new load never overlaps an earlier one.
                val jobsToJoin = jobsByLoadType.values.toList()
                val jobsToCancel = arrayOf(
                    jobsByLoadType[LoadType.PREPEND],
                    jobsByLoadType[LoadType.APPEND]
                ).filterNotNull()
                // Started in the caller's scope, so cancelling that scope cancels the shared load
                // for every waiter.
                jobsByLoadType[loadType] = scope.async {
                    doLoad(loadType, state, jobsToJoin, jobsToCancel)
                }
            }
            jobsByLoadType.getValue(loadType)
        }
        // Awaited outside the lock so other load types can be queued meanwhile.
        return job.await()
    }

    suspend fun doLoad(
        loadType: LoadType,
        state: PagingState<Key, Value>,
        jobsToJoin: List<Job>,
        jobsToCancel: List<Job>
    ): MediatorResult {
        // A refresh stops pending prepend and append loads and waits for them to end before
        // loading.
        if (loadType == LoadType.REFRESH) {
            // Cancel prepend and append loads.
            jobsToCancel.forEach { it.cancel() }
            // Wait until all cancellations are complete.
            jobsToCancel.joinAll()
        }
        // wait until all previous jobs are complete
        jobsToJoin.forEach { it.join() }

        return remoteMediator.load(loadType, state)
    }
}
