package fontsupport

/**
 * One font file found by a font request, with its result code.
 */
typealias FontResult = androidx.core.provider.FontsContractCompat.FontInfo
