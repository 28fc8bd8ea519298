package com.cyrotec.app.mass.pluginConnector;

import com.cyrotec.app.fetchers.api.IResponseListener;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.cyrotec.app.fetchers.api.Get;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.fetchers.api.Post;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the host's request client. A request is posted as JSON (its public fields) to the
 * server at the path of its @Post/@Get annotation, under the base address in the system property
 * "supply.server"; the JSON answer fills the response class, and the callback runs on the main
 * thread.
 */
public class API {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public <T extends IAPIResponse> void fetch(IAPIRequest<T> request, APICallback<T> callback) {
        fetchByPath(request, null, callback);
    }

    public <T extends IAPIResponse> void fetchByPath(IAPIRequest<T> request, String path, APICallback<T> callback) {
        deliver(request, path, callback);
    }

    @SuppressWarnings("unchecked")
    static <T extends IAPIResponse> void deliver(IAPIRequest<T> request, String path, APICallback<T> callback) {
        // The request goes out on the calling thread and blocks it; only the callback is posted to
        // the main looper.
        Object answer = send(request, path, request.getClass(), callback == null ? null : callback.getClass());
        MAIN.post(() -> {
            if (callback == null) return;
            if (answer instanceof Exception) {
                callback.failedResponse(-1, String.valueOf(answer), null);
            } else {
                callback.completedResponse(request, (T) answer);
            }
        });
    }

    /** Sends the request and reads the answer into a new instance of the response class. */
    public static IAPIResponse execute(Object request, String path, Class<?> responseClass) throws Exception {
        if (path == null) {
            Post post = request.getClass().getAnnotation(Post.class);
            Get get = request.getClass().getAnnotation(Get.class);
            path = post != null ? post.a() : get != null ? get.a() : null;
        }
        if (path == null) throw new IllegalArgumentException("no path for " + request.getClass().getName());
        String base = System.getProperty("supply.server", "http://127.0.0.1:8080/");
        HttpURLConnection c = (HttpURLConnection) new URL(base + path.replaceFirst("^/", "")).openConnection();
        // Every request is sent as POST, even one whose class carries @Get.
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write((request instanceof IAPIRequest ? ((IAPIRequest<?>) request).toJSONObject().toString() : new Gson().toJson(request)).getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) throw new IllegalStateException("HTTP " + c.getResponseCode() + " " + path);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        JSONObject root = new JSONObject(body.toString("UTF-8"));
        IAPIResponse response = (IAPIResponse) responseClass.getDeclaredConstructor().newInstance();
        if (response instanceof YmtResponse) {
            ((YmtResponse) response).status = root.optInt("status");
            ((YmtResponse) response).msg = root.optString("msg", null);
        }
        response.populateUsingJSONObject(root);
        return response;
    }

    /** The response class: the type argument of the request's base, else of the callback's. */
    public static Class<?> responseClass(Class<?> requestClass, Class<?> callbackClass) {
        for (Class<?> c : new Class<?>[]{requestClass, callbackClass}) {
            for (; c != null && c != Object.class; c = c.getSuperclass()) {
                Type t = c.getGenericSuperclass();
                if (t instanceof ParameterizedType) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    if (arg instanceof Class && IAPIResponse.class.isAssignableFrom((Class<?>) arg)) return (Class<?>) arg;
                }
                for (Type i : c.getGenericInterfaces()) {
                    if (i instanceof ParameterizedType) {
                        Type arg = ((ParameterizedType) i).getActualTypeArguments()[0];
                        if (arg instanceof Class && IAPIResponse.class.isAssignableFrom((Class<?>) arg)) return (Class<?>) arg;
                    }
                }
            }
        }
        return YmtResponse.class;
    }

    public <T extends IAPIResponse> void fetch(IAPIRequest<T> request, com.cyrotec.app.internet.api.APICallback<T> callback) {
        deliver(request, null, new APICallback<T>() {
            @Override
            public void completedResponse(IAPIRequest r, T response) {
                callback.completedResponse(r, response);
            }

            @Override
            public void failedResponse(int status, String content, org.apache.http.Header[] headers) {
                callback.failedResponse(status, content, headers);
            }
        });
    }

    public <T extends IAPIResponse> void a(IAPIRequest<T> request, APICallback<T> callback) {
        fetch(request, callback);
    }

    /**
     * The tag is ignored.
     */
    public static <T extends IAPIResponse> void fetch(IAPIRequest<T> request, APICallback<T> callback, Object tag) {
        deliver(request, null, callback);
    }

    /**
     * The page argument is ignored.
     */
    public static <T extends IAPIResponse> void request(IAPIRequest<T> request, APICallback<T> callback, Object page) {
        deliver(request, null, callback);
    }

    /** Sends the request on the calling thread and returns the response, or null when it fails. */
    public static IAPIResponse request(IAPIRequest request, API api) {
        Object answer = send(request, null, request.getClass(), null);
        return answer instanceof Exception ? null : (IAPIResponse) answer;
    }

    /** Sends the request; the listener gets the response, or null and the failure, on the main thread. */
    @SuppressWarnings("unchecked")
    public <T extends IAPIResponse> void execute(IAPIRequest<T> request, IResponseListener<T> listener) {
        Object answer = send(request, null, request.getClass(), listener.getClass());
        MAIN.post(() -> listener.onResponse(answer instanceof Exception ? null : (T) answer, answer instanceof Exception ? (Exception) answer : null));
    }

    public <T extends IAPIResponse> void fetch(IAPIRequest<T> request, String path, APICallback<T> callback) {
        fetchByPath(request, path, callback);
    }

    public void fetch(IAPIRequest<?> request, com.cyrotec.app.fetchers.api.APICallback<?> callback) {
        fetchByPath(request, null, callback);
    }

    /** The simple callback: the response class comes from the callback's type argument. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void fetchByPath(IAPIRequest<?> request, String path, com.cyrotec.app.fetchers.api.APICallback<?> callback) {
        Object answer = send(request, path, callback.getClass(), request.getClass());
        com.cyrotec.app.fetchers.api.APICallback cb = callback;
        MAIN.post(() -> {
            if (answer instanceof Exception) cb.onError(new com.cyrotec.app.fetchers.api.APIError(-1, String.valueOf(answer)));
            else cb.onSuccess((IAPIResponse) answer);
            cb.onFinish();
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void fetch(IAPIRequest<?> request, com.cyrotec.app.fetchers.api.APIBaseCallback<?, ?> callback) {
        Object answer = send(request, null, callback.getClass(), request.getClass());
        com.cyrotec.app.fetchers.api.APIBaseCallback cb = callback;
        MAIN.post(() -> {
            if (answer instanceof Exception) cb.onError(new com.cyrotec.app.fetchers.api.APIError(-1, String.valueOf(answer)));
            else cb.callback(new com.cyrotec.app.fetchers.api.APIBaseRequest(request, answer), (IAPIResponse) answer);
        });
    }

    /** The response, or the exception that stopped it; the response class is read off first, else second. */
    private static Object send(Object request, String path, Class<?> first, Class<?> second) {
        try {
            return execute(request, path, responseClass(first, second));
        } catch (Exception e) {
            return e;
        }
    }

    public void fetch(IAPIRequest<?> request, String path, com.cyrotec.app.fetchers.api.APICallback<?> callback) {
        fetchByPath(request, path, callback);
    }

    /** Posts the request to the given path. */
    public static void a(IAPIRequest request, String path, APICallback callback, String tag) {
        new API().fetchByPath(request, path, callback);
    }
}
