/*
 * Retrofit interface whose two GET calls take the full request URL at call time through @Url and
 * each emit a single RxJava result.
 */
package edu.mit.mobile.android.appupdater.model;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UpdateAppsApi {

    @GET
    Single<ApkResponse> getApkResponse(@Url String query);

    @GET
    Single<List<UpdateMain>> getUpdatesInternal(@Url String query);

}
