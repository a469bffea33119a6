/*
 * Contract for loading a program-guide response from a given URL as a Single.
 */
package app.contract;

import com.lorranix.ngtv.data.models.epg.response.EpgResponse;

import io.reactivex.Single;

public interface EpgSource {
    Single<EpgResponse> loadEpg(String url);
}
