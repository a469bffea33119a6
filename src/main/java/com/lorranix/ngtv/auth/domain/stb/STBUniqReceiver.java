/*
 * Saves or clears a stored value on broadcast: the UN action stores the UN string extra through
 * StbUniqStorage, the UNR action clears it, and any other action is ignored.
 */
package com.lorranix.ngtv.auth.domain.stb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class STBUniqReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    StbUniqStorage storage = new StbUniqStorage(context);
      if ("com.lorranix.intent.action.UN".equals(intent.getAction())) {
          if (intent.hasExtra("UN")) {
            storage.save(intent.getStringExtra("UN"));
        }
      } else if ("com.lorranix.intent.action.UNR".equals(intent.getAction())) {
          storage.clear();
      }
  }
}
