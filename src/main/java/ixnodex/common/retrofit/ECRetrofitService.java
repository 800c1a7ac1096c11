package ixnodex.common.retrofit;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ixnodex.common.retrofit.vo.QQLoginVO;
import ixnodex.common.retrofit.vo.splash.SplashImageVO;

/**
 * Retrofit endpoints for web logs, the splash banner, QQ login and colour data. In the gate log
 * methods the context path is inserted unencoded, directly before the endpoint name, so it must
 * end with a slash. For example, "ko/" gives "ko/exposure", while "ko" gives "koexposure". Null
 * query or header arguments are left out of the request.
 */
public interface ECRetrofitService {

    /**
     * VTO 클릭 로그
     *
     * @param XAREA
     * @param sub_type
     * @return
     */
    @GET("customClick")
    Call<ResponseBody> sendVtoWebLog(@Query("XAREA") String XAREA,
                                     @Query("sub_type") String sub_type);
    /**
     * ec gate 용 스플래시 배너 조회
     *
     * @param storeCd
     * @return
     */
    @GET("app/api/splashScreen")
    Call<SplashImageVO> getSplashImage(@Query("param") final String storeCd);

    /**
     *  qq 로그인
     *
     * @param token
     * @return
     */
    @GET("v1/auth/qq-mobile/callback")
    Call<QQLoginVO> getQQLoginAccessTokenResult(@Query("access_token") final String token);

    /**
     * Returns the raw JSON object with no typed VO, so callers read keys by name. A change in the
     * response shape only shows up where a key is read.
     */
    @GET("app/api/modifaceInfo")
    Call<JsonObject> sendGetColorList(@Query("productCode") final String productCode
            ,@Query("storeCode") final String storeCode);


    /**
     * gate page 노출 횟수 로그
     *
     * @param contextPath 컨텍스트 패스
     * @param userAgent   유저 에이전트
     * @param cookie      쿠키
     * @param referer     레퍼러
     * @param type
     * @param XAREA
     * @param nation
     * @param baseStore
     * @param _id
     */
    @GET("{context_path}exposure")
    Call<ResponseBody> fnGateExposureWebLog(@Path(value = "context_path", encoded = true) String contextPath,
                                            @Header("User-Agent") String userAgent,
                                            @Header("Cookie") String cookie,
                                            @Header("Referer") String referer,
                                            @Query("type") String type,
                                            @Query("XAREA") String XAREA,
                                            @Query("nation") String nation,
                                            @Query("base_store") String baseStore,
                                            @Query("_id") String _id
    );

    /**
     * gate page 노출 로그(클릭 로그)
     *
     * @param contextPath 컨텍스트 패스
     * @param userAgent   유저 에이전트
     * @param cookie      쿠키
     * @param referer     레퍼러
     * @param type
     * @param XAREA
     * @param nation
     * @param baseStore
     * @param id
     */
    @GET("{context_path}customDummy")
    Call<ResponseBody> fnGateWebLog(@Path(value = "context_path", encoded = true) String contextPath,
                                            @Header("User-Agent") String userAgent,
                                            @Header("Cookie") String cookie,
                                            @Header("Referer") String referer,
                                            @Query("type") String type,
                                            @Query("XAREA") String XAREA,
                                            @Query("nation") String nation,
                                            @Query("base_store") String baseStore,
                                            @Query("_id") final String id
    );

    /**
     * gate page 노출 로그(클릭 로그)
     *
     * @param XAREA
     * @param nation
     */
    @GET("customDummy")
    Call<ResponseBody> fnGateWebLog(@Query("XAREA") String XAREA,
                                    @Query("nation") String nation
    );


}
