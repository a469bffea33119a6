package app.contract;

import com.lorranix.ngtv.data.models.channel.ChannelItem;
import com.lorranix.ngtv.data.models.epg.response.ProgramResponse;

/**
 * Program loader with start, stop and release lifecycle hooks. Ranges are given as an offset and a
 * limit.
 */
public interface ProgramLoader {
    void start();

    gc.t_2<ProgramResponse> loadProgramsFor(ChannelItem channel);

    void stop();

    gc.t_2<ProgramResponse> loadProgramsRange(ChannelItem channel, int offset, int limit);

    void release();
}
