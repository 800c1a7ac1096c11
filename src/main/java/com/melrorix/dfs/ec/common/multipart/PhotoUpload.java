/*
 * Builds and sends a multipart POST upload and reports the outcome as a WebResult. upload resolves
 * the URL, lets addPartFromMap turn each map entry into a text or file part, sends the request and
 * collapses the status to 200 or 601. Util gives each file part a generated filename that, for
 * JPEG files, carries the EXIF rotation in degrees. The request in flight is kept in a static
 * field so that cancelUpload can abort it from another thread.
 */
package com.melrorix.dfs.ec.common.multipart;

import android.content.Context;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.webview.WebResult;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class PhotoUpload {

    public static boolean IS_DEBUG = true;

    public static final String TAG = "PhotoUpload";

    /**
     * Holds the request of the most recent upload call; each call replaces it, so cancelUpload
     * reaches only the latest request.
     */
    private static HttpPost htpost;

    public static void cancelUpload() {
        new Thread(() -> {
            // The field is read once into a local so that the null check and abort act on the same
            // request, even if an upload replaces the field meanwhile.
            HttpPost post = htpost;
            if (post != null) {
                post.abort();
            }
        }).start();
    }

    /**
     * Sends with no progress listener and no context path.
     */
    public static WebResult upload(String url, Map<String, String> headers, Map<String, Object> partMap) {
        return upload(url, headers, partMap, null);
    }

    public static WebResult upload(String url, Map<String, String> headers, Map<String, Object> partMap, OnProgressListener2 listener) {
        return upload(url, headers, partMap, listener, null);
    }

    public static WebResult upload(String url, Map<String, String> headers, Map<String, Object> partMap, OnProgressListener2 listener, Context context) {
        // The result code is 200 on success and 601 for any other outcome
        int resCode = 601;
        String resStr = "";

        CloseableHttpClient httpclient = HttpClients.createDefault();
        CloseableHttpResponse response = null;

        // The context path is prepended first, then the fixed base URL, so the final URL is base
        // plus context path plus the given url.
        if (context != null) {
            url = ECUtil.getContextPath(context) + url;
        }
        url = "https://m-upload.example/" + url;

        try {
            MultipartEntityBuilder2 builder = MultipartEntityBuilder2.create(listener);
            builder.setLaxMode();
            // Parts must be added to the builder before build() is called at the next step.
            addPartFromMap(builder, partMap);

            htpost = new HttpPost(url);

            HttpEntity entity = builder.build();

            Logger.i(TAG, ">>> upload::executing request "
                    + htpost.getRequestLine());

            if (headers != null) {
                for (String key : headers.keySet()) {
                    // setHeader replaces any header of the same name, so for each key only the
                    // map's single value is sent.
                    htpost.setHeader(key, headers.get(key));
                }
            }
            htpost.setEntity(entity);

            response = httpclient.execute(htpost);
            try {
                Logger.i(TAG, "---------------------------------------- : " + response.getStatusLine());
                // Any status is recorded here, but a value other than 200 becomes 601 after the
                // finally block, so 404 and 500 both come back as 601.
                resCode = response.getStatusLine().getStatusCode();
                HttpEntity resEntity = response.getEntity();
                if (resEntity != null) {
                    resStr = EntityUtils.toString(resEntity, "UTF-8");
                    Logger.i(TAG, ">>> upload::Response content length: "
                                    + resEntity.getContentLength() + ", data: "
                                    + resStr
                    );
                }
                EntityUtils.consume(resEntity);

            } catch (IOException e) {
                e.printStackTrace();
                // If reading the body fails, resStr keeps whatever was already read (empty if
                // toString threw) and the code becomes 601 even when the status was 200.
                resCode = 601;
            }

        } catch (ClientProtocolException e) {
            // Protocol and I/O failures, including an abort through cancelUpload, leave resCode at
            // its initial 601 and resStr empty.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }  finally {
            // The response is closed before the client, and close failures are swallowed so that
            // they cannot replace the result.
            if(response != null) {
                try {
                    response.close();
                } catch (Exception err) {
                }
            }

            try {
                if(httpclient != null) {
                    httpclient.close();
                }
            } catch (Exception err) {
            }
        }

        if (resCode != 200) {
            resCode = 601;
        }

        return new WebResult(resCode, resStr);
    }

    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // A null extension gives null, and an extension with no known MIME type also gives null,
        // which contentTypeFor maps to default binary.
        return extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null;
    }

    private static ContentType contentTypeFor(File file) {
        String mime = getMimeType(file.getAbsolutePath());
        return mime != null ? ContentType.create(mime) : ContentType.DEFAULT_BINARY;
    }

    /**
     * Null values are skipped. A File becomes one binary part, a File[] becomes one part per file
     * under the same key, and any other value is sent as text through toString().
     */
    private static void addPartFromMap(MultipartEntityBuilder2 builder, Map<String, Object> map) {
        Iterator<String> keys = map.keySet().iterator();
        Util util = new Util();
        while (keys.hasNext()) {
            String key = keys.next();
            Object body = map.get(key);

            if (body == null) {
                continue;
            } else {
                if (body instanceof File) {
                    File file = (File) body;
                    builder.addBinaryBody(key, file,
                            contentTypeFor(file),
                            util.renameUploadFile(file.getPath())
                    );
                    Logger.d(TAG, ">>> addPartFromMap() - Key: " + key + " , fBody(S): " + body);
                    Logger.d(TAG, ">>> file : " + file.getName() + " "
                            + util.renameUploadFile(file.getPath()));
                } else if (body instanceof File[]) {
                    File[] files = (File[]) body;
                    for (int i = 0; i < files.length; ++i) {
                        builder.addBinaryBody(key, files[i],
                                contentTypeFor(files[i]),
                                util.renameUploadFile(files[i].getPath())
                        );
                        Logger.d(TAG, ">>> addPartFromMap() - Key: " + key + " , fBody(M): "
                                + files[i] + ", exist: " + files[i].exists()
                                );
                        Logger.d(TAG, ">>> files : " + files[i].getName() + " "
                                + util.renameUploadFile(files[i].getPath()));
                    }
                } else {
                    try {
                        builder.addTextBody(key, body.toString());
                        Logger.d(TAG, ">>> addPartFromMap() - Key: " + key + " , body: " + body);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    static class Util {

        public String getExtension(String fileStr) {
            // Takes the text after the last dot; with no dot lastIndexOf gives -1, so the whole
            // string is returned, e.g. "photo" gives "photo" and "a/b.JPG" gives "JPG". A trailing
            // dot yields null.
            String result = fileStr.substring(fileStr.lastIndexOf(".") + 1, fileStr.length());

            if (TextUtils.isEmpty(result)) {
                return null;
            } else {
                return result;
            }
        }

        public void renameFile(String oldPath, String newPath) {
            // Does nothing when either path is empty by ECUtil.isEmpty or when the source file
            // does not exist.
            if (ECUtil.isEmpty(oldPath) || ECUtil.isEmpty(newPath)) {
                return;
            }

            File oldFile = new File(oldPath);
            File newFile = new File(newPath);

            if (oldFile.exists()) {
                oldFile.renameTo(newFile);
            }
        }

        public String renameUploadFile(String orgPath) {
            String extension = this.getExtension(orgPath);
            String name = new SimpleDateFormat("HHmmss",
                    Locale.getDefault()).format(Calendar.getInstance().getTime());

            Random ran = new Random();
            // nextInt(999999) yields 0 to 999998, so the suffix runs from 100000 to 1099998 and is
            // six or seven digits long.
            name += (ran.nextInt(999999) + 100000);
            // Example: at 14:03:05 with a random value of 42, the suffix is 100042 and a ".png"
            // file is named "140305100042000.png".
            String newPath = name + "000." + extension;

            try {
                extension = this.getExtension(orgPath);
                // The check is case-insensitive and uses contains, so "JPG" and "jpeg" both match.
                // A null extension throws here, and the catch keeps the default name.
                if (extension.toLowerCase().contains("jpeg") || extension.toLowerCase().contains("jpg")) {
                    ExifInterface exif = new ExifInterface(orgPath);
                    int exifDegree = this.exifOrientationToDegrees(
                            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                    ExifInterface.ORIENTATION_NORMAL)
                    );
                    // Adds the rotation as three digits, so the example above with a 90-degree
                    // JPEG becomes "140305100042000090.jpg". If reading EXIF fails, the plain name
                    // from before is kept.
                    orgPath = name + "000" + String.format("%03d", exifDegree);
                    newPath = orgPath + "." + extension;
                }
            } catch (Exception err) {
                err.printStackTrace();
            }

            return newPath;
        }

        /**
         * Only the three pure rotation values map to degrees. Normal, flipped and transposed
         * orientations, as well as unknown values, all give 0.
         */
        public int exifOrientationToDegrees(int exifOrientation) {
            if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
            return 0;
        }
    }

}
