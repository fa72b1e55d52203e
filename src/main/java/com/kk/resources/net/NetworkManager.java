/*
 * asyncNetWork records each call under its tag and enqueues it; on either outcome the call is
 * removed from the map before anything is posted to the main thread. cancelTagCall takes a tag's
 * whole list and cancels each call. post drops the runnable when its call has been cancelled, so a
 * call cancelled in flight reports nothing. An unreachable host also makes HttpManager switch to
 * the next base URL before the error is delivered. Every access to the map holds its lock.
 */
package com.kk.resources.net;

import android.os.Handler;
import android.os.Looper;

import com.kk.resources.R2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs the calls, keeps them by tag until they end, and hands each answer to its callback on the
 * main thread. A cancelled call reports nothing.
 */
public class NetworkManager {
    private static final NetworkManager instance = new NetworkManager();
    /**
     * Maps a tag to its calls still running; a tag's entry is removed once its list empties, so
     * only live tags stay.
     */
    private final Map<String, List<Call<?>>> calls = new HashMap<>();

    public static NetworkManager getInstance() {
        return instance;
    }

    public <T extends BaseResponse> void asyncNetWork(final String tag, final int requestCode, Call<T> call,
                                                     final DataCallback<T> callback) {
        synchronized (calls) {
            List<Call<?>> list = calls.get(tag);
            if (list == null) {
                calls.put(tag, list = new ArrayList<>());
            }
            list.add(call);
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(final Call<T> call, Response<T> response) {
                // Removed before delivery, so once an answer is in hand, cancelTagCall no longer
                // reaches this call.
                remove(tag, call);
                final T data = response.body();
                // Retrofit leaves body null for any non-2xx answer, so the HTTP code picks the
                // text; a host switch is never asked for here.
                if (data == null) {
                    error(call, callback, requestCode, errorText(response.code(), null), false);
                } else {
                    // Stamped before posting so that the callback can tell which request answered.
                    data.requestCode = requestCode;
                    post(call, new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReady(data);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                remove(tag, call);
                // Only a refused connection or an unknown host counts as unreachable and moves to
                // the next base URL; a timeout does not.
                boolean unreachable = t instanceof ConnectException || t instanceof UnknownHostException;
                // httpCode 0 matches no case, so the text comes from the throwable's type.
                error(call, callback, requestCode, errorText(0, t), unreachable);
            }
        });
    }

    public void cancelTagCall(String tag) {
        List<Call<?>> list;
        synchronized (calls) {
            // The list is taken out under the lock and cancelled outside it, so cancel runs
            // without holding the map.
            list = calls.remove(tag);
        }
        if (list != null) {
            for (Call<?> call : list) {
                call.cancel();
            }
        }
    }

    private void remove(String tag, Call<?> call) {
        synchronized (calls) {
            List<Call<?>> list = calls.get(tag);
            // remove returns false when cancelTagCall has already taken the list; the entry is
            // dropped only when this removal empties it.
            if (list != null && list.remove(call) && list.isEmpty()) {
                calls.remove(tag);
            }
        }
    }

    /**
     * HTTP 404, 500 and 502 and time-outs have their own texts; any other failure the default one.
     */
    private static int errorText(int httpCode, Throwable t) {
        switch (httpCode) {
            case 404:
                return R2.Strings.err404;
            case 500:
                return R2.Strings.err500;
            case 502:
                return R2.Strings.err502;
            default:
                // E.g. a 403 with no throwable gives errDefault, and a SocketTimeoutException
                // failure gives errTimeout.
                return t instanceof SocketTimeoutException ? R2.Strings.errTimeout : R2.Strings.errDefault;
        }
    }

    private void error(Call<?> call, final DataCallback<?> callback, final int requestCode, final int text,
                       final boolean retry) {
        post(call, new Runnable() {
            @Override
            public void run() {
                if (retry) {
                    // Runs before onDataError, so HttpManager has already moved to the next base
                    // URL when the callback sees the error.
                    HttpManager.getInstance().retry();
                }
                // Reads HttpManager's context, so init must have run.
                callback.onDataError(requestCode, HttpManager.getInstance().context.getString(text));
            }
        });
    }

    private static void post(final Call<?> call, final Runnable runnable) {
        // A fresh main-looper Handler per post; isCanceled is checked when the runnable runs, not
        // when it is posted.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A call cancelled any time before this point is silenced, for data and errors
                // alike.
                if (!call.isCanceled()) {
                    runnable.run();
                }
            }
        });
    }
}
