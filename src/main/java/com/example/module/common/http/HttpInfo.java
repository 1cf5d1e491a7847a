/*
 * Carries one request from its Builder to OkHttpUtil and back. The builder gathers the URL,
 * headers, form params, an optional JSON body, files and the method, and build() hands its
 * collections to the private constructor. OkHttpUtil reads the package-private fields and stores
 * the outcome with setResult. The same object then goes to the caller's callback, which reads the
 * reply from it.
 */
package com.example.module.common.http;

import com.example.module.common.http.callback.ProgressCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the college's servers and, once answered, its reply.
 */
public class HttpInfo {

    /**
     * OkHttpUtil.doAsync sends any value other than GET as a POST.
     */
    public static final int POST = 1;
    public static final int GET = 2;

    final String url;
    final Map<String, String> heads;
    final Map<String, String> params;
    final String paramJson;
    final List<UploadFile> uploadFiles;
    final int requestType;
    private String retDetail;
    /**
     * Stays 0 until an answer is recorded, since int fields start at zero.
     */
    private int retCode;

    /**
     * OkHttpUtil sends a null or empty key as the part name file; the callback may be null.
     */
    static class UploadFile {
        final String key;
        final String path;
        final ProgressCallback callback;

        UploadFile(String key, String path, ProgressCallback callback) {
            this.key = key;
            this.path = path;
            this.callback = callback;
        }
    }

    private HttpInfo(Builder b) {
        url = b.url;
        // The builder's maps and list are shared, not copied, so adding to the builder after build
        // changes this request too.
        heads = b.heads;
        params = b.params;
        paramJson = b.paramJson;
        uploadFiles = b.uploadFiles;
        requestType = b.requestType;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    /** The reply's body, or what went wrong when there was none. */
    public String getRetDetail() {
        return retDetail;
    }

    /** The reply's HTTP status, or -1 when no reply came. */
    public int getRetCode() {
        return retCode;
    }

    /**
     * Called from OkHttp's worker thread before the callback is posted to the main thread.
     */
    void setResult(int code, String detail) {
        retCode = code;
        retDetail = detail;
    }

    @Override
    public String toString() {
        return "HttpInfo{url=" + url + ", params=" + params + ", retCode=" + retCode + ", retDetail=" + retDetail + "}";
    }

    public static class Builder {
        private String url;
        /**
         * Insertion order is kept, so headers and params go out in the order they were added;
         * adding a key again replaces its value in place.
         */
        private final Map<String, String> heads = new LinkedHashMap<>();
        private final Map<String, String> params = new LinkedHashMap<>();
        private String paramJson;
        private final List<UploadFile> uploadFiles = new ArrayList<>();
        /**
         * POST unless setRequestType says otherwise.
         */
        private int requestType = POST;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder addHead(String key, String value) {
            heads.put(key, value);
            return this;
        }

        public Builder addHeads(Map<String, String> heads) {
            if (heads != null) this.heads.putAll(heads);
            return this;
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder addParams(Map<String, String> params) {
            if (params != null) this.params.putAll(params);
            return this;
        }

        /** Sends the given JSON as the request's body. */
        public Builder addParamJson(String json) {
            // When set, a POST sends only this body and ignores the params.
            paramJson = json;
            return this;
        }

        public Builder addUploadFile(String key, String path) {
            return addUploadFile(key, path, null);
        }

        public Builder addUploadFile(String key, String path, ProgressCallback callback) {
            uploadFiles.add(new UploadFile(key, path, callback));
            return this;
        }

        /** {@link HttpInfo#POST} or {@link HttpInfo#GET}. */
        public Builder setRequestType(int requestType) {
            this.requestType = requestType;
            return this;
        }

        public HttpInfo build() {
            return new HttpInfo(this);
        }
    }
}
