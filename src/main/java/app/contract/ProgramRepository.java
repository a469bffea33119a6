package app.contract;

import com.lorranix.ngtv.data.models.channel.ChannelItem;
import com.lorranix.ngtv.data.models.epg.response.EpgResponse;
import com.lorranix.ngtv.data.models.epg.response.ProgramDetailResponse;
import com.lorranix.ngtv.data.models.epg.response.ProgramResponse;

/**
 * Guide data access. Pages are addressed by channel id, offset and limit, and details by guid
 * hash.
 */
public interface ProgramRepository {
    gc.t_2<EpgResponse> loadEpg();

    gc.t_2<ProgramResponse> loadProgramPage(int channelId, int offset, int limit);

    gc.t_2<ProgramDetailResponse> getProgramDetail(String guidHash);

    gc.t_2<ProgramResponse> loadChannelPrograms(ChannelItem channel);
}
