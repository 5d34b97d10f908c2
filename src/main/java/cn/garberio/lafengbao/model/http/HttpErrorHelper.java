package cn.garberio.lafengbao.model.http;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * A failed call answers a non-2xx status with the body {"code": int, "msg": "..."}.
 */
public class HttpErrorHelper {

    private static final Gson sGson = new Gson();

    /**
     * The backend's code and msg for an HTTP error; for a failure to reach the backend, code 0
     * and "网络异常".
     */
    public static ErrorMessage parseMessage(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            try {
                ErrorMessage message = sGson.fromJson(exception.response().errorBody().string(),
                        ErrorMessage.class);
                if (message != null) {
                    return message;
                }
            } catch (Exception e) {
                // a body that is not the JSON above
                Log.d("####", e.toString());
            }
            return new ErrorMessage(exception.code(), "服务异常");
        }
        if (throwable instanceof IOException) {
            return new ErrorMessage(0, "网络异常");
        }
        return new ErrorMessage(0, "服务异常");
    }

    public static class ErrorMessage {

        private int code;
        private String msg;

        public ErrorMessage(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
