package edu.mit.mobile.android.appupdater.model;

import rx.Single;

import java.util.List;

import http.GET;
import http.Query;

public interface UpdateAppsApi {

    /**
     * Each call yields one result or an error; the query is the only input.
     */
    @GET
    Single<ApkResponse> getApkResponse(@Query String query);

    @GET
    Single<List<UpdateMain>> getUpdatesInternal(@Query String query);

}
