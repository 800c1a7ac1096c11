package ixnodex.common.retrofit;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.melrorix.dfs.ec.common.gate.GatePageAdminResultVO;

import okhttp3.MultipartBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ixnodex.common.retrofit.vo.AdverInfoVO;
import ixnodex.common.retrofit.vo.BaiduUserIdVo;
import ixnodex.common.retrofit.vo.CateListVO;
import ixnodex.common.retrofit.vo.GatePageInfoListVO;
import ixnodex.common.retrofit.vo.GnbInfoVO;
import ixnodex.common.retrofit.vo.KeywordListVO;
import ixnodex.common.retrofit.vo.PushListVO;
import ixnodex.common.retrofit.vo.ResultVO;
import ixnodex.common.retrofit.vo.SelectContentCopyAgreeVO;
import ixnodex.common.retrofit.vo.SpotServiceInfoVO;
import ixnodex.common.retrofit.vo.UpdateContentCopyAgreeVO;
import ixnodex.common.retrofit.vo.UpdateTypeVO;

public interface DefaultPushtRestrofitService {

    /**
     * 키워드 리스트 조회
     *
     * @param UUID
     * @param serviceCode
     * @param showType
     * @return
     */
    @POST("app/keywordlist")
    @FormUrlEncoded
    Call<KeywordListVO> pushKeywordList(@Field("uuid") @NonNull String UUID,
                                      @Field("servicecode") @NonNull String serviceCode,
                                      @Field("showtype") @NonNull String showType);

    /**
     * 키워드 변경
     *
     * @param UUID
     * @param serviceCode
     * @param keyWordCode
     * @param notiAgreeYn
     * @return
     */
    @POST("app/modifykeyword")
    @FormUrlEncoded
    Call<ResultVO> pushKeywordModify(@Field("uuid") @NonNull String UUID,
                                   @Field("servicecode") @NonNull String serviceCode,
                                   @Field("keywordcode") @NonNull String keyWordCode,
                                   @Field("notiagreeyn") @NonNull String notiAgreeYn);

    /**
     *  단말 등록
     * @param UUID
     * @param appId
     * @param regId
     * @param deviceName
     * @param platformName
     * @param appVersion
     * @return
     */
    @POST("app/regist")
    @FormUrlEncoded
    Call<ResultVO> pushRegistDevice(@Field("uuid") @NonNull String UUID,
                                  @Field("appid") @NonNull String appId,
                                  @Field("regid") @NonNull String regId,
                                  @Field("devicename") @NonNull String deviceName,
                                  @Field("platformname") @NonNull String platformName,
                                  @Field("appversion") @NonNull String appVersion);

    /**
     * 단말 등록
     *
     * @param UUID
     * @param appId
     * @param regId
     * @param deviceName
     * @param platformName
     * @param appVersion
     * @return
     */
    @POST("app/regist")
    @FormUrlEncoded
    Call<ResultVO> pushRegistDevice(@Field("uuid") @NonNull String UUID,
                                    @Field("appid") @NonNull String appId,
                                    @Field("regid") String regId,
                                    @Field("devicename") @NonNull String deviceName,
                                    @Field("platformname") @NonNull String platformName,
                                    @Field("appversion") @NonNull String appVersion,
                                    @Field("devicetoken") String devicetoken,
                                    @Field("baiduuserid") String baiduuserid,
                                    @Field("channelid") String channelid,
                                    @Field("psid") String psid,
                                    @Field("cuid") String cuid);

    /**
     * 단말 회원정보 등록
     *
     * @param UUID
     * @param memberId
     * @return
     */
    @POST("app/registid")
    @FormUrlEncoded
    Call<ResultVO> pushRegistId(@Field("uuid") @NonNull String UUID,
                              @Field("memberid") @NonNull String memberId);

    /**
     * Push 수신 동의/비동의
     *
     * @param UUID
     * @param pushUseYN
     * @return
     */
    @POST("app/pushuseyn")
    @FormUrlEncoded
    Call<ResultVO> pushUseYN(@Field("uuid") @NonNull String UUID,
                           @Field("pushuse_yn") @NonNull String pushUseYN);

    /**
     * 푸쉬 프리미엄월 동의/비동의
     * @param UUID
     * @param premiumYN
     * @return
     */
    @GET("app/api/setPremiumMgmt")
    Call<ResultVO> pushPremiumCheck(@Query("uuid") @NonNull String UUID,
                                  @Query("premiumyn") @NonNull String premiumYN);

    /**
     * 푸쉬 단말 수신 확인
     *
     * @param UUID
     * @param pushSeq
     * @param pushMobileSeq
     * @return
     */
    @POST("app/receiveconfirm")
    @FormUrlEncoded
    Call<ResultVO> pushReceiveConfrim(@Field("uuid") @NonNull String UUID,
                                    @Field("pushseq") @NonNull String pushSeq,
                                    @Field("pushmobileseq") @NonNull String pushMobileSeq);

    /**
     * 푸쉬 단말 수신 확인 재시도 호출
     *
     * @param UUID
     * @param pushSeq
     * @param pushMobileSeq
     * @return
     */
    @POST("app/retryreceiveconfirm")
    @FormUrlEncoded
    Call<ResultVO> retryReceiveConfirm(@Field("uuid") @NonNull String UUID,
                                     @Field("pushseq") @NonNull String pushSeq,
                                     @Field("pushmobileseq") @NonNull String pushMobileSeq);

    /**
     *  무료 메시지 동의query 조회
     *
     * @param UUID
     * @param serviceCode
     * @return
     */
    @POST("app/svcagreelist")
    @FormUrlEncoded
    Call<AdverInfoVO> selectAgreeInfo(@Field("uuid") @NonNull String UUID,
                                      @Field("servicecode") @NonNull String serviceCode);

    /**
     *  무료 메시지 동의query 변경
     *
     * @param UUID
     * @param serviceCode
     * @return
     */
    @POST("app/svcmodifyagree")
    @FormUrlEncoded
    Call<ResultVO> updateAgreeInfo(@Field("uuid") @NonNull String UUID,
                                   @Field("servicecode") @NonNull String serviceCode,
                                   @Field("adveragree_yn") @NonNull String adverAgreeYn,
                                   @Field("infoagree_yn") String infoAgreeYn);

    /**
     * T_ping 설정 카테고리 리스트 조회
     *
     * @param UUID
     * @param serviceCode
     * @return
     */
    @POST("app/catelist")
    @FormUrlEncoded
    Call<CateListVO> selectTPingCateList(@Field("uuid") @NonNull String UUID,
                                         @Field("servicecode") @NonNull String serviceCode);

    /**
     * T-Ping 리스트 조회
     *
     * @param UUID
     * @param serviceCode
     * @param pageNum
     * @return
     */
    @POST("app/pushlist")
    @FormUrlEncoded
    Call<PushListVO> selectTPingPushList(@Field("uuid") @NonNull String UUID,
                                         @Field("servicecode") @NonNull String serviceCode,
                                         @Field("pagenum") @NonNull String pageNum);

    /**
     *  T_ping 설정 카테고리 변경
     *
     * @param UUID
     * @param cateCode
     * @param receiveYN
     * @return
     */
    @POST("app/modifycate")
    @FormUrlEncoded
    Call<ResultVO> updateTPingSetting(@Field("uuid") @NonNull String UUID,
                                      @Field("catecode") @NonNull String cateCode,
                                      @Field("receiveyn") @NonNull String receiveYN);

    /**
     * 개인정보 이용동의 API 호출
     *
     * @param UUID
     * @param adveragree_yn
     * @return
     */
    @POST("app/modifyagree")
    @FormUrlEncoded
    Call<ResultVO> updateAgree(@Field("uuid") @NonNull String UUID,
                               @Field("adveragree_yn") @NonNull String adveragree_yn,
                               @Field("infoagree_yn") String infoagree_yn);

    /**
     * 개인정보 이용동의 API 호출
     *
     * @param UUID
     * @param adveragree_yn
     * @return
     */
    @POST("app/modifyagree")
    @FormUrlEncoded
    Call<ResultVO> updateAgree(@Field("uuid") @NonNull String UUID,
                               @Field("adveragree_yn") @NonNull String adveragree_yn);

    /**
     * Builds the same request as pushUseYN, with the same endpoint and the same pushuse_yn field.
     * Changing the path or field of one method does not change the other, so both must be edited
     * if the endpoint moves.
     */
    @POST("app/pushuseyn")
    @FormUrlEncoded
    Call<ResultVO> updateVersionCheck(@Field("uuid") @NonNull String UUID,
                                      @Field("pushuse_yn") @NonNull String pushUseYN);

    /**
     * Takes the same uuid, pushseq and pushmobileseq fields as pushReceiveConfrim, but posts them
     * to the open-confirm endpoint instead of the receive-confirm one.
     */
    @POST("app/openconfirm")
    @FormUrlEncoded
    Call<ResultVO> pushOpenConfirm(@Field("uuid") @NonNull String UUID,
                                   @Field("pushseq") @NonNull String pushSeq,
                                   @Field("pushmobileseq") @NonNull String pushMobileSeq);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL, unlike the relative paths used elsewhere. With a base path of
     * /push/, this call goes to /app/baiduid, while pushRegistDevice goes to /push/app/regist.
     */
    @FormUrlEncoded
    @POST("/app/baiduid")
    Call<BaiduUserIdVo> baiduUserId(@Field("uuid") @NonNull String uuid);

    /**
     * 내용 번역 동의 조회
     *
     * @param userId
     * @return SelectContentCopyAgreeVO VO instance
     */
    @GET("rest/api/contentCopyAgree/{user_id}")
    Call<SelectContentCopyAgreeVO> getTranslateStatus(@Path(value = "user_id", encoded = true) String userId);

    /**
     * 내용 번역 동의/비동의
     *
     * @param jsonArray
     * @return UpdateContentCopyAgreeVO VO instance
     */
    @POST("rest/api/contentCopyAgree/")
    Call<UpdateContentCopyAgreeVO> setTranslateStatus(@Header("Content-Type") String contentType,
                                                      @Body JsonArray jsonArray);

    /**
     * 상세화면에서 S3 Proxy로 이미지 전달
     *
     * @param file 요청한 파일 정보
     * @param storeCode 매장코드
     * @return 응답 본문 없음
     */
    @Multipart
    @POST("ajax/fileUpload/addFile")
    Call<Void> postS3Proxy(@Part MultipartBody.Part file,
                           @Header("folderName") String storeCode
    );

    /**
     * gate page 호출
     * @param storeCode 매장코드
     * @return 매장 정보
     */
    @GET("app/api/gatePageInfo")
    Call<GatePageInfoListVO> getGatePageInfo(@Query("storeCd") final String storeCode);

    /**
     * gate page menu call
     * @param storeCode 매장코드
     * @return 매장 정보
     */
    @GET("app/api/gnbMenuInfo")
    Call<GnbInfoVO> getGnbMenuInfo(@Query("storeCd") final String storeCode);

    /**
     * spot service info call
     * @param jsonObject json object
     * @return spot 서비스
     */
    @POST("spot/kr/ko/api/comm/getSvcInfo")
    Call<SpotServiceInfoVO> getSpotServiceInfo(@Body JSONObject jsonObject);

    /**
     * ec gate banner 이미지 요청
     * @param storecd 스토어 코드
     * @param device os
     * @return ec gate banner 주소
     */
    @GET("app/api/gatePage")
    Call<GatePageAdminResultVO> getECGateBannerUrl(@Query("storecd") final String storecd, @Query("device") final String device);

    /**
     * small gate banner 이미지 요청
     * @param storecd 스토어 코드
     * @param device os
     * @return small gate banner 주소
     */
    @GET("app/api/gateSmallPage")
    Call<GatePageAdminResultVO> getSmallGateBannerUrl(@Query("storecd") final String storecd, @Query("device") final String device);

    /**
     * 앱버전 체크
     * @param param 플랫폼 구분
     * @return
     */
    @GET("app/api/updateType")
    Call<UpdateTypeVO> getECUpdateType(@Query("param") final String param);

}
