/*
 * Uploads a local file to Alibaba Cloud OSS and reports a public URL or an error message through a
 * callback. A single instance is created lazily and shared. Each upload builds a new OSS client
 * from the endpoint, temporary STS credentials and bucket carried in the AliOss argument. It
 * stores the file under a random key and sends it asynchronously. The result then goes to the
 * listener.
 */
package cn.garberio.lafengbao.util;

import android.content.Context;

import cn.garberio.lafengbao.model.pojo.AliOss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.UUID;

public class AliossUploader {

    /**
     * Dedicated monitor for the lazy singleton creation in of().
     */
    private static final Object LOCK = new Object();

    private static AliossUploader instance;

    /**
     * The null check is repeated inside the lock so that two threads passing the outer check
     * together still create just one instance.
     */
    public static AliossUploader of() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AliossUploader();
                }
            }
        }
        return instance;
    }

    public interface OnAliUploadListener {
        /**
         * 上传成功
         * @param url 文件的http地址
         */
        void onSuccess(String url);

        /**
         * 上传失败
         * @param errorMsg 错误信息
         */
        void onFailed(String errorMsg);
    }

    private AliossUploader() {
    }

    /**
     * 上传文件
     * @param context Context
     * @param filePath 文件本地路径
     */
    public void upload(Context context, AliOss aliOss, String filePath, OnAliUploadListener uploadListener) {

        // Read from the AliOss object on every call, so endpoint, credentials and bucket can
        // change between uploads.
        String OSS_ENDPOINT = aliOss.getEndpoint();

        OSSCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(aliOss.getAccessid(),
                aliOss.getAccesskey(), aliOss.getToken()/*securityToken*/);

        // A new client per upload; the uploader itself holds no client or credentials between
        // calls.
        final OSS oss = new OSSClient(context, OSS_ENDPOINT, ossCredentialProvider);


        // A random key for each upload, so uploads started in the same millisecond keep apart.
        final String picKey = "lafengbao /"+ UUID.randomUUID() + ".jpg";
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(aliOss.getBucketName(), picKey, filePath);

        // The call returns right away; the listener gets exactly one of the outcomes below later,
        // once the request finishes.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //文件公共读，直接返回公共访问地址
                uploadListener.onSuccess(oss.presignPublicObjectURL(aliOss.getBucketName(),picKey));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    // Client and service errors are checked separately, so if both are present the
                    // listener's onFailed is called twice.
                    uploadListener.onFailed("网络异常");
                }
                // Only a fixed message reaches the listener; details of the service error are not
                // passed on.
                if (serviceException != null) {
                    // 服务异常
                    uploadListener.onFailed("服务异常");
                }
            }
        });
    }
}
