// Stand-in for the Play services task: a result that arrives later, with listeners told when it does.
package tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    /** Told once the task has a result or an exception. */
    public interface Listener<T> {
        void onComplete(Task<T> task);
    }

    private final List<Listener<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** A listener added after completion is told at once. */
    public Task<T> addListener(Listener<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }

    void complete(T result, Exception exception) {
        List<Listener<T>> toTell;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            toTell = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Listener<T> listener : toTell) {
            listener.onComplete(this);
        }
    }
}
