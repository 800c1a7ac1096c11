/*
 * Builds HTTP requests to the store API, sends them, and turns the responses into JSON or response
 * objects. Private builders choose a locale-specific path prefix from the Context, configure a
 * request object and queue it on the shared URLRequestHandler. Public methods then read that
 * request's input stream, convert it to a string, parse it as JSON and wrap the result. The
 * premium-user path skips the handler and writes a form-encoded POST directly over
 * HttpURLConnection. Every builder relies on the Context and handler set in the constructor, so
 * instances must be created with a valid Context.
 */
package com.melrorix.dfs.ec.common.protocol;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.melrorix.dfs.ec.common.AES256Util;
import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.protocol.data.MainPopupRes;
import com.melrorix.dfs.ec.common.protocol.data.WidgetSearchTxtRes;
import com.melrorix.dfs.ec.common.protocol.network.FileDownloadRequest;
import com.melrorix.dfs.ec.common.protocol.network.MultiPartBitmapRequest;
import com.melrorix.dfs.ec.common.protocol.network.RequestException;
import com.melrorix.dfs.ec.common.protocol.network.SimpleRequest;
import com.melrorix.dfs.ec.common.protocol.network.URLRequestHandler;
import com.melrorix.dfs.ec.common.util.Logger;

import ixnodex.common.setting.Constants_Url;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HPRequest {

    /**
     * Concatenating with "" turns the external storage File into its path string; each
     * RootFilesPath entry is this path followed by one of the four constants below.
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory() + "";

    public final int ERROR_NONE = 0;
    public final static String ROOTING_PATH_1 = "/system/bin/su";
    public final static String ROOTING_PATH_2 = "/system/xbin/su";
    public final static String ROOTING_PATH_3 = "/system/app/SuperUser.apk";
    public final static String ROOTING_PATH_4 = "/data/data/com.noshufou.android.su";
    public String[] RootFilesPath = new String[]{
            ROOT_PATH + ROOTING_PATH_1,
            ROOT_PATH + ROOTING_PATH_2,
            ROOT_PATH + ROOTING_PATH_3,
            ROOT_PATH + ROOTING_PATH_4};

    Context ctx;

    private URLRequestHandler requestHandler;

    /**
     * Holds the most recent checkRooting result; it starts false and is overwritten on every call.
     */
    boolean isRootingFlag = false;

    /**
     * The handler is looked up by the cache directory path, and the Context is handed to it before
     * any request is queued.
     */
    public HPRequest(Context ctx){
        this.ctx = ctx;
        requestHandler = URLRequestHandler.getHandler(ctx.getCacheDir().getPath());
        requestHandler.setContext(ctx);
    }


    /**
     * Creates a POST download request that carries the target file name, then queues it before
     * returning, so the caller receives a request that has already been submitted.
     */
    private FileDownloadRequest postFileDownloadRequest(String apiStr, String pDownloadedFileName, AbstractHttpEntity url_params) throws RequestException{

        FileDownloadRequest request = new FileDownloadRequest();

        // Korean is tested first, so it wins if several locale checks are true; any other locale
        // falls back to the zh prefix. For a Japanese context and apiStr "x", the URL is
        // API_SERVER + "/estore/kr/ja/app/api/x".
        if(ECUtil.isKr(ctx)) {
            request.setURL(Constants_Url.API_SERVER + "/estore/kr/ko/app/api/" + apiStr);
        }else if(ECUtil.isJp(ctx)) {
            request.setURL(Constants_Url.API_SERVER + "/estore/kr/ja/app/api/" + apiStr);
        }else if(ECUtil.isEn(ctx)) {
            request.setURL(Constants_Url.API_SERVER + "/estore/kr/en/app/api/" + apiStr);
        }else {
            request.setURL(Constants_Url.API_SERVER + "/estore/kr/zh/app/api/" + apiStr);
        }

		request.setRequestType(0);
		request.setStorageType(1);
		request.setDownloadedFileName(pDownloadedFileName);
        request.setRequestContentsType(2);
        request.setProtocol(1);
        request.setMethod("POST");
        request.setParamList(url_params);

        requestHandler.addRequest(request);

        return request;
    }

    /**
     * Uses the same locale prefix rule as the download builder but sets the method to GET while
     * still attaching the form entity; callers in this class pass a null header map.
     */
    private SimpleRequest postRequest(String apiStr, AbstractHttpEntity url_params, Map<String, String> header) throws RequestException{

        SimpleRequest request = new SimpleRequest();
        if(ECUtil.isKr(ctx)) {
            request.setURL(Constants_Url.API_SERVER + "/estore/kr/ko/app/api/" + apiStr);
        }else if(ECUtil.isJp(ctx)) {
            request.setURL(Constants_Url.API_SERVER + "/estore/kr/ja/app/api/" + apiStr);
        }else if(ECUtil.isEn(ctx)) {
            request.setURL(Constants_Url.API_SERVER + "/estore/kr/en/app/api/" + apiStr);
        }else {
            request.setURL(Constants_Url.API_SERVER + "/estore/kr/zh/app/api/" + apiStr);
        }
        // The header map is assigned as is, so a null map reaches the request unchanged.
        request.addHeader = header;
        request.setRequestType(0);
        request.setRequestContentsType(2);
        request.setProtocol(1);
        request.setMethod("GET");
        request.setParamList(url_params);

        // Queuing happens before the return, so callers can read the response stream from the
        // returned request right away, as checkNonCodeResopnse and checkResopnse do.
        requestHandler.addRequest(request);

        return request;
    }

    /**
     * Configures exactly the same request as postRequest; appVersionCheck is its only caller here.
     */
    private SimpleRequest postRequest2(String apiStr, AbstractHttpEntity url_params, Map<String, String> header) throws RequestException{

        SimpleRequest request = new SimpleRequest();
        if(ECUtil.isKr(ctx)) {
            request.setURL(Constants_Url.API_SERVER + "/estore/kr/ko/app/api/" + apiStr);
        }else if(ECUtil.isJp(ctx)) {
            request.setURL(Constants_Url.API_SERVER + "/estore/kr/ja/app/api/" + apiStr);
        }else if(ECUtil.isEn(ctx)) {
            request.setURL(Constants_Url.API_SERVER + "/estore/kr/en/app/api/" + apiStr);
        }else {
            request.setURL(Constants_Url.API_SERVER + "/estore/kr/zh/app/api/" + apiStr);
        }
        request.addHeader = header;
        request.setRequestType(0);
        request.setRequestContentsType(2);
        request.setProtocol(1);
        request.setMethod("GET");
        request.setParamList(url_params);

        requestHandler.addRequest(request);

        return request;
    }
    /**
     * TP request: Korean and default locales go to the tipping server,
     * Japanese and English to the regular API.
     */
    private SimpleRequest postRequestTP(String apiStr, AbstractHttpEntity url_params, Map<String, String> header) throws RequestException{

        SimpleRequest request = new SimpleRequest();
        // No separator goes between tpPath and apiStr, so any slash needed between them has to
        // come from the context path.
        String tpPath = ECUtil.getContextPath(ctx);
        if(ECUtil.isKr(ctx)) {
            request.setURL(Constants_Url.API_SERVER + "/" + tpPath + apiStr);
        }else if(ECUtil.isJp(ctx)) {
            request.setURL(Constants_Url.API_SERVER + "/estore/kr/ja/app/api/" + apiStr);
        }else if(ECUtil.isEn(ctx)) {
            request.setURL(Constants_Url.API_SERVER + "/estore/kr/en/app/api/" + apiStr);
        }else {
            request.setURL(Constants_Url.API_SERVER + "/" + tpPath + apiStr);
        }
        request.addHeader = header;
        request.setRequestType(0);
        request.setRequestContentsType(2);
        request.setProtocol(1);
        request.setMethod("GET");
        request.setParamList(url_params);

        requestHandler.addRequest(request);

        return request;
    }

    /**
     * TP Premium user setting
     */
    private String postRequestPremium(String uid, String premiumyn) {
        try {
            HashMap<String, Object> params = new HashMap<String, Object>();

            String url = "";
            if(ECUtil.isKr(ctx)) {
                url = Constants_Url.API_SERVER + "/estore/kr/ko/app/api/";
            }else if(ECUtil.isJp(ctx)) {
                url = Constants_Url.API_SERVER + "/estore/kr/ja/app/api/";
            }else if(ECUtil.isEn(ctx)) {
                url = Constants_Url.API_SERVER + "/estore/kr/en/app/api/";
            }else {
                url = Constants_Url.API_SERVER + "/estore/kr/zh/app/api/";
            }
            URL obj = new URL((url + "setPremiumMgmt"));
            HttpURLConnection conn = (HttpURLConnection)obj.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(3000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("charset", "utf-8");
            // Redirects are not followed, so the body read below is whatever the first server
            // returns.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setAllowUserInteraction(true);

            // Only the uid is encrypted; premiumyn is sent as given.
            AES256Util crypto = new AES256Util(ctx);
            String crypto_uid = "";
            crypto_uid = crypto.encrypt(uid);
            params.put("uid", crypto_uid);
            params.put("premiumyn", premiumyn);

            OutputStream os = conn.getOutputStream();
            // The body is already percent-encoded ASCII, so the default charset used by getBytes
            // does not change it.
            os.write(getPostString(params).getBytes());
            os.flush();
            os.close();

            String inputLine;
            String result = "";

            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));

            while((inputLine = in.readLine()) != null) {
                result = result + inputLine;
            }
            in.close();

            conn.disconnect();

            return result;

        } catch (Exception e) {
            Logger.e("premium exception", e.getMessage());
        }
        return "";
    }

    /**
     * Joins URL-encoded key=value pairs with "&"; the pair order follows HashMap iteration, which
     * is unspecified. For example, {premiumyn: "Y", uid: "a b"} becomes "premiumyn=Y&uid=a+b" or
     * the reverse.
     */
    private String getPostString(HashMap<String, Object> params) {
        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;
        Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();

        while(it.hasNext()) {
            if(isFirst) {
                isFirst = false;
            } else {
                builder.append("&");
            }

            Map.Entry entry = (Map.Entry)it.next();

            try {
                builder.append(URLEncoder.encode((String)entry.getKey(), "utf-8"));
                builder.append("=");
                // Encoded backslashes are removed from values, so "a\b" is encoded to "a%5Cb" and
                // then sent as "ab". A null value throws inside the try and is caught, which
                // leaves the key and "=" appended with no value.
                builder.append(URLEncoder.encode(entry.getValue().toString(), "utf-8").replaceAll("%5C", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return builder.toString();
    }

    /**
     * Configures a POST whose body is built by setImgParameter from the parallel file-name, bitmap
     * and parameter-name arrays plus the extra map, then queues it on the handler.
     */
    private MultiPartBitmapRequest postBitmapMultiPartRequest(String fileName[], Bitmap bitmap[], String apiStr, String[] param, HashMap<String, String> params, Map<String, String> header) throws RequestException{

        MultiPartBitmapRequest request = new MultiPartBitmapRequest();
        if(ECUtil.isKr(ctx)) {
            request.setURL(Constants_Url.API_SERVER + "/estore/kr/ko/app/api/" + apiStr);
        }else if(ECUtil.isJp(ctx)) {
            request.setURL(Constants_Url.API_SERVER + "/estore/kr/ja/app/api/" + apiStr);
        }else if(ECUtil.isEn(ctx)) {
            request.setURL(Constants_Url.API_SERVER + "/estore/kr/en/app/api/" + apiStr);
        }else {
            request.setURL(Constants_Url.API_SERVER + "/estore/kr/zh/app/api/" + apiStr);
        }
        request.addHeader = header;
        request.setRequestType(0);
        request.setRequestContentsType(2);
        request.setProtocol(1);
        request.setMethod("POST");

        request.setImgParameter(fileName, param, bitmap,params);

        requestHandler.addRequest(request);

        return request;
    }
    /**
     * Returns true at the first entry that exists and is a regular file. Null entries are skipped,
     * and an empty array gives false.
     */
    private boolean checkRootingFiles(File... files) {
        boolean rootingFlag = false;
        for (File file : files) {
            if (file != null && file.exists() && file.isFile()) {
                rootingFlag = true;
                break;
            }
        }
        return rootingFlag;
    }
    /**
     * Treats a successful exec of "su" as proof of root; a missing binary makes exec throw, which
     * the catch turns into false. The started process is never waited on or read. The file check
     * runs only when exec fails, and the result is also stored in isRootingFlag.
     */
    public boolean checkRooting() {
        try {
            Runtime.getRuntime().exec("su");
            isRootingFlag = true;
        } catch (Exception e) {
            isRootingFlag = false;
        }

        if (isRootingFlag == false) {

            // Look for known su files
            isRootingFlag = checkRootingFiles(createFiles(RootFilesPath));
        }
        return isRootingFlag;
    }

    /**
     * Builds one File per path in the same order; the paths are not checked here.
     */
    private File[] createFiles(String...paths) {
        File[] files = new File[paths.length];

        for (int i = 0; i<paths.length ; i++) {
            files[i] = new File(paths[i]);
        }

        return files;
    }

    /**
     * A null charset uses the platform default, and an unsupported charset name throws during
     * reader setup and falls back to the default. Each line is re-terminated with "\n", so a
     * non-empty result always ends with a newline. A read error stops reading and returns what was
     * collected, and the stream is closed in every case.
     */
    public static String convertStreamToString2(InputStream inputStream,String charset){

        BufferedReader br = null;
        try{
            if(charset == null)
                br = new BufferedReader( new InputStreamReader(inputStream) );
            else
                br = new BufferedReader( new InputStreamReader(inputStream, charset) );
        }catch(Exception e){
            br = new BufferedReader( new InputStreamReader(inputStream) );
        }

        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            while (( line = br.readLine()) != null ) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try{
                inputStream.close();
            }catch (IOException ioex){
                ioex.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Requests the app update type.
     */
    public JSONObject appVersionCheck() throws RequestException, POSTException {
        JSONObject jsonObj = null;
        Logger.d("alskaejr","DHRLSDHSL? ");
        List<NameValuePair> nameValPailist = new ArrayList<NameValuePair>();
        nameValPailist.add(new BasicNameValuePair("REQ_DATA", ""));

        try {
            SimpleRequest request = postRequest2("updateType?param={\"device\":\"android\"}", new UrlEncodedFormEntity(nameValPailist, "UTF-8"), null);
            Logger.d("alskaejr", "메인 팝업 정보 요청 : "+request.getURL());

            jsonObj = checkNonCodeResopnse(request);
            Logger.d("alskaejr", "jsonObj : " + jsonObj.toString());

        } catch (JSONException e) {
            throw new POSTException("1",e.getMessage());
        } catch (POSTException e1) {
            throw new POSTException(e1.getCode(),e1.getMessage());
        } catch (Exception e2) {
            throw new POSTException("1",e2.getMessage());
        }
        return jsonObj;
    }
    /**
     * Push matching
     */
    public boolean pushPortalMatchedUid(String pushapi, String premiumyn) throws RequestException {

        SimpleRequest request = new SimpleRequest();

        request.setURL("https://pushapi.shop.example/"+pushapi);

        List<NameValuePair> nameValPailist = new ArrayList<NameValuePair>();
        nameValPailist.add(new BasicNameValuePair("REQ_DATA", ""));

        // If building the entity fails, params stays null and a null parameter list is set on the
        // request.
        UrlEncodedFormEntity params = null;
        try {
            params = new UrlEncodedFormEntity(nameValPailist, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        request.addHeader = null;

        request.setRequestType(0);
        request.setRequestContentsType(2);
        request.setProtocol(1);
        request.setMethod("POST");
        request.setParamList(params);

        requestHandler.addRequest(request);

        JSONObject jsonObj;
        try {
            jsonObj = checkNonCodeResopnse(request);

            Logger.d("alskaejr", "matchedObj : " + jsonObj.toString());

            boolean chk = mgmtPushPortalPremiumUser(jsonObj.getString("memberid"),premiumyn);
            Logger.d("PremiumUser post", chk+" yn : " + premiumyn);

            return true;

        } catch (Exception e1) {
            return false;
        }

    }

    /**
     * Premium user registration
     */
    public boolean mgmtPushPortalPremiumUser(String uid, String premiumyn){

        JSONObject jsonObj = null;

        List<NameValuePair> nameValPailist = new ArrayList<NameValuePair>();
        nameValPailist.add(new BasicNameValuePair("REQ_DATA", ""));

        try {
            String response = postRequestPremium(uid, premiumyn);

            jsonObj = checkPostResopnse(response);

            Logger.d("alskaejr", "premiumObj : " + jsonObj.toString());

            return true;

        } catch (Exception e1) {
            Logger.d("premiumObj Error : ", e1.getMessage());
            return false;
        }

    }

    /**
     * Returns the parsed object whatever its "result" value. If "result" is missing, getString
     * throws after jsonObj was assigned, so the object is still returned. Only a body that is not
     * JSON gives null.
     */
    private JSONObject checkNonCodeResopnse(SimpleRequest request) throws POSTException, JSONException, IOException
    {

        String responceStr = convertStreamToString2(request.getInputStream(), "UTF-8");

        Logger.i("Integration_log", "checkResopnse : " + responceStr);

        JSONObject jsonObj = null;

        try {

            jsonObj = new JSONObject(responceStr);
            String resultCode = jsonObj.getString("result");

            if("0000".equals(resultCode))
            {
            }

        } catch (JSONException e) {
            Logger.e("Integration_log", "checkResopnse ERROR : " + responceStr);
        }
        return jsonObj;
    }

    /**
     * Post 방식 결과값은 별도 처리
     */
    private JSONObject checkPostResopnse(String result)
    {

        Logger.i("Integration_log", "checkResopnse : " + result);

        JSONObject jsonObj = null;

        try {

            jsonObj = new JSONObject(result);
            String resultCode = jsonObj.getString("result");

            if("0000".equals(resultCode))
            {
            }

        } catch (JSONException e) {
            Logger.e("Integration_log", "checkPostResopnse ERROR : " + result);
        }
        return jsonObj;
    }

    /**
     * Unlike the other checks, this one enforces the result code: any value other than "0000"
     * throws POSTException carrying that code. A body that is not JSON, or one without "result",
     * becomes POSTException "500". The POSTException thrown for a bad code is not a JSONException,
     * so it passes through the catch unchanged.
     */
    private JSONObject checkResopnse(SimpleRequest request) throws POSTException, JSONException, IOException
    {

        String responceStr = convertStreamToString2(request.getInputStream(), "UTF-8");

        Logger.i("Integration_log", "checkResopnse : " + responceStr);

        JSONObject jsonObj = null;

        try {

            jsonObj = new JSONObject(responceStr);
            String resultCode = jsonObj.getString("result");

            if("0000".equals(resultCode))
            {
            }
            else{
                throw new POSTException(resultCode, "");
            }

        } catch (JSONException e) {
            Logger.e("Integration_log", "checkResopnse ERROR : " + responceStr);

            throw new POSTException("500","상태수신에 실패하였습니다.");
        }
        return jsonObj;
    }

    /**
     * Returns "" for a null stream. Otherwise it copies UTF-8 text in chunks of up to 1024 chars,
     * and a read error is swallowed, leaving whatever was copied. The stream is closed in the
     * finally block even when reading fails.
     */
    public String convertStreamToString(InputStream is) throws IOException{
        if(is != null){
            Writer writer = new StringWriter();

            char[] buffer = new char[1024];
            try{
                Reader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1){
                    if(n > 1024)
                        n = 1024;
                    writer.write(buffer,0,n);
                }
            }catch(Exception e){

            }finally{
                is.close();
            }
            try {
                return writer.toString();
            } catch (Exception e) {
                return "";
            }
        }else{
            return "";
        }
    }

    /**
     * 메인 배너 정보 요청
     */
    public MainPopupRes getMainPopup() throws RequestException, POSTException
    {
        //	메인 팝업 정보 API 요청
        JSONObject jsonObj = null;
        MainPopupRes mainPopupRes = null;

        List<NameValuePair> nameValPailist = new ArrayList<NameValuePair>();
        nameValPailist.add(new BasicNameValuePair("REQ_DATA", ""));

        try {
            SimpleRequest request = postRequest("mainBanner?param={\"device\":\"android\"}", new UrlEncodedFormEntity(nameValPailist, "UTF-8"), null);
            Logger.i("Integration_log", "메인 팝업 정보 요청 : "+request.getURL());

            jsonObj = checkNonCodeResopnse(request);
            Logger.d("alskaejr", "jsonObj : " + jsonObj.toString());
            mainPopupRes = new MainPopupRes(jsonObj);

        } catch (JSONException e) {
            throw new POSTException("1",e.getMessage());
        } catch (POSTException e1) {
            throw new POSTException(e1.getCode(),e1.getMessage());
        } catch (Exception e2) {
            throw new POSTException("1",e2.getMessage());
        }
        return mainPopupRes;
    }

    /**
     * Routes through postRequestTP, so Korean and fallback locales use the context path, with the
     * query string carried inside apiStr. JSON errors are caught here and rethrown as
     * POSTException "1", even though JSONException is declared.
     */
    public MainPopupRes getTpPopup() throws RequestException, POSTException, JSONException {
        //	티핑 배너 정보 API 요청
        JSONObject jsonObj2 = null;
        MainPopupRes mainPopupRes2 = null;

        List<NameValuePair> nameValPailist = new ArrayList<NameValuePair>();
        nameValPailist.add(new BasicNameValuePair("REQ_DATA", ""));

        try {
            SimpleRequest request = postRequestTP("mainBanner?device=android&webTest=y", new UrlEncodedFormEntity(nameValPailist, "UTF-8"), null);
            Logger.i("Integration_log", "티핑 팝업 정보 요청 : "+request.getURL());

            jsonObj2 = checkNonCodeResopnse(request);
            Logger.d("alskaejr", "jsonObj2 : " + jsonObj2.toString());
            mainPopupRes2 = new MainPopupRes(jsonObj2);

        } catch (JSONException e) {
            throw new POSTException("1",e.getMessage());
        } catch (POSTException e1) {
            throw new POSTException(e1.getCode(),e1.getMessage());
        } catch (Exception e2) {
            throw new POSTException("1",e2.getMessage());
        }

        return mainPopupRes2;
    }

    /**
     * Uses checkResopnse, so a non-"0000" result arrives as POSTException carrying the server
     * code, and that code is kept when it is rethrown. Parse failures surface as code "500".
     */
    public WidgetSearchTxtRes getWidgetSearchTxtThread() throws RequestException, POSTException
    {
        //	위젯 인기 검색어 정보 API 요청
        JSONObject jsonObj = null;
        WidgetSearchTxtRes widgetSearchRes = null;

        List<NameValuePair> nameValPailist = new ArrayList<NameValuePair>();

        nameValPailist.add(new BasicNameValuePair("REQ_DATA", ""));

        try {
            SimpleRequest request = postRequest("bestSearchWord", new UrlEncodedFormEntity(nameValPailist, "UTF-8"), null);
            Logger.i("Integration_log", "위젯 인기 검색어 정보 요청 : "+request.getURL());

            jsonObj = checkResopnse(request);

            widgetSearchRes = new WidgetSearchTxtRes(jsonObj);

        } catch (JSONException e) {
            throw new POSTException("1",e.getMessage());
        } catch (POSTException e1) {
            throw new POSTException(e1.getCode(),e1.getMessage());
        } catch (Exception e2) {
            throw new POSTException("1",e2.getMessage());
        }

        return widgetSearchRes;
    }

}
