package com.alrelix.qingxinwallpaper.common.http;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 用于网络请求的Http服务类接口
 */

public class HttpService {

    /**
     * Get请求,参数在url地址上; Get不能携带请求体,带文件的请求以Post发送
     */
    public interface GetQueryService {

        /**
         * 单独进行请求
         */
        @GET
        Observable<ResponseBody> getPart(@Url String url);

        /**
         * 携带参数进行请求
         */
        @GET
        Observable<ResponseBody> getPartOnly(@Url String url, @QueryMap Map<String, Object> map);

        /**
         * 携带参数和文件进行请求
         */
        @POST
        @Multipart
        Observable<ResponseBody> getNormalFile(@Url String url, @QueryMap Map<String, Object> map, @Part List<MultipartBody.Part> list);

        /**
         * 上传文件,只提交文件
         */
        @POST
        @Multipart
        Observable<ResponseBody> getPart(@Url String url, @Part List<MultipartBody.Part> list);

        /**
         * 携带Header
         */
        @GET
        Observable<ResponseBody> getPart(@Url String url, @HeaderMap Map<String, String> headers);

        /**
         * 携带Header上传文件
         */
        @POST
        @Multipart
        Observable<ResponseBody> getPart(@Url String url, @HeaderMap Map<String, String> headers, @Part List<MultipartBody.Part> files);

        /**
         * 携带Header和参数上传文件
         */
        @POST
        @Multipart
        Observable<ResponseBody> getPart(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> queryMap, @Part List<MultipartBody.Part> files);

        /**
         * 携带Header和参数
         */
        @GET
        Observable<ResponseBody> getPart(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> queryMap);
    }

    /**
     * Post请求,参数在url地址上
     */
    public interface PostQueryService {

        /**
         * 单独进行请求
         */
        @POST
        Observable<ResponseBody> postPart(@Url String url);

        /**
         * 携带参数进行请求
         */
        @POST
        Observable<ResponseBody> postPartOnly(@Url String url, @QueryMap Map<String, Object> map);

        /**
         * 携带参数和文件进行请求
         */
        @Multipart
        @POST
        Observable<ResponseBody> postNormalFile(@Url String url, @QueryMap Map<String, Object> map, @Part List<MultipartBody.Part> list);

        /**
         * 上传文件,只提交文件
         */
        @Multipart
        @POST
        Observable<ResponseBody> postPart(@Url String url, @Part List<MultipartBody.Part> list);

        /**
         * 携带Header
         */
        @POST
        Observable<ResponseBody> postPart(@Url String url, @HeaderMap Map<String, String> headers);

        /**
         * 携带Header上传
         */
        @Multipart
        @POST
        Observable<ResponseBody> postPart(@Url String url, @HeaderMap Map<String, String> headers, @Part List<MultipartBody.Part> files);

        /**
         * 携带Header和参数上传文件
         */
        @Multipart
        @POST
        Observable<ResponseBody> postPart(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> queryMap, @Part List<MultipartBody.Part> files);

        /**
         * 携带Header和参数
         */
        @POST
        Observable<ResponseBody> postPart(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> queryMap);
    }

    /**
     * Get请求,参数以Part形式提交; Get不能携带请求体,带Part的请求以Post发送
     */
    public interface GetPartService {

        /**
         * 单独进行请求
         */
        @GET
        Observable<ResponseBody> getPart(@Url String url);

        /**
         * 携带参数进行请求
         */
        @POST
        @Multipart
        Observable<ResponseBody> getPartOnly(@Url String url, @PartMap Map<String, Object> map);

        /**
         * 携带参数和文件进行请求
         */
        @POST
        @Multipart
        Observable<ResponseBody> getNormalFile(@Url String url, @PartMap Map<String, Object> map, @Part List<MultipartBody.Part> list);

        /**
         * 上传文件,只提交文件
         */
        @POST
        @Multipart
        Observable<ResponseBody> getPart(@Url String url, @Part List<MultipartBody.Part> list);

        /**
         * 携带Header
         */
        @GET
        Observable<ResponseBody> getPart(@Url String url, @HeaderMap Map<String, String> headers);

        /**
         * 携带Header上传
         */
        @POST
        @Multipart
        Observable<ResponseBody> getPart(@Url String url, @HeaderMap Map<String, String> headers, @Part List<MultipartBody.Part> files);

        /**
         * 携带Header、参数和文件上传
         */
        @POST
        @Multipart
        Observable<ResponseBody> getPart(@Url String url, @HeaderMap Map<String, String> headers, @PartMap Map<String, Object> queryMap, @Part List<MultipartBody.Part> files);

        /**
         * 携带Header和参数上传
         */
        @POST
        @Multipart
        Observable<ResponseBody> getPart(@Url String url, @HeaderMap Map<String, String> headers, @PartMap Map<String, Object> queryMap);
    }

    /*
     * Post请求,参数以Part形式提交
     */
    public interface PostPartService {

        /**
         * 单独进行请求
         */
        @POST
        Observable<ResponseBody> postPart(@Url String url);

        /**
         * 携带参数进行请求
         */
        @Multipart
        @POST
        Observable<ResponseBody> postPartOnly(@Url String url, @PartMap Map<String, Object> map);

        /**
         * 携带参数和文件进行请求
         */
        @Multipart
        @POST
        Observable<ResponseBody> postNormalFile(@Url String url, @PartMap Map<String, Object> map, @Part List<MultipartBody.Part> list);

        /**
         * 上传文件,只提交文件
         */
        @Multipart
        @POST
        Observable<ResponseBody> postPart(@Url String url, @Part List<MultipartBody.Part> list);

        /**
         * 携带Header
         */
        @POST
        Observable<ResponseBody> postPart(@Url String url, @HeaderMap Map<String, String> headers);

        /**
         * 携带Header上传
         */
        @Multipart
        @POST
        Observable<ResponseBody> postPart(@Url String url, @HeaderMap Map<String, String> headers, @Part List<MultipartBody.Part> files);

        /**
         * 携带Header、参数和文件上传
         */
        @Multipart
        @POST
        Observable<ResponseBody> postPart(@Url String url, @HeaderMap Map<String, String> headers, @PartMap Map<String, Object> queryMap, @Part List<MultipartBody.Part> files);

        /**
         * 携带Header和参数上传
         */
        @Multipart
        @POST
        Observable<ResponseBody> postPart(@Url String url, @HeaderMap Map<String, String> headers, @PartMap Map<String, Object> queryMap);
    }

    /**
     * Get请求字节; Get不能携带请求体,带Body的请求以Post发送
     */
    public interface GetBodyService {
        /**
         * 单独进行请求
         */
        @GET
        Observable<ResponseBody> getBody(@Url String url);

        /**
         * 仅仅使用@Body的请求,只能携带一个参数,但是可以是JSONObject或者数组
         */
        @POST
        Observable<ResponseBody> getBody(@Url String url,@Body RequestBody requestBody);

        /**
         * 携带Header参数
         */
        @GET
        Observable<ResponseBody> getBody(@Url String url, @HeaderMap Map<String, String> headers);

        /**
         * 携带Header和Body的请求
         */
        @POST
        Observable<ResponseBody> getBody(@Url String url, @HeaderMap Map<String, String> headers,@Body RequestBody requestBody);
    }

    /**
     * Post请求字节
     */
    public interface PostBodyService {

        /**
         * 仅仅使用@Body请求的Post请求,只能携带一个参数,但是可以是JSONObject或者数组
         */
        @POST
        Observable<ResponseBody> postBody(@Url String url, @Body RequestBody requestBody);

        /**
         * 携带Header发送Post请求
         */
        @POST
        Observable<ResponseBody> postBody(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

        /**
         * 不进行任何请求设置的Post请求,只有Http请求地址的Post请求
         */
        @POST
        Observable<ResponseBody> postBody(@Url String url);

        /**
         * 只携带Header的Post请求
         */
        @POST
        Observable<ResponseBody> postBody(@Url String url, @HeaderMap Map<String, String> headers);
    }


}
