/*
 * Turns an HttpInfo into an OkHttp request and sends it asynchronously on one shared client. The
 * outcome is recorded in the same HttpInfo, which is handed to the caller on the main thread. post
 * builds a JSON or form body, get puts the params in the query, and doUploadFileAsync builds a
 * multipart body; all three pass through redirect and headers. Instances carry only the tag put on
 * their requests, while the client, its timeouts and the main-thread handler are static and shared
 * by all of them.
 */
package com.example.module.common.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.callback.ProgressCallback;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's requests with OkHttp and answers on the main thread.
 * Where the system property {@code api.server} (such as {@code http://127.0.0.1:8090}) is set, every
 * request goes to that scheme, host and port with its path and query unchanged.
 */
public class OkHttpUtil {

    private static final String TAG = "OkHttpUtil";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");
    /**
     * 15 seconds to connect and 30 to read, for every request.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set on each request this instance builds, so OkHttp can find those calls by tag.
     */
    private final Object tag;

    private OkHttpUtil(Object tag) {
        this.tag = tag;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public static OkHttpUtil getDefault(Object tag) {
        return new OkHttpUtil(tag);
    }

    public static class Builder {
        /** The cache the reply may come from; every request goes to the network here. */
        public Builder setCacheType(int cacheType) {
            return this;
        }

        public Builder setCacheSurvivalTime(int seconds) {
            return this;
        }

        public OkHttpUtil build(Object tag) {
            return new OkHttpUtil(tag);
        }
    }

    /** The URL as the app writes it, pointed at {@code api.server} where that is set. */
    public static String redirect(String url) {
        String server = System.getProperty("api.server");
        if (server == null || server.isEmpty() || url == null) return url;
        URI to = URI.create(server);
        HttpUrl from = HttpUrl.parse(url);
        // A URL that HttpUrl cannot parse, such as one with a non-http scheme, is returned
        // unchanged.
        if (from == null) return url;
        return from.newBuilder().scheme(to.getScheme()).host(to.getHost())
                .port(to.getPort() > 0 ? to.getPort() : HttpUrl.defaultPort(to.getScheme())).build().toString();
    }

    public void doPostAsync(HttpInfo info, Callback callback) {
        send(info, post(info), callback);
    }

    public void doGetAsync(HttpInfo info, Callback callback) {
        send(info, get(info), callback);
    }

    /** POST or GET as the request's type says. */
    public void doAsync(HttpInfo info, Callback callback) {
        // Any type except GET goes out as POST.
        send(info, info.requestType == HttpInfo.GET ? get(info) : post(info), callback);
    }

    public void doUploadFileAsync(HttpInfo info) {
        doUploadFileAsync(info, null);
    }

    /** Sends the request's files, each reporting to its own ProgressCallback, and the given one. */
    public void doUploadFileAsync(final HttpInfo info, final ProgressCallback progress) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> p : info.params.entrySet()) {
            // Form params come first as text parts, with a null value sent as empty.
            body.addFormDataPart(p.getKey(), p.getValue() == null ? "" : p.getValue());
        }
        for (HttpInfo.UploadFile f : info.uploadFiles) {
            File file = new File(f.path);
            // Each file part is named by its key, or file when the key is empty, and carries the
            // file's own name and a plain byte-stream type.
            body.addFormDataPart(f.key == null || f.key.isEmpty() ? "file" : f.key, file.getName(),
                    RequestBody.create(STREAM, file));
        }
        Request request = headers(info, new Request.Builder().url(redirect(info.url)).post(body.build()));
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // With no reply, the code is -1 and the detail is the exception's message, which
                // becomes the text null when there is none.
                info.setResult(-1, String.valueOf(e.getMessage()));
                answered(info, progress);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Unlike send, any status is stored together with its body, so callers must check
                // getRetCode themselves.
                info.setResult(response.code(), response.body() == null ? "" : response.body().string());
                answered(info, progress);
            }
        });
    }

    private void answered(final HttpInfo info, final ProgressCallback progress) {
        // Each file's own callback is told first, then the call's callback, which gets the first
        // file's path, or null when there are no files.
        for (final HttpInfo.UploadFile f : info.uploadFiles) {
            if (f.callback != null) report(f.callback, f.path, info);
        }
        if (progress != null) {
            String path = info.uploadFiles.isEmpty() ? null : info.uploadFiles.get(0).path;
            report(progress, path, info);
        }
    }

    private void report(final ProgressCallback callback, final String path, final HttpInfo info) {
        // Runs on OkHttp's thread before the main-thread part, so work done here must not touch
        // views.
        callback.onResponseSync(path, info);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the finished state is reported: 100 percent with zero sizes, then the
                // response.
                callback.onProgressMain(100, 0, 0, true);
                callback.onResponseMain(path, info);
            }
        });
    }

    private Request post(HttpInfo info) {
        RequestBody body;
        // A JSON body wins over the params, which are sent as a form only when there is none.
        if (info.paramJson != null) {
            body = RequestBody.create(JSON, info.paramJson);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : info.params.entrySet()) {
                form.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
            }
            body = form.build();
        }
        return headers(info, new Request.Builder().url(redirect(info.url)).post(body));
    }

    private Request get(HttpInfo info) {
        // The URL, after redirect, must be http or https.
        HttpUrl.Builder url = HttpUrl.parse(redirect(info.url)).newBuilder();
        for (Map.Entry<String, String> p : info.params.entrySet()) {
            // The params go into the query, encoded by HttpUrl, after any query the URL already
            // has.
            url.addQueryParameter(p.getKey(), p.getValue());
        }
        return headers(info, new Request.Builder().url(url.build()).get());
    }

    private Request headers(HttpInfo info, Request.Builder builder) {
        for (Map.Entry<String, String> h : info.heads.entrySet()) {
            // header() replaces a header of the same name rather than adding a second one; null
            // values are sent as empty.
            builder.header(h.getKey(), h.getValue() == null ? "" : h.getValue());
        }
        return builder.tag(tag).build();
    }

    private void send(final HttpInfo info, Request request, final Callback callback) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // With no reply, the code is -1 and the detail is a fixed message for the user.
                info.setResult(-1, "网络连接失败，请检查网络");
                deliver(info, callback, false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                // A non-2xx reply keeps its code, but its body is replaced by a message holding
                // that code, such as 服务器错误(500) for code 500, and it goes to onFailure.
                info.setResult(response.code(), response.isSuccessful() ? body : "服务器错误(" + response.code() + ")");
                deliver(info, callback, response.isSuccessful());
            }
        });
    }

    private void deliver(final HttpInfo info, final Callback callback, final boolean ok) {
        // Without a callback, the result is kept only in the HttpInfo.
        if (callback == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runtime exceptions from the callback propagate on the main thread; any other
                // exception is only logged along with the URL.
                try {
                    if (ok) {
                        callback.onSuccess(info);
                    } else {
                        callback.onFailure(info);
                    }
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    Log.e(TAG, "callback of " + info.getUrl() + " failed", e);
                }
            }
        });
    }
}
