/* Stand-in for Google Play services' Task: a result or an exception, listeners run on executors. */
package tasks;

import executors.InlineExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class TaskImpl {
    public interface OnSuccessListener {
        void onSuccess(Object result);
    }

    public interface OnFailureListener {
        void onFailure(Exception e);
    }

    public interface OnCompleteListener {
        void onComplete(TaskImpl task);
    }

    /** continueWith hands on what then returns; continueWithTask waits for the TaskImpl it returns. */
    public interface Continuation {
        Object then(TaskImpl task) throws Exception;
    }

    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public static TaskImpl call(Executor executor, Callable<?> work) {
        TaskImpl task = new TaskImpl();
        executor.execute(() -> {
            try {
                task.setResult(work.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    private void finish(Object value, Exception e) {
        List<Runnable> run;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = e;
            run = new ArrayList<>(waiting);
        }
        run.forEach(Runnable::run);
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    private void whenComplete(Executor executor, Runnable r) {
        synchronized (this) {
            if (!complete) {
                waiting.add(() -> executor.execute(r));
                return;
            }
        }
        executor.execute(r);
    }

    public TaskImpl addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        whenComplete(executor, () -> {
            if (exception == null) listener.onSuccess(result);
        });
        return this;
    }

    public TaskImpl addOnFailureListener(OnFailureListener listener) {
        whenComplete(MainExecutors.MAIN, () -> {
            if (exception != null) listener.onFailure(exception);
        });
        return this;
    }

    public TaskImpl addOnCompleteListener(OnCompleteListener listener) {
        whenComplete(MainExecutors.MAIN, () -> listener.onComplete(this));
        return this;
    }

    public TaskImpl continueWith(Executor executor, Continuation continuation) {
        return continueWithTask(executor, task -> {
            TaskImpl next = new TaskImpl();
            next.setResult(continuation.then(task));
            return next;
        });
    }

    public TaskImpl continueWithTask(Executor executor, Continuation continuation) {
        TaskImpl next = new TaskImpl();
        whenComplete(executor, () -> {
            try {
                TaskImpl inner = (TaskImpl) continuation.then(this);
                inner.whenComplete(InlineExecutor.INSTANCE, () -> next.finish(inner.result, inner.exception));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }
}
