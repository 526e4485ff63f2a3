package com.brisafen.common.firebase.convert

/**
 * The single row of convert_record. Each convert flag turns 1 once its event has been reported.
 */
class ConvertRecord(
    var id: String,
    var convert1: Int = 0,
    var convert2: Int = 0,
    var convert3: Int = 0,
    var convert4: Int = 0,
    var convert5: Int = 0,
    var convert6: Int = 0,
) {
    override fun toString(): String {
        return "ConvertRecord(id='$id', convert1=$convert1, convert2=$convert2, convert3=$convert3, convert4=$convert4, convert5=$convert5, convert6=$convert6)"
    }
}
