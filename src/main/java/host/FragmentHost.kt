package host

/**
 * Hosts fragments for a fragment manager.
 */
interface FragmentHost
