/*
 * Contract for program-guide calls: load the channel guide, page through a channel's programs by
 * channel hash with limit and skip, and fetch one program's details by guid hash.
 */
package app.contract;

import com.lorranix.ngtv.data.models.epg.response.EpgResponse;
import com.lorranix.ngtv.data.models.epg.response.ProgramDetailResponse;
import com.lorranix.ngtv.data.models.epg.response.ProgramResponse;

import io.reactivex.Single;

public interface EpgService {

    Single<EpgResponse> loadChannels();

    Single<ProgramResponse> loadPrograms(int channelHash, int limit, int skip);

    Single<ProgramDetailResponse> getProgramDetail(String guidHash);
}
