/*
 * Retrofit service: postFile sends a POST of the given body to a full URL and discards the
 * response body.
 */
package network;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UploadService {
    @POST
    Call<Void> postFile(@Url String url, @Body RequestBody body);
}
