package app.contract;

import com.lorranix.ngtv.data.models.epg.response.EpgResponse;
import com.lorranix.ngtv.data.models.epg.response.ProgramDetailResponse;
import com.lorranix.ngtv.data.models.epg.response.ProgramResponse;

/**
 * Remote guide calls. Programs are paged by limit and skip for a channel hash, and details are
 * fetched by guid hash.
 */
public interface EpgService {

    gc.t_2<EpgResponse> loadChannels();

    gc.t_2<ProgramResponse> loadPrograms(int channelHash, int limit, int skip);

    gc.t_2<ProgramDetailResponse> getProgramDetail(String guidHash);
}
