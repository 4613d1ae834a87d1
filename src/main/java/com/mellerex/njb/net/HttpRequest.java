/*
 * Wraps Apache HttpClient for GET and multipart POST calls and passes each call's results through
 * fields. Each request method sets the url, builds the request, copies headers in, creates a fresh
 * client from the timeout and charset fields and executes; getInputStream then reads the whole
 * body, records the status and shuts the client down. Content, status and client live in shared
 * fields, so a second call replaces the first call's results. On a non-200 status the GET and map
 * POST return null, while the file-list POST returns a fixed JSON error body.
 */
package com.mellerex.njb.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpRequest {

    protected String url = "";
    protected String inputContent;
    protected byte[] content;
    protected Map<String, String> headers = null;
    /**
     * Connection timeout in milliseconds applied by setParams; 10000 means ten seconds.
     */
    protected int connectionTimeout = 10000;
    protected int soTimeout = 30000;
    /**
     * Overwritten by getInputStream after each response, so before any request getStatusCode
     * reports 200.
     */
    protected int statusCode = 200;
    protected HttpClient httpClient;
    protected HttpParams httpParameters;
    protected HttpPost httpPost;
    protected HttpResponse httpResponse;
    protected HttpGet httpGet;
    protected String charset = "UTF-8";

    /**
     * JSON body with responseCode -1 that the file-list doPost returns when an IOException occurs.
     */
    private static final String ioExceptionResult = "{\"responseCode\":\"-1\",\"responseDesc\":\"网络繁忙，请重试!\"}";
    /**
     * JSON body with responseCode -2 returned by the file-list doPost on a non-200 status or any
     * other exception.
     */
    private static final String otherExceptionResult = "{\"responseCode\":\"-2\",\"responseDesc\":\"数据传输异常，请重试!\"}";

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Keeps the caller's map itself; the file-list doPost replaces this field with its own map, so
     * headers set here are gone after that call.
     */
    public HttpRequest setHeaders(Map headers) {
        this.headers = headers;
        return this;
    }

    public HttpRequest setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
        return this;
    }

    public HttpRequest setSoTimeout(int soTimeout) {
        this.soTimeout = soTimeout;
        return this;
    }

    public HttpRequest setCharset(String charset) {
        this.charset = charset;
        return this;
    }

    public HttpResponse getHttpResponse() {
        return httpResponse;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Returns the body text or null on a non-200 status; IO failures propagate to the caller.
     */
    public String doGet(String url) throws IOException {
        setUrl(url);

        httpGet = new HttpGet(this.url);
        addHeaders(httpGet);
        initHttpClient();
        httpResponse = httpClient.execute(httpGet);
        getInputStream();

        if (statusCode != 200) {
            return null;
        }
        return inputContent;
    }

    /**
     * The int argument is ignored and only gives this overload its own signature; it returns the
     * raw body bytes.
     */
    public byte[] doGet(String url, int nothing) throws IOException {
        setUrl(url);

        httpGet = new HttpGet(this.url);
        addHeaders(httpGet);
        initHttpClient();
        httpResponse = httpClient.execute(httpGet);
        getInputStream();

        if (statusCode != 200) {
            return null;
        }
        return content;
    }

    public String doPost(String url, String params, ArrayList<String> filePaths) throws IOException {

        // Every exception is caught and turned into a fixed JSON string, so although IOException
        // is declared, this method returns instead of throwing.
        try {
            setUrl(url);
            httpPost = new HttpPost(this.url);

            headers = new HashMap<String, String>();
            // This boundary must match the one set on the builder below, or the parts cannot be
            // split.
            headers.put("Content-Type", "multipart/form-data; boundary=-----abcdddddddd");
            addHeaders(httpPost);
            initHttpClient();

            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            builder.setCharset(Charset.forName(charset));
            builder.setBoundary("-----abcdddddddd");

            // 设置请求参数
            builder.addTextBody("data", params, ContentType.create("application/json", Charset.forName(charset)));


            // Each path becomes a part named file, typed application/zip and named after the text
            // past the last slash, URL-encoded; "dir/a b.zip" is sent as "a+b.zip", and a path
            // without a slash keeps its whole text.
            if (filePaths != null && filePaths.size() > 0) {
                for (String filePath : filePaths) {
                    File file = new File(filePath);
                    builder.addBinaryBody("file", file, ContentType.create("application/zip", Charset.forName(charset)), URLEncoder.encode(filePath.substring(filePath.lastIndexOf("/") + 1), charset));
                }
            }

            HttpEntity httpEntity = builder.build();
            httpPost.setEntity(httpEntity);
            httpResponse = httpClient.execute(httpPost);
            getInputStream();

            if (statusCode != 200) {
                return otherExceptionResult;
            }

            return inputContent;
        } catch (Exception e) {
            e.printStackTrace();

            if (e instanceof IOException) {
                return ioExceptionResult;
            } else {
                return otherExceptionResult;
            }
        }


    }

    /**
     * Unlike the file-list overload, this throws on IO failure and returns null on a non-200
     * status; textParams must not be null.
     */
    public String doPost(String url, Map<String, String> textParams, Map<String, String> fileParams) throws IOException {
        setUrl(url);
        httpPost = new HttpPost(this.url);
        addHeaders(httpPost); //设置http头部信息
        initHttpClient();

        Set keys = textParams.entrySet();
        Iterator it = keys.iterator();
        //构建多部分(multipart)请求的实体
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        builder.setCharset(Charset.forName(charset));
        //设置文本参数
        while (it.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
            //传入参数按charset编码
            builder.addTextBody(entry.getKey(), entry.getValue(), ContentType.create("text/plain", Charset.forName(charset)));
        }
        //设置文件输入流
        if (fileParams != null) {
            keys = fileParams.entrySet();
            it = keys.iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
                String value = entry.getValue();
                // Null or empty paths are skipped, so such an entry adds no part.
                if (!"".equals(value) && value != null) {
                    File file = new File(entry.getValue());
                    builder.addBinaryBody(entry.getKey(), file); //用于发送文件
                }
            }
        }

        HttpEntity entity = builder.build();
        httpPost.setEntity(entity);
        httpResponse = httpClient.execute(httpPost);
        getInputStream();

        if (statusCode != 200) {
            return null;
        }
        return inputContent;
    }

    protected void addHeaders(HttpRequestBase request) {
        if (headers != null) {
            Set<Map.Entry<String, String>> headerEntrys = headers.entrySet();
            Iterator<Map.Entry<String, String>> iterator = headerEntrys.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                request.addHeader(entry.getKey().toString(), entry.getValue().toString());
            }
        }
    }

    /**
     * Built anew per request, so timeout or charset changes made by the setters apply to the next
     * call.
     */
    protected void setParams() {
        httpParameters = new BasicHttpParams();
        httpParameters.setParameter("charset", charset);
        HttpConnectionParams.setConnectionTimeout(httpParameters, connectionTimeout);
        HttpConnectionParams.setSoTimeout(httpParameters, soTimeout);
    }

    /**
     * A new client per request, shut down by getInputStream once the body is read, so none is
     * reused.
     */
    protected void initHttpClient() {
        setParams();
        httpClient = new DefaultHttpClient(httpParameters);
    }

    /**
     * Must follow execute: reads the whole body into memory in 1024-byte chunks, keeping it both
     * as bytes and as text.
     */
    protected void getInputStream() throws IOException {
        InputStream inputStream = httpResponse.getEntity().getContent();

        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inputStream.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        content = outSteam.toByteArray();
        // Decodes with the platform default charset, not the charset field.
        inputContent = new String(outSteam.toByteArray());
        inputStream.close();

        statusCode = httpResponse.getStatusLine().getStatusCode();
        shutdownHttpClient();
    }

    protected void shutdownHttpClient() {
        if (httpClient != null && httpClient.getConnectionManager() != null) {
            httpClient.getConnectionManager().shutdown();
        }
    }

}
