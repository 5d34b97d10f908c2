package cn.garberio.lafengbao.model.http;

import android.content.Context;
import android.text.TextUtils;

import cn.garberio.lafengbao.R;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpFactory {

    /**
     * Carries the login token; it goes out with every request.
     */
    public static final HttpClient sHttpClient = new HttpClient();

    /**
     * Builds the backend interface against the address in the string resource api_base_url.
     */
    public static HttpApi create(Context context, Gson gson) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(sHttpClient)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getApplicationContext().getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(HttpApi.class);
    }

    /**
     * Puts the token, when there is one, on each request as header "Authorization".
     */
    public static class HttpClient implements Interceptor {

        private volatile String token;

        /**
         * Trimmed: Base64.DEFAULT ends the token with a newline, which no header value may hold.
         */
        public void setToken(String token) {
            this.token = token == null ? null : token.trim();
        }

        public String getToken() {
            return token;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String current = token;
            if (!TextUtils.isEmpty(current)) {
                request = request.newBuilder().header("Authorization", current).build();
            }
            return chain.proceed(request);
        }
    }
}
