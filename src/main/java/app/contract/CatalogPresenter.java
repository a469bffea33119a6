/*
 * Contract for a presenter that delivers a channel list once through a Single, signals state
 * through a Completable, and keeps the current position, selected name, total count and a search
 * query that can be applied or cleared.
 */
package app.contract;

import com.lorranix.ngtv.data.models.channel.ChannelItem;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface CatalogPresenter {
    Single<List<ChannelItem>> observeProgramList();

    Completable observeState();

    int getPosition();

    String getSelectedName();

    void setSelectedName(String name);

    void setPosition(int position);

    void applyQuery(String query);

    void setTotal(int total);

    int getTotal();

    String getQuery();

    void clearQuery();
}
