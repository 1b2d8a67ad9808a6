/*
 * Runs a one-shot background task on a thread pool that a subclass supplies, following the shape
 * of Android's AsyncTask. execute() stores the parameters in the worker and submits a FutureTask.
 * That task calls doInBackground2 on a pool thread. When it ends, done() posts either the result
 * or a cancel notice to one static handler shared by all tasks. The handler then calls finish and
 * onPostExecute, onProgressUpdate, or onCancelled on the thread whose looper that handler bound
 * to. Status moves from PENDING to RUNNING, and then to FINISHED only after a result is delivered,
 * so each instance can execute at most once.
 */
package cn.calvavel.player.detection.netease.LDNetDiagnoService;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * LDNetAsyncTaskEx，简单的异步任务类，
 * 任务在子类提供的线程池中执行
 */
public abstract class LDNetAsyncTaskEx<Params, Progress, Result> { 
    /**
     * 当前任务的执行状态
     */
    private volatile Status status = Status.PENDING;     
    /**
     * 实际需要执行任务的类
     */
    private final WorkerCallable<Params, Result> worker = new WorkerCallable<Params, Result>() {
        // Reads the params that execute() stored before submitting the future.
        public Result call() throws Exception {
            return doInBackground2(params);
        }
    };
    /**
     * FutureTask是用于封装并执行实际需要执行的任务，并维护其执行成功或失败的结果
     */
    private final FutureTask<Result> future = new FutureTask<Result>(worker) {
        @Override
        protected void done() {
        	Message msg;
            Result result = null;
            try {
                // By the time done() runs the task has finished, so get() returns at once or
                // throws the outcome.
                result = get();
            } catch (InterruptedException e) {
                // After an interrupt the result stays null and is still posted below.
                Log.w(getClass().getSimpleName(), e);
            } catch (ExecutionException e) {
                // A failure inside doInBackground2 is rethrown on the pool thread, and no result
                // or cancel message is posted.
                throw new RuntimeException("An error occured while executing doInBackground()",
                    e.getCause());
            } catch (CancellationException e) {
            	msg = sHandler
                        .obtainMessage(CANCEL, new AsyncResult<Result>(LDNetAsyncTaskEx.this, (Result[]) null));
                    msg.sendToTarget();
                return ;
            } catch (Throwable t) {
                throw new RuntimeException("An error occured while executing "
                    + "doInBackground()", t);
            }
            
            
                // The result is wrapped as a one-element array, which the handler reads as
                // data[0].
                msg = sHandler.obtainMessage( MESSAGE_POST_RESULT,
                    new AsyncResult<Result>(LDNetAsyncTaskEx.this, result));
                msg.sendToTarget();
            
        }
    };
    /**
     * 执行任务前的回调函数
     */
    protected void onPreExecute() {
      
    }
    /**
     * 在doInBackground2()执行完成后会执行的回调函数
     * @param result
     */
    protected void onPostExecute(Result result) {
        
    }
    /**
     * 更新当前任务的进度
     * @param values
     */
    protected void onProgressUpdate(Progress... values) {
        
    }     
    /**
     * 实际的任务执行体,由子类创建
     * @param params
     * @return
     */
    protected abstract Result doInBackground2(Params... params);     
    /**
     * 返回任务执行的线程池,由子类创建
     * @return
     */
    protected abstract ThreadPoolExecutor getExecutor();
    /**
     * 任务被取消后的回调函数
     */
    protected void onCancelled() {};     
    /**
     * 返回当前任务是否已经取消
     * @return
     */
    public final boolean isCancelled() {
        return future.isCancelled();
    }  
    /**
     * 取消当前任务的执行
     * @param mayInterruptIfRunning
     * @return
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // If cancelled before it runs, the future still calls done(), which takes the
        // CancellationException branch, so onCancelled arrives through the handler.
        return future.cancel(mayInterruptIfRunning);
    }

    /**
     * 执行任务, 没有线程池时返回null
     */
    public final LDNetAsyncTaskEx<Params, Progress, Result> execute(Params... params) {
        // Only PENDING proceeds; RUNNING or FINISHED throw, so each instance runs at most once.
        if (status != Status.PENDING) {
            switch (status) {
            case RUNNING:
                throw new IllegalStateException("Cannot execute task:"
                    + " the task is already running.");
            case FINISHED:
                throw new IllegalStateException("Cannot execute task:"
                    + " the task has already been executed "
                    + "(a task can be executed only once)");
            default:
                break;
            }
        }     

        // RUNNING is set and onPreExecute runs on the caller's thread before the executor is
        // fetched. With a null executor the method returns null with status still RUNNING, so a
        // second execute throws.
        status = Status.RUNNING;
        
        onPreExecute();  

        worker.params = params;
        
        ThreadPoolExecutor executor = getExecutor();
        if (executor == null) {
            return null;
        }
        executor.execute(future);
        
        return this;
    }     
   
    /**
     * Posts to the shared handler, so onProgressUpdate runs on its thread and not on the pool
     * thread.
     */
    protected final void publishProgress(Progress... values) {
        sHandler.obtainMessage(MESSAGE_POST_PROGRESS,
            new AsyncResult<Progress>(this, values)).sendToTarget();
    }
     
    /**
     * Status becomes FINISHED only after onPostExecute returns; the cancel path calls onCancelled
     * and leaves the status unchanged.
     */
    protected void finish (Result result) {
        onPostExecute(isCancelled() ? null:result);
        status = Status.FINISHED;
    }

    private static class InternalHandler extends Handler {
        @SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
              case MESSAGE_POST_RESULT:
                  AsyncResult result = (AsyncResult) msg.obj;
                  // Raw types let one handler call finish on tasks of any Result type.
                  result.task.finish(result.data[0]);
                  break;
              case MESSAGE_POST_PROGRESS:
                  AsyncResult<?> progsults = (AsyncResult<?>) msg.obj;
                  progsults.task.onProgressUpdate(progsults.data);
                  break;
              case CANCEL:
                  AsyncResult<?> cancels = (AsyncResult<?>) msg.obj;
                  cancels.task.onCancelled();
                  break;
            }
        }
    }

    /**
     * 表示当前任务执行的状态
     */
    public enum Status {
        PENDING,        
      
        RUNNING,        
       
        FINISHED,
    }      

    /**
     * These codes are used only by sHandler, which is private to this class, so they cannot clash
     * with other handlers' codes.
     */
    private static final int MESSAGE_POST_RESULT = 0x1;
    private static final int MESSAGE_POST_PROGRESS = 0x2;
    private static final int CANCEL = 0x3;

    /**
     * Built with no explicit looper, so it binds to the looper of the thread that first
     * initialises this class; that thread must have a looper.
     */
    private static final InternalHandler sHandler = new InternalHandler();

    /**
     * Pairs the task that sent the message with its payload so the shared handler can call back
     * the right instance.
     */
    private static class AsyncResult<Data> {
        @SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
        final
        LDNetAsyncTaskEx task;
        final Data[] data;

        AsyncResult(LDNetAsyncTaskEx task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    /**
     * 扩展Callable，增加了一些任务执行时需要的一些变量
     */
    private static abstract class WorkerCallable<Params, Result> implements Callable<Result> {
        /**
         * 需要执行任务时传入的参数
         */
        Params[] params;
    }
}
