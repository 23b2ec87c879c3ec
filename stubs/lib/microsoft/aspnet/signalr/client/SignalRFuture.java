/*
 * Stand-in for the SignalR 2 Java client (microsoft.aspnet.signalr.client, not served by any
 * registry here): the pending result of a start or a hub method call. done/onError callbacks run
 * on the platform's callback thread, in the order the calls ended, also when added after the end.
 * get() blocks until the end.
 */
package microsoft.aspnet.signalr.client;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class SignalRFuture<V> {

    private final List<Action<V>> doneActions = new ArrayList<>();
    private final List<ErrorCallback> errorCallbacks = new ArrayList<>();
    private boolean finished;
    private V result;
    private Throwable error;

    public SignalRFuture<V> done(Action<V> action) {
        synchronized (this) {
            if (!finished) {
                doneActions.add(action);
                return this;
            }
        }
        if (error == null) {
            Platform.getCallbackExecutor().execute(() -> runAction(action, result));
        }
        return this;
    }

    public SignalRFuture<V> onError(ErrorCallback errorCallback) {
        synchronized (this) {
            if (!finished) {
                errorCallbacks.add(errorCallback);
                return this;
            }
        }
        if (error != null) {
            Platform.getCallbackExecutor().execute(() -> errorCallback.onError(error));
        }
        return this;
    }

    /** Waits for the end; a failure is thrown as an ExecutionException holding its cause. */
    public synchronized V get() throws InterruptedException, ExecutionException {
        while (!finished) {
            wait();
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return result;
    }

    /** Ends the future with value and runs the done actions. */
    public void setResult(V value) {
        final List<Action<V>> actions;
        synchronized (this) {
            if (finished) {
                return;
            }
            result = value;
            finished = true;
            actions = new ArrayList<>(doneActions);
            notifyAll();
        }
        Platform.getCallbackExecutor().execute(() -> {
            for (Action<V> action : actions) {
                runAction(action, value);
            }
        });
    }

    /** Ends the future with a failure and runs the error callbacks. */
    public void triggerError(Throwable failure) {
        final List<ErrorCallback> callbacks;
        synchronized (this) {
            if (finished) {
                return;
            }
            error = failure;
            finished = true;
            callbacks = new ArrayList<>(errorCallbacks);
            notifyAll();
        }
        Platform.getCallbackExecutor().execute(() -> {
            for (ErrorCallback callback : callbacks) {
                callback.onError(failure);
            }
        });
    }

    private void runAction(Action<V> action, V value) {
        try {
            action.run(value);
        } catch (Exception e) {
            List<ErrorCallback> callbacks;
            synchronized (this) {
                callbacks = new ArrayList<>(errorCallbacks);
            }
            for (ErrorCallback callback : callbacks) {
                callback.onError(e);
            }
        }
    }
}
