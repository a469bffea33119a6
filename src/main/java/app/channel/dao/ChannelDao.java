/*
 * Declares the channel table's operations: an observable read of all rows, bulk insertion, and
 * deletion of every row.
 */
package app.channel.dao;

import com.lorranix.ngtv.data.models.channel.ChannelItem;

import io.reactivex.Flowable;

import java.util.List;

public interface ChannelDao {

  Flowable<List<ChannelItem>> loadAll();

  void insertAll(List<ChannelItem> channels);

  void deleteAll();
}
