/*
 * Keeps gatekeepers per app id in concurrent maps: replaceGateKeepers swaps in a whole set, and
 * getGateKeepers copies one out.
 */
package app.gatekeeper

import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class GateKeeperRegistry {
	private val gateKeepersByAppId = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

	/**
	 * Gives null for an unknown app id; otherwise a new list that later replacements leave
	 * unchanged.
	 */
	fun getGateKeepers(appId: String): List<GateKeeper>? {
		return gateKeepersByAppId[appId]?.run {
			val result = ArrayList<GateKeeper>(size)
			entries.forEach {
				result.add(it.value)
			}
			result
		}
	}

	fun replaceGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
		// The map is filled before it is stored, so readers see the old set or the new one, never
		// a partial one; a repeated name keeps its last entry.
		gateKeepersByAppId[appId] = ConcurrentHashMap<String, GateKeeper>().apply {
			gateKeeperList.forEach {
				put(it.name, it)
			}
		}
	}
}
