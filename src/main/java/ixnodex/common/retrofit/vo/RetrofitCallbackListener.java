/*
 * Generic in the answer type T, so one listener shape serves every Gson-mapped answer class.
 */
package ixnodex.common.retrofit.vo;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Listener that receives the Retrofit call together with either its response or the thrown error.
 */
public interface RetrofitCallbackListener<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onfail(Call<T> call, Throwable t);
}
