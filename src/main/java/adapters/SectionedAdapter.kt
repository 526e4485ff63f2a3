package adapters

/**
 * Marks an adapter whose rows fall into dated sections, shown in a fast-scroll list.
 */
interface SectionedAdapter
