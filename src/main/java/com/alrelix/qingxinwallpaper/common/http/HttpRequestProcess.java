/*
 * Runs one HTTP request through Retrofit and RxJava. A public call checks the entity, builds a
 * fresh OkHttp client and Retrofit service, picks a service method from the shape of the entity's
 * data, and subscribes on a new thread. The steps share state through fields: a service field is
 * set first, then the observable field is written by one *RequestAll method, and doInBackground
 * wraps and subscribes it. Each step reads what the one before wrote, so this order is required.
 * Results, errors, completion and cancellation all go to the HttpResultOperate made in the
 * constructor.
 */
package com.alrelix.qingxinwallpaper.common.http;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alrelix.qingxinwallpaper.common.enums.HttpUrlEnum;
import com.alrelix.qingxinwallpaper.common.util.JsonUtility;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds and runs one HTTP request described by a HttpRequestEntity. Each public method chooses a
 * service interface by verb (post or get; a get that carries parts or a body goes as post) and
 * encoding (body, part or query). It then classifies
 * the entity's headers, params and files, makes the matching Observable call, and delivers results
 * on the main thread through HttpResultOperate.
 */
public class HttpRequestProcess {


    /**
     * Selects how onNext reads the response: true for raw bytes, false for text. It starts false
     * and is written only by the progress listener in setRequestChain.
     */
    private boolean fileResultBack;
    private HttpResultOperate resultOperate;
    /**
     * Set in onSubscribe and read by cancelRequest; it stays null until subscribe has reached the
     * observer.
     */
    private Disposable requestDisposable;
    private HttpRequestEntity requestEntity;
    /**
     * Log tag; Class.toString() gives the fully qualified class name with a "class " prefix.
     */
    private String HINT_STRING = this.getClass().toString();
    /**
     * Raw Observable passed between steps: set by one *RequestAll method, rewrapped in place by
     * doInBackground, then subscribed by requestInThread.
     */
    private Observable observable;
    /**
     * One field per service interface; each request sets only the one its public method needs, and
     * the others stay null.
     */
    private HttpService.PostBodyService postBodyService;
    private HttpService.GetBodyService getBodyService;
    private HttpService.PostPartService postPartService;
    private HttpService.GetPartService getPartService;
    private HttpService.PostQueryService postQueryService;
    private HttpService.GetQueryService getQueryService;


    /**
     * Registers this process with RequestEntityUtility before creating resultOperate, which
     * receives both the entity and this process. No request is sent until one of the six public
     * methods is called.
     */
    public HttpRequestProcess(HttpRequestEntity request) {
        this.requestEntity = request;
        RequestEntityUtility.getInstance().add(this);
        this.resultOperate = new HttpResultOperate(request, this);
    }

    /**
     * Every public method repeats the same four steps with its own service, and the client and
     * Retrofit are built fresh for each call, so nothing is shared between requests. Calling a
     * public method again on the same instance replaces observable and, once subscribed,
     * requestDisposable, so cancelRequest then reaches only the latest request.
     */
    public void postBody() {
        checkContext();
        if (checkUrl()) {
            OkHttpClient.Builder requestBuilder = createClient();
            createPostBodyRetrofit(requestBuilder);
            postBodyRequestAll(requestType());
            doInBackground();
        }
    }


    public void getBody() {
        checkContext();
        if (checkUrl()) {
            OkHttpClient.Builder requestBuilder = createClient();
            createGetBodyRetrofit(requestBuilder);
            getBodyRequestAll(requestType());
            doInBackground();
        }
    }

    /**
     * The part and query variants handle files differently from the body variants: they turn files
     * into MultipartBody.Part objects through createFilePart before calling the service, where the
     * body variants build one RequestBody.
     */
    public void postPart() {
        checkContext();
        if (checkUrl()) {
            OkHttpClient.Builder requestBuilder = createClient();
            createPostPartRetrofit(requestBuilder);
            postPartRequestAll(requestType());
            doInBackground();
        }
    }

    public void getPart() {
        checkContext();
        if (checkUrl()) {
            OkHttpClient.Builder requestBuilder = createClient();
            createGetPartRetrofit(requestBuilder);
            getPartRequestAll(requestType());
            doInBackground();
        }
    }

    public void postQuery() {
        checkContext();
        if (checkUrl()) {
            OkHttpClient.Builder requestBuilder = createClient();
            createPostQueryRetrofit(requestBuilder);
            postQueryRequestAll(requestType());
            doInBackground();
        }
    }

    public void getQuery() {
        checkContext();
        if (checkUrl()) {
            OkHttpClient.Builder requestBuilder = createClient();
            createGetQueryRetrofit(requestBuilder);
            getQueryRequestAll(requestType());
            doInBackground();
        }
    }


    /**
     * Only logs and hides the waiting indicator. It returns nothing, so the caller goes on to
     * checkUrl and may still send the request. Testing null first keeps the two log messages
     * apart, since instanceof alone would also be false for null.
     */
    private void checkContext() {
        if (requestEntity.getContext() == null) {
            Log.i(HINT_STRING, "HttpRequestEntity is empty!");
            requestEntity.goneWaiting();
        } else if (!(requestEntity.getContext() instanceof Activity)) {
            Log.i(HINT_STRING, "HttpRequestEntity context is not an Activity!");
            requestEntity.goneWaiting();
        }
    }

    /**
     * A missing request enum is the only condition that stops the request. The failure is reported
     * through resultOperate.emptyUrl, and false makes the caller skip client creation entirely.
     */
    private boolean checkUrl() {
        if (requestEntity.getRequestEnum() == null) {
            resultOperate.emptyUrl();
            return false;
        }
        return true;
    }


    /**
     * Timeout values come from HttpConfig and are read as seconds. The builder is returned
     * unbuilt, so the create*Retrofit method called next builds the client from it.
     */
    private OkHttpClient.Builder createClient() {
        OkHttpClient.Builder requestBuilder = new OkHttpClient.Builder();
        //设置超时时间
        requestBuilder.connectTimeout(HttpConfig.CONNECT_OUT, TimeUnit.SECONDS);
        requestBuilder.writeTimeout(HttpConfig.WRITE_OUT, TimeUnit.SECONDS);
        requestBuilder.readTimeout(HttpConfig.READ_OUT, TimeUnit.SECONDS);
        //自定义拦截器,下载精度显示使用
        requestBuilder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return setRequestChain(chain);
            }
        });
        return requestBuilder;
    }

    /**
     * Wraps each network response body in a ProgressResponseBody. Because this is a network
     * interceptor, it sees the raw body as it arrives from the connection. An IOException from
     * the chain propagates, so the failure is reported once, through onError on the main thread.
     */
    private Response setRequestChain(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder()
                .body(new ProgressResponseBody(originalResponse.body(), new ProgressResponseBody.DownloadProgressListener() {
                    @Override
                    public void update(long totalBytes, long remainingBytes, boolean done) {
                        // Every progress update clears fileResultBack, the flag onNext checks to
                        // choose between bytes and text. The byte counts passed in are not used
                        // here.
                        fileResultBack = false;
                    }
                }))
                .build();
    }


    /**
     * All six create methods differ only in the service interface. The Gson converter handles
     * arguments and results that need conversion, and the RxJava2 adapter lets service methods
     * return Observable. Each call's relative path from getRequestEnum().getMethod() is resolved
     * against the base URL. Only the chosen service field is set, so the matching *RequestAll
     * method must be the one called next.
     */
    private void createPostBodyRetrofit(OkHttpClient.Builder requestBuilder) {
        postBodyService = new Retrofit.Builder().client(requestBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())                                     //增加解析工具
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())                             //增加后台运行工具
                .baseUrl(HttpUrlEnum.BASE_URL.getMethod()).build()                                      //设置基础的请求地址
                .create(HttpService.PostBodyService.class);                                             //重新构造出请求实例
    }

    private void createGetBodyRetrofit(OkHttpClient.Builder requestBuilder) {
        getBodyService = new Retrofit.Builder().client(requestBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())                                     //增加解析工具
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())                             //增加后台运行工具
                .baseUrl(HttpUrlEnum.BASE_URL.getMethod()).build()                                      //设置基础的请求地址
                .create(HttpService.GetBodyService.class);                                              //重新构造出请求实例
    }

    private void createPostPartRetrofit(OkHttpClient.Builder requestBuilder) {
        postPartService = new Retrofit.Builder().client(requestBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())                                     //增加解析工具
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())                             //增加后台运行工具
                .baseUrl(HttpUrlEnum.BASE_URL.getMethod()).build()                                      //设置基础的请求地址
                .create(HttpService.PostPartService.class);                                             //重新构造出请求实例
    }

    private void createGetPartRetrofit(OkHttpClient.Builder requestBuilder) {
        getPartService = new Retrofit.Builder().client(requestBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())                                     //增加解析工具
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())                             //增加后台运行工具
                .baseUrl(HttpUrlEnum.BASE_URL.getMethod()).build()                                      //设置基础的请求地址
                .create(HttpService.GetPartService.class);                                              //重新构造出请求实例
    }

    private void createPostQueryRetrofit(OkHttpClient.Builder requestBuilder) {
        postQueryService = new Retrofit.Builder().client(requestBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())                                     //增加解析工具
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())                             //增加后台运行工具
                .baseUrl(HttpUrlEnum.BASE_URL.getMethod()).build()                                      //设置基础的请求地址
                .create(HttpService.PostQueryService.class);                                             //重新构造出请求实例
    }

    private void createGetQueryRetrofit(OkHttpClient.Builder requestBuilder) {
        getQueryService = new Retrofit.Builder().client(requestBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())                                     //增加解析工具
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())                             //增加后台运行工具
                .baseUrl(HttpUrlEnum.BASE_URL.getMethod()).build()                                      //设置基础的请求地址
                .create(HttpService.GetQueryService.class);                                              //重新构造出请求实例
    }


    /**
     * Classifies the entity by which of headers, params and files are present, giving one of eight
     * HttpRequestEnum values that the *RequestAll methods switch on.
     */
    private HttpRequestEnum requestType() {
        HttpRequestEnum resultEnum = HttpRequestEnum.URL_ONLY;
        Object mNormal = requestEntity.getmNormalParams();
        Map<String, String> mHead = requestEntity.getmListHeader();
        Map<String, Object> mNormalList = requestEntity.getmListNormal();
        List<HttpRequestEntity.EntityFile> mFileList = requestEntity.getmFileParams();
        // A non-null getmNormalParams wins. The normal map counts only when it has entries, so an
        // empty map is treated as no params.
        if (mNormal == null && mNormalList != null && mNormalList.size() > 0) {
            mNormal = mNormalList;
        }
        // The seven checks are mutually exclusive, since each fixes whether headers, params and
        // files are present, so at most one matches and their order does not matter. With none
        // present, URL_ONLY stays. Example: 2 headers, null params, an empty map and 1 file give
        // HEAD_FILE. The header map and file list must be non-null, because size() is called on
        // both.
        if (mHead.size() > 0 && mNormal == null && mFileList.size() == 0) {
            resultEnum = HttpRequestEnum.HEAD_ONLY;
        }
        if (mHead.size() == 0 && mNormal != null && mFileList.size() == 0) {
            resultEnum = HttpRequestEnum.NORMAL_ONLY;
        }
        if (mHead.size() == 0 && mNormal == null && mFileList.size() > 0) {
            resultEnum = HttpRequestEnum.FILE_ONLY;
        }
        if (mHead.size() > 0 && mNormal != null && mFileList.size() == 0) {
            resultEnum = HttpRequestEnum.HEAD_NORMAL;
        }
        if (mHead.size() > 0 && mNormal == null && mFileList.size() > 0) {
            resultEnum = HttpRequestEnum.HEAD_FILE;
        }
        if (mHead.size() == 0 && mNormal != null && mFileList.size() > 0) {
            resultEnum = HttpRequestEnum.NORMAL_FILE;
        }
        if (mHead.size() > 0 && mNormal != null && mFileList.size() > 0) {
            resultEnum = HttpRequestEnum.ALL_TYPE;
        }
        return resultEnum;
    }

    /**
     * Maps each data shape to a postBody overload. Headers go as a map, params as a JSON body,
     * files as a form multipart body, and params plus files as one multipart body from
     * createMixBody. There is no default branch, so an enum value not listed here leaves
     * observable unchanged.
     */
    private void postBodyRequestAll(HttpRequestEnum allType) {
        switch (allType) {
            case URL_ONLY:
                observable = postBodyService.postBody(requestEntity.getRequestEnum().getMethod());
                break;
            case HEAD_ONLY:
                observable = postBodyService.postBody(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader());
                break;
            case NORMAL_ONLY:
                observable = postBodyService.postBody(requestEntity.getRequestEnum().getMethod(),
                        createNormalBody());
                break;
            case FILE_ONLY:
                observable = postBodyService.postBody(requestEntity.getRequestEnum().getMethod(),
                        createFileBody());
                break;
            case HEAD_NORMAL:
                observable = postBodyService.postBody(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader(), createNormalBody());
                break;
            case HEAD_FILE:
                observable = postBodyService.postBody(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader(), createFileBody());
                break;
            case NORMAL_FILE:
                observable = postBodyService.postBody(requestEntity.getRequestEnum().getMethod(),
                        createMixBody());
                break;
            case ALL_TYPE:
                observable = postBodyService.postBody(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader(), createMixBody());
                break;
        }
    }

    /**
     * Same mapping as postBodyRequestAll, but through the getBody overloads of GetBodyService.
     */
    private void getBodyRequestAll(HttpRequestEnum allType) {
        switch (allType) {
            case URL_ONLY:
                observable = getBodyService.getBody(requestEntity.getRequestEnum().getMethod());
                break;
            case HEAD_ONLY:
                observable = getBodyService.getBody(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader());
                break;
            case NORMAL_ONLY:
                observable = getBodyService.getBody(requestEntity.getRequestEnum().getMethod(),
                        createNormalBody());
                break;
            case FILE_ONLY:
                observable = getBodyService.getBody(requestEntity.getRequestEnum().getMethod(),
                        createFileBody());
                break;
            case HEAD_NORMAL:
                observable = getBodyService.getBody(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader(), createNormalBody());
                break;
            case HEAD_FILE:
                observable = getBodyService.getBody(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader(), createFileBody());
                break;
            case NORMAL_FILE:
                observable = getBodyService.getBody(requestEntity.getRequestEnum().getMethod(),
                        createMixBody());
                break;
            case ALL_TYPE:
                observable = getBodyService.getBody(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader(), createMixBody());
                break;
        }
    }

    /**
     * Unlike the body variants, params are passed as the normal map itself, not as JSON, and
     * getmNormalParams is not consulted here. Every case with files first calls createFilePart,
     * which stores the parts on the entity for the service call to read back through getListParts.
     */
    private void postPartRequestAll(HttpRequestEnum allType) {
        switch (allType) {
            case URL_ONLY:
                observable = postPartService.postPart(requestEntity.getRequestEnum().getMethod());
                break;
            case HEAD_ONLY:
                observable = postPartService.postPart(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader());
                break;
            case NORMAL_ONLY:
                observable = postPartService.postPartOnly(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListNormal());
                break;
            case FILE_ONLY:
                // createFilePart must run before getListParts is read, because getListParts
                // returns the list that createFilePart has just stored.
                createFilePart();
                observable = postPartService.postPart(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getListParts());
                break;
            case HEAD_NORMAL:
                observable = postPartService.postPart(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader(), requestEntity.getmListNormal());
                break;
            case HEAD_FILE:
                createFilePart();
                observable = postPartService.postPart(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader(), requestEntity.getListParts());
                break;
            case NORMAL_FILE:
                createFilePart();
                observable = postPartService.postNormalFile(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListNormal(), requestEntity.getListParts());
                break;
            case ALL_TYPE:
                createFilePart();
                observable = postPartService.postPart(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader(), requestEntity.getmListNormal(),
                        requestEntity.getListParts());
                break;
        }
    }
    /**
     * Mirrors postPartRequestAll through GetPartService, including the createFilePart step before
     * each file case.
     */
    private void getPartRequestAll(HttpRequestEnum allType) {
        switch (allType) {
            case URL_ONLY:
                observable = getPartService.getPart(requestEntity.getRequestEnum().getMethod());
                break;
            case HEAD_ONLY:
                observable = getPartService.getPart(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader());
                break;
            case NORMAL_ONLY:
                observable = getPartService.getPartOnly(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListNormal());
                break;
            case FILE_ONLY:
                createFilePart();
                observable = getPartService.getPart(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getListParts());
                break;
            case HEAD_NORMAL:
                observable = getPartService.getPart(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader(), requestEntity.getmListNormal());
                break;
            case HEAD_FILE:
                createFilePart();
                observable = getPartService.getPart(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader(), requestEntity.getListParts());
                break;
            case NORMAL_FILE:
                createFilePart();
                observable = getPartService.getNormalFile(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListNormal(), requestEntity.getListParts());
                break;
            case ALL_TYPE:
                createFilePart();
                observable = getPartService.getPart(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader(), requestEntity.getmListNormal(),
                        requestEntity.getListParts());
                break;
        }
    }

    /**
     * Same dispatch as postPartRequestAll, against PostQueryService, whose methods keep the
     * postPart names.
     */
    private void postQueryRequestAll(HttpRequestEnum allType) {
        switch (allType) {
            case URL_ONLY:
                observable = postQueryService.postPart(requestEntity.getRequestEnum().getMethod());
                break;
            case HEAD_ONLY:
                observable = postQueryService.postPart(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader());
                break;
            case NORMAL_ONLY:
                observable = postQueryService.postPartOnly(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListNormal());
                break;
            case FILE_ONLY:
                createFilePart();
                observable = postQueryService.postPart(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getListParts());
                break;
            case HEAD_NORMAL:
                observable = postQueryService.postPart(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader(), requestEntity.getmListNormal());
                break;
            case HEAD_FILE:
                createFilePart();
                observable = postQueryService.postPart(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader(), requestEntity.getListParts());
                break;
            case NORMAL_FILE:
                createFilePart();
                observable = postQueryService.postNormalFile(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListNormal(), requestEntity.getListParts());
                break;
            case ALL_TYPE:
                createFilePart();
                observable = postQueryService.postPart(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader(), requestEntity.getmListNormal(),
                        requestEntity.getListParts());
                break;
        }
    }

    /**
     * Same dispatch again, against GetQueryService, whose methods are named getPart, getPartOnly
     * and getNormalFile.
     */
    private void getQueryRequestAll(HttpRequestEnum allType) {
        switch (allType) {
            case URL_ONLY:
                observable = getQueryService.getPart(requestEntity.getRequestEnum().getMethod());
                break;
            case HEAD_ONLY:
                observable = getQueryService.getPart(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader());
                break;
            case NORMAL_ONLY:
                observable = getQueryService.getPartOnly(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListNormal());
                break;
            case FILE_ONLY:
                createFilePart();
                observable = getQueryService.getPart(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getListParts());
                break;
            case HEAD_NORMAL:
                observable = getQueryService.getPart(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader(), requestEntity.getmListNormal());
                break;
            case HEAD_FILE:
                createFilePart();
                observable = getQueryService.getPart(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader(), requestEntity.getListParts());
                break;
            case NORMAL_FILE:
                createFilePart();
                observable = getQueryService.getNormalFile(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListNormal(), requestEntity.getListParts());
                break;
            case ALL_TYPE:
                createFilePart();
                observable = getQueryService.getPart(requestEntity.getRequestEnum().getMethod(),
                        requestEntity.getmListHeader(), requestEntity.getmListNormal(),
                        requestEntity.getListParts());
                break;
        }
    }




    /**
     * getmNormalParams takes precedence over the normal map, matching the choice made in
     * requestType. The chosen value is sent as one JSON body.
     */
    private RequestBody createNormalBody() {
        Object object = requestEntity.getmNormalParams();
        if (object == null) object = requestEntity.getmListNormal();
        String normal = JsonUtility.OtherToJson(object);
        // RequestBody.create with a String encodes it as UTF-8 unless JSON_TYPE names another
        // charset.
        RequestBody normalBody = RequestBody.create(normal, HttpConfig.JSON_TYPE);
        return normalBody;
    }


    /**
     * Each file becomes one form-data part keyed by getKey, with getName as its filename and its
     * bytes typed as FILE_TYPE. OkHttp refuses to build a multipart body with no parts;
     * requestType picks a file case only when the list has entries.
     */
    private RequestBody createFileBody() {
        RequestBody requestBody;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (HttpRequestEntity.EntityFile entityFile : requestEntity.getmFileParams()) {
            requestBody = RequestBody.create(entityFile.getFileByte(), HttpConfig.FILE_TYPE);
            builder.addFormDataPart(entityFile.getKey(), entityFile.getName(), requestBody);
        }
        return builder.build();
    }

    /**
     * Builds the same file parts as createFileBody, then appends the params as JSON, chosen with
     * the same precedence as createNormalBody.
     */
    private RequestBody createMixBody() {
        RequestBody requestBody;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (HttpRequestEntity.EntityFile entityFile : requestEntity.getmFileParams()) {
            requestBody = RequestBody.create(entityFile.getFileByte(), HttpConfig.FILE_TYPE);
            builder.addFormDataPart(entityFile.getKey(), entityFile.getName(), requestBody);
        }
        Object object = requestEntity.getmNormalParams();
        if (object == null) object = requestEntity.getmListNormal();
        String normal = JsonUtility.OtherToJson(object);
        RequestBody normalBody = RequestBody.create(normal, HttpConfig.JSON_TYPE);
        // The JSON part is added after the files with addPart, so it carries no name or
        // Content-Disposition header, only the JSON content type of its body.
        builder.addPart(normalBody);
        return builder.build();
    }

    private void createFilePart() {
        RequestBody requestBody;
        // Only the parts are taken from this builder, so its multipart type does not matter.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (HttpRequestEntity.EntityFile entityFile : requestEntity.getmFileParams()) {
            requestBody = RequestBody.create(entityFile.getFileByte(), HttpConfig.FILE_TYPE);
            builder.addFormDataPart(entityFile.getKey(), entityFile.getName(), requestBody);
        }
        // Building a multipart body only to take its parts keeps each part's form-data disposition
        // header for the service call. The parts are copied, as clearData clears the entity's list.
        List<MultipartBody.Part> partList = new ArrayList<>(builder.build().parts());
        requestEntity.setListParts(partList);
    }

    /**
     * subscribeOn(io) runs the network call on an IO scheduler thread, and observeOn moves onNext,
     * onError and onComplete to the main thread. unsubscribeOn(io) runs disposal on an IO thread
     * as well.
     */
    private void doInBackground() {
        observable = observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (requestEntity.getContext() instanceof RxFragmentActivity) {
            // For an RxFragmentActivity, the stream is ended when the activity pauses, so no
            // result is delivered after PAUSE. Other contexts get no such binding.
            observable = observable.compose(((RxFragmentActivity) requestEntity.getContext()).bindUntilEvent(ActivityEvent.PAUSE));
        }
        // subscribe is called from this new thread, while the network work itself still runs on
        // Schedulers.io because of subscribeOn. The thread is stored on the entity before it is
        // started.
        Thread requestThread = new Thread(new Runnable() {
            @Override
            public void run() {
                requestInThread();
            }
        });
        requestEntity.setRequestThread(requestThread);
        requestEntity.getRequestThread().start();
    }

    /**
     * Bridges the stream to resultOperate. Each callback forwards to one of its methods, and
     * onNext decodes the body first.
     */
    private void requestInThread() {
        observable.subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so cancelRequest can dispose it. By the RxJava contract onSubscribe comes
                // before any result, so it is set before onNext can run.
                requestDisposable = d;
                // observeOn does not move onSubscribe, so this block runs on the thread that
                // called subscribe, requestThread, not the main thread.
                if (requestEntity.isShowWaitingDialog()) {
                    resultOperate.showDialogMessage();
                }
                if (requestEntity.getWithinView() != null) {
                    resultOperate.withinView();
                }
            }

            @Override
            public void onNext(Object result) {
                try {
                    ResponseBody resultBody = (ResponseBody) result;
                    // When fileResultBack is true, the raw bytes go to fileSuccess; otherwise the
                    // body is decoded to a string for initResultToView. The cast assumes the
                    // service emits ResponseBody. bytes() reads the whole body into memory and
                    // closes it.
                    if (fileResultBack) {
                        byte[] bytes = resultBody.bytes();
                        resultOperate.fileSuccess(bytes);
                    } else {
                        // new String uses the platform default charset, which is UTF-8 on Android,
                        // whatever charset the response declares.
                        String resultString = new String(resultBody.bytes());
                        resultOperate.initResultToView(resultString);
                    }
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    String hint = "responseBody bytes fail with:" + ioe.toString();
                    resultOperate.requestByte(hint);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Receives failures from the whole chain, including IOExceptions thrown through
                // setRequestChain, as a message built from the exception's toString.
                resultOperate.requestError("request error with:" + e.toString());
            }

            @Override
            public void onComplete() {
                // Called once the single response has been delivered; RxJava does not call it
                // after onError or after disposal.
                resultOperate.requestComplete();
            }
        });
    }

    /**
     * Does nothing before onSubscribe has run or once the stream is already disposed, so
     * resultOperate.cancelRequest is reported at most once per subscription.
     */
    public void cancelRequest() {
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
            resultOperate.cancelRequest();
        }
    }

    /**
     * Only forwards to resultOperate; it neither starts nor disposes a request.
     */
    public void connectFail() {
        resultOperate.connectFail();
    }

    /**
     * Returns the entity's context as given, which may be null or not an Activity, since
     * checkContext only logs those cases.
     */
    public Context getRequestContext() {
        return requestEntity.getContext();
    }

}
