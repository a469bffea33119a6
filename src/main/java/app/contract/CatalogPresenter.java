package app.contract;

import com.lorranix.ngtv.data.models.channel.ChannelItem;

import java.util.List;

/**
 * Holds the catalog list's position, selected name, query and total count between calls.
 */
public interface CatalogPresenter {
    gc.t_2<List<ChannelItem>> observeProgramList();

    gc.a_2 observeState();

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
