/*
 * Builds a multipart/form-data body in memory and hands it to setParamList as a ByteArrayEntity.
 * Text fields come first, one part per params entry. One JPEG file part per bitmap follows, and
 * the closing boundary line ends the body. The whole body is held in memory as a byte array.
 */
package com.melrorix.dfs.ec.common.protocol.network;

import android.graphics.Bitmap;

import org.apache.http.entity.ByteArrayEntity;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A multipart POST of bitmaps (as JPEG files, one part per name in param) and text fields.
 */
public class MultiPartBitmapRequest extends SimpleRequest {
    private static final String BOUNDARY = "----HPRequestBoundary";

    public void setImgParameter(String[] fileName, String[] param, Bitmap[] bitmap, HashMap<String, String> params) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        StringBuilder fields = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // For the entry id=7, this writes the boundary line, Content-Disposition with name
                // "id", a blank line, then 7 and CRLF.
                fields.append("--").append(BOUNDARY).append("\r\nContent-Disposition: form-data; name=\"").append(entry.getKey())
                        .append("\"\r\n\r\n").append(entry.getValue()).append("\r\n");
            }
        }
        body.writeBytes(fields.toString().getBytes(StandardCharsets.UTF_8));
        // param and fileName must have at least as many entries as bitmap, since index i reads all
        // three arrays.
        for (int i = 0; i < bitmap.length; i++) {
            body.writeBytes(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + param[i] + "\"; filename=\"" + fileName[i]
                    + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            // Each bitmap is compressed as JPEG at quality 90 straight into the body, between its
            // part header and the closing CRLF.
            bitmap[i].compress(Bitmap.CompressFormat.JPEG, 90, body);
            body.writeBytes("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        // The boundary followed by two dashes marks the end of the multipart body.
        body.writeBytes(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
        ByteArrayEntity entity = new ByteArrayEntity(body.toByteArray());
        // The boundary in the content type must match the one written between the parts, or the
        // server cannot split them.
        entity.setContentType("multipart/form-data; boundary=" + BOUNDARY);
        setParamList(entity);
    }
}
