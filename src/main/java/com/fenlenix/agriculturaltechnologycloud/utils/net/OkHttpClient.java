/*
 * Builds and sends the module's HTTP requests. Each public method resolves the path with url and
 * may add the stored token to the caller's map. It then builds a GET with query parameters, a form
 * POST or a multipart POST, and execute runs it through the library's RequestCall with the
 * callback. If a url cannot be parsed, the request is null and execute passes an
 * IllegalArgumentException instead.
 */
package com.fenlenix.agriculturaltechnologycloud.utils.net;

import android.content.Context;
import android.text.TextUtils;

import com.fenlenix.agriculturaltechnologycloud.main.net.ATConstants;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Missing from the first commit; written from its callers (ATFenlenixApi): the module's requests
 * to the cloud server. A path that is not a full url is put after ATConstants.BaseUrL. The
 * "WithOAUTH" calls add the stored access_token; files go as multipart parts named fileKey, each
 * with its map key as file name. Requests are tagged with the context so cancleNet can stop them.
 */
public class OkHttpClient {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public static String url(String path) {
        // Only absolute http or https urls pass through. Anything else, e.g. "api/x", is appended
        // to ATConstants.BaseUrL as it is, with no slash added.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return ATConstants.BaseUrL + path;
    }

    private static void addToken(Context context, Map<String, String> params) {
        String token = SPUtil.getString(context, "access_token", "");
        if (!TextUtils.isEmpty(token)) {
            // Writes into the caller's own map, so the token stays there after the call and
            // replaces any access_token the caller put in. With no stored token, or no context,
            // the map is left unchanged.
            params.put("access_token", token);
        }
    }

    public static void getWithParamsWithOAUTH(Context context, String path, Map<String, String> params, StringCallback callback) {
        addToken(context, params);
        HttpUrl parsed = HttpUrl.parse(url(path));
        if (parsed == null) {
            execute(null, callback);
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        execute(new Request.Builder().url(builder.build()).tag(context).get().build(), callback);
    }

    public static void postWithParamsWithOAUTH(Context context, String path, Map<String, String> params, StringCallback callback) {
        addToken(context, params);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Null values are sent as empty strings, so every key still appears in the form.
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        execute(request(context, path, form.build()), callback);
    }

    public static void postWithParamsAndFileWithOAUTH(Context context, String path, Map<String, String> params, String fileKey, Map<String, File> files, StringCallback callback) {
        addToken(context, params);
        execute(request(context, path, multipart(params, fileKey, files)), callback);
    }

    /**
     * Adds no token and tags the request with null, so cancleNet never matches it.
     */
    public static void postWithParamsAndFile2(String path, Map<String, String> params, String fileKey, Map<String, File> files, StringCallback callback) {
        execute(request(null, path, multipart(params, fileKey, files)), callback);
    }

    /** Stops the requests that were started with this context. */
    public static void cancleNet(Object tag) {
        okhttp3.OkHttpClient client = OkHttpUtils.getOkHttpClient();
        // Checks both the queued and the running calls of the shared client's dispatcher; a null
        // tag matches nothing.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private static RequestBody multipart(Map<String, String> params, String fileKey, Map<String, File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        if (files != null) {
            for (Map.Entry<String, File> e : files.entrySet()) {
                // Each file becomes its own part under the same field name. With fileKey "pic" and
                // files {"a.jpg": f1, "b.jpg": f2}, two "pic" parts are sent, with file names
                // a.jpg and b.jpg.
                builder.addFormDataPart(fileKey, e.getKey(), RequestBody.create(OCTET_STREAM, e.getValue()));
            }
        }
        if (params.isEmpty() && (files == null || files.isEmpty())) {
            // A multipart body cannot be built with no parts, so an empty request gets one blank
            // field.
            builder.addFormDataPart("", "");
        }
        return builder.build();
    }

    private static Request request(Object tag, String path, RequestBody body) {
        HttpUrl parsed = HttpUrl.parse(url(path));
        if (parsed == null) {
            // The null goes on to execute, which passes an IllegalArgumentException in place of a
            // request.
            return null;
        }
        return new Request.Builder().url(parsed).tag(tag).post(body).build();
    }

    private static void execute(Request request, StringCallback callback) {
        new RequestCall(request, 0, request == null ? new IllegalArgumentException("bad url") : null).execute(callback);
    }
}
