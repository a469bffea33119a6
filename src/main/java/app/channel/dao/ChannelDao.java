package app.channel.dao;

import com.lorranix.ngtv.data.models.channel.ChannelItem;

import reactive.ChannelItemFlow;

import java.util.List;

public interface ChannelDao {

  ChannelItemFlow<List<ChannelItem>> loadAll();

  void insertAll(List<ChannelItem> channels);

  void deleteAll();
}
