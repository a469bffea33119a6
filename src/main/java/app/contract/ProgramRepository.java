/*
 * Contract for program-guide data: the full guide, one page of a channel's programs by id, offset
 * and limit, all programs for a ChannelItem, and one program's details by guid hash, each
 * delivered as a Single.
 */
package app.contract;

import com.lorranix.ngtv.data.models.channel.ChannelItem;
import com.lorranix.ngtv.data.models.epg.response.EpgResponse;
import com.lorranix.ngtv.data.models.epg.response.ProgramDetailResponse;
import com.lorranix.ngtv.data.models.epg.response.ProgramResponse;

import io.reactivex.Single;

public interface ProgramRepository {
    Single<EpgResponse> loadEpg();

    Single<ProgramResponse> loadProgramPage(int channelId, int offset, int limit);

    Single<ProgramDetailResponse> getProgramDetail(String guidHash);

    Single<ProgramResponse> loadChannelPrograms(ChannelItem channel);
}
