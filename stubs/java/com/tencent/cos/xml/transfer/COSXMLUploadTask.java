// Stand-in for Tencent COS (not served by any registry here): one upload, run on its own thread: credentials from the app's provider, then HTTP PUT <COS_HOST>/<bucket>/<cosPath> with "Authorization: <session token>".
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Consumer;

public class COSXMLUploadTask {

    private final CosXmlSimpleService service;
    private final CosXmlRequest request;
    private volatile CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    /** An outcome that arrived before any result listener was set. */
    private Consumer<CosXmlResultListener> undelivered;

    COSXMLUploadTask(CosXmlSimpleService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath, srcPath);
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    /** An outcome reached before this call is delivered at once, on the calling thread. */
    public void setCosXmlResultListener(CosXmlResultListener listener) {
        Consumer<CosXmlResultListener> outcome;
        synchronized (this) {
            resultListener = listener;
            outcome = undelivered;
            undelivered = null;
        }
        if (outcome != null && listener != null) {
            outcome.accept(listener);
        }
    }

    private void deliver(Consumer<CosXmlResultListener> outcome) {
        CosXmlResultListener listener;
        synchronized (this) {
            listener = resultListener;
            if (listener == null) {
                undelivered = outcome;
                return;
            }
        }
        outcome.accept(listener);
    }

    void start() {
        new Thread(this::run, "cos-upload").start();
    }

    private void run() {
        Consumer<CosXmlResultListener> outcome;
        try {
            COSXMLUploadTaskResult result = put();
            outcome = listener -> listener.onSuccess(request, result);
        } catch (CosXmlServiceException e) {
            outcome = listener -> listener.onFail(request, null, e);
        } catch (CosXmlClientException e) {
            outcome = listener -> listener.onFail(request, e, null);
        } catch (Exception e) {
            CosXmlClientException clientException = new CosXmlClientException(e);
            outcome = listener -> listener.onFail(request, clientException, null);
        }
        deliver(outcome);
    }

    private COSXMLUploadTaskResult put() throws Exception {
        if (service.getHost() == null) {
            throw new CosXmlClientException("application meta-data " + CosXmlSimpleService.META_COS_HOST + " is not set");
        }
        QCloudLifecycleCredentials credentials = service.getCredentialProvider().getCredentials();
        if (!(credentials instanceof SessionQCloudCredentials)) {
            throw new CosXmlClientException("no session credentials");
        }
        File file = new File(request.srcPath);
        if (!file.isFile()) {
            throw new CosXmlClientException("no such file: " + request.srcPath);
        }
        String path = request.cosPath.startsWith("/") ? request.cosPath.substring(1) : request.cosPath;
        String url = service.getHost() + "/" + request.bucket + "/" + path;

        long total = file.length();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            // The whole file always goes out as one PUT, whereas the COS SDK splits large files
            // into a multipart upload.
            connection.setFixedLengthStreamingMode(total);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // In this stub the session token itself is sent as the Authorization header, and the
            // URL is host/bucket/path; the COS SDK instead signs each request with the secret ID
            // and key, sends the token in x-cos-security-token, and names the bucket in the host.
            connection.setRequestProperty("Authorization", ((SessionQCloudCredentials) credentials).getSessionToken());
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                long sent = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    sent += n;
                    CosXmlProgressListener listener = progressListener;
                    if (listener != null) {
                        listener.onProgress(sent, total);
                    }
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new CosXmlServiceException(code, "PUT " + url + " answered " + code + " " + connection.getResponseMessage());
            }
            COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
            result.httpCode = code;
            result.httpMessage = connection.getResponseMessage();
            result.accessUrl = url;
            return result;
        } catch (IOException e) {
            throw new CosXmlClientException(e);
        } finally {
            connection.disconnect();
        }
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
        /** URL under which the uploaded object can be read back. */
        public String accessUrl;
    }
}
