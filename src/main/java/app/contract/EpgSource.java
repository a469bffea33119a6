package app.contract;

import com.lorranix.ngtv.data.models.epg.response.EpgResponse;

/**
 * Loads the programme guide from the given URL.
 */
public interface EpgSource {
    gc.t_2<EpgResponse> loadEpg(String url);
}
