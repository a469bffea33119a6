/*
 * Contract for a loader with start, stop and release calls that loads a channel's programs, either
 * whole or by offset and limit, as a Single.
 */
package app.contract;

import com.lorranix.ngtv.data.models.channel.ChannelItem;
import com.lorranix.ngtv.data.models.epg.response.ProgramResponse;

import io.reactivex.Single;

public interface ProgramLoader {
    void start();

    Single<ProgramResponse> loadProgramsFor(ChannelItem channel);

    void stop();

    Single<ProgramResponse> loadProgramsRange(ChannelItem channel, int offset, int limit);

    void release();
}
