// Stand-in for the Play services task source: the producer's side of a Task.
package tasks;

public class TaskCompletionSource<T> {
    public final Task<T> task = new Task<>();

    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
