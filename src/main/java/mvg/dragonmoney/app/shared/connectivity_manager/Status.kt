package mvg.dragonmoney.app.shared.connectivity_manager

/**
* Network connection status.
*/
enum class Status {
    /**
     * Losing and Lost are separate values, so checking Unavailable alone misses them.
     */
    Available, Unavailable, Losing, Lost
}
