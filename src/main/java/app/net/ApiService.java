/*
 * Declares the Retrofit endpoints. Every POST targets the base URL itself, with the server path
 * carried in the req_path__ field or query. Downloads take a full URL and are marked Streaming, so
 * ApiClient.decryptResponse leaves their body unread.
 */
package app.net;

import com.renvito.http.model.CommonLoginData;
import com.renvito.http.rsp.CommonRsp;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 网络访问接口，用于和服务端请求交互
 */
public interface ApiService {
    /** 请求用户信息 */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<CommonLoginData>> userInfo(@Field("req_path__") String reqPath);
    /** 请求用户信息 */
    @FormUrlEncoded
    @POST(".")
    Observable<CommonRsp<CommonLoginData>> userInfo(@Field("uid") long uid, @Field("req_path__") String reqPath);
    /** 上传文件 */
    @POST(".")
    Observable<Response<ResponseBody>> upLoadFile(@Body RequestBody params, @Query("req_path__") String reqPath);
    /** 下载文件 */
    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadFile(@Url String fileUrl);

    /** 带默认请求路径的调用 */
    abstract class Defaults {
        /**
         * 请求用户信息，mask 第2位置位时使用默认路径 "/user_info"
         */
        public static Observable userInfo(ApiService api, long uid, String reqPath, int mask, Object marker) {
            // A non-null marker is rejected. Bit 2 of mask selects the default path, so mask 2 or
            // 3 sends "/user_info" while mask 0 or 1 sends reqPath.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userInfo");
            }
            return api.userInfo(uid, (mask & 2) != 0 ? "/user_info" : reqPath);
        }
    }
}
